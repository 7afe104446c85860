/*
 * Wraps ILocationApi to find an area from coordinates, set the current location by area code and
 * fetch weather for coordinates. Each call runs in a launch block with the caller's scope and
 * HttpResCall.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.ILocationApi
import com.welronex.aifarm.bean.vo.LocationVO
import com.welronex.aifarm.bean.vo.WeatheVO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

/**
 * 地址/所在地
 */
@Single
class LocationApiService : BaseApiService<ILocationApi>(ILocationApi::class.java) {

    /**
     * 根据定位信息 获取 所在全部区域
     */
    fun getLocation(viewModelScope: CoroutineScope, lon: Double, lat: Double, call: HttpResCall<LocationVO>) =
        launch(viewModelScope, call) {
            // Coordinates go as Double values under lon and lat, the same keys getWeather uses.
            api.getLocation(hashMapOf("lon" to lon, "lat" to lat))
        }

    /**
     * 根据区域编码 设置 所在地
     */
    internal fun setLocation(viewModelScope: CoroutineScope, code: String, call: HttpResCall<LocationVO>) =
        launch(viewModelScope, call) {
            // Being internal, this setter is visible only inside its module.
            api.setLocation(hashMapOf("code" to code))
        }

    /**
     * 根据定位信息获取天气
     */
    fun getWeather(viewModelScope: CoroutineScope, lon: Double, lat: Double, call: HttpResCall<WeatheVO>) {
        // This method has a block body, so unlike the others it returns Unit and does not pass
        // back the value of launch.
        launch(viewModelScope, call) {
            return@launch api.getWeather(
                hashMapOf<String, Any>(
                    "lon" to lon,
                    "lat" to lat,
                )
            )
        }
    }

}
