/*
 * Handles the track list returned for one date. On non-empty data it stores firstLocation. If the
 * device is online, the date is today and it has not expired, only the real call appends points to
 * the live day trace. In any other case only the non-real call replaces the trace, places the car
 * and focuses the map. Empty data or a failure resets the trace for the non-real call.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.view.View
import com.welronex.aifarm.bean.vo.NewTrackVO
import com.welronex.aifarm.view.map.func.CarFun
import com.welronex.aifarm.view.map.func.TraceFun
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.view.pop.LoadingPop

class TrackResultCall(private val date: String,
                      private val fragment: DeviceInfoFragment,
                      private val isRealCall: Boolean,
                      pop: LoadingPop
) : HttpResCall<List<NewTrackVO>>(loadingPop = pop) {
    override fun success(data: List<NewTrackVO>?) {
        // A response for a date the user has since left is dropped entirely, including the final
        // refreshes.
        if (date != fragment.viewModel.state.dateTime) return
        if (!data.isNullOrEmpty()) {
            fragment.binding.ivTrack.visibility = View.VISIBLE
            fragment.binding.mapView.getFunc(CarFun::class.java)?.show()
            // firstLocation needs both coordinates nonzero. The plotted points below keep any
            // point with at least one nonzero coordinate.
            fragment.viewModel.state.firstLocation = data.find {
                it.lon != 0.0 && it.lat != 0.0
            }
            if (fragment.isOnlineAndTodayAndNotExpired()) {
                if (isRealCall) {
                    // With more than 50 points, loading is shown, and HideLoadingAction lets the
                    // trace add hide it again.
                    if (data.size > 50) fragment.showLoading()
                    val addData = data.filter { it.lon != 0.0 || it.lat != 0.0 }
                    fragment.binding.mapView.getFunc<TraceFun>(fragment.funNameDayTrack)?.addPlayTraceData(addData, HideLoadingAction(fragment))
                    if (fragment.binding.ivZoomOut.visibility == View.GONE) fragment.showSpeedViewChart()
                    fragment.calcTrackArea(data)
                    fragment.binding.speedChart.initData(data)
                }
            } else {
                if (!isRealCall) {
                    val addData = data.filter { it.lon != 0.0 || it.lat != 0.0 }
                    fragment.binding.mapView.getFunc<TraceFun>(fragment.funNameDayTrack)?.setPlayTraceData(addData)
                    if (fragment.binding.ivZoomOut.visibility == View.GONE) fragment.showSpeedViewChart()
                    // On tab 2 the car sits at the machine position, so firstLocation is not
                    // applied.
                    if (fragment.binding.tsTab.selectedIndex != 2) {
                        fragment.viewModel.state.firstLocation?.let {
                            fragment.binding.mapView.getFunc(CarFun::class.java)?.updatePosition(
                                0, it.workStatus, it.lat, it.lon)
                            // focusPos takes longitude first.
                            fragment.binding.mapView.focusPos(doubleArrayOf(it.lon, it.lat))
                        }
                    }
                    fragment.binding.speedChart.initData(data)
                }
            }
        } else {
            if (!isRealCall) {
                fragment.binding.mapView.getFunc(CarFun::class.java)?.hide()
                fragment.binding.mapView.getFunc<TraceFun>(fragment.funNameDayTrack)?.reset()
            }
        }
        fragment.refreshTrackBarVis()
        fragment.refreshMapCarIcon()
    }

    override fun failure(code: Int, msg: String): Boolean {
        fragment.refreshTrackBarVis()
        fragment.refreshMapCarIcon()
        if (!isRealCall) {
            fragment.binding.ivTrack.visibility = View.GONE
            fragment.binding.mapView.getFunc<TraceFun>(fragment.funNameDayTrack)?.reset()
        }
        // Local cleanup runs first, then the base class decides the return value.
        return super.failure(code, msg)
    }

}
