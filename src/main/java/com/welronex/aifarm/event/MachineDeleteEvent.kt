/*
 * Singleton event recording a deleted machine id; calling send without an argument posts id 0.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 列表删除机器事件
 */
object MachineDeleteEvent : BaseEvent<MachineDeleteEvent>() {

    var id: Long = 0

    fun send(i: Long = 0) {
        id = i
        postValue(this)
    }
}
