/*
 * Map view whose behaviour is extended by a list of BaseFun plugins. addFunc binds each plugin to
 * this view and appends it. Touches and each map event override are passed to the plugins in
 * insertion order, after the base class runs. Tilt and zoom gestures are off, rotation follows
 * isRotatable, and isTouch decides whether touches reach the plugins.
 */
package com.welronex.aifarm.view.map

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.welronex.aifarm.view.map.base.BaseMapView
import com.welronex.aifarm.view.map.func.BaseFun
import com.welronex.aifarm.view.map.func.IFun
import com.carto.core.MapRange
import com.carto.ui.MapView

class CommonMapView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseMapView(context, attrs) {

    // Read only in init, so changing it later does not update the map options.
    var isRotatable: Boolean = false

    val funs = ArrayList<BaseFun>()

    override fun init() {
        super.init()

        // 地图旋转手势 false
        mapView.options.isRotatable = isRotatable
        // 地图双指手势 false
        mapView.options.tiltRange = MapRange(90f, 90f)
        // 地图双击手势 false
        mapView.options.setZoomGestures(false)
        mapView.setZoom(18f, 0f)

        mapView.setOnTouchListener { v, event ->
            if (!isTouch) {
                // Returns false here, so the event stays unconsumed and no plugin sees it.
                return@setOnTouchListener isTouch
            }

            // Keeps the parent from intercepting the gesture while plugins handle it.
            parent.requestDisallowInterceptTouchEvent(true)
            var result = false
            // Once a plugin returns true, the later ones are skipped. With A false and B true, C
            // is never called and the result is true.
            for (f in funs) if (result || f.touch(event)) result = true

            result
        }

    }

    fun <T : BaseFun> addFunc(vararg funs: T) {
        funs.forEach {
            it.init(this)
            this.funs.add(it)
        }
    }


    fun reset() {
        funs.forEach { it.reset() }
    }

    override fun onPan() {
        super.onPan()
        funs.forEach { it.onPan() }
    }

    override fun onZoom() {
        super.onZoom()
        funs.forEach { it.onZoom() }
        // Posted, so cbZoom runs after this callback returns, while cbRotation below is called
        // synchronously.
        post { cbZoom?.invoke() }
    }

    override fun onRotate() {
        super.onRotate()
        funs.forEach { it.onRotate() }
        cbRotation?.invoke(mapView.mapRotation)
    }

    override fun onZoomOrRotate() {
        super.onZoomOrRotate()
        funs.forEach { it.onZoomOrRotate() }
    }

    override fun onMoved() {
        super.onMoved()
        funs.forEach { it.onMoved() }
    }

    override fun onMapIdle() {
        super.onMapIdle()
        funs.forEach { it.onMapIdle() }
    }

    override fun onMapStable() {
        super.onMapStable()
        funs.forEach { it.onMapStable() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        reset()
    }

    var cbRotation: ((Float) -> Unit)? = null

    var cbZoom: (() -> Unit)? = null

    val map: MapView
        get() = mapView

    /**
     * 获取功能
     */
    fun <T : IFun> getFunc(clz: Class<T>): T? {
        // Returns the first plugin that is an instance of clz, or null if none matches.
        return funs.filter { clz.isInstance(it) }
            .mapNotNull { clz.cast(it) }
            .firstOrNull()
    }

    /**
     * 获取功能
     */
    fun <T : IFun> getFunc(name: String): T? {
        return funs.firstOrNull { it.name == name } as T?
    }

    var isTouch = true


    /**
     * 聚焦到指定位置
     */
    fun focusPos(pos: DoubleArray, checkPoint: Boolean = true) {
        val mapPos = coordinateConvert(pos)
        val sp = mapView.mapToScreen(mapPos)
        // Refocuses only when the point projects off-screen. On a 1080-wide view, x = -5 or 1100
        // moves the map and x = 500 does not.
        if (sp.x < 0f || sp.x > width || sp.y < 0f || sp.y > height) {
            mapView.setFocusPos(mapPos, 0.1f)
        }
    }
}
