/*
 * Singleton event carrying an added farm tool, possibly null; send replaces vo and then posts
 * itself.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.bean.vo.FarmToolsVO
import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 农场添加农具
 */
object FarmToolsAddEvent : BaseEvent<FarmToolsAddEvent>() {

    var vo: FarmToolsVO? = null

    fun send(v: FarmToolsVO?) {
        vo = v
        postValue(this)
    }
}
