/*
 * Lets the user measure distances on a map by tapping points, dragging them, and seeing a line
 * with a distance label on each segment. Points live in two parallel lists: map coordinates in
 * pointList and longitude/latitude arrays in pointOriList. Any change to the points ends in
 * updatePlotLine, which redraws the line, the dot markers and the labels inside pointSource under
 * a shared lock. Markers and labels are reused across redraws: existing ones are filled first, new
 * ones are created only when needed, and leftovers are removed. Adds and list replacements run on
 * the IO scope, so the lists change after the calling method returns.
 */
package com.welronex.aifarm.view.map.func

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.welronex.aifarm.R
import com.welronex.aifarm.utils.Calculation
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.map.Constants
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.PointSR
import com.welronex.aifarm.view.map.element.TextSR
import com.welronex.algorithm.Calculate
import com.welronex.common.ex.round
import com.welronex.netlib.net.utils.LocationUtils
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.core.ScreenPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.EditableVectorLayer
import com.carto.layers.Layer
import com.carto.styles.BillboardOrientation
import com.dylanc.longan.toast
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class RangingFun : BaseFun(){

    /**
     * When false, ACTION_DOWN never selects a dot, so touches can only add points.
     */
    var canDrag = false
    private var downX = 0F
    private var downY = 0F
    private var move = false
    private val pointSource by lazy {
        LocalVectorDataSource(mapView.map.options.baseProjection)
    }

    private val pointLayer by lazy {
        EditableVectorLayer(pointSource)
    }

    /**
     * Markers and labels currently in pointSource, in drawing order; textList index i labels the
     * segment from point i to point i+1, and the closing label comes last.
     */
    private val pointSRList = CopyOnWriteArrayList<PointSR>()
    private val textList = CopyOnWriteArrayList<TextSR>()

    /**
     * Map-projection positions; pointOriList keeps the longitude/latitude array for the same
     * index, so both lists must change together and keep the same length.
     */
    var pointList = CopyOnWriteArrayList<MapPos>()
    private val pointOriList = CopyOnWriteArrayList<DoubleArray>()
    private val lock = Any()

    /**
     * Created in pointSource on first use and shared by every redraw; when the shape is closed its
     * poses hold one extra copy of the first point at the end.
     */
    private val line by lazy {
        mapView.createLineToSource(pointSource).apply {
            setColor(R.color.ColorFFFFFF)
            setWidth(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0.8f,
                    Resources.getSystem().displayMetrics
                )
            )
        }
    }

    private var downTime : Long = 0

    private val dotSize = 20.0f

    /**
     * Called with the new drag position and the dot's current position; returning false drops that
     * move step but still consumes the event.
     */
    var checkTouchBoundary: (current : MapPos, old : MapPos) -> Boolean = { _, _ -> true }

    var canClickAdd = true

    var touchable = true

    /**
     * Redraws at once on the calling thread, so labels appear or disappear without waiting for the
     * next point change.
     */
    var showText = true
        set(value) {
            field = value
            updatePlotLine()
        }

    var autoClose = true
        set(value) {
            field = value
            updatePlotLine()
        }


    /**
     * 显示点的模式
     * 0：不显示
     * 1：显示全部点
     * 2：显示头尾点
     */
    var showPointMode = 1


    override fun layers(): List<Layer> {
        return arrayListOf(pointLayer)
    }

    /**
     * 测距起点（屏幕坐标），为空时不自动加起点
     */
    private var startPoint: ScreenPos? = null

    fun setStartPoint(pos: ScreenPos) {
        startPoint = pos
    }

    /**
     * Showing with no points yet puts the first point at the start point set above.
     */
    override fun show() {
        super.show()
        val start = startPoint ?: return
        if (pointList.isEmpty()) {
            // addPlotPoint queues the add on the IO scope, so pointList is still empty right after
            // show returns.
            addPlotPoint(mapView.map.screenToMap(start))
        }
    }

    override fun hide() {
        super.hide()
        // Points are cleared only if the base class actually left the tool hidden.
        if (!isShow) {
            cleanPlotPoint()
        }
    }

    override fun showOrHide() {
        // Cleared only when the toggle ends in the hidden state.
        super.showOrHide()
        if (!isShow) {
            cleanPlotPoint()
        }
    }


    private var dragPosIndex = -1
    private var dragDotIndex = -1

    /**
     * A short tap adds a point; a press that starts on a dot (when canDrag) drags that dot,
     * updating the lists, the line and the two neighbouring labels directly without a full redraw.
     */
    override fun touch(event: MotionEvent?): Boolean {
        if (!isShow) {
            return false
        }
        if (!touchable) {
            return false
        }
        // Multi-finger gestures pass straight through so the map can handle pinch and rotate.
        if ((event?.pointerCount ?: 0) > 1) {
            return false
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
                move = false
                // dragDotIndex indexes pointSRList, while dragPosIndex indexes pointList; they
                // differ only in head-and-tail mode.
                dragDotIndex = if(canDrag) {
                    findPos(downX, downY)
                } else {
                    -1
                }
                // 头尾模式下第二个点对应最后一个位置
                dragPosIndex = if (showPointMode == 2 && dragDotIndex == 1) pointList.size - 1 else dragDotIndex
            }
            MotionEvent.ACTION_MOVE -> {
                move = true
                if (dragPosIndex != -1) {
                    val p = mapView.map.screenToMap(ScreenPos(event.x, event.y))
                    if (!checkTouchBoundary(p, pointSRList[dragDotIndex].pointSR.pos)) {
                        return true
                    }
                    pointSRList[dragDotIndex].apply {
                        setPointSRPoints(p)
                    }
                    pointList.removeAt(dragPosIndex)
                    pointList.add(dragPosIndex, p)
                    val ds: DoubleArray = mapView.coordinateMapToLonLat(p)
                    pointOriList[dragPosIndex][0] = ds[0]
                    pointOriList[dragPosIndex][1] = ds[1]
                    val ps = line.lineSR.poses
                    ps[dragPosIndex] = p
                    // The closing copy of point 0 sits at index size in the line poses, so it has
                    // to move with point 0.
                    if (dragPosIndex == 0 && autoClose && pointList.size > 2) {
                        ps[pointList.size] = p
                    }
                    line.setLineSRPoints(ps)

                    // Text i labels the segment from point i to point i+1, so moving point k
                    // changes texts k-1 and k. Point 0 has no text before it unless the shape is closed.
                    val t1 = if(dragPosIndex < 1) {
                        if (autoClose && pointList.size > 2) textList.getOrNull(pointList.size - 1) else null
                    } else textList[dragPosIndex - 1]

                    if (t1 != null) {
                        // The modulo wraps to the last point when k is 0: with 4 points, (0 - 1 +
                        // 4) % 4 = 3.
                        val oriStart = pointOriList[(dragPosIndex - 1 + pointOriList.size) % pointOriList.size]
                        val oriEnd = pointOriList[dragPosIndex]
                        drawPlotLineText(t1, oriStart, oriEnd)
                    }

                    // An open line of n points has n - 1 labels, so the last point has no label
                    // after it; a closed one has n, and the last label wraps to point 0, for
                    // example k = 3 of 4 gives (3 + 1) % 4 = 0.
                    val t2 = if(dragPosIndex >= textList.size) null else textList[dragPosIndex]

                    if (t2 != null) {
                        val oriStart = pointOriList[dragPosIndex]
                        // 首尾相连时最后一段文字连回起点
                        val oriEnd = pointOriList[(dragPosIndex + 1) % pointOriList.size]
                        drawPlotLineText(t2, oriStart, oriEnd)
                    }
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                // 短按且未明显移动时添加点
                if (canClickAdd && (System.currentTimeMillis() - downTime < ViewConfiguration.getLongPressTimeout())) {
                    val distance = sqrt(
                        (event.x - downX).toDouble().pow(2).toFloat() +
                                (event.y - downY).toDouble().pow(2).toFloat()
                    )
                    // Distance is in screen pixels: a down at (100,100) and an up at (118,124)
                    // give exactly 30, so no point is added.
                    if (distance < 30.0f) {
                        val p = mapView.map.screenToMap(ScreenPos(event.x, event.y))
                        addPlotPoint(p)
                    }
                }
            }
        }
        return super.touch(event)
    }

    /**
     * Returns the index in pointSRList of the dot closest to the touch within half the dot size,
     * or -1; for example, 20 dp at density 2 is 40 px, so the radius is 20 px.
     */
    private fun findPos(x : Float, y : Float) : Int {
        var index = -1
        var nearestDistance = Float.MAX_VALUE
        val radius =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dotSize,
                Resources.getSystem().displayMetrics
            ) / 2
        pointSRList.forEachIndexed { i, p ->
            val pos = mapView.map.mapToScreen(p.pointSR.pos)
            val distance = sqrt(
                (x - pos.x).toDouble().pow(2).toFloat() +
                        (y - pos.y).toDouble().pow(2).toFloat()
            )
            if (distance <= radius && distance < nearestDistance) {
                nearestDistance = distance
                index = i
            }
        }
        return index
    }

    override fun reset() {
        super.reset()
        pointSource.clear()
    }

    /**
     * Adds without the too-close check; always queues the point.
     */
    @Synchronized
    fun addPlotPoint(point: MapPos) {
        addPlotPoint(point, false)
    }

    @Synchronized
    fun addPlotPoint(point: MapPos, checkLengthToast: Boolean, ): Boolean {
        if (checkLengthToast) {
            val lastPos = pointList.lastOrNull()
            // The gap is a Manhattan distance in map units: last (100,200) and new (100.4,200.5)
            // give 0.9, which is under 1.0, so the point is rejected with a toast.
            if (lastPos != null && abs((point.x - lastPos.x)) + abs((point.y - lastPos.y)) < 1.0) {
                mapView.context.toast(R.string.too_close)
                return false
            }
        }
        mapView.launchOnIo {
            synchronized(lock) {
                pointList.add(point)
                pointOriList.add(mapView.coordinateMapToLonLat(point))
                updatePlotLine()
            }
        }
        // True means only that the add was queued; the point is not yet in pointList.
        return true
    }

    /**
     * Replaces all points; a non-empty list is applied on the IO scope, while an empty one clears
     * synchronously on the calling thread.
     */
    fun setPlotPointList(list: List<MapPos>, focusLine : Boolean = true) {
        if (list.isNotEmpty()) {
            mapView.launchOnIo {
                synchronized(lock) {
                    pointList.clear()
                    pointOriList.clear()
                    pointList.addAll(list)
                    pointOriList.addAll(list.map {
                        mapView.coordinateMapToLonLat(it)
                    })
                }
                // updatePlotLine takes the same lock itself, so calling it after the block still
                // redraws consistently.
                updatePlotLine()
                if (focusLine) {
                    // The zoom is clamped afterwards in a posted task, so fitting the layer cannot
                    // leave the map zoomed past Constants.maxZoom.
                    mapView.setLayerInTheScreen(pointSource)
                    // 缩放不超过最大级别
                    mapView.post {
                        if(mapView.map.zoom > Constants.maxZoom) {
                            mapView.map.setZoom(Constants.maxZoom, 0f)
                        }
                    }
                }
            }
        } else {
            pointList.clear()
            pointOriList.clear()
            updatePlotLine()
        }
    }

    override fun onZoom() {
        super.onZoom()
    }

    fun refresh() {
        mapView.launchOnIo {
            synchronized(lock) {
                updatePlotLine()
            }
        }
    }

    fun cleanPlotPoint() {
        synchronized(lock) {
            // Acts only when both lists are non-empty and the same length, so a redraw never sees
            // a point without its longitude/latitude pair.
            if (pointList.isNotEmpty() && pointList.size == pointOriList.size) {
                pointList.clear()
                pointOriList.clear()
                updatePlotLine()
            }
        }
    }

    fun removePlotLastPoint() {
        synchronized(lock) {
            if (pointList.isNotEmpty() && pointList.size == pointOriList.size) {
                pointList.removeLast()
                pointOriList.removeLast()
                updatePlotLine()
            }
        }
    }

    /**
     * Rebuilds every visual from the two point lists: the line is shown for 2 or more points and
     * closed for more than 2 when autoClose is set; markers follow showPointMode; labels follow
     * showText.
     */
    private fun updatePlotLine() {
        synchronized(lock) {
            // Copies act as queues of elements to reuse; each one polled is refilled in place, and
            // whatever stays in them afterwards is deleted.
            val tempPointList = LinkedList(pointSRList)
            val tempTextList = LinkedList(textList)
            val s = pointList
            val p = pointOriList
            val posList = MapPosVector().apply {
                s.forEach {
                    add(it)
                }
            }
            if (posList.size() > 2 && autoClose) {
                line.lineSR.setVisible(true)
                posList.add(posList[0])
                line.setLineSRPoints(posList)
            } else if (posList.size() > 1) {
                line.lineSR.setVisible(true)
                line.setLineSRPoints(posList)
            } else {
                line.lineSR.setVisible(false)
            }
            var lastOri: DoubleArray? = null
            s.forEachIndexed { index, mapPos ->
                when (showPointMode) {
                    1 -> {
                        getPointElement(tempPointList).apply {
                            //处理最后的点，显示别的图案
                            if(index == s.size - 1) {
                                setBitmap(
                                    dotLast
                                )
                            } else {
                                setBitmap(
                                    dot
                                )
                            }
                            setPointSRPoints(mapPos, false)
                        }
                    }
                    2 -> {
                        // With a single point, index 0 matches first, so it gets the plain dot
                        // rather than dotLast.
                        if(index == 0) {
                            getPointElement(tempPointList).apply {
                                setBitmap(
                                    dot
                                )
                                setPointSRPoints(mapPos, false)
                            }
                        }else if(index == s.size - 1) {
                            getPointElement(tempPointList).apply {
                                setBitmap(
                                    dotLast
                                )
                                setPointSRPoints(mapPos, false)
                            }
                        }
                    }
                }

                // Each label covers the segment from the previous point to this one, so labels are
                // created in segment order and keep their textList indexes aligned with the drag
                // code.
                if (showText && s.size > 1) {
                    val o = p[index]
                    lastOri?.let {
                        getTextElement(tempTextList).apply {
                            drawPlotLineText(this, it, o)
                        }
                    }
                    lastOri = o
                }

            }

            //首尾相连时，需要补一段回到起点的距离文字
            if (s.size > 2 && autoClose) {
                val startOri = p[0]
                val endOri = p[p.size - 1]
                // lastOri is set only when labels were drawn, so the closing label is skipped when
                // showText is off.
                if (lastOri != null) {
                    getTextElement(tempTextList).apply {
                        drawPlotLineText(this, endOri, startOri)
                    }
                }
            }

            // Leftovers from a larger earlier shape, for example the fourth marker and third label
            // after going from 4 points to 3.
            tempPointList.forEach {
                pointSource.remove(it.pointSR)
                pointSRList.remove(it)
            }
            tempTextList.forEach {
                pointSource.remove(it.textSR)
                textList.remove(it)
            }
            pointSource.notifyElementsChanged()
        }
    }

    /**
     * Takes the next reusable label, or creates one in pointSource and appends it to textList.
     */
    private fun getTextElement(p: LinkedList<TextSR>?): TextSR {
        return p?.poll() ?: mapView.createTextToSource(pointSource).apply {
            textList.add(this)
        }
    }

    private fun getPointElement(p: LinkedList<PointSR>?): PointSR {
        return p?.poll() ?: mapView.createPointToSource(pointSource).apply {
            size = dotSize
            pointSRList.add(this)
        }
    }

    /**
     * Labels one segment with its geodesic length, placed at the midpoint and rotated along the
     * segment on the ground plane; returns the length.
     */
    private fun drawPlotLineText(text: TextSR, start: DoubleArray, end: DoubleArray): Double {
        val distance: Double =
            LocationUtils.distance(start[1], start[0], end[1], end[0]).round(3)
        val p = mapView.coordinateConvert(
            Calculate.getCenterPoint(
                listOf(
                    Pair(start[1], start[0]),
                    Pair(end[1], end[0])
                )
            )
        )
        val angle =
            Calculation.getTwoPointLineAngle(
                doubleArrayOf(start[0], start[1]),
                doubleArrayOf(end[0], end[1])
            )
        text.apply {
            setText(
                UnitUtil.getDistanceMToSelect(distance)
            )
            textColor = R.color.ColorFFFFFF
            textSize = 5f
            scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
            textGravity = Gravity.TOP
            setAttachAnchorPoint(0f, 0f)
            setRotation(angle.toFloat())
            textPosition = p
            setRotationModel(
                BillboardOrientation.BILLBOARD_ORIENTATION_GROUND
            )
        }
        return distance
    }

    /**
     * The bitmap is created once on first use, so changing dotRes after a marker has been drawn
     * has no effect.
     */
    var dotRes = R.mipmap.map_dot
    private val dot by lazy {
        mapView.createBitmap(dotRes)
    }

    var dotLastRes = R.mipmap.map_dot_last
    private val dotLast by lazy {
        mapView.createBitmap(dotLastRes)
    }

    /**
     * Shifts every point by offset map units: 0 decreases x, 1 increases y, 2 increases x, 3
     * decreases y; for example, offset 5 in direction 2 moves (10,20) to (15,20).
     */
    fun offsetAllPoint(
        offset : Double,
        offsetDirection : Int
    ) {
        pointList.forEachIndexed { i, p ->
            when (offsetDirection) {
                0 -> {
                    pointList[i] = MapPos(p.x - offset, p.y)
                }
                1 -> {
                    pointList[i] = MapPos(p.x, p.y + offset)
                }
                2 -> {
                    pointList[i] = MapPos(p.x + offset, p.y)
                }
                3 -> {
                    pointList[i] = MapPos(p.x, p.y - offset)
                }
            }
            // The longitude/latitude pair is recomputed even for an unknown direction, where the
            // point itself stays unchanged.
            val ds: DoubleArray = mapView.coordinateMapToLonLat(pointList[i])
            pointOriList[i][0] = ds[0]
            pointOriList[i][1] = ds[1]
        }
        updatePlotLine()
    }

}
