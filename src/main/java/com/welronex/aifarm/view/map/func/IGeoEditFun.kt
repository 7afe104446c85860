/*
 * Declares an editor for point, line and polygon geometry. It adds, moves, removes and undoes
 * vertices, and offers a cursor that follows either the map centre or touches. It keeps closure
 * and completion flags and sets the colours and text for edges, fills, areas and distances. Each
 * edit is reported to EditActionListener as an EditAction, along with whether undo and cancelUndo
 * are currently possible. Lengths and areas become display text through the functions passed to
 * setDistanceConvert and setAreaConvert.
 */
package com.welronex.aifarm.view.map.func

import com.carto.core.MapPos

interface IGeoEditFun {

    enum class EditMode {
        POINT_EDIT, LINE_EDIT, POLYGON_EDIT
    }

    enum class Direction {
        LEFT, RIGHT, UP, DOWN
    }

    enum class CursorMode {
        MAP_CENTER, TOUCH,
    }

    fun setPoints(points: List<MapPos>)

    fun getPoints(): List<MapPos>

    var mode: EditMode

    fun isSimpleGeo(): Boolean

    var cursorMode: CursorMode

    fun isComplete(): Boolean

    /**
     * 设置是否可以编辑坐标点
     */
    fun setCanEditPoint(edit: Boolean)

    /**
     * 编辑点、线、面的颜色
     */
    fun setPolygonColor(color: String)

    var isAreaVisible: Boolean

    var edgeColor: String

    // 长按加减点
    var isLongClickAddOrRemovePoint: Boolean

    var isMidpointVisible: Boolean

    // 面积字体颜色
    var textColor: String

    // 面积文本
    fun setAreaText(text: String)

    var isDistanceVisible: Boolean

    var isAutoCalculateArea: Boolean

    // 面积颜色
    var fillColor: String

    // 面积错误颜色
    var fillErrColor: String

    // 面积完成颜色
    var fillCompleteColor: String

    // 线结束闭合颜色
    var edgeClosureColor: String

    // 线结束未闭合颜色
    var edgeEndErrColor: String

    // 线结束颜色
    var edgeEndColor: String

    fun addPoint(lon: Double, lat: Double): Boolean

    fun addPointCheckDistance(point: MapPos): Int

    fun addPoints(points: List<DoubleArray>): Boolean

    // 新增光标显示的位置点
    fun setCursorShow(isShow: Boolean)

    fun moveManualCursor(direction: Direction)

    fun addPointAtCursor(): Boolean

    // 聚焦
    fun focusToPolygon()

    fun isClosure(): Boolean

    fun moveCursor(lon: Double, lat: Double)

    fun setClosure(isClosure: Boolean): Boolean

    fun setComplete(isComplete: Boolean): Boolean

    fun undo()

    fun setDragPointActionChange(event: (Int) -> Unit)

    fun cancelUndo()

    /**
     * Takes a Double and returns its display text. DistanceConvertFormatter in this package has
     * exactly this type.
     */
    fun setDistanceConvert(convert: (Double) -> String)

    /**
     * AreaConvertFormatter in this package matches this (Double) -> String type.
     */
    fun setAreaConvert(convert: (Double) -> String)

    fun totalLineLength(): Double

    fun totalPolygonArea(): Double

    fun getPoints(isClosedAddStartPoint: Boolean): List<DoubleArray>

    fun pointCount(): Int

    fun clear()

    /**
     * 设置编辑操作的回调
     */
    fun setEditActionListener(listener: EditActionListener)


    /**
     * Each subclass describes one kind of edit: the vertex index and position for an add or
     * remove, the old and new positions for a move, the new closure state, or a clear.
     */
    sealed class EditAction() {
        data class MovePoint(
            val index: Int,
            val oldPoint: MapPos,
            var newPoint: MapPos
        ) : EditAction()

        data class RemovePoint(val index: Int, val point: MapPos) : EditAction()

        data class AddPoint(val index: Int, val point: MapPos) : EditAction()

        data class Closure(val isClosure: Boolean) : EditAction()

        // Defaults to true, so Clean() needs no argument.
        data class Clean(val isClean: Boolean = true) : EditAction()
    }

    interface EditActionListener {
        /**
         * Receives the edit that just happened, plus two flags saying whether undo and cancelUndo
         * can be called afterwards.
         */
        fun onEditActionChanged(action: EditAction, isCanUndo: Boolean, isCanCancelUndo: Boolean)
    }

}
