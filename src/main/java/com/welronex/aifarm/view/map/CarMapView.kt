/*
 * Shows one car marker on a map the user cannot pan, zoom, rotate or tap. init locks the gestures,
 * consumes all touches and attaches the marker layer. addCar then swaps the previous marker for
 * one whose bitmap follows the work status.
 */
package com.welronex.aifarm.view.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.welronex.aifarm.R
import com.welronex.aifarm.view.map.base.BaseMapView
import com.welronex.aifarm.view.map.base.MapEnum
import com.carto.core.MapRange
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.VectorLayer

class CarMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseMapView(context, attrs) {

    companion object {

    }

    /**
     * Vector source for the car marker, built lazily in the map's base projection and cleared at
     * the start of each addCar call.
     */
    protected val markerSource by lazy {
        LocalVectorDataSource(mapView.options.baseProjection)
    }

    protected val markerLayer by lazy {
        VectorLayer(markerSource)
    }

    override fun init() {
        super.init()
        // 地图旋转手势 false
        mapView.options.isRotatable = false
        // 地图双指手势 false
        mapView.options.tiltRange = MapRange(90f, 90f)
        // 地图双击手势 false
        mapView.options.setZoomGestures(false)

        // 禁用地图的操作(移动, 点击类的操作)
        mapView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning true consumes every touch, so the map never receives pans, taps or
                // pinches.
                return true
            }
        })

        // 添加到地图
        mapView.layers.add(markerLayer)
        // Starts at zoom 12 with a zero-second animation.
        mapView.setZoom(12f, 0f)
    }

    private val redCar by lazy { createBitmap(R.mipmap.map_car_un_driver) }

    private val greenCar by lazy { createBitmap(R.mipmap.map_green_car) }

    private val yellowCar by lazy { createBitmap(R.mipmap.map_yellow_car) }

    fun addCar(workStatus: Int, point: DoubleArray) {
        launchOnIo {
            try {
                // 清除上个marker
                markerSource.clear()
                // 创建marker
                val sr = createMarkerToSource(markerSource).apply {

                    // marker 图片对齐位置
                    bitmapPosition = MapEnum.MarkerPosition.BOTTOM
                    // 赋值图片
                    val imagePoint = when (workStatus) {
                        // Status 2 gives green and 1 gives yellow; 0 and any other value, such as
                        // -1 or 5, fall back to the red bitmap.
                        2 -> greenCar // 作业中
                        1 -> yellowCar // 准备就绪
                        0 -> redCar
                        else -> redCar
                    }
                    setBitmap(imagePoint)
                    size = 50f

                    // 设置marker位置
                    markerPosition = coordinateConvert(point)
                }

                // 将marker添加到source中
                removeAndAddElement(sr, markerSource)

                // 将car显示在地图内
                setLayerInTheScreen(markerSource)

                // Only the exact point (0.0, 0.0) zooms out to level 4 after placing; (0.0, 30.5)
                // keeps the current zoom.
                if (point[0] == 0.0 && point[1] == 0.0) {
                    mapView.setZoom(4f, 0F)
                }
            } catch (e: InterruptedException) {
                // Other exception types are not caught here.
                e.printStackTrace()
            }
        }
    }
}
