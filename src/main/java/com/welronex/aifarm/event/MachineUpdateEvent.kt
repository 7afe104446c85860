/*
 * Singleton event carrying an updated machine; calling send without an argument clears info to
 * null before posting.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 列表更新机器事件
 */
object MachineUpdateEvent : BaseEvent<MachineUpdateEvent>() {
    var info: AifMachineVO? = null

    fun send(i: AifMachineVO? = null) {
        info = i
        postValue(this)
    }
}
