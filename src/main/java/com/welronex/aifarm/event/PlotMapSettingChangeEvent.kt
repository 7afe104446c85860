/*
 * Singleton event with no payload, posted when plot map settings change.
 */
package com.welronex.aifarm.event

import com.welronex.aifarm.livedata.event.BaseEvent

/**
 * 地号地图设置状态改变
 *
 */
object PlotMapSettingChangeEvent : BaseEvent<PlotMapSettingChangeEvent>() {

    fun send() {
        postValue(this)
    }
}
