/*
 * Draws a vehicle's recorded track on a map as coloured polylines, with a car marker at its latest
 * point. Points come in as a whole list through setTraceListData or one at a time through
 * addTraceData, and drawTrace consumes them. Each drawTrace call advances playIndex through
 * traceList and skips points at exactly 0,0. A point extends the current segment unless its
 * workStatus changes or it lies more than 30 from the previous point by LocationUtils.distance; in
 * that case a new LineSR, status and MapPosVector are added to three parallel lists. Changes to
 * these lists run under lock on an IO coroutine.
 */
package com.welronex.aifarm.view.map

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.TrackVO
import com.welronex.aifarm.view.map.base.BaseMapView
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.LineSR
import com.welronex.netlib.net.utils.LocationUtils
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.core.MapRange
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.EditableVectorLayer
import com.carto.layers.VectorLayer
import java.util.concurrent.CopyOnWriteArrayList

class TraceMapView(context: Context, attrs: AttributeSet) : BaseMapView(context, attrs) {
    override val defZoom = 18f
    protected val carSource by lazy { LocalVectorDataSource(mapView.options.baseProjection) }
    /**
     * carLayer is added to the map after traceLayer in init, so the marker draws above the lines.
     */
    protected val carLayer by lazy { VectorLayer(carSource) }
    protected val traceSource by lazy { LocalVectorDataSource(mapView.options.baseProjection) }
    protected val traceLayer by lazy { EditableVectorLayer(traceSource) }

    private val redCar by lazy { createBitmap(R.mipmap.map_car_un_driver) }
    private val greenCar by lazy { createBitmap(R.mipmap.map_green_car) }
    private val yellowCar by lazy { createBitmap(R.mipmap.map_yellow_car) }

    private val carMarker by lazy {
        val sr = createMarkerToSource(carSource)
        sr.bitmapPosition = MapEnum.MarkerPosition.BOTTOM
        sr.size = 30f
        return@lazy sr
    }

    /**
     * Every point accepted so far; playIndex is the next one drawTrace will read.
     */
    private var traceList = CopyOnWriteArrayList<TrackVO>()
    private var playIndex = 0
    /**
     * traceStatusList, traceLineList and traceLineDataList are parallel lists: entry i of each
     * describes the same segment, so they are always appended together.
     */
    private val traceStatusList = CopyOnWriteArrayList<Int>()
    private var lastTracePoint: TrackVO? = null
    private val traceLineList = CopyOnWriteArrayList<LineSR>()
    private val traceLineDataList = CopyOnWriteArrayList<MapPosVector>()
    private val lock = Any()
    /**
     * The touch listener returns !isTouch, so setting this to false consumes every touch and stops
     * map gestures.
     */
    var isTouch = true

    override fun init() {
        super.init()
        mapView.options.setRotatable(false)
        // A fixed 90° tilt range keeps the view top-down.
        mapView.options.setTiltRange(MapRange(90f, 90f))
        mapView.options.setZoomGestures(false)
        mapView.layers.add(traceLayer)
        mapView.layers.add(carLayer)
        mapView.setOnTouchListener { view, motionEvent -> !isTouch }
        mapView.setZoom(defZoom + 0.5f, 0f)
    }

    /**
     * Starts at -1 so the first updateCarPos always sets a bitmap.
     */
    private var lastWorkStatus = -1

    fun setTraceListData(list: List<TrackVO>) {
        // reset runs on the caller's thread before the IO job, so the old track is cleared before
        // the new list is queued.
        reset()
        launchOnIo {
            synchronized(lock) {
                traceList.addAll(list)
                traceLayer.setVisible(false)
                // The element is unused; each drawTrace call reads traceList[playIndex], so one
                // call per element walks the list. Calls made after skipped 0,0 points return
                // early.
                traceList.forEach { trace ->
                    drawTrace()
                }
                traceSource.notifyElementsChanged()
                traceLayer.setVisible(true)
            }
        }
    }

    fun addTraceData(trackVO: TrackVO) {
        // A first point at 0,0 has no real position, so the map zooms far out.
        if (traceList.size == 0 && trackVO.lat == 0.0 && trackVO.lon == 0.0) {
            mapView.setZoom(4f, 0f)
        }
        val lastPoint = traceList.lastOrNull()
        // A point within 3 of the last stored point (or of 0,0 when the list is empty) only moves
        // the marker. For example, a parked vehicle repeating its position does not grow the
        // track.
        if (LocationUtils.distance(trackVO.lat, trackVO.lon, lastPoint?.lat ?: 0.0, lastPoint?.lon ?: 0.0) <= 3.0) {
            val pos = coordinateConvert(doubleArrayOf(trackVO.lon, trackVO.lat))
            updateCarPos(pos, trackVO.deviceState)
        } else {
            launchOnIo {
                synchronized(lock) {
                    traceList.add(trackVO)
                    drawTrace()
                    traceSource.notifyElementsChanged()
                }
            }
        }
    }

    fun reset() {
        synchronized(lock) {
            playIndex = 0
            lastTracePoint = null
            traceSource.clear()
            traceList.clear()
            traceStatusList.clear()
            traceLineList.clear()
            traceLineDataList.clear()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        reset()
    }

    /**
     * 轨迹
     */
    private fun getLineElement(workStatus: Int): LineSR {
        val sr = createLineToSource(traceSource)
        if (workStatus == 1)
            sr.setColor(R.color.Color00FF35)
        else
            sr.setColor(R.color.ColorFFBB00)
        // Converts a 0.8 dp width to pixels using the system display metrics.
        sr.setWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.8f, Resources.getSystem().displayMetrics))
        return sr
    }

    /**
     * 更新车坐标
     */
    private fun updateCarPos(pos: MapPos, workStatus: Int) {
        launchOnIo {
            carMarker.markerPosition = pos
            // The bitmap is swapped only when the status changes: 2 uses green, 1 uses yellow, and
            // any other value uses red.
            if (lastWorkStatus != workStatus) {
                if (workStatus == 2) {
                    carMarker.setBitmap(greenCar)
                } else if (workStatus == 1) {
                    carMarker.setBitmap(yellowCar)
                } else {
                    carMarker.setBitmap(redCar)
                }
                lastWorkStatus = workStatus
            }
            carMarker.markerSR.notifyElementChanged()
            val screenPos = mapView.mapToScreen(pos)
            // If the marker projects outside the view's bounds, the map recentres on it.
            if (screenPos.x < 0 || screenPos.x > width || screenPos.y < 0 || screenPos.y > height) {
                //移动地图
                mapView.setFocusPos(pos, 0.1f)
            }
        }
    }

    /**
     * 画轨迹
     */
    private fun drawTrace() {
        if (traceList.size <= playIndex) {
            return
        }
        var tracePoint = traceList[playIndex]
        // If only 0,0 points remain, the open segment is flushed and the car is placed at the last
        // valid point.
        while (tracePoint.lat == 0.0 && tracePoint.lon == 0.0) {
            playIndex++
            if (traceList.size <= playIndex) {
                refreshLastLine()
                lastTracePoint?.let {
                    updateCarPos(coordinateConvert(doubleArrayOf(it.lon, it.lat)), it.deviceState)
                }
                return
            }
            tracePoint = traceList[playIndex]
        }
        val lastWorkStatus = lastTracePoint?.workStatus ?: -1
        val pos = coordinateConvert(doubleArrayOf(tracePoint.lon, tracePoint.lat))
        // With no previous point, the distance is measured to 0,0. Together with lastWorkStatus
        // -1, this normally makes the first point start a new segment.
        val isBreak = LocationUtils.distance(tracePoint.lat, tracePoint.lon, lastTracePoint?.lat ?: 0.0, lastTracePoint?.lon ?: 0.0) > 30.0
        if (tracePoint.workStatus == lastWorkStatus && !isBreak) {
            traceLineDataList.last().add(pos)
        } else {
            refreshLastLine()
            traceStatusList.add(tracePoint.workStatus)
            traceLineList.add(getLineElement(tracePoint.workStatus))
            traceLineDataList.add(MapPosVector())
            // After a break, the new segment starts with pos twice. It holds two equal points, so
            // refreshLastLine will not draw it until a later point arrives.
            if (isBreak) {
                traceLineDataList.lastOrNull()?.add(pos)
            }
            traceLineDataList.last().add(pos)
        }
        // On the newest point, the open segment is flushed and the car moved and focused there.
        if (traceList.size - 1 == playIndex) {
            refreshLastLine()
            updateCarPos(pos, tracePoint.deviceState)
            setFocusPos(pos)
        }
        lastTracePoint = tracePoint
        playIndex++
    }

    /**
     * 更新线
     */
    private fun refreshLastLine() {
        traceLineDataList.lastOrNull()?.let {
            traceStatusList.lastOrNull()?.let { workStatus ->
                val lineSR = traceLineList.lastOrNull()
                // A line is drawn only for a segment with more than two points, or exactly two
                // points that differ. For example, [A, A] is skipped, while [A, B] and [A, A, B]
                // are drawn.
                if (it.size() > 2 || it.size() == 2L && it[0] != it[1]) {
                    lineSR?.setLineSRPoints(it)
                }
            }
        }
    }
}
