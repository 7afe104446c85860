/*
 * Passes farm location, area and device location requests to LocationComponent, FarmApiService and
 * PlotApiService, and keeps the boundary-drawing screen's progress in State. State tracks two
 * point lists, listLocation and listAdd, and each has its own phase field that takes one of four
 * values. nextStep starts at PlotBoundaryFragment.NEXT_ADD, and vo starts null.
 */
package com.welronex.aifarm.page.fragment.plot.vm

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.FarmLocationVO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.PointVO
import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.api.FarmApiService
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.fragment.plot.ui.PlotBoundaryFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import com.carto.core.MapPos
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class PlotBoundaryViewModel(
    val locationComponent: LocationComponent,
    val farmApiService: FarmApiService,
    val plotApiService: PlotApiService
) : BaseViewModel<Any>() {
    val state = State()

    fun getFarmLocation(call: HttpResCall<FarmLocationVO>) {
        farmApiService.getLocation(viewModelScope, call)
    }

    fun requestLocationUpdates() {
        locationComponent.requestLocationUpdates()
    }

    /**
     * The area comes back from the service through the callback and is not computed locally.
     */
    fun getArea(points: Array<PointVO>, call: HttpResCall<Double>) {
        plotApiService.getArea(viewModelScope, points, call)
    }

    /**
     * May return null, so callers must handle the case where the component has no location.
     */
    fun getCurrentLocation(): Location? = locationComponent.curLocation

    class State {
        /**
         * These are per-instance values from 0 to 3, not companion constants, so they can only be
         * reached through a State instance.
         */
        val STATE_IDEL = 0
        val STATE_START = 1
        val STATE_PAUSE = 2
        val STATE_COMPLETE = 3

        var farmPos: FarmLocationVO? = null

        /**
         * Both phases start idle (0) and change independently, so one list can be paused while the
         * other is idle.
         */
        var stateLocation = STATE_IDEL
        var stateAdd = STATE_IDEL

        var listLocation = arrayListOf<MapPos>()
        var listAdd = arrayListOf<MapPos>()

        var nextStep: String = PlotBoundaryFragment.NEXT_ADD
        var vo: PlotVO? = null
    }
}
