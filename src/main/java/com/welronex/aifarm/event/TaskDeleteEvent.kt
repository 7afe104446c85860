/*
 * Singleton event; send stores an id (default 0), then posts itself.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

object TaskDeleteEvent : BaseEvent<TaskDeleteEvent>() {
    var id = 0L

    fun send(id: Long = 0L) {
        this.id = id
        postValue(this)
    }
}
