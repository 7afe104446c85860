/*
 * Singleton event with no payload, signalling that farm baselines were updated.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 农场基线更新事件
 */
object FarmBaseLineUpdateEvent : BaseEvent<FarmBaseLineUpdateEvent>() {

    fun send() {
        postValue(this)
    }
}
