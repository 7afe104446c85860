/*
 * Places one cursor marker on the map where the user taps and exposes its map position.
 * ACTION_DOWN stores the time and screen point, and ACTION_UP counts as a tap only if it comes
 * within 250 ms and less than 30 pixels away; the screen point is then converted to map
 * coordinates and the marker is moved there. The marker, its data source and its layer are created
 * lazily on first use and share markerSource. Both updateCursor overloads set the position and
 * re-add the marker inside mapView.launchOnIo.
 */
package com.welronex.aifarm.view.map.func

import android.view.MotionEvent
import com.welronex.aifarm.R
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.MarkerSR
import com.carto.core.MapPos
import com.carto.core.ScreenPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.Layer
import com.carto.layers.VectorLayer
import com.dylanc.longan.logInfo
import kotlin.math.pow
import kotlin.math.sqrt

class TargetFun : BaseFun() {
    /**
     * Read only when cursorMarker is first created, so a change made after that does not alter the
     * bitmap.
     */
    var targetRes = R.mipmap.plot_add_middle_point
    override fun layers() = arrayListOf<Layer>(markerLayer)

    /**
     * Uses the map's base projection, so map must be ready when this is first accessed.
     */
    protected val markerSource: LocalVectorDataSource by lazy { LocalVectorDataSource(map.options.baseProjection) }
    protected val markerLayer: VectorLayer by lazy { VectorLayer(markerSource) }

    private var downTime = 0L;
    private var downX = 0f;
    private var downY = 0f;

    /**
     * Built once on first access. The bitmap is centred on markerPosition.
     */
    private val cursorMarker: MarkerSR by lazy {
        mapView.createMarkerToSource(markerSource).apply {
            bitmapPosition = MapEnum.MarkerPosition.CENTER
            setBitmap(mapView.createBitmap(targetRes))
            size = 20f
        }
    }

    override fun touch(event: MotionEvent?): Boolean {
        // A hidden cursor swallows nothing: the event is left for other handlers.
        if (!isShow) return false
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP -> {
                // Example: down at (100,100), up at (120,115) after 200 ms gives sqrt(400+225)=25,
                // which is under 30, so it is a tap. The same up after 300 ms is ignored.
                if (System.currentTimeMillis() - downTime < 250L) {
                    if (sqrt(
                            (event.x - downX).pow(2f) + (event.y - downY).pow(2f)
                        ) < 30
                    ) {
                        logInfo("点击了点 ${event.x} ${event.y}")
                        val screenPos = ScreenPos(event.x, event.y)
                        val mapPos = map.screenToMap(screenPos)
                        updateCursor(mapPos)
                    }
                }
            }
        }

        // Runs for taps too, so the base class still sees every event.
        return super.touch(event)
    }

    /**
     * Takes a position already in map coordinates, as produced by screenToMap.
     */
    fun updateCursor(pos: MapPos) {
        mapView.launchOnIo {
            cursorMarker.markerPosition = pos
            mapView.removeAndAddElement(cursorMarker, markerSource)
        }
    }

    fun updateCursor(lng: Double, lat: Double) {
        mapView.launchOnIo {
            // Longitude and latitude go through coordinateConvert before being stored.
            cursorMarker.markerPosition = mapView.coordinateConvert(lng, lat)
            mapView.removeAndAddElement(cursorMarker, markerSource)
        }
    }

    /**
     * The first call creates the marker if no update has happened yet.
     */
    fun getPos(): MapPos {
        return cursorMarker.markerPosition
    }
}
