/*
 * Reacts to a change in trace playback state. It swaps the play button between the pause and play
 * icons and sets the car's visibility. While the trace is auto-moving, the car function and the
 * car image are both shown. When it stops, they are hidden only if the selected track holds trace
 * data and its playback is completed or idle.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.view.View
import com.welronex.aifarm.databinding.FragmentAifMachineInfoBinding
import com.welronex.aifarm.view.map.func.CarFun
import com.welronex.aifarm.view.map.func.TraceFun

class PlayTraceStateUpdater(private val binding: FragmentAifMachineInfoBinding,private val fragment: DeviceInfoFragment ) : ((Boolean) -> Unit) {
    override fun invoke(playingAutoMoving: Boolean) {
        binding.ivPlayTrace.setImageResource(if (playingAutoMoving) fragment.getPauseIcon() else fragment.getPlayIcon())
        if (playingAutoMoving) {
            fragment.binding.mapView.getFunc(CarFun::class.java)?.show()
            if (fragment.binding.ivCar.visibility != View.VISIBLE) fragment.binding.ivCar.visibility = View.VISIBLE
        } else {
            val selectFun = fragment.binding.mapView.getFunc<TraceFun>(fragment.funNameSelectTrack)
            // If the selected trace is missing or has no data, pausing leaves the car visible.
            if (selectFun != null && selectFun.hadTrace()) {
                if (fragment.binding.mapView.getFunc<TraceFun>( fragment.funNameSelectTrack)
                        ?.isPlayCompletedOrIdle() == true) {
                    fragment.binding.mapView.getFunc(CarFun::class.java)?.hide()
                    fragment.binding.ivCar.post { fragment.binding.ivCar.visibility = View.GONE }
                }
            }
        }
    }

}
