/*
 * Supports the home function tab by asking LocationComponent for location updates, reading back
 * its current location, and fetching local weather through WeatherApiService at most once per
 * minute.
 */
package com.welronex.aifarm.page.fragment.home.vm

import android.location.Location

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.WeatherVO
import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.WeatherApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

/**首页 - 功能模块*/
@KoinViewModel
class HomeFunctionViewModel(
    val userComponent: UserComponent,
    val locationComponent: LocationComponent,
    val weatherApiService: WeatherApiService
) : BaseViewModel<Any>() {

    val state: State by lazy { State() }

    inner class State {
        var weatherVO: WeatherVO? = null

        var lastRequestWeatherTime = 0L

        var cityName = ""

        var tmp = 1000.0
        var vo = 1000.0
    }

    fun init() {

    }

    fun getCurLocation() {
        locationComponent.requestLocationUpdates()
    }

    val lastLocation: Location? get() {
        return locationComponent.curLocation
    }

    /**获取天气*/
    fun localWeather(lat: Double, lon: Double, call: HttpResCall<WeatherVO>) {
        // lastRequestWeatherTime starts at 0, so the first call always goes out. After a request
        // at time T, any call before T plus 60,000 ms is dropped without invoking call. The time
        // is stored before sending, so even a failed request blocks the next minute.
        if (System.currentTimeMillis() - state.lastRequestWeatherTime > 60 * 1000) {
            state.lastRequestWeatherTime = System.currentTimeMillis()
            weatherApiService.localWeather(viewModelScope, lat, lon, call)
        }
    }

}
