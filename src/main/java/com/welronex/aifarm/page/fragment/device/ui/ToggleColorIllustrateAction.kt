/*
 * Toggles motionColorIllustrate. From its end state it animates back to start. From any other
 * state, including partway through a transition, it animates to end.
 */
package com.welronex.aifarm.page.fragment.device.ui

import com.welronex.aifarm.databinding.FragmentAifMachineInfoBinding

class ToggleColorIllustrateAction(private val binding: FragmentAifMachineInfoBinding) : (() -> Unit) {
    override fun invoke() {
        if (binding.motionColorIllustrate.currentState == binding.motionColorIllustrate.endState) {
            binding.motionColorIllustrate.transitionToStart()
        } else {
            binding.motionColorIllustrate.transitionToEnd()
        }
    }

}
