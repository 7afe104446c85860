/*
 * Singleton event with no payload, signalling that farm plots were updated.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 农场地号更新事件
 */
object FarmPlotUpdateEvent : BaseEvent<FarmPlotUpdateEvent>() {

    fun send() {
        postValue(this)
    }
}
