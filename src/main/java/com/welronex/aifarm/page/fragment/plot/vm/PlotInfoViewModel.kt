/*
 * Runs delete, fetch and upload actions for one plot, each keyed by state.vo.id, and passes map
 * navigation to LocationComponent. The screen must assign state.vo before calling any of the three
 * plot actions.
 */
package com.welronex.aifarm.page.fragment.plot.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class PlotInfoViewModel(
    val locationComponent: LocationComponent,
    val plotApiService: PlotApiService
) : BaseViewModel<Any>() {
    val state = State()

    /**
     * Passes lat, lng and tag through unchanged, with no checks here.
     */
    fun gotoMapApp(lat: Double, lng: Double, tag: String) {
        locationComponent.gotoMapApp(lat, lng, tag)
    }

    fun delete(call: HttpResCall<Any>) {
        // Throws if vo was never assigned, because it is lateinit, and the same holds for getInfo
        // and uploadPlot.
        plotApiService.deletePlot(viewModelScope, state.vo.id, call)
    }

    fun getInfo(call: HttpResCall<PlotVO>) {
        plotApiService.getPlot(viewModelScope, state.vo.id, call)
    }

    fun uploadPlot(call: HttpResCall<Any>) {
        plotApiService.uploadBlock(viewModelScope, state.vo.id, call)
    }

    class State {
        /**
         * These four values, 0 to 3, are per-instance fields of State and are not read anywhere in
         * this class.
         */
        val POP_TYPE_NAVIGATION = 0
        val POP_TYPE_EDIT = 1
        val POP_TYPE_DELETE = 2
        val POP_TYPE_SEND_2_TERMINAL = 3

        lateinit var vo: PlotVO
    }
}
