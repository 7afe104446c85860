/*
 * Singleton event holding the latest updated terminal info, possibly null; send replaces vo and
 * then posts itself.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.bean.vo.TerminalInfoVO
import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 终端信息更新事件
 */
object DeviceInfoUpdateEvent : BaseEvent<DeviceInfoUpdateEvent>() {

    var vo: TerminalInfoVO? = null

    fun send(vo: TerminalInfoVO?) {
        this.vo = vo
        postValue(this)
    }
}
