/*
 * Edits a single point set, polyline or polygon on a Carto map. The vertices live in State and
 * change through public calls, cursor moves and touch gestures, and every change is redrawn by
 * refreshMap onto three lazily built layers. touch() turns single-finger MotionEvents into press,
 * drag, long-press and click handlers, which hit-test vertices, midpoints and a drag icon in
 * screen pixels. Each add, remove, move or closure goes through addPoint, removePoint, movePoint
 * or operateClosure, which record an EditAction. undo and cancelUndo replay these actions in
 * reverse or forward. Map elements are kept in pools, reused on each redraw, and any left over are
 * removed from their source.
 */
package com.welronex.aifarm.view.map.func

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.graphics.Bitmap as AndroidBitmap

import com.welronex.aifarm.R
import com.welronex.aifarm.utils.JTSUtil
import com.welronex.aifarm.view.map.CommonMapView
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.PointSR
import com.welronex.aifarm.view.map.element.TextSR
import com.welronex.common.ex.round
import com.welronex.model.lslib.constants.Constants
import com.welronex.netlib.net.utils.LocationUtils
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.core.ScreenPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.graphics.Bitmap
import com.carto.layers.EditableVectorLayer
import com.carto.layers.Layer
import com.carto.layers.VectorLayer
import com.carto.styles.TextMargins
import com.dylanc.longan.LogLevel
import com.dylanc.longan.simpleClassName
import com.dylanc.longan.isIgnorable
import com.dylanc.longan.log

import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import org.locationtech.jts.geom.Coordinate

/**
 * 在地图上编辑点、线、面
 * 1，地块编辑化为点，线，面三种模式
 * 2，各种模式可以移动点，以及计算面积和周长
 * 3， 可以闭合，显示完成，点不闭合，线未完成显示不同的颜色，可以设置颜色，还有文字相关的颜色。
 * 4， 滑动光标移动点
 * 5， 滑动圆移动点
 * 6， 长按添加删除点，
 * 7， 移动添加点
 */
class GeoEditFun : BaseFun(), IGeoEditFun {

    /**
     * Single mutable holder of vertices, undo and redo stacks, flags, colours and cached bitmaps;
     * all drawing and editing methods read it, and the mode setter and cleanData wipe its geometry
     * through clean().
     */
    private val state = State()
    /**
     * Per-gesture flags for touch(); one instance lives as long as this object, so the long-press
     * callback posted on ACTION_DOWN sees the changes later made by ACTION_MOVE and ACTION_UP.
     */
    private val gestureState: GestureState by lazy {
        GestureState()
    }

    // -------------内部可用实例-------
    private val polygonSource by lazy {
        // Holds only the filled polygon, in its own source and layer, so focusToPolygon can frame
        // it and layers() can list it first.
        LocalVectorDataSource(mapView.map.options.baseProjection)
    }
    private val polygonLayer by lazy {
        EditableVectorLayer(polygonSource)
    }
    private val plotSource by lazy {
        // Holds the outline, the dashed end segment, the area label, vertex dots, midpoints and
        // distance labels.
        LocalVectorDataSource(mapView.map.options.baseProjection)
    }
    private val plotLayer by lazy {
        EditableVectorLayer(plotSource)
    }
    private val markerSource by lazy {
        // Holds the cursor and drag markers, in a plain VectorLayer rather than an editable one.
        LocalVectorDataSource(mapView.map.options.baseProjection)
    }
    private val markerLayer by lazy {
        VectorLayer(markerSource)
    }
    // 当前光标，十字形
    private val cursorMarker by lazy {
        // Added to or removed from markerSource by the cursorMode setter; only TOUCH mode shows
        // it, and updateCursor moves it there.
        mapView.createMarkerToSource(markerSource).apply {
            bitmapPosition = MapEnum.MarkerPosition.CENTER
            setBitmap(getCursorIconBitmap())
            size = state.cursorIconSize
        }
    }
    // 拖拽光标
    private val dragMarker by lazy {
        // Shown by showDragIcon at a clicked vertex and hidden by hideDragIcon; onMoveBegin
        // hit-tests it half of dragOffsetSize away from that vertex, along its rotation.
        mapView.createMarkerToSource(markerSource).apply {
            bitmapPosition = MapEnum.MarkerPosition.BOTTOM
            setBitmap(getDragBitmap())
            size = state.dragIconSize
        }
    }
    // 多边形
    private val plotPolygon by lazy {
        mapView.createPolygonToSource(polygonSource).apply {
            // No border, because plotLine draws the outline separately.
            borderWidth = 0f
        }
    }
    // 多边形边框
    private val plotLine by lazy {
        mapView.createLineToSource(plotSource).apply {
            setWidth(1f)
        }
    }
    // 多边形闭合边框
    private val plotEndLine by lazy {
        mapView.createLineToSource(plotSource).apply {
            setWidth(1f)
            // The end segment gets a repeating dashed texture, 1 dp wide with 2 dp of dash and 2
            // dp of gap, built once from whatever edgeEndColor holds on first use.
            setBitmap(createDashedBitmap(
                2f.dpToPx(),
                2f.dpToPx(),
                1f.dpToPx().toInt(),
                state.edgeEndColor
            ))
        }
    }
    // 绘制区域
    private val areaText by lazy {
        // Fixed-size centred label that drawPolygon moves to the bounding-box centre; its text
        // comes from areaConvert or from setAreaText.
        mapView.createTextToSource(plotSource).apply {
            setTextColorStr(state.textColor)
            textSize = 5f
            scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
            textGravity = Gravity.CENTER
            setRotation(0f)
        }
    }
    // 点位
    private val plotPointList = CopyOnWriteArrayList<PointSR>()
    // 中点
    private val plotMidPointList = CopyOnWriteArrayList<PointSR>()
    // 闭合结束的点位
    private val plotEndPointList = CopyOnWriteArrayList<PointSR>()
    // 线的长度
    private val plotDistanceTextList = CopyOnWriteArrayList<TextSR>()

    // 手动移动光标
    private val cursorImageView by lazy {
        // Crosshair used in MAP_CENTER mode; it is a child view centred over the map, so it stays
        // put while the map pans, and addPointAtCursor adds the focus point under it.
        ImageView(mapView.context).apply {
            setImageResource(state.cursorIconResId)
            layoutParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                }
            // cursorIconSize is in dp; e.g. 20 dp at density 3 gives a 60 px square.
            val size = state.cursorIconSize.dpToPx().toInt()
            layoutParams.width = size
            layoutParams.height = size
        }
    }

    // 外部功能 ==== start
    override var mode: IGeoEditFun.EditMode
        get() = state.curMode
        set(value) {
            state.curMode = value
            if (state.curMode != IGeoEditFun.EditMode.POLYGON_EDIT) {
                state.isClosure = false
            }
            hideDragIcon()
            // clean() drops all vertices, midpoints, undo and redo history and resets closure and
            // completion, so any assignment, even to the current mode, starts an empty shape.
            state.clean()
            refreshMap()
        }

    override var cursorMode: IGeoEditFun.CursorMode
        get() = state.cursorMode
        set(value) {
            state.cursorMode = value
            // Both cursor forms are removed first so only the one that matches the new mode ends
            // up shown.
            mapView.removeView(cursorImageView)
            markerSource.remove(cursorMarker.markerSR)
            val size = state.cursorIconSize.dpToPx().toInt()
            if (value == IGeoEditFun.CursorMode.MAP_CENTER) {
                // The earlier removeView matters here: an Android View that already has a parent
                // cannot be added a second time.
                mapView.addView(cursorImageView)
                cursorImageView.layoutParams.apply {
                    width = size
                    height = size
                }
            } else if (value == IGeoEditFun.CursorMode.TOUCH) {
                markerSource.add(cursorMarker.markerSR)
                // Re-places the marker at the stored cursor position, and it may snap to a vertex
                // within touch range.
                updateCursor(state.curCursor)
            }
            refreshMap()
        }

    /**
     * Showing re-runs the cursorMode setter with the current mode, which re-adds whichever cursor
     * that mode uses.
     */
    override fun setCursorShow(isShow: Boolean) {
        if (!isShow) {
            mapView.removeView(cursorImageView)
            markerSource.remove(cursorMarker.markerSR)
        } else {
            cursorMode = state.cursorMode
        }
        refreshMap()
    }


    /**
     * Read by drawLine on the next refresh; when it is false, every pooled distance label is
     * removed.
     */
    override var isDistanceVisible: Boolean
        get() = state.distanceVisible
        set(value) {
            state.distanceVisible = value
            refreshMap()
        }

    /**
     * Read by drawMidPoints; when it is false, the pooled midpoint elements are removed and
     * state.midPoints stays empty, so no drag can start from a midpoint.
     */
    override var isMidpointVisible: Boolean
        get() = state.midpointVisible
        set(value) {
            state.midpointVisible = value
            refreshMap()
        }

    /**
     * When false, drawPolygon stops moving and updating areaText but leaves its current text in
     * place.
     */
    override var isAreaVisible: Boolean
        get() = state.areaVisible
        set(value) {
            state.areaVisible = value
            refreshMap()
        }

    /**
     * When true, drawPolygon overwrites areaText on each refresh with areaConvert(area); when
     * false, only setAreaText changes it.
     */
    override var isAutoCalculateArea: Boolean
        get() = state.autoCalculateArea
        set(value) {
            state.autoCalculateArea = value
            refreshMap()
        }

    /**
     * 设置面积文本
     */
    override fun setAreaText(text: String) {
        // Pushes the text straight to the element without a refresh; with isAutoCalculateArea on,
        // the next refreshMap overwrites it.
        areaText.setText(text)
        areaText.textSR.notifyElementChanged()
    }

    /**
     * Only onMapLongClick reads this; it is off by default, so a long press does not change the
     * shape until it is enabled.
     */
    override var isLongClickAddOrRemovePoint: Boolean
        get() = state.isLongClickAddOrRemovePoint
        set(value) {
            state.isLongClickAddOrRemovePoint = value
        }

    override fun setCanEditPoint(edit: Boolean) {
        // When false, touch() routes every event to its multi-finger branch, so no gesture reaches
        // the editing handlers.
        state.canEditPoint = edit
    }

    override fun undo() {
        if (state.undoStack.isNotEmpty()) {
            // Pops the newest action; undoAction applies its inverse without recording it, and the
            // action is kept on cancelUndoStack for cancelUndo.
            val action = state.undoStack.removeAt(state.undoStack.size - 1)
            if (action is IGeoEditFun.EditAction.MovePoint) {
                // Measured in current screen pixels, so the same move can be kept at one zoom
                // level and skipped at another.
                val newPos = getScreenPos(action.newPoint)
                val oldPos = getScreenPos(action.oldPoint)
                // 屏幕上移动距离太小的移动直接跳过
                val distance = sqrt((newPos.x.toDouble() - oldPos.x).pow(2.0) + (newPos.y.toDouble() - oldPos.y).pow(2.0))
                // A move of 30 px or less is dropped from history and the next older action is
                // undone in the same call; e.g. 20 px right and 10 px down is about 22.4 px, so it
                // is discarded. The recursion ends when the stack runs out.
                if (distance > 30) {
                    state.cancelUndoStack.add(action)
                    undoAction(action)
                } else {
                    undo()
                }
            } else {
                state.cancelUndoStack.add(action)
                undoAction(action)
            }
        }
    }

    override fun cancelUndo() {
        if (state.cancelUndoStack.isNotEmpty()) {
            // Replays the newest undone action; cancelUndoAction records it back onto undoStack
            // with isCancelUndo true, so the remaining redo entries survive.
            cancelUndoAction(state.cancelUndoStack.removeAt(state.cancelUndoStack.size - 1))
        }
    }

    override var edgeColor: String
        get() = state.edgeColor
        set(value) {
            // Colour strings are applied through setColorStr the next time drawLine runs.
            state.edgeColor = value
            refreshMap()
        }

    override var edgeClosureColor: String
        get() = state.edgeClosureColor
        set(value) {
            state.edgeClosureColor = value
            refreshMap()
        }

    override var edgeEndColor: String
        get() = state.edgeEndColor
        set(value) {
            // Colours the last, still-open segment; drawLine switches to edgeEndErrColor when the
            // simplicity check fails.
            state.edgeEndColor = value
            refreshMap()
        }

    override var edgeEndErrColor: String
        get() = state.edgeEndErrColor
        set(value) {
            state.edgeEndErrColor = value
            refreshMap()
        }

    override fun setPolygonColor(color: String) {
        // Sets all three fills at once, so normal, error and completed polygons share one colour;
        // an empty string is ignored and does not trigger a refresh.
        if (color.isEmpty()) {
            return
        }
        state.fillColor = color
        state.fillErrColor = color
        state.fillCompleteColor = color
        refreshMap()
    }

    override var fillColor: String
        get() = state.fillColor
        set(value) {
            // Fill for an unfinished polygon that passes the simplicity check.
            state.fillColor = value
            refreshMap()
        }

    override var fillErrColor: String
        get() = state.fillErrColor
        set(value) {
            // Fill used when that check fails.
            state.fillErrColor = value
            refreshMap()
        }

    override var fillCompleteColor: String
        get() = state.fillCompleteColor
        set(value) {
            // Fill used once isComplete is set; it takes priority over the other two.
            state.fillCompleteColor = value
            refreshMap()
        }

    override var textColor: String
        get() = state.textColor
        set(value) {
            // Only new text elements read this: areaText and each distance label take it when
            // created, so a change does not recolour labels that already exist.
            state.textColor = value
            refreshMap()
        }



    // ****************** 手动探针  *****************
    @Synchronized
    override fun moveCursor(lon: Double, lat: Double) {
        // Converts lon/lat to map coordinates and runs the normal cursor update, so in TOUCH mode
        // the cursor may snap to a nearby vertex; in MAP_CENTER mode the call changes nothing.
        updateCursor(mapView.coordinateConvert(lon, lat))
    }

    // isManualMove 为 true 时移动选中的点
    private fun updateCursor(mapPos: MapPos, isManualMove: Boolean = false) {
        // Only TOUCH mode has a movable marker. Without isManualMove, the cursor snaps to the
        // first vertex within touch range in list order and remembers its index. With
        // isManualMove, that remembered vertex is moved to mapPos and the cursor follows it
        // without snapping.
        val state = this.state
        val cursorScreenPos = getScreenPos(mapPos)
        if (state.cursorMode == IGeoEditFun.CursorMode.TOUCH) {
            // 动态touch光标
            var x = mapPos.x
            var y = mapPos.y
            if (!isManualMove) {
                // Touch radius in px; e.g. 16 dp at density 3 is 48 px, and half of that times 1.5
                // gives 36 px.
                val hitSize = state.pointIconSize.getPointTouchSize()
                // 找到点位置
                state.toucheSelectIndex = -1
                for ((i, pos) in state.points.withIndex()) {
                    val itScreenPos = getScreenPos(pos)
                    val distance = sqrt(
                        (itScreenPos.x - cursorScreenPos.x).pow(2) +
                                (itScreenPos.y - cursorScreenPos.y).pow(2)
                    )
                    if (distance <= hitSize) {
                        x = pos.x
                        y = pos.y
                        state.toucheSelectIndex = i
                        // 找到就结束
                        break
                    }
                }
            } else {
                if (state.toucheSelectIndex != -1) {
                    // Moves the vertex without the simplicity check that the drag paths use.
                    movePoint(state.toucheSelectIndex, mapPos)
                }
            }
            state.curCursor = MapPos(x, y)
            cursorMarker.markerPosition = state.curCursor
        }
    }

    override fun moveManualCursor(direction: IGeoEditFun.Direction) {
        // Steps the cursor 10 screen px per call, so each step covers less map distance as the map
        // zooms in; screen y grows downward, which is why UP subtracts.
        val cursorScreenPos = mapView.map.mapToScreen(state.curCursor)
        val newCursorScreenPos = when (direction) {
            IGeoEditFun.Direction.UP -> ScreenPos(cursorScreenPos.x, cursorScreenPos.y - 10f)
            IGeoEditFun.Direction.DOWN -> ScreenPos(cursorScreenPos.x, cursorScreenPos.y + 10f)
            IGeoEditFun.Direction.LEFT -> ScreenPos(cursorScreenPos.x - 10f, cursorScreenPos.y)
            IGeoEditFun.Direction.RIGHT -> ScreenPos(cursorScreenPos.x + 10f, cursorScreenPos.y)
        }
        val newCursorMapPos = mapView.map.screenToMap(newCursorScreenPos)
        updateCursor(newCursorMapPos, true)
    }

    override fun addPointAtCursor(): Boolean {
        val state = this.state
        // A closed polygon takes no more vertices.
        if (state.isClosure) {
            return false
        }
        if (state.cursorMode == IGeoEditFun.CursorMode.MAP_CENTER) {
            // 先检测是否可以添加
            val addPoint: MapPos = mapView.map.focusPos
            val addPoints: List<MapPos> = state.points.plus(addPoint)
            if (checkIsSimple(addPoints)) {
                addPoint(addPoint)
                return true
            }
        } else if (state.cursorMode == IGeoEditFun.CursorMode.TOUCH) {
            // curCursor may already be snapped onto an existing vertex, in which case the new
            // vertex repeats that position.
            if (checkIsSimple(state.points.plus(state.curCursor))) {
                addPoint(state.curCursor)
                return true
            }
        }
        return false
    }

    override fun addPoint(lon: Double, lat: Double): Boolean {
        // Goes through addPoints, so a single coordinate gets the same closure and simplicity
        // checks.
        return addPoints(listOf(doubleArrayOf(lon, lat)))
    }

    override fun addPointCheckDistance(point: MapPos): Int {
        val lastPoint = state.points.lastOrNull()
        // Returns 1 without adding when the point is within a Manhattan distance of 1.0 map unit
        // from the last vertex, e.g. offsets 0.4 and 0.5 sum to 0.9. Otherwise it adds the point
        // without any closure check and returns 0.
        if (lastPoint != null && (abs(point.x - lastPoint.x) + abs(point.y - lastPoint.y)) < 1.0) {
            return 1
        } else {
            addPoint(point)
        }
        return 0
    }

    override fun addPoints(points: List<DoubleArray>): Boolean {
        // Each array must hold lon at index 0 and lat at index 1; all pairs are converted before
        // anything changes.
        val morePoint = points.map {
            lonLat2MapPos(it[0], it[1])
        }
        if (!state.isClosure) {
            val addPoints: List<MapPos> = state.points.plus(morePoint)
            // The whole resulting list is checked once and the points are added all or none; each
            // one is still recorded as its own AddPoint and triggers its own refresh.
            if (checkIsSimple(addPoints)) {
                morePoint.forEach {
                    addPoint(it)
                }
                return true
            }
        }
        return false
    }

    override fun setPoints(points: List<MapPos>) {
        // Replaces the shape: cleanData empties everything, then each point is appended and
        // recorded as an AddPoint, so undo removes them one at a time. The list is neither checked
        // nor closed, and a single refresh follows the loop.
        cleanData()
        points.forEach {
            state.points.add(it)
            recordAction(IGeoEditFun.EditAction.AddPoint(state.points.size - 1, copy(it)))
        }
        refreshMap()
        if (state.points.isNotEmpty()) {
            // Moves the camera to show the given points; skipped for an empty list.
            mapView.setLayerInTheScreen(points)
        }
    }

    override fun setClosure(isClosure: Boolean): Boolean {
        // Returns whether the requested state was reached; operateClosure refuses to close outside
        // polygon mode, so the result is then false. Nothing runs or is recorded when the state
        // already matches.
        if (state.isClosure != isClosure) {
            operateClosure(isClosure)
        }
        return state.isClosure == isClosure
    }

    override fun isClosure() = state.isClosure

    override fun isSimpleGeo(): Boolean {
        return checkIsSimple(state.points)
    }

    override fun setComplete(isComplete: Boolean): Boolean {
        // Completing first tries to close, which is recorded for undo if it changes anything;
        // completion itself is never recorded. The return value is the resulting flag, so false
        // means completion was refused.
        if (isComplete) {
            setClosure(true)
        }
        operateComplete(isComplete)
        return state.isComplete
    }

    override fun isComplete() = state.isComplete

    override fun getPoints(isClosedAddStartPoint: Boolean): MutableList<DoubleArray> {
        // Each map position becomes a lon/lat DoubleArray; when the first pair is appended again
        // to close the ring, the same array object appears at both ends.
        return if (isClosedAddStartPoint) {
            state.points.map {
                mapPos2LonLat(it)
            }.toMutableList().apply {
                // 闭合添加起点
                firstOrNull()?.let { add(it) }
            }
        } else {
            state.points.map {
                mapPos2LonLat(it)
            }.toMutableList()
        }
    }

    override fun getPoints(): List<MapPos> {
        // Returns the live internal list, not a copy; changing it skips undo recording and
        // refresh.
        return state.points
    }

    override fun pointCount(): Int {
        return state.points.size
    }

    override fun totalLineLength(): Double {
        return calcLength(state.points)
    }

    override fun totalPolygonArea(): Double {
        return calcArea(state.points)
    }

    override fun clear() {
        // Also notifies the edit listener with a Clean action through state.clean().
        cleanData()
        refreshMap()
    }


    override fun setEditActionListener(listener: IGeoEditFun.EditActionListener) {
        state.editActionListener = listener
    }

    override fun setAreaConvert(convert: (Double) -> String) {
        state.areaConvert = convert
    }

    override fun setDistanceConvert(convert: (Double) -> String) {
        state.distanceConvert = convert
    }

    override fun setDragPointActionChange(event: (Int) -> Unit) {
        state.dragPointActionChange = event
    }

    override fun focusToPolygon() {
        if (state.points.isNotEmpty()) {
           // polygonSource holds only the fill, which is drawn in polygon mode with three or more
           // vertices.
           mapView.setLayerInTheScreen(polygonSource)
        }
    }

    // 外部功能 =====end
    override fun init(mapView: CommonMapView) {
        // After the base class takes the view, the cursorMode setter installs the cursor for the
        // current mode, which defaults to MAP_CENTER.
        super.init(mapView)
        cursorMode = state.cursorMode
    }

    override fun layers(): List<Layer> {
        // Order: fill first, then outline, vertices and labels, then the cursor markers.
        return listOf(polygonLayer, plotLayer, markerLayer)
    }

    override fun show() {
        super.show()
    }

    override fun hide() {
        super.hide()
    }

    override fun showOrHide() {
        super.showOrHide()
    }

    override fun onPan() {
        super.onPan()
        // Panning, zooming, rotating and onMoved all route to onCameraChanged, which keeps the
        // MAP_CENTER cursor on the focus point.
        onCameraChanged()
    }

    override fun onZoom() {
        super.onZoom()
    }

    override fun onRotate() {
        super.onRotate()
    }

    override fun onZoomOrRotate() {
        super.onZoomOrRotate()
        onCameraChanged()
    }

    override fun onMoved() {
        super.onMoved()
        onCameraChanged()
    }

    override fun onMapIdle() {
        super.onMapIdle()
    }

    override fun onMapStable() {
        super.onMapStable()
    }

    override fun touch(event: MotionEvent?): Boolean {
        val gestureState = this.gestureState
        // A null event goes to the multi-finger branch below; this (0, 0) fallback only reaches
        // onMoveEnd, which ignores its argument.
        val screenPos = event?.let { getScreenPos(it) } ?: ScreenPos(0F, 0F)
        var isConsume = false

        // 触摸事件 单指继续，多指取消，拖动可以直接编辑，判断是否是点击。
        // 在多指的情况下取消现在的任何触控操作
        if (event != null && event.pointerCount == 1 && state.canEditPoint) {
            when (event.action) {
                // 触摸开始
                MotionEvent.ACTION_DOWN -> {
                    // Each new press clears the cancel flag, so a gesture cancelled by a second
                    // finger stays cancelled until the next ACTION_DOWN.
                    gestureState.isCancel = false
                    gestureState.isMoving = false
                    gestureState.isLongPress = false
                    gestureState.startX = event.x
                    gestureState.startY = event.y
                    // 开始长按计时
                    val currentPos = screenPos
                    // The long press fires after the system timeout, on the main looper, unless
                    // the finger moved past the threshold or the gesture was cancelled; ACTION_UP
                    // and ACTION_CANCEL remove the callback if it has not run yet.
                    gestureState.handler.postDelayed({
                        if (!gestureState.isMoving && !gestureState.isCancel) {
                            // 开始长按
                            gestureState.isLongPress = true
                            // 长按处理事件
                            onMapLongClick(currentPos)
                        }
                    }, ViewConfiguration.getLongPressTimeout().toLong())
                }

                // 触摸中
                MotionEvent.ACTION_MOVE -> {
                    // 过滤掉抖动
                    if (abs(event.x - gestureState.startX) > gestureState.moveThreshold ||
                        abs(event.y - gestureState.startY) > gestureState.moveThreshold
                    ) {
                        // 如果没有开始拖动
                        if (!gestureState.isMoving && !gestureState.isCancel) {
                            // 第一次开始移动
                            onMoveBegin(ScreenPos(gestureState.startX, gestureState.startY))
                        }
                        // Reached only after the finger has moved more than 10 px from the press
                        // point on either axis; onMoveBegin above runs once per gesture, using the
                        // press position rather than the current one.
                        gestureState.isMoving = true
                        if (!gestureState.isCancel) {
                            // onMove's result becomes touch()'s return value, so only drags that
                            // move a vertex or the drag icon report the event as consumed; every
                            // other action returns false.
                            isConsume = onMove(screenPos)
                        }
                    }
                }

                // 触摸结束
                MotionEvent.ACTION_UP -> {
                    // Cancels the pending long-press check before deciding what the lift means.
                    gestureState.handler.removeCallbacksAndMessages(null)
                    // 没有取消
                    if (!gestureState.isCancel) {
                        // A lift after moving ends the drag; a lift with neither a move nor a long
                        // press counts as a click.
                        if (gestureState.isMoving) {
                            // 移动结束
                            onMoveEnd(screenPos)
                        } else if (!gestureState.isLongPress) {
                            // 没有开始拖动，当成点击处理
                            onMapClick(screenPos)
                        }
                    }
                }

                // 取消事件 也是把当前的事件处理
                MotionEvent.ACTION_CANCEL -> {
                    // A system cancel ends an active drag but never counts as a click.
                    gestureState.handler.removeCallbacksAndMessages(null)
                    if (gestureState.isMoving && !gestureState.isCancel) {
                        // 移动结束
                        onMoveEnd(screenPos)
                    }
                }
            }
        } else {
            // 多指，取消之前的事件
            if (!gestureState.isCancel) {
                // 移动结束
                onMoveEnd(screenPos)
                // Set after onMoveEnd, so this branch runs once per gesture; the drag-end callback
                // fires even when no drag was active.
                gestureState.isCancel = true
            }
        }
        return isConsume
    }

    override fun reset() {
        super.reset()
    }
    // ************** 内部实现 ***********

    /**
     * 清理内部内存数据
     */
    private fun cleanData() {
        hideDragIcon()
        // Empties the label here because refreshMap only rewrites it when there are at least three
        // vertices.
        areaText.setText("")
        state.clean()
    }

    /**
     * 在移动中处理
     */
    private fun onMove(screenPos: ScreenPos): Boolean {
        val mapPos = getMapPos(screenPos)
        val state = this.state
        // A completed shape is never edited: the call only moves the cursor and returns false, so
        // the map can pan instead.
        if (!state.isComplete) {
            // Vertex drag: each index chosen in onMoveBegin moves to the finger when the shape
            // stays simple; indexes outside the list are skipped.
            if (state.editIndexList.isNotEmpty()) {
                state.editIndexList.forEach {
                    val index = it.toInt()
                    if (index >= 0 && index < state.points.size) {
                        if (checkIsSimple(index, mapPos)) {
                            // 可以该变
                            movePoint(index, mapPos)
                        }
                    }
                }
                val mapScreenPos = mapView.map.screenToMap(screenPos)
                updateCursor(mapScreenPos)
                // 重置拖着的图标
                hideDragIcon()
                return true
            } else if (state.isDragIcon) {
                state.dragState?.let {
                    // Worked case: icon rotation 0 and map rotation 0 give 90°, so the offset is
                    // (0, +len); with 60 dp at density 3, len is 90 px and the vertex lands 90 px
                    // below the finger on screen.
                    val offsetAngle = Math.toRadians(90.0 - it.dragIconRotate - map.mapRotation)
                    val cos = cos(offsetAngle)
                    val sin = sin(offsetAngle)
                    val leng = state.dragOffsetSize.dpToPx() / 2
                    val offsetX = cos * leng
                    val offsetY = sin * leng
                    val dragCenterScreenPos =
                        ScreenPos((screenPos.x + offsetX).toFloat(), (screenPos.y + offsetY).toFloat())
                    val mapDragPos = getMapPos(dragCenterScreenPos)
                    val mapScreenPos = getMapPos(screenPos)
                    updateCursor(mapScreenPos)
                    // The icon and the vertex move together only when the new position keeps the
                    // shape simple; otherwise both stay where they were.
                    if (checkIsSimple(it.dragHitIndex, mapDragPos)) {
                        showDragIcon(it.dragIconRotate, mapDragPos, it.dragHitIndex, false)
                        movePoint(it.dragHitIndex, mapDragPos)
                    }
                }
                return true
            }
        }
        updateCursor(mapPos)
        return false
    }

    /**
     * 开始拖动的时候需要做的抉择
     */
    private fun onMoveBegin(screenPos: ScreenPos) {
        log(LogLevel.INFO, logTag(), "onMoveBegin", null)
        val mapPos = getMapPos(screenPos)
        // A press at or beyond the left or top screen edge (x or y ≤ 0) starts nothing.
        if (screenPos.x <= 0 || screenPos.y <= 0f) {
            return
        }
        updateCursor(mapPos)
        val state = this.state
        // 已经完成时不处理，让地图继续滑动
        if (!state.isComplete) {
            // 判断光标位置和圆形位置，优先判断圆形，如果没有圆形，直接修改点
            var isDragIconOn = false
            // The drag icon takes priority over vertices: a press within half the icon size of its
            // centre, e.g. 72 px for 48 dp at density 3, starts an icon drag.
            if (state.showDragIconView) {
                // 判断是否点在icon上
                val iconSize = state.dragIconSize.dpToPx() / 2f
                val dragHitDistance = state.dragState?.let {
                    // Same offset as in onMove but turned by 180°, which gives the icon centre's
                    // position from the vertex; e.g. rotation 0 at density 3 puts it 90 px above
                    // the vertex.
                    val offsetAngle = Math.toRadians(90.0 - it.dragIconRotate - map.mapRotation + 180)
                    val cos = cos(offsetAngle)
                    val sin = sin(offsetAngle)
                    val leng = state.dragOffsetSize.dpToPx() / 2
                    val offsetX = cos * leng
                    val offsetY = sin * leng
                    // 位置
                    val dragCenterScreenPos =
                        getScreenPos(it.dragPoint).let {
                            ScreenPos((it.x + offsetX).toFloat(), (it.y + offsetY).toFloat())
                        }
                    // 判断距离
                    sqrt(
                        (dragCenterScreenPos.x - screenPos.x).pow(2) + (dragCenterScreenPos.y - screenPos.y).pow(
                            2
                        )
                    )
                } ?: Float.MAX_VALUE
                if (dragHitDistance <= iconSize) {
                    // 启动拖动
                    isDragIconOn = true
                }
            }
            // editIndexList is rebuilt for each drag; on an icon hit it stays empty, so onMove
            // takes the icon branch.
            state.isDragIcon = isDragIconOn
            state.editIndexList.clear()
            log(LogLevel.INFO, logTag(), "onMoveBegin 1 ${state.isDragIcon}", null)
            if (!state.isDragIcon) {
                // 判断有没有点在点上面
                val hitSize = state.pointIconSize.getPointTouchSize()
                // 找到最近的点位置
                val index = state.points.foldIndexed(-1 to Float.MAX_VALUE) { i, (minIndex, minD), it ->
                    val itScreenPos = getScreenPos(it)
                    val distance = sqrt(
                        (itScreenPos.x - screenPos.x).pow(2) +
                                (itScreenPos.y - screenPos.y).pow(2)
                    )
                    if (distance <= hitSize && distance < minD) {
                        i to distance
                    } else {
                        minIndex to minD
                    }
                }.first
                log(LogLevel.INFO, logTag(), "onMoveBegin 2 $index", null)
                if (index != -1) {
                    // 开始点位移动
                    state.editIndexList.add(index)
                    // Callback value 0 marks the start of a vertex drag; onMoveEnd sends 1.
                    state.dragPointActionChange?.invoke(0)
                } else {
                    // 判断是否点在了中间点上，
                    val midHitSize = state.midPointIconSize.getMidPointTouchSize()
                    // 找到点最近的位置
                    val midIndex = state.midPoints.foldIndexed(-1 to Float.MAX_VALUE) { i, (minIndex, minD), it ->
                        val itScreenPos = getScreenPos(it)
                        val distance = sqrt(
                            (itScreenPos.x - screenPos.x).pow(2) +
                                    (itScreenPos.y - screenPos.y).pow(2)
                        )
                        if (distance <= midHitSize && distance < minD) {
                            i to distance
                        } else {
                            minIndex to minD
                        }
                    }.first
                    if (midIndex != -1) {
                        // 插入实现一个点
                        val point = state.midPoints[midIndex]
                        val addIndex = midIndex + 1
                        // The insert is recorded as an AddPoint; the drag that follows becomes one
                        // merged MovePoint, so undo first reverts the drag and then the insert.
                        addPoint(point, addIndex)
                        // 添加点并且同时开始移动
                        state.editIndexList.add(addIndex)
                        refreshMap()
                        state.dragPointActionChange?.invoke(0)
                    }
                }
            }
        }
    }

    /**
     * 拖动结束
     */
    private fun onMoveEnd(screenPos: ScreenPos) {
        // Ends every vertex drag; isDragIcon stays set until the next onMoveBegin.
        state.editIndexList.clear()
        state.dragPointActionChange?.invoke(1)
    }


    private fun onMapClick(screenPos: ScreenPos) {
        // Every click first hides the drag icon; the rest runs only when showDragIconView is
        // enabled, and it is false by default.
        hideDragIcon()
        if (!state.showDragIconView) {
            return
        }

        val mapPos = getMapPos(screenPos)
        val state = this.state
        if (!state.isComplete) {
            val screenPosX = screenPos.x
            val screenPosY = screenPos.y
            // --- 先判断是否在中点上 ---
            val (minMidIndex, _) = state.midPoints.foldIndexed(-1 to Double.MAX_VALUE)
            { i, acc, it ->
                val (_, dis) = acc
                val r = getScreenPos(it)
                val distance = sqrt((r.x - screenPosX).pow(2) + (r.y - screenPosY).pow(2)).toDouble()
                // Midpoints are hit-tested with the vertex touch radius.
                if (distance <= state.pointIconSize.getPointTouchSize() && distance < dis) {
                    i to distance
                } else {
                    acc
                }
            }
            // A tapped midpoint inserts a vertex at the tap position, between the two vertices it
            // splits.
            if (minMidIndex != -1) {
                // 添加点
                addPoint(mapPos, minMidIndex + 1)
            }

            // ======== 判断是否在点上
            val (minIndex, _) = state.points.foldIndexed(-1 to Double.MAX_VALUE) { i, acc, it ->
                val (_, dis) = acc
                val r = getScreenPos(it)
                val distance = sqrt((r.x - screenPosX).pow(2) + (r.y - screenPosY).pow(2)).toDouble()
                if (distance <= state.pointIconSize.getPointTouchSize() && distance < dis) {
                    i to distance
                } else {
                    acc
                }
            }
            // The nearest vertex in range gets the drag icon, rotated by getDragIconRotate so that
            // it lies outside the polygon.
            if (minIndex != -1) {
                // 直接可以拉动最近的点
                val hitIndex = minIndex
                // Holds the vertex's map position and shadows the screenPos parameter.
                val screenPos = state.points.getOrNull(hitIndex)
                if (screenPos != null) {
                    showDragIcon(
                        getDragIconRotate(
                            state, hitIndex, screenPos
                        ), screenPos, hitIndex
                    )
                }
            }
        }
        updateCursor(mapPos)
    }

    /**
     * 获取拖动的图标的旋转角度
     * 取前后点方位角的平均值加90度，
     * 如果该方向上的点在多边形内部，加180
     * 少于3个点时为0
     */
    private fun getDragIconRotate(state: State, hitIndex: Int, hitDragPoint: MapPos): Double {
        // Neighbours wrap around the ring; e.g. with 5 vertices, index 0 gets 4 as previous and 1
        // as next.
        val preMapPos =
            state.points.getOrNull((hitIndex - 1 + state.points.size) % state.points.size)
        val sufMapPos =
            state.points.getOrNull((hitIndex + 1 + state.points.size) % state.points.size)

        // 角度方向
        val preAngle = preMapPos?.let {
            bearing(it.x, it.y, hitDragPoint.x, hitDragPoint.y)
        } ?: 0.0
        val sufAngle = sufMapPos?.let {
            bearing(hitDragPoint.x, hitDragPoint.y, it.x, it.y)
        } ?: 0.0
        // 角度
        var dragIconRotate = if (state.points.size < 3) {
            0.0
        } else {
            (preAngle + sufAngle) / 2 + 90
        }
        if (state.points.size >= 3) {
            // Probes one map unit from the vertex in that direction; if the closed polygon covers
            // the probe, the direction points inward and is turned by 180°.
            val dragIconPointPos = destination(hitDragPoint.x, hitDragPoint.y, 1.0, dragIconRotate)
            val dragPoint = JTSUtil.createPoint(Coordinate(dragIconPointPos.first, dragIconPointPos.second))
            // 组装点
            val checkPoints = ArrayList<MapPos>(state.points)
            checkPoints.firstOrNull()?.let {
                checkPoints.add(it)
            }
            checkPoints.map {
                Coordinate(it.x, it.y)
            }.toTypedArray().let {
                JTSUtil.createPolygon(it)?.let { poly ->
                    if (poly.covers(dragPoint)) {
                        // 点在内部，角度翻转180
                        dragIconRotate += 180.0
                    }
                }
            }
        }
        // Takes back the 90 added above, so the result is the average bearing itself, or its
        // opposite when it was flipped.
        return dragIconRotate - 90.0
    }

    private fun onMapLongClick(screenPos: ScreenPos) {
        hideDragIcon()
        val mapPos = getMapPos(screenPos)
        val state = this.state
        // Edits only when enabled and the shape is open: a press on a vertex (the nearest within
        // range) removes it, and a press anywhere else appends a vertex there. Neither path runs
        // the simplicity check.
        if (state.isLongClickAddOrRemovePoint) {
            if (!state.isClosure) {
                // 还没有闭合，在长按的时候，如果有点在点上，就开始删除
                val screenPosX = screenPos.x
                val screenPosY = screenPos.y
                // 先判断点
                val hitSize = state.pointIconSize.getPointTouchSize()
                // 找到点位置
                val index = state.points.foldIndexed(-1 to Double.MAX_VALUE) { i, (minIndex, minD), it ->
                    val r = getScreenPos(it)
                    val distance = sqrt((r.x - screenPosX).pow(2) + (r.y - screenPosY).pow(2)).toDouble()
                    if (distance <= hitSize && distance < minD) {
                        i to distance
                    } else {
                        minIndex to minD
                    }
                }.first
                if (index != -1) {
                    // remove
                    removePoint(index)
                } else {
                    // add
                    addPoint(mapPos)
                }
            }
        }
        updateCursor(mapPos)
    }

    // 地图变化，需要重置地图
    private fun onCameraChanged() {
        val state = this.state
        // Only the MAP_CENTER crosshair follows the map; for an open shape the cursor becomes the
        // focus point, and in line mode the redraw appends it as a provisional last vertex.
        if (state.cursorMode == IGeoEditFun.CursorMode.MAP_CENTER) {
            // 移动地图，光标也是移动的，触控光标不考虑
            if (!state.isClosure) {
                val mapCenterPos = mapView.map.focusPos
                // 动态移动光标
                state.curCursor = mapCenterPos
                refreshMap()
            }
        }
    }

    /**
     * 记录动作，不是恢复操作时会清空恢复记录
     */
    private fun recordAction(action: IGeoEditFun.EditAction, isRecord: Boolean = true, isCancelUndo: Boolean = false) {
        val state = this.state
        // 如果是恢复，就不需要清空恢复记录
        if (isRecord) {
            state.undoStack.add(action)
            if (!isCancelUndo) {
                state.cancelUndoStack.clear()
            }
        }
        state.editActionListener?.onEditActionChanged(
            action,
            state.undoStack.isNotEmpty(),
            state.cancelUndoStack.isNotEmpty()
        )
    }

    /**
     * 撤销
     */
    private fun undoAction(action: IGeoEditFun.EditAction) {
        hideDragIcon()
        // Each case applies the inverse with isRecord false, so nothing goes back onto undoStack;
        // undo() has already moved the action onto cancelUndoStack.
        when (action) {
            is IGeoEditFun.EditAction.AddPoint -> {
                // 撤销点位，移除这个点
                removePoint(action.index, false, false)
            }

            is IGeoEditFun.EditAction.RemovePoint -> {
                // 撤销点位移除，添加点位
                addPoint(action.point, action.index, false, false)
            }

            is IGeoEditFun.EditAction.MovePoint -> {
                // 撤销点位移动
                movePoint(action.index, action.oldPoint, false, false)
            }

            is IGeoEditFun.EditAction.Closure -> {
                // 撤销点闭合
                operateClosure(!action.isClosure, false, false)
            }

            else -> {}
        }
    }

    /**
     * 取消撤销
     */
    private fun cancelUndoAction(action: IGeoEditFun.EditAction) {
        hideDragIcon()
        // Reapplies each action as recorded, with isRecord and isCancelUndo true, so it returns to
        // undoStack without clearing the remaining redo entries.
        when (action) {
            is IGeoEditFun.EditAction.AddPoint -> {
                // 恢复点位
                addPoint(action.point, action.index, true, true)
            }

            is IGeoEditFun.EditAction.RemovePoint -> {
                // 恢复移除点位
                removePoint(action.index, true, true)
            }

            is IGeoEditFun.EditAction.MovePoint -> {
                // 恢复点位移动
                movePoint(action.index, action.newPoint, true, true)
            }

            is IGeoEditFun.EditAction.Closure -> {
                // 恢复点闭合
                operateClosure(action.isClosure, true, true)
            }

            else -> {}
        }
    }

    /**
     * 添加点，自动刷新
     */
    private fun addPoint(
        point: MapPos,
        index: Int = -1,
        isRecord: Boolean = true,
        isCancelUndo: Boolean = false,
    ) {
        hideDragIcon()
        // index -1 appends; any other index inserts before the element at that position, valid
        // from 0 to size. The action keeps its own copy of the position.
        if (index == -1) {
            state.points.add(point)
            recordAction(IGeoEditFun.EditAction.AddPoint(state.points.size - 1, copy(point)), isRecord, isCancelUndo)
        } else {
            state.points.add(index, point)
            recordAction(IGeoEditFun.EditAction.AddPoint(index, copy(point)), isRecord, isCancelUndo)
        }
        refreshMap()
    }

    /**
     * 移除点，自动刷新
     */
    private fun removePoint(index: Int, isRecord: Boolean = true, isCancelUndo: Boolean = false) {
        // Throws IndexOutOfBoundsException for an index outside the list; callers pass indexes
        // from hit tests or stored actions.
        val oldPoint = state.points.removeAt(index)
        hideDragIcon()
        recordAction(IGeoEditFun.EditAction.RemovePoint(index, copy(oldPoint)), isRecord, isCancelUndo)
        refreshMap()
    }

    /**
     * 移动点，自动刷新
     */
    private fun movePoint(index: Int, newPoint: MapPos, isRecord: Boolean = true, isCancelUndo: Boolean = false) {
        val oldPoint = state.points[index]
        state.points[index] = newPoint
        // 如果上一个记录的action是同一个点的移动，那么直接改变newPoint就行了
        val lastAction = state.undoStack.lastOrNull()
        // Consecutive moves of the same vertex collapse into one MovePoint whose newPoint is
        // updated, so a whole drag undoes in one step to the position before the drag.
        if (lastAction != null && lastAction is IGeoEditFun.EditAction.MovePoint) {
            if (lastAction.index == index) {
                // 移动同一个点
                lastAction.newPoint = newPoint
            } else {
                // 只有相同的index才合并，减少action记录
                recordAction(IGeoEditFun.EditAction.MovePoint(index, copy(oldPoint), copy(newPoint)), isRecord, isCancelUndo)
            }
        } else {
            recordAction(IGeoEditFun.EditAction.MovePoint(index, copy(oldPoint), copy(newPoint)), isRecord, isCancelUndo)
        }
        refreshMap()
    }

    private fun refreshMap() {
        val state = this.state
        // Redraws the current mode from state.points; each mode empties the lines, polygon or
        // midpoints it does not draw.
        when (state.curMode) {
            IGeoEditFun.EditMode.POINT_EDIT -> {
                drawPoint(state)
                // 清除线段
                plotLine.setLineSRPoints(MapPosVector(), false)
                plotEndLine.setLineSRPoints(MapPosVector(), false)
                // 清除面
                plotPolygon.setPolygonSRPoints(MapPosVector(), false)
                // 清除中点
                val toClearMidPoint = LinkedList(plotMidPointList)
                toClearMidPoint.forEach {
                    // 移除点
                    plotSource.remove(it.pointSR)
                    plotMidPointList.remove(it)
                }
            }

            IGeoEditFun.EditMode.LINE_EDIT -> {
                val checkPoints = ArrayList<MapPos>(state.points)
                // In line mode with the crosshair, the cursor is appended as a provisional last
                // vertex unless it equals the last vertex or an icon drag is active, so the end
                // segment follows the map centre.
                if (this.state.curCursor != state.points.lastOrNull() && !state.isDragIcon) {
                    if (this.state.cursorMode == IGeoEditFun.CursorMode.MAP_CENTER) {
                        checkPoints.add(MapPos(this.state.curCursor.x, this.state.curCursor.y))
                    }
                }
                val isSimple = checkIsSimple(checkPoints)
                drawPoint(state)
                // 绘制中点 (drawMidPoints also clears them while they are hidden)
                drawMidPoints(state, checkPoints)
                drawLine(state, checkPoints, isSimple)
                // 清除面
                plotPolygon.setPolygonSRPoints(MapPosVector(), false)
            }

            IGeoEditFun.EditMode.POLYGON_EDIT -> {
                // Polygon mode appends no provisional cursor vertex.
                val checkPoints = ArrayList<MapPos>(state.points)
                val isSimple = checkIsSimple(checkPoints)
                drawPoint(state)
                drawLine(state, checkPoints, isSimple)
                drawMidPoints(state, checkPoints)
                drawPolygon(state, checkPoints, isSimple)
            }
        }
    }

    /**
     * 是否简单
     */
    private fun checkIsSimple(index: Int, point: MapPos): Boolean {
        // 点模式不用判断
        if (state.curMode == IGeoEditFun.EditMode.POINT_EDIT) {
            // Point mode has no edges, and fewer than three vertices cannot self-intersect, so
            // both pass.
            return true
        }
        val checkPoints =
            ArrayList<MapPos>(state.points)
        if (checkPoints.size < 3) {
            return true
        }
        // Tests the shape with one vertex replaced and the ring closed by repeating the first
        // coordinate; e.g. moving one corner of a square across the opposite edge makes a bow-tie,
        // which isSimple rejects.
        checkPoints[index] = point
        checkPoints.firstOrNull()?.let {
            checkPoints.add(it)
        }
        return checkPoints.map {
            Coordinate(it.x, it.y)
        }.toTypedArray().let {
            JTSUtil.createPolygon(it)!!.isSimple
        }
    }

    // 始终视为简单图形
    private fun checkIsSimple(points: List<MapPos>): Boolean {
        return true
    }

    private fun hideDragIcon() {
        val state = this.state
        dragMarker.setMarkerIsVisible(false)
        // Clearing dragState also makes onMoveBegin's icon hit test report no hit.
        state.dragState = null
    }

    private fun showDragIcon(rotation: Double, mapPos: MapPos, hitDragIndex: Int, isRender: Boolean = true) {
        val state = this.state
        // Reuses the current DragState when there is one, so an icon drag in onMove updates the
        // same object.
        val dragState = state.dragState ?: DragState()
        dragState.dragPoint = mapPos
        dragState.dragHitIndex = hitDragIndex
        dragState.dragIconRotate = rotation

        state.dragState = dragState
        dragMarker.apply {
            setMarkerIsVisible(true)
            setRotation(rotation.toFloat())
            markerPosition = mapPos
        }
    }

    /**
     * 计算周长
     */
    private fun calcLength(pointList: List<MapPos>): Double {
        // 点模式为0，线不闭合，面闭合
        val count = when (state.curMode) {
            IGeoEditFun.EditMode.POINT_EDIT -> {
                0
            }

            IGeoEditFun.EditMode.LINE_EDIT -> {
                pointList.size - 1
            }

            IGeoEditFun.EditMode.POLYGON_EDIT -> {
                pointList.size
            }
        }
        return (0 until count).sumOf { index ->
            // 下一个点
            val nextIndex = (index + 1) % pointList.size
            // 经纬度
            val pointLonLat = mapPos2LonLat(pointList[index])
            val nextLonLat = mapPos2LonLat(pointList[nextIndex])
            // Arguments are passed latitude first, taken from index 1 of each lon/lat pair.
            LocationUtils.distance(nextLonLat[1], nextLonLat[0], pointLonLat[1], pointLonLat[0]).round(2)
        }
    }

    /**
     * 计算面积
     */
    private fun calcArea(pointList: List<MapPos>): Double {
        // 只有面模式计算面积，点 线 是0; fewer than three points make no polygon and give 0
        if (pointList.size >= 3) {
            // Vertices go to lon/lat, then to planar x/y through JTSUtil.latLon2XY; the closed
            // ring's JTS area is returned in those planar units.
            if (state.curMode == IGeoEditFun.EditMode.POLYGON_EDIT) {
                return pointList
                    .map {
                        mapPos2LonLat(it)
                    }.map {
                        JTSUtil.latLon2XY(it[1], it[0])
                    }.toMutableList().apply {
                        add(first())
                    }.let {
                        JTSUtil.createPolygon(it.toTypedArray())
                    }!!.area
            }
        }
        return 0.0
    }

    /**
     * 绘制点
     */
    private fun drawPoint(state: State) {
        // A completed shape keeps its last drawn dots untouched. Otherwise the last vertex takes
        // an element from the plotPointList pool and every earlier vertex one from the
        // plotEndPointList pool, and whatever remains unused in either pool is removed from the
        // source.
        if (!state.isComplete) {
            val toRightUsePoint = LinkedList(plotPointList)
            val toRightEndUsePoint = LinkedList(plotEndPointList)
            // 绘制最后一个点 和 其他点
            state.points.forEachIndexed { index, it ->
                if (index == state.points.size - 1) {
                    // 最后一个点
                    getPointElement(toRightUsePoint).setPointSRPoints(it, false)
                } else {
                    // 其他点
                    getEndPointElement(toRightEndUsePoint).setPointSRPoints(it, false)
                }
            }
            // 移除多余的点
            toRightUsePoint.forEach {
                // 移除点
                plotSource.remove(it.pointSR)
                plotPointList.remove(it)
            }
            toRightEndUsePoint.forEach {
                // 移除点
                plotSource.remove(it.pointSR)
                plotEndPointList.remove(it)
            }
        }
    }

    //  绘制中点
    private fun drawMidPoints(state: State, points: List<MapPos>) {
        val toRightUseMidPoint = LinkedList(plotMidPointList)
        state.midPoints.clear()
        // Midpoints show for a line, or for a closed polygon that is not complete; they are
        // rebuilt each refresh into state.midPoints, which the hit tests read.
        if (state.curMode == IGeoEditFun.EditMode.POLYGON_EDIT &&
            state.isClosure && !state.isComplete ||
            state.curMode == IGeoEditFun.EditMode.LINE_EDIT
        ) {
            if (isMidpointVisible) {
                // 绘制中点
                (0 until points.size - 1).forEach { index ->
                    // 求两个点的中点
                    val nextIndex = (index + 1) % points.size
                    val currPos = points[index]
                    val nextPos = points[nextIndex]
                    val midPos = MapPos((currPos.x + nextPos.x) / 2, (currPos.y + nextPos.y) / 2)
                    state.midPoints.add(midPos)
                    getMidPointElement(toRightUseMidPoint).setPointSRPoints(midPos, false)
                }
            }
        }
        toRightUseMidPoint.forEach {
            // 移除点
            plotSource.remove(it.pointSR)
            plotMidPointList.remove(it)
        }
    }

    // 绘制线
    private fun drawLine(state: State, pointList: List<MapPos>, checkIsSimple: Boolean) {
        // 添加测距文本，等待使用
        val toRightUseDistanceText = LinkedList(plotDistanceTextList)
        var effectiveLine = false // 是否有效的
        var effectiveEndLine = false // 是否有效的结束线
        // With distances on, each consecutive pair gets one label at the segment midpoint, turned
        // along the segment.
        if (pointList.size >= 2) {
            // 至少2个点才有效
            if (this.state.distanceVisible) {
                // 至少两个点 就计算距离
                (0 until pointList.size - 1).forEach { index ->
                    // 下一个点
                    val nextIndex = (index + 1)
                    // 经纬度
                    val pointLonLat = mapPos2LonLat(pointList[index])
                    val nextLonLat = mapPos2LonLat(pointList[nextIndex])
                    // 和下一个点计算距离
                    val distance =
                        LocationUtils.distance(nextLonLat[1], nextLonLat[0], pointLonLat[1], pointLonLat[0])
                    // 获取绘制点的中点位置
                    val currPos = pointList[index]
                    val nextPos = pointList[nextIndex]
                    val offX = (currPos.x + nextPos.x) / 2
                    val offY = (currPos.y + nextPos.y) / 2
                    val midPos = MapPos(offX, offY)
                    // The bearing is folded into 0–180, then values above 90 get 180 added; e.g.
                    // 30 stays 30 and 120 becomes 300.
                    var angle = (bearing(pointList[index].x, pointList[index].y, nextPos.x, nextPos.y) + 360) % 180.0
                    angle = if (angle > 90) angle + 180 else angle
                    getDistanceTextElement(toRightUseDistanceText).apply {
                        setText(state.distanceConvert.invoke(distance))
                        setRotation(angle.toFloat())
                        textPosition = midPos
                    }
                }
            }
            // 复制一份，不修改原集合
            val pointListTemp = ArrayList<MapPos>(pointList)
            // 线段有两种情况：1，未闭合；2，闭合
            if (!state.isClosure) {
                // 未闭合，最后的线段单独绘制
                pointListTemp.removeLastOrNull()?.let {
                    // With the last vertex removed, the solid outline runs through vertices 0..n-2
                    // and needs two of them; e.g. with 3 vertices the solid part is 0–1 and the
                    // end segment 1–2, and with 2 vertices there is only the end segment.
                    if (pointListTemp.size >= 2) {
                        // 绘制半闭环线
                        effectiveLine = true
                        // 至少2个点 才能绘制线
                        val mapVector = MapPosVector()
                        pointListTemp.forEach {
                            mapVector.add(it)
                        }
                        plotLine.setColorStr(this.state.edgeColor)
                        plotLine.setLineSRPoints(mapVector, false)
                    }
                    // The second removal yields vertex n-2, where the end segment starts.
                    pointListTemp.removeLastOrNull()?.let { preLastPoint ->
                        // 图表连接
                        val edgeEndColor = if (checkIsSimple) {
                            state.edgeEndColor
                        } else {
                            state.edgeEndErrColor // 红色绘制末端
                        }
                        effectiveEndLine = true
                        val mapVector = MapPosVector()
                        mapVector.add(preLastPoint)
                        mapVector.add(it)
                        plotEndLine.setColorStr(edgeEndColor)
                        plotEndLine.setLineSRPoints(mapVector, false)
                    }
                }
            } else {
                // 闭合模式
                if (pointListTemp.size >= 2) {
                    effectiveLine = true
                    val mapVector = MapPosVector()
                    pointListTemp.forEach {
                        mapVector.add(it)
                    }
                    // 最后拼上第一个点
                    mapVector.add(pointListTemp.first())
                    plotLine.setColorStr(this.state.edgeColor)
                    plotLine.setLineSRPoints(mapVector, false)
                }
            }
        }
        // Lines that were not drawn on this pass are emptied, so no old segments remain.
        if (!effectiveLine) {
            plotLine.setLineSRPoints(MapPosVector(), false)
        }
        if (!effectiveEndLine) {
            plotEndLine.setLineSRPoints(MapPosVector(), false)
        }
        // Labels not reused on this pass are removed, which also clears all of them when distances
        // are hidden.
        toRightUseDistanceText.forEach {
            // 移除点
            plotSource.remove(it.textSR)
            plotDistanceTextList.remove(it)
        }
    }

    private fun drawPolygon(state: State, pointList: List<MapPos>, checkIsSimple: Boolean) {
        // 至少3个点才绘制多边形
        if (pointList.size >= 3) {
            // The completed colour wins, then the normal fill, then the error fill.
            val fillColor = if (state.isComplete) {
                state.fillCompleteColor // 已经完成
            } else if (checkIsSimple) {
                state.fillColor
            } else {
                state.fillErrColor
            }
            val mapVector = MapPosVector()
            pointList.forEach {
                mapVector.add(it)
            }
            plotPolygon.polygonColorStr = fillColor
            plotPolygon.setPolygonSRPoints(mapVector, false)

            if (state.areaVisible) {
                // 绘制区域
                val centerPos = calcCenter(pointList)
                areaText.textPosition = centerPos
                if (state.autoCalculateArea) {
                    // totalPolygonArea reads state.points rather than pointList; in polygon mode
                    // both hold the same vertices.
                    val area = totalPolygonArea()
                    areaText.setText(state.areaConvert.invoke(area))
                }
            }
        } else {
            plotPolygon.setPolygonSRPoints(MapPosVector(), false)
        }
    }

    // 计算中心点
    private fun calcCenter(points: List<MapPos>): MapPos {
        // Midpoint of the bounding box; e.g. (0,0), (4,0) and (1,3) give (2, 1.5).
        var minX = Double.MAX_VALUE
        var maxX = -Double.MAX_VALUE
        var minY = Double.MAX_VALUE
        var maxY = -Double.MAX_VALUE
        points.forEach { pos ->
            minX = min(minX, pos.x)
            maxX = max(maxX, pos.x)
            minY = min(minY, pos.y)
            maxY = max(maxY, pos.y)
        }
        return MapPos((minX + maxX) / 2, (minY + maxY) / 2)
    }

    private fun copy(mapPos: MapPos): MapPos {
        // Fresh MapPos with the same coordinates, stored in undo actions.
        return MapPos(mapPos.x, mapPos.y)
    }

    // 闭合点
    private fun operateClosure(isClosure: Boolean, isRecordAction: Boolean = true, isCancelUndo: Boolean = false) {
        // Closing only succeeds in polygon mode, while opening always works; the recorded Closure
        // carries the resulting flag, and undo inverts that flag.
        if (isClosure) {
            if (checkIsSimple(state.points)) {
                // 满足条件
                if (state.curMode == IGeoEditFun.EditMode.POLYGON_EDIT) {
                    // 是面模式才可以闭合
                    state.isClosure = true
                }
            }
        } else {
            state.isClosure = false
        }
        refreshMap()
        recordAction(IGeoEditFun.EditAction.Closure(state.isClosure), isRecordAction, isCancelUndo)
    }

    private fun operateComplete(isComplete: Boolean) {
        // Minimum vertices: 3 for a polygon, 2 for a line, 1 in point mode; completion is not
        // recorded for undo.
        if (isComplete) {
            if (checkIsSimple(state.points)) {
                // 满足各模式的最少点数
                if (
                    (state.points.size >= 3 && state.curMode == IGeoEditFun.EditMode.POLYGON_EDIT) ||
                    (state.points.size >= 2 && state.curMode == IGeoEditFun.EditMode.LINE_EDIT) ||
                    (state.points.size >= 1 && state.curMode == IGeoEditFun.EditMode.POINT_EDIT)
                ) {
                    state.isComplete = true
                }
            }
        } else {
            state.isComplete = false
        }
        refreshMap()
    }


    private fun getScreenPos(event: MotionEvent): ScreenPos {
        // Uses the first pointer's coordinates.
        return ScreenPos(event.x, event.y)
    }

    private fun getScreenPos(mapPos: MapPos): ScreenPos {
        return mapView.map.mapToScreen(mapPos)
    }

    private fun getMapPos(screenPos: ScreenPos): MapPos {
        return mapView.map.screenToMap(screenPos)
    }

    private fun lonLat2MapPos(lon: Double, lat: Double): MapPos {
        return mapView.coordinateConvert(lon, lat)
    }

    private fun mapPos2LonLat(mapPos: MapPos): DoubleArray {
        return mapView.coordinateMapToLonLat(mapPos)
    }

    /**
     * 方位角，范围0到360度，正东为0，逆时针
     */
    private fun bearing(x1: Double, y1: Double, x2: Double, y2: Double): Double {
        // atan2 gives -180 to 180 in map x/y, and negatives get 360 added; e.g. from (0,0) to
        // (0,-1) is -90, returned as 270.
        val angle = atan2(y2 - y1, x2 - x1)
        val degrees = Math.toDegrees(angle)
        return if (degrees < 0) degrees + 360 else degrees
    }

    /**
     * 从起点沿指定方向移动指定距离后的坐标
     * @param x 起始点的x坐标
     * @param y 起始点的y坐标
     * @param distance 移动距离
     * @param angle 方向角度，单位为度
     * @return 目标点的坐标
     */
    private fun destination(x: Double, y: Double, distance: Double, angle: Double): Pair<Double, Double> {
        // 使用三角函数计算出目标点的坐标
        val radianAngle = Math.toRadians(angle) // Convert angle from degrees to radians
        // Plain planar offset; e.g. angle 90 and distance 1 from (5,5) give (5,6).
        val destinationLatitude = x + distance * cos(radianAngle)
        val destinationLongitude = y + distance * sin(radianAngle)
        return Pair(destinationLatitude, destinationLongitude)
    }

    private fun distance(x1: Double, y1: Double, x2: Double, y2: Double): Double {
        return sqrt((x2 - x1).pow(2) + (y2 - y1).pow(2));
    }

    private fun getPointElement(toRightUsePoint: LinkedList<PointSR>): PointSR {
        // 获取一个点位
        var element = toRightUsePoint.poll()
        if (element == null) {
            element = mapView.createPointToSource(plotSource)
            element.size = state.pointIconSize
            element.setBitmap(getPointIconBitmap())
            plotPointList.add(element)
        }
        return element
    }

    private fun getMidPointElement(toRightUseMidPoint: LinkedList<PointSR>): PointSR {
        // Same pooling as getPointElement, with the midpoint size, bitmap and list.
        var element = toRightUseMidPoint.poll()
        if (element == null) {
            element = mapView.createPointToSource(plotSource)
            element.size = state.midPointIconSize
            element.setBitmap(getMidPointIconBitmap())
            plotMidPointList.add(element)
        }
        return element
    }

    private fun getEndPointElement(toRightEndUsePoint: LinkedList<PointSR>): PointSR {
        // Same pooling, for every vertex except the last.
        var element = toRightEndUsePoint.poll()
        if (element == null) {
            element = mapView.createPointToSource(plotSource)
            element.size = state.endPointIconSize
            element.setBitmap(getEndPointIconBitmap())
            plotEndPointList.add(element)
        }
        return element
    }

    private fun getDistanceTextElement(toRightUseDistanceText: LinkedList<TextSR>): TextSR {
        // Same pooling for distance labels; new labels take the current textColor and top gravity.
        var element = toRightUseDistanceText.poll()
        if (element == null) {
            element = mapView.createTextToSource(plotSource)
            element.setTextColorStr(state.textColor)
            element.textSize = 5f
            element.scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
            element.textGravity = Gravity.TOP
            element.setTextMargins(distanceTextMargins)
            plotDistanceTextList.add(element)
        }
        return element
    }


    class GestureState {
        /**
         * Starts true, so multi-finger events before the first ACTION_DOWN do not call onMoveEnd.
         */
        var isCancel = true
        /**
         * Jitter threshold in raw pixels, not dp.
         */
        val moveThreshold = 10
        var startX = 0f
        var startY = 0f
        var isMoving: Boolean = false
        var isLongPress: Boolean = false
        /**
         * Main-looper handler, so the long-press callback and its edits run on the UI thread.
         */
        val handler = Handler(Looper.getMainLooper())
    }

    // 内部图资
    private fun getDragBitmap(): Bitmap {
        // Each icon bitmap is created once from its resource and cached in State for all later
        // elements.
        return state.dragBitmap ?: mapView.createBitmap(state.dragIconResId).apply {
            state.dragBitmap = this
        }
    }

    private fun getPointIconBitmap(): Bitmap {
        return state.pointIconBitmap ?: mapView.createBitmap(state.pointIconResId).apply {
            state.pointIconBitmap = this
        }
    }

    private fun getMidPointIconBitmap(): Bitmap {
        return state.midPointIconBitmap ?: mapView.createBitmap(state.midPointIconResId).apply {
            state.midPointIconBitmap = this
        }
    }

    private fun getEndPointIconBitmap(): Bitmap {
        return state.endPointIconBitmap ?: mapView.createBitmap(state.endPointIconResId).apply {
            state.endPointIconBitmap = this
        }
    }

    private fun getCursorIconBitmap(): Bitmap {
        return state.cursorIconBitmap ?: mapView.createBitmap(state.cursorIconResId).apply {
            state.cursorIconBitmap = this
        }
    }

    private fun createDashedBitmap(
        lineLength: Float,
        spacing: Float,
        lineWidth: Int,
        colorStr: String
    ): Bitmap {
        // 计算Bitmap的高度
        val bitmapHeight = (lineLength + spacing).toInt()
        val bitmap = AndroidBitmap.createBitmap(
            lineWidth, // 宽度
            bitmapHeight, // 高度
            AndroidBitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        val paint = Paint()
        paint.color = Color.parseColor(colorStr) // 设置虚线的颜色
        paint.strokeWidth = lineWidth.toFloat() // 设置虚线的宽度
        paint.pathEffect = DashPathEffect(floatArrayOf(lineLength, spacing), 0f)

        // 绘制虚线，起点为(lineWidth/2, 0)，终点为(lineWidth/2, lineLength + spacing)
        val startX = lineWidth.toFloat() / 2
        canvas.drawLine(startX, 0f, startX, lineLength + spacing, paint)
        // Detaches the bitmap from the canvas before it is handed to the map.
        canvas.setBitmap(null) // 释放画布

        return mapView.createBitmap(bitmap)
    }

    /**
     * Shared by every distance label created in getDistanceTextElement.
     */
    private val distanceTextMargins = TextMargins(8, 8, 8, 5)

    private fun Float.getPointTouchSize(): Double {
        // Hit radius is 1.5 times the icon's half-size in px; e.g. 16 dp at density 2 is 32 px,
        // giving 24 px.
        return dpToPx() / 2.0 * 1.5
    }

    private fun Float.getMidPointTouchSize(): Double {
        // Same formula for midpoints, based on midPointIconSize.
        return dpToPx() / 2.0 * 1.5
    }

    // dp 转 px
    private fun Float.dpToPx(): Float {
        // Uses the system display metrics, so the result follows the device density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
    }

    // 日志标签：调用栈中第一个非日志框架的类名
    private fun logTag(): String {
        // Walks the current thread's stack trace on every call.
        return Thread.currentThread().stackTrace.firstOrNull { !it.isIgnorable }?.simpleClassName ?: ""
    }

    class State {
        var autoCalculateArea: Boolean = false
        var isClosure: Boolean = false
        var isComplete: Boolean = false
        /**
         * True while the current drag moves the drag icon instead of a vertex; onMoveBegin sets it
         * for each drag.
         */
        var isDragIcon: Boolean = false
        /**
         * curCursor：当前光标位置
         */
        var curCursor: MapPos = MapPos(0.0, 0.0)
        /**
         * The shape's vertices in map projection coordinates, in drawing order.
         */
        val points = ArrayList<MapPos>()
        /**
         * Rebuilt by drawMidPoints on each refresh; index i lies between vertices i and i+1.
         */
        val midPoints = ArrayList<MapPos>()
        /**
         * Newest action at the end; undo pops from the end.
         */
        val undoStack = mutableListOf<IGeoEditFun.EditAction>()
        val cancelUndoStack = mutableListOf<IGeoEditFun.EditAction>()
        // 正在拖动编辑的点索引
        val editIndexList = mutableListOf<Int>()

        var isLongClickAddOrRemovePoint = false

        // 触控光标选中的点索引
        var toucheSelectIndex = -1
        var canEditPoint = true
        var distanceVisible: Boolean = false
        var midpointVisible: Boolean = false
        var areaVisible: Boolean = true
        // 状态
        var curMode = IGeoEditFun.EditMode.POLYGON_EDIT

        // 移动光标
        var cursorMode = IGeoEditFun.CursorMode.MAP_CENTER

        // 撤销记录回调
        var editActionListener: IGeoEditFun.EditActionListener? = null

        /**
         * The default converters print the raw number with toString.
         */
        var areaConvert:  (Double) -> String = { it.toString() }
        var distanceConvert:  (Double) -> String = { it.toString() }

        /**
         * Receives 0 when a vertex drag starts and 1 when any drag ends.
         */
        var dragPointActionChange: ((Int) -> Unit)? = null

        // 绘制边框颜色
        var edgeColor = "#FFFFFF" // 边框颜色
        var edgeEndColor = "#FFFFFE" // 末端线颜色
        var edgeEndErrColor = "#FFFF5B5B" // 末端线错误颜色
        var edgeClosureColor = "#1DFFFE" // 点闭合颜色
        // 绘制面颜色
        var fillColor = Constants.DEFAULT_PLOT_COLOR // 填充颜色
        var fillErrColor =  "#FF409bc6"
        var fillCompleteColor = "#FF409bc6" // 已经完成
        // 文字颜色
        var textColor = "#FFFFFF"

        // 资源
        var dragIconResId = R.drawable.map_drag_icon
        /**
         * Sizes are in dp; the drag icon's centre sits half of dragOffsetSize, 30 dp, from its
         * vertex.
         */
        var dragIconSize = 48f
        var dragOffsetSize = 60f
        var dragBitmap: Bitmap? = null
        /**
         * Gate for onMapClick's vertex and midpoint handling; false by default.
         */
        var showDragIconView = false

        var pointIconResId = R.mipmap.map_dot
        var pointIconSize = 16f
        var pointIconBitmap: Bitmap? = null

        var midPointIconResId = R.drawable.ic_map_midpoint
        var midPointIconSize = 16f
        var midPointIconBitmap: Bitmap? = null

        var endPointIconResId = R.mipmap.map_dot_last
        var endPointIconSize = 16f
        var endPointIconBitmap: Bitmap? = null

        var cursorIconResId = R.mipmap.plot_add_middle_point
        var cursorIconSize = 20f
        var cursorIconBitmap: Bitmap? = null

        var dragState: DragState? = null

        fun clean() {
            // Keeps colours, modes, visibility flags and cached bitmaps and resets only the shape,
            // its history and the active drags; the listener is then told that both stacks are
            // empty.
            isClosure = false
            isComplete = false
            points.clear()
            midPoints.clear()
            undoStack.clear()
            cancelUndoStack.clear()
            editIndexList.clear()
            editActionListener?.onEditActionChanged(
                IGeoEditFun.EditAction.Clean(),
                undoStack.isNotEmpty(),
                cancelUndoStack.isNotEmpty()
            )
        }
    }

    class DragState {
        /**
         * Where the drag icon sits, which vertex it moves and its rotation in degrees; reused
         * while the icon is shown.
         */
        var dragPoint: MapPos = MapPos(0.0, 0.0)
        var dragHitIndex = 0
        var dragIconRotate: Double = 0.0
    }
}
