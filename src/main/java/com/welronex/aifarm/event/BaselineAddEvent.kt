/*
 * Singleton event that stores an added baseline, possibly null, and posts itself; vo keeps only
 * the latest sent value.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 农场添加基线
 */
object BaselineAddEvent : BaseEvent<BaselineAddEvent>() {

    var vo: BaselineVO? = null

    fun send(vo: BaselineVO?) {
        this.vo = vo
        postValue(this)
    }
}
