/*
 * Fetches weather and rainfall data for a coordinate through IWeatherApi. Each method puts lat and
 * lon into a HashMap, then calls one api method inside the inherited launch, using the caller's
 * scope and typed callback. Results arrive as a list of RainfallVO, a single WeatherVO, or a list
 * of WeatherCurrentVO, depending on the method.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IWeatherApi
import com.welronex.aifarm.bean.vo.RainfallVO
import com.welronex.aifarm.bean.vo.WeatherCurrentVO
import com.welronex.aifarm.bean.vo.WeatherVO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

@Single
class WeatherApiService : BaseApiService<IWeatherApi>(IWeatherApi::class.java) {

    fun before10(
        viewModelScope: CoroutineScope,
        lat: Double,
        lon: Double,
        call: HttpResCall<List<RainfallVO>>,
    ) {
        launch(viewModelScope, call) {
            // Lat and lon are boxed as Double without any range check, so out-of-range coordinates
            // go to the server unchanged.
            val params = hashMapOf<String, Any>("lat" to lat, "lon" to lon)
            api.before10(params)
        }
    }

    /**
     * Its parameters and result type are identical to before10; only the endpoint called differs.
     */
    fun after30(
        viewModelScope: CoroutineScope,
        lat: Double,
        lon: Double,
        call: HttpResCall<List<RainfallVO>>,
    ) {
        launch(viewModelScope, call) {
            val params = hashMapOf<String, Any>("lat" to lat, "lon" to lon)
            api.after30(params)
        }
    }

    /**
     * Unlike the other three methods, this one delivers a single WeatherVO rather than a list.
     */
    fun localWeather(
        viewModelScope: CoroutineScope,
        lat: Double,
        lon: Double,
        call: HttpResCall<WeatherVO>,
    ) {
        launch(viewModelScope, call) {
            val params = hashMapOf<String, Any>("lat" to lat, "lon" to lon)
            api.localWeather(params)
        }
    }

    //10天天气
    fun after10Weather(
        viewModelScope: CoroutineScope,
        lat: Double,
        lon: Double,
        call: HttpResCall<List<WeatherCurrentVO>>,
    ) {
        launch(viewModelScope, call) {
            val params = hashMapOf<String, Any>("lat" to lat, "lon" to lon)
            api.after10Weather(params)
        }
    }
}
