/*
 * Singleton event that stores the array of deleted message ids, replacing any earlier array, then
 * posts itself.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 消息删除事件
 */
object MessageDeleteEvent : BaseEvent<MessageDeleteEvent>() {

    var ids: Array<String>? = null

    fun send(ids: Array<String>) {
        this.ids = ids
        postValue(this)
    }
}
