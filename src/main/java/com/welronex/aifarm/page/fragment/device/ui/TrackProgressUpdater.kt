/*
 * Applies one playback progress update. The speed chart receives every rate, but everything else
 * is skipped while the user is dragging the progress bar. On tab 1 it sets the progress bar and
 * the speed text. For points with both coordinates nonzero, it also moves the car.
 */
package com.welronex.aifarm.page.fragment.device.ui

import com.welronex.aifarm.bean.vo.NewTrackVO
import com.welronex.aifarm.databinding.FragmentAifMachineInfoBinding
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.map.func.CarFun
import com.welronex.aifarm.view.map.func.MarkFun
import com.welronex.aifarm.view.map.func.TraceFun
import kotlin.math.ceil

class TrackProgressUpdater(private val binding: FragmentAifMachineInfoBinding,
                           private val fragment: DeviceInfoFragment) :
    (Double, NewTrackVO) -> Unit {
    override fun invoke(rate: Double, curTrace: NewTrackVO) {
        binding.speedChart.setProgress(rate)
        if (fragment.isTouchProgress) return
        if (binding.tsTab.selectedIndex == 1) {
            // The bar counts in thousandths: a rate of 0.4567 gives ceil(456.7) = 457.
            binding.progressTrack.progress = ceil(rate * 1000).toInt()
            binding.tvWorSpeed.text = UnitUtil.getSpeedKmhToSelect(curTrace.speed)
            if (curTrace.lat != 0.0 && curTrace.lon != 0.0) {
                binding.mapView.getFunc(CarFun::class.java)?.updatePosition(0, curTrace.workStatus, curTrace.lat, curTrace.lon, isAutoMoving())
            }
        }
    }

    /**
     * 是否自动移动
     * 这里判断车是否跟随轨迹移动
     */
    private fun isAutoMoving(): Boolean {
        // When the mark layer is showing, the car is not auto-moved. Otherwise it follows the day
        // trace's auto-moving flag, and a missing trace counts as false.
        if (binding.mapView.getFunc(MarkFun::class.java)?.isShowing == true) return false
        return binding.mapView.getFunc<TraceFun>( fragment.funNameDayTrack)?.isPlayingAutoMoving ?: false
    }
}
