/*
 * Singleton event carrying an added machine, possibly null; send always sets showPop to true
 * before posting itself.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 列表添加机器事件
 */
object MachineAddEvent : BaseEvent<MachineAddEvent>() {

    var info: AifMachineVO? = null

    var showPop = false

    fun send(i: AifMachineVO?) {
        info = i
        showPop = true
        postValue(this)
    }
}
