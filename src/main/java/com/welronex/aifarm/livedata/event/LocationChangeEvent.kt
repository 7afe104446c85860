/*
 * Stores the latest location on this shared event object, then posts the object itself to
 * observers.
 */
package com.welronex.aifarm.livedata.event

import com.welronex.aifarm.bean.vo.LocationVO

/**
 * 定位改变
 *
 */
object LocationChangeEvent : BaseEvent<LocationChangeEvent>() {
    var locationVO: LocationVO? = null

    fun send(locationVO: LocationVO) {
        this.locationVO = locationVO
        postValue(this)
    }
}
