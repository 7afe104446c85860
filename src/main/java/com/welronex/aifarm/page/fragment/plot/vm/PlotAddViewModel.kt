/*
 * Holds the inputs for creating one plot and sends them, or a name check, through PlotApiService
 * on viewModelScope, with each result going to the caller's HttpResCall. The screen fills State
 * first, and addPlot then reads it and turns the points into a nested coordinate list before the
 * call.
 */
package com.welronex.aifarm.page.fragment.plot.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.PlotGeomVO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.PointVO
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import com.welronex.model.lslib.constants.Constants
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class PlotAddViewModel(
    val plotApiService: PlotApiService
) : BaseViewModel<Any>() {
    val state = State()

    /**
     * Needs state.points set beforehand, because reading an unset lateinit property throws.
     */
    fun addPlot(blockName: String, call: HttpResCall<PlotVO>) {
        plotApiService.addPlot(
            viewModelScope,
            state.area,
            blockName,
            state.color,
            state.type,
            PlotGeomVO(
                coordinates = listOf(listOf(state.points.map { doubleArrayOf(it.lon, it.lat) }))
            ).toJsonStr(),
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
        var area = 0.0
        lateinit var points: ArrayList<PointVO>
        /**
         * Defaults to type 1 and the shared default color until the screen changes them.
         */
        var type = 1
        var color = Constants.DEFAULT_PLOT_COLOR
    }
}
