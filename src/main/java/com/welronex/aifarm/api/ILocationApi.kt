/*
 * Declares the endpoints for reading and updating a device location and for fetching weather. Each
 * method returns a Flow of BaseRes, so the Retrofit instance that builds this interface needs a
 * call adapter that can produce a Flow.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.LocationVO
import com.welronex.aifarm.bean.vo.WeatheVO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * getLocation and getWeather send their map as URL query parameters, and setLocation sends its map
 * as the request body. The paths have no leading slash, so Retrofit resolves them against the base
 * URL's path.
 */
interface ILocationApi {

    /**
     * 获取位置信息
     */
    @GET("v1/smart_device/get_location")
    fun getLocation(@QueryMap map: HashMap<String, Any>): Flow<BaseRes<LocationVO>>

    /**
     * 更新位置信息
     */
    @POST("v1/smart_device/set_location")
    fun setLocation(@Body params: HashMap<String, Any>): Flow<BaseRes<LocationVO>>

    /**
     * 获取天气信息
     */
    @GET("v1/smart_device/get_weather")
    fun getWeather(@QueryMap map: HashMap<String, Any>): Flow<BaseRes<WeatheVO>>

}
