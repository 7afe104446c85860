/*
 * Singleton event carrying an added plot, possibly null; send replaces vo and then posts itself.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 农场添加地号
 */
object PlotAddEvent : BaseEvent<PlotAddEvent>() {

    var vo: PlotVO? = null

    fun send(v: PlotVO?) {
        vo = v
        postValue(this)
    }
}
