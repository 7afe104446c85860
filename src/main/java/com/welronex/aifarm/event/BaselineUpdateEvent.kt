/*
 * Singleton event carrying an edited baseline, possibly null; each send replaces vo and then posts
 * itself.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 农场编辑基线
 */
object BaselineUpdateEvent : BaseEvent<BaselineUpdateEvent>() {

    var vo: BaselineVO? = null

    fun send(vo: BaselineVO?) {
        this.vo = vo
        postValue(this)
    }
}
