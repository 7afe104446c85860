/*
 * Singleton event that stores a PlotVO and the changeMap flag on itself, then posts itself to
 * observers.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.livedata.event.BaseEvent

object PlotUpdateEvent : BaseEvent<PlotUpdateEvent>() {
    var vo: PlotVO? = null
    var changeMap = false

    fun send(v: PlotVO, c: Boolean) {
        vo = v
        changeMap = c
        postValue(this)
    }

}
