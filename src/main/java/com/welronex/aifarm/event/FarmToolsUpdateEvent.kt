/*
 * Singleton event carrying an updated farm tool; send takes a non-null tool, but vo is null until
 * the first send.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.bean.vo.FarmToolsVO
import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 农场更新农具
 */
object FarmToolsUpdateEvent : BaseEvent<FarmToolsUpdateEvent>() {

    var vo: FarmToolsVO? = null

    fun send(v: FarmToolsVO) {
        vo = v
        postValue(this)
    }
}
