/*
 * Singleton event recording the aifId and terId pair of a successful binding, then posting itself.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 绑定成功
 */
object MachineBindSuccessEvent : BaseEvent<MachineBindSuccessEvent>() {

    var aifId: Long = 0

    var terId: Long = 0

    fun send(aId: Long, tId: Long) {
        aifId = aId
        terId = tId
        postValue(this)
    }
}
