/*
 * Stores the latest weather on this shared event, then posts the event object itself to observers.
 */
package com.welronex.aifarm.livedata.event

import com.welronex.aifarm.bean.vo.WeatheVO

/**
 * 天气改变
 *
 */
object WeatherChangeEvent : BaseEvent<WeatherChangeEvent>() {
    var weatherVO: WeatheVO? = null

    fun send(weatherVO: WeatheVO) {
        this.weatherVO = weatherVO
        postValue(this)
    }
}
