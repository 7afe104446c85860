/*
 * Singleton event recording a deleted tool id; calling send without an argument posts id 0.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 农场删除农具
 */
object FarmToolsDeleteEvent : BaseEvent<FarmToolsDeleteEvent>() {

    var id: Long = 0

    fun send(i: Long = 0) {
        id = i
        postValue(this)
    }
}
