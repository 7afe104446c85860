/*
 * Singleton event with no payload, posted when the map source is switched.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 地图切换
 */
object MapSourceChangeEvent : BaseEvent<MapSourceChangeEvent>() {

    fun send() {
        postValue(this)
    }
}
