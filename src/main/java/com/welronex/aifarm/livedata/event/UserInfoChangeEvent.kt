/*
 * Stores the latest user info on this shared event, then posts the event object itself to
 * observers.
 */
package com.welronex.aifarm.livedata.event

import com.welronex.aifarm.bean.vo.UserInfoVO

/**
 * 用户信息更改
 *
 */
object UserInfoChangeEvent : BaseEvent<UserInfoChangeEvent>() {
    var userInfo: UserInfoVO? = null

    fun send(userInfo: UserInfoVO) {
        this.userInfo = userInfo
        postValue(this)
    }
}
