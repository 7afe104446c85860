/*
 * Declares the weather endpoints: current weather at the user's location, a ten-day forecast,
 * thirty days of rainfall ahead and ten days of rainfall history. Each is a GET that sends its map
 * as query parameters.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.RainfallVO
import com.welronex.aifarm.bean.vo.WeatherCurrentVO
import com.welronex.aifarm.bean.vo.WeatherVO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * after30 and before10 both return lists of RainfallVO, after10Weather returns WeatherCurrentVO
 * items, and localWeather returns a single WeatherVO.
 */
interface IWeatherApi {

    /**
     * 获取用户当前位置天气
     */
    @GET("api/agmachine/v1/weather/getUserLocWeather")
    fun localWeather(@QueryMap params: HashMap<String, Any>): Flow<BaseRes<WeatherVO>>

    /**
     * 根据用户当前位置获取未来10天天气
     */
    @GET("api/agmachine/v1/weather/getFuture10Weather")
    fun after10Weather(@QueryMap params: HashMap<String, Any>): Flow<BaseRes<List<WeatherCurrentVO>>>

    /**
     * 根据用户当前位置获取未来30天降雨量
     */
    @GET("api/agmachine/v1/weather/getFuture30Rain")
    fun after30(@QueryMap params: HashMap<String, Any>): Flow<BaseRes<List<RainfallVO>>>

    /**
     * 根据用户当前位置获取历史10天降雨量
     */
    @GET("api/agmachine/v1/weather/getHistory10Rain")
    fun before10(@QueryMap params: HashMap<String, Any>): Flow<BaseRes<List<RainfallVO>>>

}
