/*
 * Keeps a single location marker on its own vector layer and can move the camera onto it. The data
 * source, layer and marker are all built lazily from mapView, so they can only be used after init
 * has set it. Position updates are posted through mapView.launchOnIo. moveLocation reads the
 * marker's current position on the calling thread.
 */
package com.welronex.aifarm.view.map.func

import com.welronex.aifarm.R
import com.welronex.aifarm.view.map.Constants
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.MarkerSR
import com.carto.core.MapPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.Layer
import com.carto.layers.VectorLayer

class LocationFun : BaseFun() {

    /**
     * Uses the map's base projection, so positions stored here share the map's coordinate system.
     */
    private val locationSource: LocalVectorDataSource by lazy {
        LocalVectorDataSource(mapView.map.options.baseProjection)
    }

    private val locationLayer: VectorLayer by lazy {
        VectorLayer(locationSource)
    }

    /**
     * Created on first access, whether that is an update or moveLocation. It is centred on its
     * position and drawn at size 30.
     */
    private val locationMarker: MarkerSR by lazy {
        mapView.createMarkerToSource(locationSource).apply {
            bitmapPosition = MapEnum.MarkerPosition.CENTER
            setBitmap(mapView.createBitmap(R.mipmap.map_location))
            size = 30f
        }
    }

    /**
     * Returns a new list each call but holds the same lazily created layer, so init and later show
     * or hide calls act on one layer.
     */
    override fun layers(): List<Layer> {
        return arrayListOf(locationLayer)
    }

    fun updateLocation(point: DoubleArray) {
        mapView.launchOnIo {
            locationMarker.markerPosition = mapView.coordinateConvert(point)
        }
    }

    fun updateLocation(point: MapPos) {
        mapView.launchOnIo {
            locationMarker.markerPosition = point
        }
    }

    // 移动位置到定位点上
    fun moveLocation() {
        locationMarker.markerPosition.run {
            // A zero x or y counts as no position yet, so the camera stays where it is.
            if (x == 0.0 || y == 0.0) return
            // A duration of 0 makes the map jump at once to the marker and the maximum marker
            // zoom, with no animation.
            map.setFocusPos(this, 0f)
            map.setZoom(Constants.markMaxZoom, 0f)
        }
    }

}
