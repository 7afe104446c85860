/*
 * Singleton event carrying an added terminal, possibly null, and posting itself; send always sets
 * showPop to true before posting.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 添加终端事件
 */
object DeviceAddEvent : BaseEvent<DeviceAddEvent>() {

    var vo: TerminalVO? = null

    var showPop = false

    fun send(vo: TerminalVO?) {
        this.vo = vo
        showPop = true
        postValue(this)
    }
}
