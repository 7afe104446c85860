/*
 * Singleton event that records a deleted plot's id, initially 0, then posts itself.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 农场删除地号
 */
object PlotDeleteEvent : BaseEvent<PlotDeleteEvent>() {

    var id: Long = 0

    fun send(i: Long) {
        id = i
        postValue(this)
    }
}
