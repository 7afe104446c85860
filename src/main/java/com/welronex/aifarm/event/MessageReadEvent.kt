/*
 * Singleton event recording a read message id and an optional origin marker; leaving out from
 * resets it to null.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 消息已读事件
 */
object MessageReadEvent : BaseEvent<MessageReadEvent>() {

    var id: String = ""

    //用于标记从哪里来的
    var from: Int? = null

    fun send(id: String, from: Int? = null) {
        this.id = id
        this.from = from
        postValue(this)
    }
}
