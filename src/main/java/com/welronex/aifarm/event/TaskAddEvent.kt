/*
 * Singleton event with no payload; send posts the object itself.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

object TaskAddEvent : BaseEvent<TaskAddEvent>() {
    fun send() {
        postValue(this)
    }
}
