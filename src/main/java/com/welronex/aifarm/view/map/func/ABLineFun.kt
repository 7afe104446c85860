/*
 * Lets the user place two map markers, A and B, with a line between them and a label showing their
 * distance, and lets them drag, shift or clear those markers. The markers, line and label all sit
 * in one vector data source that backs one editable layer. Points enter through the addABPoint
 * overloads (both at once) or through addPoint (one per call). Each marker's map position is kept
 * in step with a lon/lat array (pointOriA/pointOriB), and whether those arrays are null decides
 * what is drawn and counted. Placement runs in the block given to mapView.launchOnIo under a
 * shared lock, and dragging is done in touch when canDrag is set.
 */
package com.welronex.aifarm.view.map.func

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PointVO
import com.welronex.aifarm.utils.Calculation
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.map.Constants
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.LineSR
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
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 直线功能 2个点绘制的
 */
class ABLineFun : BaseFun() {
    /**
     * Only pointLayer is returned, because the markers, line and label are all created in its
     * source, pointSource.
     */
    override fun layers(): List<Layer> = arrayListOf(pointLayer)

    override fun hide() {
        super.hide()
        // isShow is read after super.hide() has run, so the markers are cleared only if the
        // function really ended up hidden.
        if (!isShow) {
            cleanPlotPoint()
        }
    }

    override fun showOrHide() {
        super.showOrHide()
        // After the toggle, everything is cleared only when the result is hidden; becoming visible
        // keeps the existing points.
        if (!isShow) {
            cleanPlotPoint()
        }
    }

    /**
     * Dragging is off by default. While this is false, touch returns false at once and the event
     * passes on.
     */
    var canDrag = false
    private var downTime: Long = 0
    private var downX: Float = 0.0f
    private var downY: Float = 0.0f
    /**
     * This is the marker hit at ACTION_DOWN, or null. It stays set for every ACTION_MOVE until
     * ACTION_UP clears it.
     */
    private var dragPointSR: PointSR? = null
    private var move = false


    /**
     * Returns false when hidden, when not draggable, or for multi-touch. Otherwise a move that
     * starts on a marker is consumed (returns true), and other events fall through to the base
     * class.
     */
    override fun touch(event: MotionEvent?): Boolean {
        if (!isShow) {
            return false
        }
        if (!canDrag) {
            return false
        }
        if (event != null && event.pointerCount > 1) {
            //多点触摸不允许操作
            return false
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                downX = event!!.x
                downY = event.y
                move = false
                dragPointSR = findPos(downX, downY)
            }

            MotionEvent.ACTION_MOVE -> {
                move = true
                dragPointSR?.let {
                    val newPos = mapView.map.screenToMap(ScreenPos(event!!.x, event.y))

                    // If the boundary hook rejects the new position, the marker stays where it
                    // was, but the event is still consumed so the map does not pan.
                    if (!checkTouchBoundary(newPos, it.pointSR.pos)) {
                        return true
                    }
                    it.setPointSRPoints(newPos)
                    // Marker identity chooses which lon/lat array to update.
                    val isA = dragPointSR == pointASR
                    val lonLat = mapView.coordinateMapToLonLat(newPos)
                    val point = if (isA) pointOriA else pointOriB
                    // The array is written in place, so any caller holding the array from
                    // getOriPosA/getOriPosB or passed into addABPoint sees the new coordinates.
                    point?.set(0, lonLat[0])
                    point?.set(1, lonLat[1])
                    updateLine()
                    updateDistanceText()
                    return true
                }

            }

            MotionEvent.ACTION_UP -> {
                dragPointSR = null
            }
        }
        return super.touch(event)
    }

    /**
     * The hit radius is half of dotSize (20 dp) in pixels. For example, at density 2.0 the marker
     * is 40 px wide, so the radius is 20 px. A is tested before B, so A wins where they overlap,
     * and hidden markers are skipped.
     */
    private fun findPos(x: Float, y: Float): PointSR? {
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dotSize,
            Resources.getSystem().displayMetrics
        ) / 2
        val points = listOf(pointASR, pointBSR)
        for (p in points) {
            if (!p.pointSR.isVisible) {
                continue
            }
            val screenPos = mapView.map.mapToScreen(p.pointSR.pos)
            val dis = sqrt((x - screenPos.x).pow(2) + (y - screenPos.y).pow(2))
            //如果距离小于点大小的一半说明可能击中该点
            if (dis <= radius && dis < Float.MAX_VALUE) {
                return p
            }
        }
        return null
    }

    override fun reset() {
        super.reset()
        // Hides both markers, the line and the label, and clears the stored coordinates.
        cleanPlotPoint()
    }

    /**
     * 没有控制状态的绘制接口
     */
    fun addABPoint(
        pointA: PointVO,
        pointB: PointVO,
        checkLengthToast: Boolean = true,
        moveSource: Boolean = true,
    ): Boolean {
        // Returns false without changing anything when the points are too close. On true, the
        // arrays are stored now, but the markers are drawn later on the IO block.
        val pA = mapView.coordinateConvert(pointA.lon, pointA.lat)
        val pB = mapView.coordinateConvert(pointB.lon, pointB.lat)
        if (checkDis(checkLengthToast, pA, pB)) {
            return false
        }
        pointOriA = doubleArrayOf(pointA.lon, pointA.lat)
        pointOriB = doubleArrayOf(pointB.lon, pointB.lat)
        initPoints(pA, pB, moveSource)
        return true
    }

    fun addABPoint(
        pointA: DoubleArray,
        pointB: DoubleArray,
        checkLengthToast: Boolean = true,
        moveSource: Boolean = true,
    ): Boolean {
        val pA = mapView.coordinateConvert(pointA)
        val pB = mapView.coordinateConvert(pointB)
        if (checkDis(checkLengthToast, pA, pB)) {
            return false
        }
        // The caller's arrays are kept by reference, not copied, so later drags and offsets change
        // them.
        pointOriA = pointA
        pointOriB = pointB
        initPoints(pA, pB, moveSource)
        return true
    }

    fun addABPoint(
        pointA: MapPos,
        pointB: MapPos,
        checkLengthToast: Boolean = true,
        moveSource: Boolean = true,
    ): Boolean {
        if (checkDis(checkLengthToast, pointA, pointB)) {
            return false
        }
        // The lon/lat arrays are derived back from the given map positions.
        pointOriA = mapView.coordinateMapToLonLat(pointA)
        pointOriB = mapView.coordinateMapToLonLat(pointB)
        initPoints(pointA, pointB, moveSource)
        return true
    }


    /**
     * This lock is shared by the IO blocks of initPoints and addPoint and by cleanPlotPoint and
     * removePlotLastPoint.
     */
    private val lock = Any()

    /**
     * 初始化数据点位点位
     */
    @Synchronized
    private fun initPoints(pointA: MapPos, pointB: MapPos, moveSource: Boolean) {
        // Marker positions must be set before updateLine and updateDistanceText run, because the
        // line copies the markers' current positions. With moveSource, the source is fitted on
        // screen, then the zoom is capped at Constants.maxZoom in a mapView.post block.
        mapView.launchOnIo {
            synchronized(lock) {
                pointASR.setPointSRPoints(pointA)
                pointASR.pointSR.setVisible(true)

                pointBSR.setPointSRPoints(pointB)
                pointBSR.pointSR.setVisible(true)

                updateLine()
                updateDistanceText()
                pointSource.notifyElementsChanged()
                if (moveSource) {
                    mapView.setLayerInTheScreen(pointSource)
                    mapView.post {
                        if (mapView.map.zoom > Constants.maxZoom) {
                            mapView.map.setZoom(Constants.maxZoom, 0f)
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加规划点
     *
     * @param point 地图坐标
     */
    @Synchronized
    fun addPoint(point: MapPos, checkLengthToast: Boolean): Boolean {
        // The closeness check is skipped for the first point, since there is no A yet. For the
        // second point it compares against A's marker position.
        if (checkDis(checkLengthToast && pointOriA != null, pointASR.pointSR.pos, point)) {
            return false
        }
        mapView.launchOnIo {
            synchronized(lock) {
                // The first call places A and the second places B. Any later call replaces B,
                // because pointOriA stays non-null.
                if (pointOriA == null) {
                    pointOriA = mapView.coordinateMapToLonLat(point)
                    pointASR.setPointSRPoints(point)
                    pointASR.pointSR.setVisible(true)
                } else {
                    pointOriB = mapView.coordinateMapToLonLat(point)
                    pointBSR.setPointSRPoints(point)
                    pointBSR.pointSR.setVisible(true)
                    line.lineSR.setVisible(true)
                    updateLine()
                    updateDistanceText()
                }
                pointSource.notifyElementsChanged()
            }
        }
        return true
    }

    private fun checkDis(
        checkLengthToast: Boolean,
        pointA: MapPos,
        pointB: MapPos
    ): Boolean {
        // Closeness uses |dx| + |dy| in map units. For example, dx 0.4 and dy 0.5 give 0.9, which
        // is below 1, so the points are rejected with the too_close toast.
        if (checkLengthToast && Math.abs(pointA.x - pointB.x) + Math.abs(pointA.y - pointB.y) < 1) {
            mapView.context.toast(R.string.too_close)
            return true
        }
        return false
    }

    /**
     * Marker size in dp, also used for the touch hit radius.
     */
    private val dotSize = 20f
    private val pointSource: LocalVectorDataSource by lazy {
        // Created on first use with the map's base projection. The markers, line and label below
        // are all added to this one source.
        LocalVectorDataSource(mapView.map.options.baseProjection)
    }
    private val pointLayer: EditableVectorLayer by lazy {
        EditableVectorLayer(pointSource)
    }


    /**
     * A点的显示
     */
    private val pointASR: PointSR by lazy {
        mapView.createPointToSource(pointSource).apply {
            // Both markers start hidden and appear only once a point is placed.
            pointSR.setVisible(false)
            size = dotSize
            setBitmap(mapView.createBitmap(R.mipmap.point_a))
        }
    }

    /**
     * B点的显示
     */
    private val pointBSR: PointSR by lazy {
        mapView.createPointToSource(pointSource).apply {
            pointSR.setVisible(false)
            size = dotSize
            setBitmap(mapView.createBitmap(R.mipmap.point_b))
        }
    }

    /**
     * 显示距离信息
     */
    private val textSR: TextSR by lazy {
        mapView.createTextToSource(pointSource).apply {
            setTextIsVisible(false)
        }
    }

    /**
     * 两个点的连线
     */
    private val line: LineSR by lazy {
        mapView.createLineToSource(pointSource).apply {
            setColor(R.color.ColorFFFFFF)
            setWidth(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0.8f,
                    Resources.getSystem().displayMetrics
                )
            )
            // The line starts hidden with two placeholder positions, so updateLine can overwrite
            // indices 0 and 1 of its vector.
            lineSR.setVisible(false)
            val d = 0.0
            setLineSRPoints(MapPosVector().apply {
                add(MapPos(d, d))
                add(MapPos(d, d))
            })
        }
    }

    /**
     * 触边判断，默认返回true
     */
    var checkTouchBoundary: (newPos: MapPos, oldPos: MapPos) -> Boolean = { _, _ ->
        true
    }

    override fun onZoom() {
        super.onZoom()
    }

    fun refresh() {
        // Pushes element changes to the layer; touch and offsetAllPoint alter elements without
        // calling this themselves.
        pointSource.notifyElementsChanged()
    }

    /**
     * 清理ab线
     */
    fun cleanPlotPoint() {
        // Nulling both arrays makes size() return 0, and makes updateLine and updateDistanceText
        // hide their elements on later calls.
        synchronized(lock) {
            pointOriA = null
            pointOriB = null
            pointASR.pointSR.setVisible(false)
            pointBSR.pointSR.setVisible(false)
            textSR.setTextIsVisible(false)
            line.lineSR.setVisible(false)
            pointSource.notifyElementsChanged()
        }
    }

    fun removePlotLastPoint() {
        synchronized(lock) {
            // Removes the most recent point, B first, then A. The line and label are hidden
            // because fewer than two points remain.
            if (pointOriB != null) {
                pointOriB = null
                pointBSR.pointSR.setVisible(false)
                line.lineSR.setVisible(false)
                textSR.setTextIsVisible(false)
            } else if (pointOriA != null) {
                pointOriA = null
                pointASR.pointSR.setVisible(false)
                line.lineSR.setVisible(false)
                textSR.setTextIsVisible(false)
            }
        }
    }

    /**
     * Each array holds [lon, lat]. Null means that point is not placed.
     */
    private var pointOriA: DoubleArray? = null
    private var pointOriB: DoubleArray? = null

    var showText: Boolean = true
        set(value) {
            // Re-running updateDistanceText shows or hides the label at once.
            field = value
            updateDistanceText()
        }

    var distanceText = ""
        set(value) {
            // A non-empty value replaces the computed distance as the label text.
            field = value
            updateDistanceText()
        }

    /**
     * 更新ab线线
     */
    private fun updateLine() {
        // Only the lon/lat arrays decide visibility. The line's positions come from the markers'
        // map positions.
        if (pointOriB == null || pointOriA == null) {
            line.lineSR.setVisible(false)
            return
        }
        val pointVO = line.lineSR.poses
        pointVO[0] = pointASR.pointSR.pos
        pointVO[1] = pointBSR.pointSR.pos
        line.setLineSRPoints(pointVO)
        line.lineSR.setVisible(true)
    }

    /**
     * 更新所有文本
     */
    private fun updateDistanceText() {
        // The label is hidden if either point is missing or showText is false.
        if (pointOriA == null || pointOriB == null || !showText) {
            textSR.setTextIsVisible(false)
            return
        }
        if (distanceText.isNotEmpty()) {
            textSR.setText(distanceText)
        } else {
            val distanceM =
                LocationUtils.distance(pointOriA!![1], pointOriA!![0], pointOriB!![1], pointOriB!![0]).round(3)
            textSR.setText(UnitUtil.getDistanceMToSelect(distanceM))
        }

        // The label sits at the centre of the two points, given as (lat, lon) pairs and converted
        // to a map position.
        val centerPoint = mapView.coordinateConvert(
            Calculate.getCenterPoint(
                listOf(
                    pointOriA!![1] to pointOriA!![0],
                    pointOriB!![1] to pointOriB!![0],
                )
            )
        )
        // The line's angle, from [lon, lat] arrays, rotates the ground-oriented label so it runs
        // along the line.
        val angle = Calculation.getTwoPointLineAngle(
            doubleArrayOf(pointOriA!![0], pointOriA!![1]),
            doubleArrayOf(pointOriB!![0], pointOriB!![1])
        )
        textSR.apply {
            textColor = R.color.ColorFFFFFF
            textSize = 5f
            scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
            textGravity = Gravity.TOP
            setAttachAnchorPoint(0f, 0f)
            setRotation(angle.toFloat())
            textPosition = centerPoint
            setRotationModel(BillboardOrientation.BILLBOARD_ORIENTATION_GROUND)
            setTextIsVisible(true)
        }
    }


    /**
     * Moves both markers by offset in map units: direction 1 is +y, 2 is +x, 3 is −y, and any
     * other value is −x. For example, offset 5 with direction 2 moves (100, 200) to (105, 200).
     * Each lon/lat array is then rewritten in place; an unplaced point's array is null, so only
     * its hidden marker moves.
     */
    fun offsetAllPoint(offset: Double, direction: Int) {
        var index = 0
        mutableListOf(pointASR, pointBSR).forEach {
            val pos = when (direction) {
                1 -> MapPos(it.pointSR.pos.x, it.pointSR.pos.y + offset)
                2 -> MapPos(it.pointSR.pos.x + offset, it.pointSR.pos.y)
                3 -> MapPos(it.pointSR.pos.x, it.pointSR.pos.y - offset)
                else -> MapPos(it.pointSR.pos.x - offset, it.pointSR.pos.y)
            }
            it.setPointSRPoints(pos)
            // index 0 is A and index 1 is B, matching the list order.
            val point = if (index == 0) pointOriA else pointOriB
            val lonLat = mapView.coordinateMapToLonLat(it.pointSR.pos)
            point?.set(0, lonLat[0])
            point?.set(1, lonLat[1])
            index++
        }
        updateLine()
        updateDistanceText()
    }

    /**
     * Returns the marker position even when the marker is hidden, which may be a stale or initial
     * value.
     */
    fun getMapPosA() = pointASR.pointSR.pos

    fun getMapPosB() = pointBSR.pointSR.pos

    fun getOriPosA() = pointOriA

    fun getOriPosB() = pointOriB

    /**
     * 获取规划点数量
     */
    fun size(): Int {
        var result = 0
        if (pointOriA != null) {
            result++
        }
        if (pointOriB != null) {
            result++
        }
        return result
    }
}
