package com.welronex.aifarm.event

import com.welronex.aifarm.bean.vo.TaskVO
import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * Singleton event; send stores the TaskVO in vo, then posts the object itself.
 */
object TaskUpdateEvent : BaseEvent<TaskUpdateEvent>() {
    var vo: TaskVO? = null

    fun send(v: TaskVO) {
        vo = v
        postValue(this)
    }

}
