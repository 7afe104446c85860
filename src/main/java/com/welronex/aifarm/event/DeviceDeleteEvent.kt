/*
 * Singleton event that copies id, vmeId and terminalCode from a deleted terminal's info into its
 * own fields and then posts itself, so observers read plain values.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.bean.vo.TerminalInfoVO
import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 删除终端事件
 */
object DeviceDeleteEvent : BaseEvent<DeviceDeleteEvent>() {

    var id: Long = 0

    var vmeId: String? = null

    var code: String? = null

    fun send(vo: TerminalInfoVO) {
        id = vo.id
        vmeId = vo.vmeId
        code = vo.terminalCode
        postValue(this)
    }
}
