/*
 * Switches the device screen between the picture view (tab 0) and the map (any other tab) when a
 * tab is selected. Tab 1 shows the fragment's current track function and moves the car to the
 * track index. Tab 2 hides the speed text, stops and hides both trace functions and the mark
 * layer, and moves the car to the machine position. The first time a map tab opens, tracks are
 * fetched. Every selection then refreshes the track bar and the car icon. The other tab callbacks
 * do nothing.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.view.View
import com.welronex.aifarm.databinding.FragmentAifMachineInfoBinding
import com.welronex.aifarm.view.map.func.MarkFun
import com.welronex.aifarm.view.map.func.TraceFun
import com.xuexiang.xui.widget.tabbar.TabSegment

 class DeviceInfoTabListener(private val binding: FragmentAifMachineInfoBinding,
                           private val fragment: DeviceInfoFragment) : TabSegment.OnTabSelectedListener {
    override fun onTabSelected(index: Int) {
        if (index == 0) {//画面
            binding.mapView.visibility = View.INVISIBLE
            fragment.getPicView().visibility = View.VISIBLE
            if (fragment.infoFragment.picMode() == 1) fragment.binding.ivPicMatchBg.visibility =   View.VISIBLE
        } else {
            // The flag is set after getTracks, so later map tab switches skip the request.
            if (!fragment.isLoadedTrack) {
                fragment.getTracks()
                fragment.isLoadedTrack = true
            }

            binding.mapView.visibility = View.VISIBLE
            fragment.getPicView().visibility = View.INVISIBLE
            if (fragment.infoFragment.picMode() == 1) fragment.binding.ivPicMatchBg.visibility =   View.INVISIBLE
            if (index == 2) {
                binding.tvWorSpeed.visibility = View.GONE
                // The map changes are posted, so they run on a later pass of the UI queue, after
                // the map has been made visible above.
                binding.mapView.post {
                    binding.mapView.getFunc<TraceFun>( fragment.funNameDayTrack)?.let {
                        it.stop()
                        it.hide()
                    }
                    binding.mapView.getFunc<TraceFun>(fragment.funNameSelectTrack)?.let {
                        it.stop()
                        it.hide()
                    }
                    binding.mapView.getFunc(MarkFun::class.java)?.hide()
                    fragment.setCarMachinePos()
                }
            }
            if (index == 1) {
                binding.mapView.post {
                    fragment.getShowTrackFun()?.let {
                        it.show()
                        // Start and end marks are redrawn only when they are shown and playback is
                        // neither completed nor idle.
                        if (it.showSETag && !it.isPlayCompletedOrIdle()) {
                            it.refreshMarkView()
                        }
                    }
                    fragment.setCarTrackIndexPos()
                    if (fragment.parkMarkShow) {
                        binding.mapView.getFunc(MarkFun::class.java)?.show()
                    }
                }
            }
        }
        // This also runs for index 0, so the track bar and car icon follow every tab change.
        fragment.refreshTrackBarVis(index)
        fragment.refreshMapCarIcon(index)
    }
    override fun onTabUnselected(index: Int) {}
    override fun onTabReselected(index: Int) {}
    override fun onDoubleTap(index: Int) {}
}
