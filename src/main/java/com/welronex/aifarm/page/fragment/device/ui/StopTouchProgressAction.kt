/*
 * Ends a drag on the track progress bar. It clears the touch flag, hides loading and resets
 * touchProgress to -1. Unless the shown track has completed, playback resumes. If that track is
 * also not showing, the map zooms to 17.
 */
package com.welronex.aifarm.page.fragment.device.ui

import com.welronex.aifarm.databinding.FragmentAifMachineInfoBinding

class StopTouchProgressAction(private val fragment: DeviceInfoFragment,
                              private val binding: FragmentAifMachineInfoBinding) : (() -> Unit) {

    override fun invoke() {
        fragment.isTouchProgress = false
        fragment.hideLoading()
        fragment.touchProgress = -1
        // A null track function also resumes playback, because null != true.
        if (fragment.getShowTrackFun()?.isPlayCompleted() != true) {
            fragment.playTrace(true)
            if (fragment.getShowTrackFun()?.isShowing != true) {
                binding.mapView.map.setZoom(17f, 0f)
            }
        }
    }
}
