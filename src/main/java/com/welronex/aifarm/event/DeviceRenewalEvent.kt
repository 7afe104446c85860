/*
 * Singleton event with no payload, posted after a terminal renewal.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 终端续费事件
 */
object DeviceRenewalEvent : BaseEvent<DeviceRenewalEvent>() {

    fun send() {
        postValue(this)
    }
}
