/*
 * Provides a map screen for outlining a plot point by point: the user positions a cursor marker,
 * adds its position as a vertex, and can snap the cursor to the nearest vertex and nudge that
 * vertex with arrow moves. Each vertex is kept twice at the same index, as a map-projection
 * position in plotLineList and as a coordinate array in plotLineOriList, and every change to
 * either goes through lock. After each change, updatePlotLine rebuilds the filled polygon,
 * outline, vertex dots, edge-length labels and area label, reusing existing elements, then reports
 * area, perimeter and vertices through plotInfoCall. On pan and zoom, refreshPlotLayer swaps the
 * drawn plot for a single marker when the plot is too small on screen.
 */
package com.welronex.aifarm.view.map

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import com.welronex.aifarm.R
import com.welronex.aifarm.utils.BitmapComposer
import com.welronex.aifarm.utils.Calculation
import com.welronex.aifarm.view.map.base.BaseMapView
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.PointSR
import com.welronex.aifarm.view.map.element.TextSR
import com.welronex.algorithm.Calculate
import com.welronex.common.ex.round
import com.welronex.common.utils.QueueCoroutine
import com.welronex.netlib.net.utils.LocationUtils
import com.blankj.utilcode.util.NumberUtils
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.core.MapRange
import com.carto.core.ScreenPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.EditableVectorLayer
import com.carto.layers.VectorLayer
import com.dylanc.longan.toast
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlinx.coroutines.delay

/**
 * Map view with three layers: the polygon fill, the outline with its dots and labels, and the
 * markers; init adds them in that order.
 */
class PlotEditMapView(context: Context, attrs: AttributeSet) : BaseMapView(context, attrs) {

    protected val polygonSource by lazy { LocalVectorDataSource(mapView.options.baseProjection) }
    protected val polygonLayer by lazy { EditableVectorLayer(polygonSource) }
    protected val plotSource by lazy { LocalVectorDataSource(mapView.options.baseProjection) }
    protected val plotLayer by lazy { EditableVectorLayer(plotSource) }
    protected val markerSource by lazy { LocalVectorDataSource(mapView.options.baseProjection) }
    protected val markerLayer by lazy { VectorLayer(markerSource) }

    /**
     * Created on first access and added to markerSource then; its bitmap is centered on the
     * position so it marks the point exactly.
     */
    private val cursorMarker by lazy {
        createMarkerToSource(markerSource).apply {
            bitmapPosition = MapEnum.MarkerPosition.CENTER
            setBitmap(createBitmap(R.mipmap.map_cursor))
            size = 20f
        }
    }

    /**
     * Replaces the whole plot when isVisiblePlot returns false; the foreground image is shifted 25
     * up inside the background so it sits in the head of the pin.
     */
    private val plotMarker by lazy {
        val bitmapComposer = BitmapComposer.Builder().apply {
            setBackground(createAndroidBitmap(R.mipmap.map_user_head_bg, 60))
        }.setForeground(createAndroidBitmap(R.mipmap.mine_default_user_image, 35), Gravity.CENTER, 0f, -25f)
        val drawable = bitmapComposer.composeBitmap()

        createMarkerToSource(markerSource).apply {
            bitmapPosition = MapEnum.MarkerPosition.BOTTOM
            setBitmap(createBitmap(drawable))
            size = 40f
        }
    }

    private val locationMarker by lazy {
        createMarkerToSource(markerSource).apply {
            bitmapPosition = MapEnum.MarkerPosition.BOTTOM
            setBitmap(createBitmap(R.mipmap.map_location))
            size = 30f
        }
    }

    /**
     * Takes its fill from plotColorStr once at creation; later color changes must go through
     * setPlotPolygonColor.
     */
    private val plotPolygon by lazy {
        createPolygonToSource(polygonSource).apply {
            borderWidth = 0f
            polygonColorStr = plotColorStr
            setBorderColor(R.color.ColorFFFFFF)
        }
    }

    private val plotLine by lazy {
        createLineToSource(plotSource).apply {
            setColor(R.color.ColorFFFFFF)
            // One density-independent pixel, converted to pixels with the system display metrics.
            setWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics))
        }
    }

    /**
     * Paired with plotLineOriList by index; removePlotLastPoint and cleanPlotPoint do nothing
     * while the two sizes differ.
     */
    private val plotLineList = CopyOnWriteArrayList<MapPos>()
    private val plotLineOriList = CopyOnWriteArrayList<DoubleArray>()

    /**
     * Pools of elements already in plotSource; updatePlotLine reuses them and removes any it did
     * not need.
     */
    private val plotPointList = CopyOnWriteArrayList<PointSR>()
    private val plotTextList = CopyOnWriteArrayList<TextSR>()

    /**
     * Set by updatePlotLine to whether any vertex exists; while false, updateLocation also centers
     * the map on the new location.
     */
    var isAddData = false
    /**
     * Area is in mu rounded to two decimals, perimeter is the sum of the rounded edge lengths in
     * meters, and the list passed is plotLineOriList itself.
     */
    var plotInfoCall: ((area: Double, perimeter: Double, plotPoint: List<DoubleArray>) -> Unit)? = null

    /**
     * When set to true the cursor snaps to the nearest vertex; when false the selection is
     * cleared, so the cursor arrow moves do nothing.
     */
    var isCursorLock: Boolean = false
        set(value) {
            field = value
            if (!value) {
                cursorSelectIndex = -1
            } else {
                setCursorSelected()
            }
        }

    var plotColorStr = "#6600FF91"

    /**
     * A blank color is ignored, and the polygon element is notified so the new fill shows.
     */
    fun setPlotPolygonColor(color: String) {
        if (color.isNotBlank()) {
            plotColorStr = color
            plotPolygon.polygonColorStr = plotColorStr
            plotPolygon.polygonSR.notifyElementChanged()
        }
    }

    /**
     * Fixes the camera to a top-down view without rotation, wires cursor placement to touches,
     * adds the layers and starts at zoom 18 with no animation.
     */
    override fun init() {
        super.init()
        mapView.options.isRotatable = false
        mapView.options.tiltRange = MapRange(90f, 90f)
        mapView.options.isZoomGestures = true
        // Returning false leaves the event to the map, so panning and pinch zoom still work.
        // Unlocked, the cursor moves to where a touch lifts; locked, it follows the touch down and
        // snaps to the nearest vertex on lift.
        mapView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    if (isCursorLock) {
                        val point = mapView.screenToMap(ScreenPos(event.x, event.y))
                        updateCursor(point)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    val point = mapView.screenToMap(ScreenPos(event.x, event.y))
                    if (isCursorLock) {
                        setCursorSelected()
                    } else {
                        updateCursor(point)
                    }
                }
            }
            false
        }
        mapView.layers.add(polygonLayer)
        mapView.layers.add(plotLayer)
        mapView.layers.add(markerLayer)
        mapView.setZoom(18f, 0f)
    }

    override fun onPan() {
        super.onPan()
        refreshPlotLayer()
    }

    override fun onZoom() {
        super.onZoom()
        refreshPlotLayer()
    }

    override fun zoomMinus(value: Float) {
        super.zoomMinus(value)
        refreshPlotLayer()
    }

    override fun zoomPlus(value: Float) {
        super.zoomPlus(value)
        refreshPlotLayer()
    }

    /**
     * Rejects a point whose summed x and y distance to the last stored vertex is under 1 map unit;
     * for example, last (100, 200) and new (100.4, 200.5) sum to 0.9 and are rejected. Accepted
     * points go through addPlotPointQueue to addPlotPointRun.
     */
    @Synchronized
    fun addPlotPoint(point: MapPos) {
        plotLineList.lastOrNull()?.apply {
            if (abs(point.x - x) + abs(point.y - y) < 1) {
                context.toast(R.string.too_close)
                return
            }
        }
        addPlotPointQueue.addTask(point, addPlotPointRun, null)
    }

    /**
     * Appends the given coordinate arrays to the existing vertices rather than replacing them; an
     * empty list does nothing. After rebuilding, the view is fitted to plotSource and, unless the
     * cursor is locked, the cursor goes to the map focus after 100 ms.
     */
    fun setPlotLineList(list: List<DoubleArray>) {
        if (list.isNotEmpty()) {
            launchOnIo {
                synchronized(lock) {
                    plotLineList.addAll(list.map { coordinateConvert(it) })
                    plotLineOriList.addAll(list)
                }
                updatePlotLine()
                setLayerInTheScreen(plotSource)

                if (isCursorLock) {
                    return@launchOnIo
                }
                delay(100)
                updateCursor(mapView.focusPos)
            }
        }
    }

    /**
     * Always moves the location marker; only when no vertices exist does it also center the map
     * there and, unless locked, place the cursor at the new focus.
     */
    fun updateLocation(point: DoubleArray) {
        launchOnIo {
            coordinateConvert(point)
            locationMarker.markerPosition = coordinateConvert(point)
            if (isAddData.not()) {
                setFocusPos(point)
                if (isCursorLock) {
                    return@launchOnIo
                }
                updateCursor(mapView.focusPos)
            }
        }
    }

    /**
     * Index into both vertex lists of the vertex the arrow moves act on; -1 means none.
     */
    @Volatile
    private var cursorSelectIndex = -1

    /**
     * Converts the cursor position to coordinates and scans all vertices for the smallest
     * distance, keeping the first on ties. With no vertices the index stays -1 and nothing moves;
     * otherwise the cursor jumps onto that vertex and the map centers on it over 0.3.
     */
    @Synchronized
    fun setCursorSelected() {
        launchOnIo {
            val curLocation = coordinateMapToLonLat(cursorMarker.markerPosition)
            synchronized(lock) {
                // index of the plot point nearest to the cursor
                var minDistance = Double.MAX_VALUE
                var minIndex = -1
                plotLineOriList.forEachIndexed { index, point ->
                    val distance = LocationUtils.distance(point[1], point[0], curLocation[1], curLocation[0])
                    if (distance < minDistance) {
                        minIndex = index
                        minDistance = distance
                    }
                }
                cursorSelectIndex = minIndex
                if (cursorSelectIndex > -1) {
                    val location = plotLineList[cursorSelectIndex]
                    updateCursor(location)
                    mapView.setFocusPos(location, 0.3f)
                }
            }
        }
    }

    fun addCursorCurPoint() {
        addPlotPoint(cursorMarker.markerPosition)
    }

    /**
     * The four moves pass bearings: -90 left, 90 right, 0 up and 180 down.
     */
    fun cursorLeftMove() {
        cursorMove(-90.0)
    }

    fun cursorRightMove() {
        cursorMove(90.0)
    }

    fun cursorTopMove() {
        cursorMove(0.0)
    }

    fun cursorBottomMove() {
        cursorMove(180.0)
    }

    /**
     * A marker still at exactly (0, 0) is treated as having no location, so the map does not move.
     */
    fun moveCurLocation() {
        locationMarker.markerPosition.apply {
            if (x != 0.0 || y != 0.0) {
                mapView.setFocusPos(this, 0.3f)
            }
        }
    }

    fun removePlotLastPoint() {
        synchronized(lock) {
            if (plotLineList.isEmpty() || plotLineList.size != plotLineOriList.size) {
                return
            }
            plotLayer.isVisible = true
            polygonLayer.isVisible = true
            plotMarker.markerSR.isVisible = false
            plotLineList.removeAt(plotLineList.lastIndex)
            plotLineOriList.removeAt(plotLineOriList.lastIndex)
            updatePlotLine()
            if (isCursorLock) {
                setCursorSelected()
            }
        }
    }

    /**
     * Clears both lists and the selection, then rebuilds so the drawn elements are removed and the
     * layer visibility is recomputed.
     */
    fun cleanPlotPoint() {
        synchronized(lock) {
            if (plotLineList.isEmpty() || plotLineList.size != plotLineOriList.size) {
                return
            }
            plotLineList.clear()
            plotLineOriList.clear()
            cursorSelectIndex = -1
            isAddData = false
            updatePlotLine()
            refreshPlotLayer()
        }
    }

    /**
     * In the hidden case the marker is placed at the center of plotSource's data extent.
     */
    private fun refreshPlotLayer() {
        if (isVisiblePlot()) {
            plotLayer.isVisible = true
            polygonLayer.isVisible = true
            plotMarker.markerSR.isVisible = false
        } else {
            plotLayer.isVisible = false
            polygonLayer.isVisible = false
            plotMarker.markerSR.isVisible = true
            val markerCenter = plotSource.dataExtent.center
            plotMarker.markerPosition = markerCenter
        }
    }

    // The plot is hidden behind a marker only when it is fully on screen and covers
    // at most a tenth of the view in both directions.
    private fun isVisiblePlot(): Boolean {
        // Within one level of maxZoom the plot is always drawn; for example, with maxZoom 20 a
        // zoom of 19.5 shows it.
        if (mapView.zoom > maxZoom - 1) {
            return true
        }
        val min = mapView.mapToScreen(plotSource.dataExtent.min)
        val max = mapView.mapToScreen(plotSource.dataExtent.max)

        // Only positive screen coordinates of both extent corners are checked, and more than two
        // dots must exist. Example: a 50 by 40 pixel plot in a 1080 by 1920 view gives 0.046 and
        // 0.021, both at most 0.1, so the marker is shown.
        if (plotPointList.size > 2 && min.x > 0 && min.y > 0 && max.x > 0 && max.y > 0) {
            val width = abs(max.x - min.x) / mapView.width
            val height = abs(max.y - min.y) / mapView.height
            if (width > 0.1 || height > 0.1) {
                return true
            }
            return false
        }
        return true
    }

    private val addPlotPointQueue = QueueCoroutine<MapPos, Any>()
    /**
     * Adds the position and its converted coordinates in one locked step, so both lists grow
     * together.
     */
    private val addPlotPointRun: suspend (MapPos) -> Any = { point: MapPos ->
        synchronized(lock) {
            plotLineList.add(point)
            plotLineOriList.add(coordinateMapToLonLat(point))
            plotLayer.isVisible = true
            polygonLayer.isVisible = true
            plotMarker.markerSR.isVisible = false
            updatePlotLine()
            refreshPlotLayer()
            if (isCursorLock) {
                setCursorSelected()
            }
        }
    }

    /**
     * Guards both vertex lists and the element pools; nested use from updatePlotLine inside other
     * locked blocks works because the lock is reentrant.
     */
    private val lock = Any()

    /**
     * Only acts when a vertex is selected. The step is getMinScreenDistance divided by 100,
     * applied from the vertex's stored coordinates along the bearing, and the result is written to
     * both lists at the same index.
     */
    private fun cursorMove(angle: Double) {
        if (cursorSelectIndex > -1) {
            synchronized(lock) {
                val cursorPoint = plotLineOriList[cursorSelectIndex]
                val endDistance = getMinScreenDistance() / 100.0
                val endPoint = Calculation.getEndPointByTrigonometric(angle, Pair(cursorPoint[0], cursorPoint[1]), endDistance)
                val coordinateConvert = coordinateConvert(endPoint)
                plotLineOriList[cursorSelectIndex] = doubleArrayOf(endPoint.first, endPoint.second)
                plotLineList[cursorSelectIndex] = coordinateConvert
                updateCursor(coordinateConvert)
                updatePlotLine()
            }
        }
    }

    /**
     * Copies the current pools into queues, takes each needed element from the front or creates a
     * new one, and after drawing removes whatever was left unused. Updates isAddData and posts the
     * results to plotInfoCall.
     */
    private fun updatePlotLine() {
        synchronized(lock) {
            var area = 0.0
            var distance = 0.0
            val oldPointList = LinkedList(plotPointList)
            val oldTextList = LinkedList(plotTextList)
            val mapPosVector = MapPosVector()
            plotLineList.forEach { plotPoint ->
                mapPosVector.add(plotPoint)
            }
            if (mapPosVector.size() > 2) {
                plotPolygon.polygonSR.isVisible = true
                plotPolygon.setPolygonSRPoints(mapPosVector)
                // square meters to mu
                area = (countArea(plotLineOriList) / AreaMeasureMapView.YFMU).round(2)
                val textStr = "${NumberUtils.format(area, 2)}${context.getString(R.string.mu)}"
                val textElement = getTextElement(oldTextList)
                // Each pair is built as (index 1, index 0), matching the order used for edge
                // midpoints.
                val centerPoint = Calculate.getCenterPoint(plotLineOriList.map {
                    Pair(it[1], it[0])
                })

                textElement.apply {
                    setText(textStr)
                    textColor = R.color.ColorFFFFFF
                    backgroundColor = R.color.Color80000000
                    textSize = 5f
                    scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
                    textGravity = Gravity.CENTER
                    setRotation(0f)
                    textPosition = coordinateConvert(centerPoint)
                }
            } else {
                plotPolygon.polygonSR.isVisible = false
            }

            // The first vertex is appended only after the polygon has taken the vector, so the
            // outline closes the ring while the polygon gets the open list. Two vertices give a
            // single segment and one hides the line.
            if (mapPosVector.size() > 2) {
                plotLine.lineSR.isVisible = true
                mapPosVector.add(mapPosVector[0])
                plotLine.setLineSRPoints(mapPosVector)
            } else if (mapPosVector.size() > 1) {
                plotLine.lineSR.isVisible = true
                plotLine.setLineSRPoints(mapPosVector)
            } else {
                plotLine.lineSR.isVisible = false
            }

            // Each vertex gets a dot, the last one in a different color. Each edge label is drawn
            // between the previous and current vertex, so the first vertex, where lastLoc is still
            // null, adds none.
            var lastLoc: DoubleArray? = null
            plotLineList.forEachIndexed { i, nowLoc ->
                getPointElement(oldPointList).apply {
                    size = 10f

                    if (i == plotLineList.size - 1) {
                        setColor(R.color.ColorFFB100)
                    } else {
                        setColor(R.color.ColorFFFFFF)
                    }
                    setPointSRPoints(nowLoc)
                }
                if (plotLineList.size > 1) {
                    val nowLoc2 = plotLineOriList[i]
                    lastLoc?.apply {
                        val textElement = getTextElement(oldTextList)
                        val drawLength = drawPlotLineText(textElement, this, nowLoc2)
                        distance += drawLength
                    }
                    lastLoc = nowLoc2
                }
            }

            // Adds the closing edge from last to first; three vertices give labels for 0-1, 1-2
            // and 2-0 plus the area label, four text elements in all.
            if (plotLineList.size > 2) {
                val nowLoc = plotLineOriList.last()
                val nowLoc2 = plotLineOriList.first()
                lastLoc?.apply {
                    val textElement = getTextElement(oldTextList)
                    val drawLength = drawPlotLineText(textElement, nowLoc, nowLoc2)
                    distance += drawLength
                }
            }

            // Elements still queued were not needed this time and are removed from the source and
            // the pools.
            for (pointSR in oldPointList) {
                plotSource.remove(pointSR.pointSR)
                plotPointList.remove(pointSR)
            }
            for (pointSR in oldTextList) {
                plotSource.remove(pointSR.textSR)
                plotTextList.remove(pointSR)
            }
            plotSource.notifyElementsChanged()
            isAddData = plotLineOriList.isNotEmpty()
            // View.post delivers the callback on the main thread after this block returns.
            post {
                plotInfoCall?.invoke(area, distance, plotLineOriList)
            }
        }
    }

    /**
     * Reuses the head of the queue; a newly created element is also added to the pool so later
     * rebuilds can reuse it.
     */
    private fun getTextElement(oldTextList: LinkedList<TextSR>): TextSR {
        val textElement = oldTextList.poll() ?: createTextToSource(plotSource).apply { plotTextList.add(this) }
        return textElement
    }

    private fun getPointElement(oldPointList: LinkedList<PointSR>): PointSR {
        val pointElement = oldPointList.poll() ?: createPointToSource(plotSource).apply { plotPointList.add(this) }
        return pointElement
    }

    /**
     * Puts the edge length in meters at the midpoint of the two vertices and returns it rounded to
     * two decimals, which updatePlotLine adds into the perimeter.
     */
    private fun drawPlotLineText(text: TextSR, nowLoc: DoubleArray, nowLoc2: DoubleArray): Double {
        val distance2 = LocationUtils.distance(nowLoc[1], nowLoc[0], nowLoc2[1], nowLoc2[0])
        val distance = distance2.round(2)
        val textPlace = Calculate.getCenterPoint(listOf(Pair(nowLoc[1], nowLoc[0]), Pair(nowLoc2[1], nowLoc2[0])))
        val textPlaceTrans = coordinateConvert(textPlace)

        // The % 180 keeps the angle in (-180, 180) and adding 180 below maps it to [0, 180).
        // Example: -120 becomes 60, and 250 becomes 70.
        val bearingAngle = Calculation.getTwoPointLineAngle(doubleArrayOf(nowLoc[0], nowLoc[1]), doubleArrayOf(nowLoc2[0], nowLoc2[1])).round(2) % 180
        val rotation = if (bearingAngle < 0.0) bearingAngle + 180 else bearingAngle

        text.apply {
            this.setText("${distance}m")
            textColor = R.color.ColorFFFFFF
            backgroundColor = R.color.Color80000000
            textSize = 5f
            scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
            textGravity = Gravity.TOP
            this.setRotation(rotation.toFloat())
            textPosition = textPlaceTrans
        }
        return distance.round(2)
    }

    /**
     * Sets the cursor position, then hands the marker to removeAndAddElement with markerSource.
     */
    private fun updateCursor(point: MapPos) {
        launchOnIo {
            cursorMarker.markerPosition = point
            removeAndAddElement(cursorMarker, markerSource)
        }
    }

    /**
     * True when a vertex is selected for the arrow moves.
     */
    fun isCursorSelected(): Boolean {
        return cursorSelectIndex != -1
    }

    /**
     * Clears only the selection; the cursor stays where it is and isCursorLock keeps its value.
     */
    fun setCursorUnSelected() {
        cursorSelectIndex = -1
    }

    companion object
}
