/*
 * Singleton event with no payload, posted when baseline map settings change.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 基线地图设置状态改变
 *
 */
object BaselineMapSettingChangeEvent : BaseEvent<BaselineMapSettingChangeEvent>() {

    fun send() {
        postValue(this)
    }
}
