/*
 * Draws farm plots as polygons on an editable map layer and reports which plot edge the user
 * tapped. setPlotPointList stores the incoming shapes twice, as original coordinates in
 * plotOriList and as converted map positions in plotList, under the same index, then calls
 * updatePlot. updatePlot reuses or creates polygon elements and places a single shared area label.
 * touch projects a short tap onto every boundary and hole edge and passes the original endpoints
 * of the nearest edge to sideClickCall. zone caches the combined plot geometry and is cleared
 * whenever the points change.
 */
package com.welronex.aifarm.view.map.func

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PolygonVO
import com.welronex.aifarm.utils.JTSUtil
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.map.Constants
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.PolygonSR
import com.welronex.aifarm.view.map.element.TextSR
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.core.MapPosVectorVector
import com.carto.core.ScreenPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.EditableVectorLayer
import com.carto.layers.Layer
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.MultiPolygon
import org.locationtech.jts.geom.Point
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.pow
import kotlin.math.sqrt

class PlotFun : BaseFun() {
    /**
     * Shared monitor for plotList, plotOriList and polygonList; touch, updatePlot, the background
     * branch of setPlotPointList and updatePlotColor all lock on it.
     */
    private val lock = Any()
    /**
     * Cached geometry built by getZone from plotList; it stays null until first requested.
     */
    private var zone: MultiPolygon? = null
    /**
     * While this is null, touch ignores every event; it receives both endpoints of the tapped edge
     * in original, unconverted coordinates.
     */
    var sideClickCall: ((DoubleArray, DoubleArray) -> Unit)? = null
    protected val polygonSource: LocalVectorDataSource by lazy {
        LocalVectorDataSource(map.options.baseProjection)
    }

    protected val polygonLayer: EditableVectorLayer by lazy {
        EditableVectorLayer(polygonSource)
    }
    /**
     * Polygon elements currently held in polygonSource; updatePlot reuses them in list order and
     * removes any that are left over.
     */
    private val polygonList = CopyOnWriteArrayList<PolygonSR>() //所有面
    private val textSR: TextSR by lazy {
        mapView.createTextToSource(polygonSource)
    }

    /**原始点*/
    private val plotOriList = CopyOnWriteArrayList<PolygonVO>()

    /**地块点*/
    private val plotList = CopyOnWriteArrayList<PolygonMapPos>()
    /**
     * Chosen when an element is created: true gives a fixed border color, false makes the border
     * follow plotColor.
     */
    var showBorder = true
    var showAreaText = true
    private var plotColor = com.welronex.model.lslib.constants.Constants.DEFAULT_PLOT_COLOR
    /**
     * Empty means updatePlot computes the area from getZone. The setter writes to the shared label
     * straight away, which creates it lazily if needed.
     */
    var areaText = "" //默认为空，获取计算的面积
        set(value) {
            field = value
            textSR.setText(areaText)
            textSR.textSR.notifyElementChanged()
        }
    /**
     * Ten density-independent pixels converted to pixels with the system display metrics; an edge
     * whose closest point lies farther than this from the tap is skipped.
     */
    private val minClick = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        10f,
        Resources.getSystem().displayMetrics
    )

    private var downTime = 0L
    private var downX = 0f
    private var downY = 0f
    /**
     * Returns the cached zone, or builds it from the current plotList through JTSUtil and caches
     * the result.
     */
    fun getZone(): MultiPolygon? {
        return zone ?: JTSUtil.createPolygons(plotList).also {
            zone = it
        }
    }

    override fun layers(): List<Layer> {
        return arrayListOf(polygonLayer)
    }

    override fun touch(event: MotionEvent?): Boolean {
        if (!isShow) {
            return false
        }
        if (sideClickCall == null) {
            return false
        }
        // Multi-touch gestures are not treated as edge taps.
        if ((event?.pointerCount ?: 0) > 1) {
            return false
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP -> {
                // A tap is an up event within the long-press timeout that has moved less than 30
                // pixels; only then is an edge searched for.
                if (System.currentTimeMillis() - downTime < ViewConfiguration.getLongPressTimeout()) {
                    val distance = sqrt((event.x - downX).pow(2) + (event.y - downY).pow(2))
                    if (distance < 30) {
                        val mapPos = mapView.map.screenToMap(ScreenPos(event.x, event.y))
                        val coordinate = Coordinate(mapPos.x, mapPos.y)
                        var minDistance = Float.MAX_VALUE
                        var minA: DoubleArray? = null
                        var minB: DoubleArray? = null
                        // Each vertex is paired with the next one, and the last wraps to the
                        // first, so a 4-point ring yields edges 0-1, 1-2, 2-3 and 3-0. mp and o
                        // are read at the same index, so the converted ring and the original ring
                        // must have the same length.
                        val func = { mp: List<MapPos>, o: List<DoubleArray> ->
                            repeat(mp.size) { index ->
                                val pos1 = mp[index]
                                val pos2 = if (index != mp.size - 1) mp[index + 1] else mp[0]
                                val o1 = o[index]
                                val o2 = if (index != o.size - 1) o[index + 1] else o[0]
                                val footPoint = calculateFootPoint(
                                    coordinate,
                                    Coordinate(pos1.x, pos1.y),
                                    Coordinate(pos2.x, pos2.y)
                                )
                                // The foot point is converted back to screen pixels, so the
                                // minClick threshold is the same at every zoom level.
                                val screenPos = mapView.map.mapToScreen(MapPos(footPoint.x, footPoint.y))
                                val distance = sqrt(
                                    (event.x - screenPos.x).pow(2) + (event.y - screenPos.y).pow(
                                        2
                                    )
                                )
                                if (distance > minClick) {
                                    return@repeat
                                }
                                if (distance < minDistance) {
                                    minDistance = distance
                                    minA = o1
                                    minB = o2
                                }
                            }
                        }
                        // plotList and plotOriList are walked by the same index; this relies on
                        // setPlotPointList filling both from one input list.
                        synchronized(lock) {
                            plotList.forEachIndexed { index, polygonMapPos ->
                                // 得到boundary中哪条边离点击位置最近
                                func.invoke(polygonMapPos.boundary, plotOriList[index].boundary)
                                // 得到holes中哪条边离点击位置最近
                                polygonMapPos.holes?.forEachIndexed { index1, mutableList ->
                                    func.invoke(mutableList, plotOriList[index].holes!![index1])
                                }
                            }
                        }
                        //两点坐标最近的
                        val geoCoordinateA = minA
                        val geoCoordinateB = minB
                        // minA and minB are always assigned together, so minB is set whenever minA
                        // is.
                        if (geoCoordinateA != null) {
                            sideClickCall?.invoke(
                                doubleArrayOf(
                                    geoCoordinateA[0],
                                    geoCoordinateA[1]
                                ),
                                doubleArrayOf(geoCoordinateB!![0], geoCoordinateB[1])
                            )
                        }
                    }
                }
            }
        }
        // The event is still passed to the base class, whether or not an edge was hit.
        return super.touch(event)
    }

    /**
     * 垂足 点a到直线bc的垂足
     */
    private fun calculateFootPoint(a: Coordinate, b: Coordinate, c: Coordinate): Coordinate {
        val abx = c.x - b.x
        val aby = c.y - b.y
        val apx = a.x - b.x
        val apy = a.y - b.y
        val abLengthSquared = abx * abx + aby * aby
        // Projects a onto the segment from b to c; t is clamped to [0, 1], so the foot stays on
        // the segment. For example, b=(0,0), c=(2,0), a=(1,1) gives t=0.5 and foot (1,0).
        val t = ((apx * abx + apy * aby) / abLengthSquared).coerceIn(0.0, 1.0)
        val footPointX = b.x + t * abx
        val footPointY = b.y + t * aby
        return Coordinate(footPointX, footPointY)
    }

    /**
     * Copies polygonList into a queue. Each plot with a non-empty boundary takes the next queued
     * element, or a new one, and receives its boundary and holes; elements still queued afterwards
     * are removed. Because there is only one label, it ends up centered on the last plot drawn.
     */
    private fun updatePlot() {
        synchronized(lock) {
            val linkedList = LinkedList(polygonList)
            plotList.forEach {
                if (it.boundary.isEmpty()) {
                    return@forEach
                }
                val boundary = MapPosVector()
                val holes = MapPosVectorVector()
                it.boundary.forEach { mpp ->
                    boundary.add(mpp)
                }
                it.holes?.forEach { hs ->
                    if (hs.size <= 2) {
                        return@forEach
                    }
                    val hole = MapPosVector()
                    hs.forEach { ms ->
                        hole.add(ms)
                    }
                    holes.add(hole)
                }
                val polygon = getPolygonElement(linkedList)
                polygon.setPolygonSRPoints(boundary, holes)
                if (showAreaText) {
                    // The same text, either areaText or the total zone area, is shown for every
                    // plot.
                    val s =
                        areaText.ifEmpty {
                            val area = getArea()
                            UnitUtil.getAreaM2ToSelect(area)
                        }
                    val mapPos = polygon.polygonSR.bounds.center
                    textSR.setText(s)
                    textSR.textColor = R.color.ColorFFFFFF
                    textSR.backgroundColor = R.color.Color80000000
                    textSR.textSize = 5f
                    textSR.scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
                    textSR.textGravity = Gravity.CENTER
                    textSR.setRotation(0f)
                    textSR.textPosition = (mapPos)
                    textSR.setTextIsVisible(true)
                }
            }
            linkedList.forEach {
                polygonSource.remove(it.polygonSR)
                polygonList.remove(it)
            }
            // When no polygon is left, the label is hidden so it does not stay on an empty map.
            if (showAreaText && polygonList.isEmpty()) {
                textSR.setTextIsVisible(false)
            }
        }
    }

    private fun getArea(): Double {
        return getZone()?.area ?: 0.0
    }

    /**
     * Map-projection version of one PolygonVO; holes is null when the source has none.
     */
    class PolygonMapPos(val boundary: List<MapPos>, var holes: List<List<MapPos>>?)

    /**
     * Non-empty input is converted inside mapView.launchOnIo while holding lock. Empty or null
     * input clears both lists and redraws on the calling thread. Each coordinate pair is read as
     * [x, y] and passed through mapView.coordinateConvert.
     */
    @Synchronized
    fun setPlotPointList(points: List<PolygonVO>?) {
        val pointList = points ?: emptyList()
        if (pointList.isNotEmpty()) {
            mapView.launchOnIo {
                synchronized(lock) {
                    plotOriList.clear()
                    plotOriList.addAll(pointList)
                    plotList.clear()
                    pointList.forEach {
                        plotList.add(
                            PolygonMapPos(
                                it.boundary.map { coordinates ->
                                    mapView.coordinateConvert(coordinates[0], coordinates[1])
                                },
                                it.holes?.map { holes ->
                                    holes.map { coordinates ->
                                        mapView.coordinateConvert(coordinates[0], coordinates[1])
                                    }
                                }
                            ))
                    }
                    // Cleared before updatePlot, so an empty areaText makes the area come from the
                    // new plots rather than from a stale cache.
                    zone = null
                    updatePlot()
                    mapView.setLayerInTheScreen(polygonSource)
                    // The zoom clamp is posted to the map view, so it runs after the layer has
                    // been fitted to the screen.
                    mapView.post {
                        if (mapView.map.zoom > Constants.maxZoom) {
                            mapView.map.setZoom(Constants.maxZoom, 0f)
                        }
                    }
                    // updatePlot may have refilled the cache; it is cleared again so the next
                    // getZone call rebuilds it.
                    zone = null
                }
            }
        } else {
            plotOriList.clear()
            plotList.clear()
            updatePlot()
            zone = null
        }
    }

    /**
     * covers also counts points that lie on a boundary as inside. The non-null assertion throws if
     * getZone returns null.
     */
    fun isInPlot(it: MapPos?): Boolean {
        if (it == null) {
            return false
        }
        val point: Point = JTSUtil.createPoint(Coordinate(it.x, it.y))
        return getZone()!!.covers(point)
    }

    /**
     * The new color also becomes plotColor, which getPolygonElement uses for elements created
     * later.
     */
    fun updatePlotColor(color: String) {
        // 必须是包含颜色透明度的值，例如 #FF409bc6
        mapView.launchOnIo {
            synchronized(lock) {
                plotColor = color
                polygonList.forEach {
                    it.polygonColorStr = color
                    if (!showBorder) {
                        it.setBorderColor(color)
                    }
                }
            }
        }
    }

    /**
     * Reuses the head of the queue when one is available. Otherwise it creates an element in
     * polygonSource and adds it to polygonList, so later updatePlot calls can reuse it.
     */
    private fun getPolygonElement(linkedList: LinkedList<PolygonSR>): PolygonSR {
        val poll = linkedList.poll()
        if (poll != null) {
            return poll
        }
        return mapView.createPolygonToSource(polygonSource).apply {
            this.borderWidth = 1f
            if (showBorder) {
                this.setBorderColor(R.color.color56EEAA)
            } else {
                this.setBorderColor(plotColor)
            }
            this.polygonColorStr = plotColor
            polygonList.add(this)
        }
    }

    /**
     * Replaces the cached geometry used by isInPlot and by the area text; the next
     * setPlotPointList call clears it.
     */
    fun setZone(zone: MultiPolygon?) {
        this.zone = zone
    }
}
