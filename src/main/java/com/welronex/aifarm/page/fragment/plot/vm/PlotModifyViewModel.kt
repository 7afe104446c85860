/*
 * Sends edits to an existing plot and checks names through PlotApiService. updatePlot reads every
 * field from state.vo together with changeMap, so the plot and the flag must be set first.
 */
package com.welronex.aifarm.page.fragment.plot.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class PlotModifyViewModel(
    val plotApiService: PlotApiService
) : BaseViewModel<Any>() {
    val state = State()

    fun updatePlot(call: HttpResCall<Any>) {
        // A null geom is sent as an empty string, and the color comes from PlotVO's blockColor(),
        // not from a stored field.
        plotApiService.updatePlot(
            viewModelScope,
            state.vo.id,
            state.changeMap,
            state.vo.area,
            state.vo.blockName,
            state.vo.blockColor(),
            state.vo.drawType,
            state.vo.geom ?: "",
            call
        )
    }

    fun checkName(blockName: String, call: HttpResCall<Any>) {
        plotApiService.checkName(
            viewModelScope,
            blockName,
            call
        )
    }

    class State {
        /**
         * Starts at 0 and is only passed through here, so callers decide its value.
         */
        var changeMap = 0
        lateinit var vo: PlotVO
    }
}
