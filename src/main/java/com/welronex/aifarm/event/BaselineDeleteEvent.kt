/*
 * Singleton event that records a deleted baseline's id, initially 0, then posts itself.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 农场删除基线
 */
object BaselineDeleteEvent : BaseEvent<BaselineDeleteEvent>() {

    var id: Long = 0

    fun send(i: Long) {
        id = i
        postValue(this)
    }
}
