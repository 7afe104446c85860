/*
 * Shows a single bitmap marker whose position can be updated on the map and centres the map on it;
 * the marker lives in a lazily built data source and vector layer that `layers()` hands out.
 */
package com.welronex.aifarm.view.map.func

import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.MarkerSR
import com.carto.core.MapPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.Layer
import com.carto.layers.VectorLayer

/**
 *
 *  @desc:标注绘制功能
 */

class MarkFun(
    val pic: Int,
    val markPosition: MapEnum.MarkerPosition
) :
    BaseFun() {

    /**
     * 地理信息数据源
     */
    private val  locationSource: LocalVectorDataSource by lazy {
        // Uses the map's base projection, so positions stored here are in the map's own coordinate
        // system.
        LocalVectorDataSource(mapView.map.options.baseProjection)
    }
    private val locationLayer: VectorLayer by lazy {
        VectorLayer(locationSource)
    }

    private val locationMarker : MarkerSR by lazy {
        // Created on first use, so the first `updateLocation` or `moveLocation` call adds the
        // marker to `locationSource`.
        var  sr = mapView.createMarkerToSource(locationSource)
        sr.bitmapPosition = markPosition
        sr.setBitmap(mapView.createBitmap(pic))
        sr.size = 30F
        sr
    }

    override fun layers(): List<Layer> = arrayListOf(locationLayer)


    fun updateLocation(point: DoubleArray) {
        mapView.launchOnIo {
            // Raw coordinates are converted with `coordinateConvert` before assignment; the
            // `MapPos` overload below skips this conversion.
            locationMarker.markerPosition = mapView.coordinateConvert(point)
        }
    }

    fun updateLocation(point: MapPos) {
        mapView.launchOnIo {
            locationMarker.markerPosition = point
        }
    }

    /**
     * 移动地图到 location
     */
    fun moveLocation() {
        val markerPosition = locationMarker.markerPosition
        // Focuses only when both coordinates are non-zero, so (0.0, 5.0) leaves the map unmoved; a
        // duration of 0 jumps without animation.
        if (markerPosition.x != 0.0 && markerPosition.y != 0.0) map.setFocusPos(markerPosition, 0f)
    }
}
