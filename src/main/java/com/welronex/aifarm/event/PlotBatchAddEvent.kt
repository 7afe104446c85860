/*
 * Singleton event with no payload, posted after plots are added in a batch.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 农场批量添加地号
 */
object PlotBatchAddEvent : BaseEvent<PlotBatchAddEvent>() {

    fun send() {
        postValue(this)
    }
}
