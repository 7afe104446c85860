/*
 * Requests past and future rainfall for a plot, using the first point of the first polygon in
 * state.vo.geoData as the location. listBefore10 and listAfter30 start empty, and this class never
 * fills them.
 */
package com.welronex.aifarm.page.fragment.plot.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.RainfallVO
import com.welronex.aifarm.component.open.api.WeatherApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class PlotWeatherViewModel(
    val weatherApiService: WeatherApiService
) : BaseViewModel<Any>() {
    val state = State()

    fun before10(call: HttpResCall<List<RainfallVO>>) {
        // Throws if vo or geoData is null, if geoData is empty, or if the boundary is empty, so
        // the plot must be loaded first.
        val polygonVO = state.vo!!.geoData!!.first()
        weatherApiService.before10(
            viewModelScope,
            polygonVO.boundary.first()[1],
            polygonVO.boundary.first()[0],
            call
        )
    }

    fun after30(call: HttpResCall<List<RainfallVO>>) {
        val polygonVO = state.vo!!.geoData!!.first()
        weatherApiService.after30(
            viewModelScope,
            polygonVO.boundary.first()[1],
            polygonVO.boundary.first()[0],
            call
        )
    }

    class State {
        var vo: PlotVO? = null
        var listBefore10 = arrayListOf<RainfallVO>()
        var listAfter30 = arrayListOf<RainfallVO>()
    }
}
