/*
 * Contract for a map feature. init binds it to a CommonMapView and uses its layers(). show, hide
 * and showOrHide control visibility, touch and the on* hooks receive map events, and reset
 * restores the feature's state.
 */
package com.welronex.aifarm.view.map.func

import android.view.MotionEvent
import com.welronex.aifarm.view.map.CommonMapView
import com.carto.layers.Layer

/**
 * 功能接口
 */
interface IFun {

    var name: String

    fun init(mapView: CommonMapView)

    fun layers(): List<Layer>


    // 用于需要显示影藏的地图功能类
    val isShowing: Boolean

    fun show()

    fun hide()

    fun showOrHide()

    fun touch(event: MotionEvent?): Boolean

    // map move end
    fun onMoved()

    fun onMapIdle()

    fun onMapStable()

    fun onZoom()

    fun onRotate()

    fun onZoomOrRotate()

    fun onPan()

    /**
     * 重置状态
     */
    fun reset()

}
