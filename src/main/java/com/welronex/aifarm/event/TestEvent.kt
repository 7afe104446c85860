package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * Singleton event with no payload; send posts the object itself.
 */
object TestEvent : BaseEvent<TestEvent>() {
    fun send() {
        postValue(this)
    }
}
