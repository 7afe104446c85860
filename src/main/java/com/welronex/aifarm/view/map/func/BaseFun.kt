/*
 * Gives map features a shared base that ties one visibility flag to their layers. init stores the
 * view, adds every layer from layers() to the map and sets each layer's visibility from isShow.
 * show, hide and showOrHide change the flag and the layers together. The event hooks and reset do
 * nothing here, and touch leaves every event unhandled, so subclasses override only what they
 * need. init must run before map or mapView is read, because mapView is lateinit.
 */
package com.welronex.aifarm.view.map.func

import android.view.MotionEvent
import com.welronex.aifarm.view.map.CommonMapView
import com.carto.layers.Layer
import com.carto.ui.MapView

/**
 * 基础功能
 */
abstract class BaseFun : IFun {

    /**
     * Starts as true, so layers added by init are visible unless a subclass clears this flag
     * first.
     */
    protected var isShow: Boolean = true

    lateinit var mapView: CommonMapView

    // 名称固定为类名，设置的值被忽略
    override var name: String
        get() = javaClass.simpleName
        set(value) {}

    override val isShowing: Boolean
        get() = isShow

    val map: MapView
        get() = mapView.map

    override fun init(mapView: CommonMapView) {
        this.mapView = mapView
        // show and hide call layers() again later, so it must return the same layer objects that
        // are added here.
        layers().forEach {
            this.mapView.map.layers.add(it)
            it.isVisible = isShow
        }
    }

    override fun show() {
        // Returns early when already shown, so repeated calls leave the layers alone.
        if (isShow) return
        isShow = true
        layers().forEach {
            it.isVisible = true
        }
    }

    override fun hide() {
        if (!isShow) return
        isShow = false
        layers().forEach {
            it.isVisible = false
        }
    }

    override fun showOrHide() {
        if (isShow) {
            hide()
        } else {
            show()
        }
    }

    override fun touch(event: MotionEvent?): Boolean = false

    override fun onMapIdle() {}

    override fun onMapStable() {}

    override fun onMoved() {}

    override fun onPan() {}

    override fun onRotate() {}

    override fun onZoom() {}

    override fun onZoomOrRotate() {}

    override fun reset() {}
}
