/*
 * Flips motionLayout between its states. At the end state it runs to start. Otherwise, including
 * mid-transition, it runs to end.
 */
package com.welronex.aifarm.page.fragment.device.ui

import com.welronex.aifarm.databinding.FragmentAifMachineInfoBinding

/** 展开/收起下拉信息 */
class ToggleMotionLayoutAction(private val binding: FragmentAifMachineInfoBinding) : (() -> Unit)  {
    override fun invoke() {
        if (binding.motionLayout.currentState == binding.motionLayout.endState) {
            binding.motionLayout.transitionToStart()
        } else {
            binding.motionLayout.transitionToEnd()
        }
    }
}
