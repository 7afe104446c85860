/*
 * Lets the user build a measured polyline on a fixed top-down map: taps are turned into map
 * positions, drawn as dots joined by a line, and each segment is labelled with its length. A tap
 * goes through addPlotPoint into a coroutine queue, whose task appends to two parallel lists under
 * a shared lock and then calls updatePlotLine. updatePlotLine redraws from those lists, reusing
 * pooled point and text elements, and posts the totals to plotInfoCall on the UI thread. Bulk
 * loading, undo and clear all edit the same lists under the same lock before redrawing.
 */
package com.welronex.aifarm.view.map

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.welronex.aifarm.utils.Calculation
import com.welronex.aifarm.view.map.base.BaseMapView
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.LineSR
import com.welronex.aifarm.view.map.element.PointSR
import com.welronex.aifarm.view.map.element.TextSR
import com.welronex.algorithm.Calculate
import com.welronex.common.ex.round
import com.welronex.common.utils.QueueCoroutine
import com.welronex.netlib.net.utils.LocationUtils
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.core.MapRange
import com.carto.core.ScreenPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.EditableVectorLayer

import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

class DistanceMeasureMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    BaseMapView(context, attrs) {

    companion object

    /**
     * Recomputed by updatePlotLine as true whenever at least one vertex exists; cleanPlotPoint
     * also resets it.
     */
    var isAddData = false //是否添加过数据
    /**
     * Invoked on the UI thread with area, the summed segment length in meters, and the live
     * lon/lat vertex list rather than a copy.
     */
    var plotInfoCall: ((Double, Double, List<DoubleArray>) -> Unit)? = null

    // 绘制相关
    protected val plotSource by lazy {
        // Uses the map's base projection, so the MapPos values drawn here are projected
        // coordinates, not lon/lat.
        LocalVectorDataSource(mapView.options.baseProjection)
    }
    protected val plotLayer by lazy { EditableVectorLayer(plotSource) }
    /**
     * Created on first use inside updatePlotLine, which adds it to plotSource once; later redraws
     * only change its points and visibility.
     */
    private val plotLine by lazy {
        val lineSR = createLineToSource(plotSource)
        lineSR.setColor(com.welronex.aifarm.R.color.ColorFFFFFF)
        lineSR.setWidth(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)
        )
        lineSR
    }
    /**
     * Element pools: updatePlotLine reuses these in order and removes any it did not need, so
     * their sizes follow the vertex and segment counts.
     */
    private val plotPointList = CopyOnWriteArrayList<PointSR>()
    private val plotTextList = CopyOnWriteArrayList<TextSR>()
    private val addPlotPointQueue = QueueCoroutine<MapPos, Any>()
    /**
     * Runs through addPlotPointQueue, so adds are applied one at a time; both lists are appended
     * inside one lock block to keep their lengths equal.
     */
    private val addPlotPointRun: suspend (MapPos) -> Any = { pos ->
        synchronized(lock) {
            plotLineList.add(pos)
            plotLineOriList.add(coordinateMapToLonLat(pos))
        }
        updatePlotLine()
    }
    /**
     * Declared after addPlotPointRun, but that lambda reads it only when it runs, after
     * construction has finished.
     */
    private val lock: Any = Any()

    // elementInfo
    @Volatile
    private var cursorSelectIndex = -1

    /**
     * Parallel to plotLineOriList: index i in both is the same vertex, projected here for drawing
     * and as a lon/lat array there for distances.
     */
    private var plotLineList = CopyOnWriteArrayList<MapPos>()
    private var plotLineOriList = CopyOnWriteArrayList<DoubleArray>()
    var plotColorStr = "#6600FF91"

    override fun init() {
        super.init()
        mapView.options.isRotatable = false
        mapView.options.setTiltRange(MapRange(90f, 90f))
        mapView.options.isZoomGestures = true
        // A touch counts as a tap only if no second finger went down and the pointer never moved
        // more than touchSlop from where it went down.
        mapView.setOnTouchListener(object : View.OnTouchListener {
            private var downX = 0f
            private var downY = 0f
            private var isTap = false
            private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        isTap = true
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> isTap = false
                    MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) {
                        isTap = false
                    }
                }
                // While a cursor index is selected, taps do not add vertices.
                if (cursorSelectIndex < 0) {
                    if (event.actionMasked == MotionEvent.ACTION_UP && isTap) {
                        addPlotPoint(
                            mapView.screenToMap(
                                ScreenPos(event.x, event.y)
                            )
                        )
                    }
                }
                // Returning false leaves pan and zoom to the map; a point is added when a tap lifts.
                return false
            }
        })
        mapView.layers.add(plotLayer)
        mapView.setZoom(18f, 0f)
    }

    @Synchronized
    fun addPlotPoint(point: MapPos) {
        // Only enqueues the position; the list update and redraw happen later in the queue's task.
        addPlotPointQueue.addTask(point, addPlotPointRun, null)
    }

    fun setPlotLineList(list: List<DoubleArray>) {
        if (list.isNotEmpty()) {
            // Appends to any existing vertices rather than replacing them, then fits the layer
            // into the screen once the line is drawn.
            launchOnIo {
                synchronized(lock) {
                    plotLineList.addAll(list.map { coordinateConvert(it) })
                    plotLineOriList.addAll(list)
                }
                updatePlotLine()
                setLayerInTheScreen(plotSource)
            }
        }
    }

    /**
     * 移除最后一个点
     */
    fun removePlotLastPoint() {
        synchronized(lock) {
            // Acts only when the two lists have the same length, so a mismatched pair is never
            // trimmed to different sizes.
            if (plotLineList.isNotEmpty() && plotLineList.size == plotLineOriList.size) {
                plotLineList.removeAt(plotLineList.size - 1)
                plotLineOriList.removeAt(plotLineOriList.size - 1)
                updatePlotLine()
            }
        }
    }

    /**
     * 清除所有坐标点
     */
    fun cleanPlotPoint() {
        synchronized(lock) {
            if (plotLineList.isNotEmpty() && plotLineList.size == plotLineOriList.size) {
                plotLineList.clear()
                plotLineOriList.clear()
                isAddData = false
                updatePlotLine()
            }
        }
    }


    /**
     * Works on copies of the pools: each vertex polls a point, and each segment from the second
     * vertex on polls a text; whatever is left in the copies is removed. Example: with 3 vertices
     * there are 3 points and 2 texts; after one undo, 2 points and 1 text are reused, and the
     * third point and second text are removed.
     */
    private fun updatePlotLine() {
        synchronized(lock) {
            var area = 0.0
            var circumference = 0.0
            val pointList = LinkedList(plotPointList)
            val textList = LinkedList(plotTextList)
            val plotLineList = plotLineList
            val plotLineOriList = plotLineOriList
            var linePoints = MapPosVector()
            plotLineList.forEach {
                linePoints.add(it)
            }
            // Both branches do the same thing, so the line is shown for 2 or more vertices and
            // hidden for 0 or 1.
            if (linePoints.size() > 2) {
                plotLine.lineSR.setVisible(true)
                plotLine.setLineSRPoints(linePoints)
            } else if (linePoints.size() > 1) {

                plotLine.lineSR.setVisible(true)
                plotLine.setLineSRPoints(linePoints)

            } else {
                plotLine.lineSR.setVisible(false)
            }
            var lastPoint: DoubleArray? = null
            plotLineList.forEachIndexed { index, point ->
                val pointSR = getPointElement(pointList)
                pointSR.size = 10f


                // The newest vertex gets the accent color and all others are white, so the color
                // moves as points are added or removed.
                if (index == plotLineList.size - 1) {
                    pointSR.setColor(com.welronex.aifarm.R.color.ColorFFB100)
                } else {
                    pointSR.setColor(com.welronex.aifarm.R.color.ColorFFFFFF)
                }
                pointSR.setPointSRPoints(point)

                // Distances come from the lon/lat list, not the projected one, and each segment's
                // rounded length is added to circumference.
                if (plotLineList.size >= 2) {
                    val nowPoint = plotLineOriList[index]
                    if (lastPoint != null) {
                        val textSR = getTextElement(textList)
                        circumference += drawPlotLineText(textSR, lastPoint!!, nowPoint)
                    }
                    lastPoint = nowPoint
                }

            }
            // 清除多余的
            pointList.forEach {
                plotSource.remove(it.pointSR)
                plotPointList.remove(it)
            }
            textList.forEach {
                plotSource.remove(it.textSR)
                plotTextList.remove(it)
            }
            plotSource.notifyElementsChanged()
            // Reads the field rather than the local copy, giving the same list.
            isAddData = this.plotLineOriList.size > 0
            post {
                plotInfoCall?.invoke(area, circumference, this@DistanceMeasureMapView.plotLineOriList)
            }
        }
    }

    /**
     * Takes the next pooled element; when the pool is empty it creates one and registers it so
     * that later redraws reuse it.
     */
    private fun getTextElement(list: LinkedList<TextSR>): TextSR {
        return list.poll() ?: createTextToSource(plotSource).apply {
            plotTextList.add(this)
        }
    }

    private fun getPointElement(list: LinkedList<PointSR>): PointSR {
        return list.poll() ?: createPointToSource(plotSource).apply {
            plotPointList.add(this)
        }
    }


    /**
     * Labels one segment at its midpoint, rotated along the segment; the array values are passed
     * to the distance and midpoint helpers with index 1 before index 0.
     */
    private fun drawPlotLineText(text: TextSR, lastPoint: DoubleArray, nowPoint: DoubleArray): Double {
        val distance = LocationUtils.distance(
            lastPoint[1], lastPoint[0],
            nowPoint[1], nowPoint[0]
        ).round(2)
        val pos = coordinateConvert(
            Calculate.getCenterPoint(
                listOf(
                    Pair(
                        lastPoint[1],
                        lastPoint[0]
                    ), Pair(nowPoint[1], nowPoint[0])
                )
            )
        )
        var angle = Calculation.getTwoPointLineAngle(
            doubleArrayOf(
                lastPoint[0], lastPoint[1]
            ), doubleArrayOf(
                nowPoint[0], nowPoint[1]
            )
        )
            .round(2) % 180
        // After % 180 and adding 180 to negatives, the angle falls between 0 and 180: -135 becomes
        // 45, and 200 becomes 20.
        if (angle < 0) {
            angle += 180
        }
        text.setText("${distance}m")
        text.textColor = com.welronex.aifarm.R.color.ColorFFFFFF
        text.textSize = 5f
        text.scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
        text.textGravity = Gravity.TOP
        text.setRotation(
            angle.toFloat()
        )
        text.textPosition = pos
        // The caller sums these rounded values, so segments of 12.34 m and 5.6 m give a
        // circumference of 17.94.
        return distance.round(2)
    }


}
