/*
 * Owns a private, lazily built MarkerStyleBuilder set to ground orientation with click size 8, and
 * a lazily created Marker at a default position that uses it. Every setter writes to the builder
 * and then assigns a newly built style to the marker, and the marker changes only at that rebuild.
 * bitmapPosition turns MarkerPosition values into anchor coordinates through applyBitmapPosition,
 * while setAnchorPoint sets them directly.
 */
package com.welronex.aifarm.view.map.element

import com.welronex.aifarm.view.map.base.MapEnum
import com.carto.core.MapPos
import com.carto.graphics.Bitmap
import com.carto.styles.BillboardOrientation
import com.carto.styles.BillboardScaling
import com.carto.styles.MarkerStyleBuilder
import com.carto.vectorelements.Marker

/**
 *
 * @describe MarkerStyle设置
 */
abstract class MarkerSRStyle : BaseElement() {

    /**
     * Private, so subclasses can change the marker style only through the setters here, each of
     * which rebuilds the style.
     */
    private val lmMarkerStyleBuilder: MarkerStyleBuilder by lazy {
        // MarkerStyleBuilder 用一个 ClickSize 初始化
        MarkerStyleBuilder().apply {
            orientationMode = BillboardOrientation.BILLBOARD_ORIENTATION_GROUND
            clickSize = 8F
        }
    }

    /**
     * The first access builds a style from the builder, so the builder is always created before
     * the marker.
     */
    val markerSR: Marker by lazy {
        Marker(MapPos(), lmMarkerStyleBuilder.buildStyle())
    }

    fun setClickSize(size: Float) {
        lmMarkerStyleBuilder.clickSize = size
        markerSR.style = lmMarkerStyleBuilder.buildStyle()
    }

    /**
     * 设置marker大小
     */
    var size: Float
        get() = lmMarkerStyleBuilder.size
        set(size) {
            lmMarkerStyleBuilder.setSize(size)
            markerSR.style = lmMarkerStyleBuilder.buildStyle()
        }

    /**
     * 设置缩放模式，是否跟随地图缩放
     * @param markerScalingModel
     *  FIX_SIZE 固定大小
     *  FOLLOW_SCALING 跟随地图，地图拉远变小
     */
    var scalingModel: MapEnum.MarkerScalingModel = MapEnum.MarkerScalingModel.FOLLOW_SCALING
        set(markerScalingModel) {
            // The getter returns this stored field, not the builder. The builder's scaling mode is
            // written only in this setter, so until the first assignment the builder keeps its own
            // default.
            field = markerScalingModel
            when (markerScalingModel) {
                MapEnum.MarkerScalingModel.FIX_SIZE -> {
                    lmMarkerStyleBuilder.scalingMode =
                        BillboardScaling.BILLBOARD_SCALING_CONST_SCREEN_SIZE
                }
                MapEnum.MarkerScalingModel.FOLLOW_SCALING -> {
                    // With world-size scaling the marker shrinks as the map zooms out, while
                    // constant screen size keeps the same pixel size at every zoom.
                    lmMarkerStyleBuilder.scalingMode = BillboardScaling.BILLBOARD_SCALING_WORLD_SIZE
                }
            }
            markerSR.style = lmMarkerStyleBuilder.buildStyle()
        }

    /**
     * Read straight from the builder, so it reports the ground orientation set at creation until
     * it is changed.
     */
    var orientationMode: BillboardOrientation
        get() = lmMarkerStyleBuilder.orientationMode
        set(mode) {
            lmMarkerStyleBuilder.orientationMode = mode
            markerSR.style = lmMarkerStyleBuilder.buildStyle()
        }

    fun setBitmap(bitmap: Bitmap) {
        lmMarkerStyleBuilder.bitmap = bitmap
        markerSR.style = lmMarkerStyleBuilder.buildStyle()
    }

    /**
     * A null value is stored but leaves the current anchor untouched. A non-null value is passed
     * as a single argument, so from here only the one-value branch of applyBitmapPosition runs.
     */
    var bitmapPosition: MapEnum.MarkerPosition? = null
        set(value) {
            field = value
            value?.let { applyBitmapPosition(it) }
        }

    /**
     * 设置marker定位的方式
     * @param position
     *    可填写两位， Marker的anchorPoint由bitmapPosition决定，按照上下左右中决定，如需决定左上方两个值都填 top  left
     */
    private fun applyBitmapPosition(vararg position: MapEnum.MarkerPosition) {
        //左上角
        val leftTop = arrayOf(MapEnum.MarkerPosition.LEFT, MapEnum.MarkerPosition.TOP)
        // Each corner and edge is listed in both orders, so a pair matches whichever way round it
        // is given.
        val topLeft = arrayOf(MapEnum.MarkerPosition.TOP, MapEnum.MarkerPosition.LEFT)

        //右上角
        val rightTop = arrayOf(MapEnum.MarkerPosition.RIGHT, MapEnum.MarkerPosition.TOP)
        val topRight = arrayOf(MapEnum.MarkerPosition.TOP, MapEnum.MarkerPosition.RIGHT)

        //左下角
        val leftBottom = arrayOf(MapEnum.MarkerPosition.LEFT, MapEnum.MarkerPosition.BOTTOM)
        val bottomLeft = arrayOf(MapEnum.MarkerPosition.BOTTOM, MapEnum.MarkerPosition.LEFT)

        //右下角
        val rightBottom = arrayOf(MapEnum.MarkerPosition.RIGHT, MapEnum.MarkerPosition.BOTTOM)
        val bottomRight = arrayOf(MapEnum.MarkerPosition.BOTTOM, MapEnum.MarkerPosition.RIGHT)

        //中右
        val centerRight = arrayOf(MapEnum.MarkerPosition.RIGHT, MapEnum.MarkerPosition.CENTER)
        val rightCenter = arrayOf(MapEnum.MarkerPosition.CENTER, MapEnum.MarkerPosition.RIGHT)

        //中左
        val centerleft = arrayOf(MapEnum.MarkerPosition.LEFT, MapEnum.MarkerPosition.CENTER)
        val leftCenter = arrayOf(MapEnum.MarkerPosition.CENTER, MapEnum.MarkerPosition.LEFT)

        //中上
        val centerTop = arrayOf(MapEnum.MarkerPosition.TOP, MapEnum.MarkerPosition.CENTER)
        val topCenter = arrayOf(MapEnum.MarkerPosition.CENTER, MapEnum.MarkerPosition.TOP)

        //中下
        val centerBottom = arrayOf(MapEnum.MarkerPosition.BOTTOM, MapEnum.MarkerPosition.CENTER)
        val bottomCenter = arrayOf(MapEnum.MarkerPosition.CENTER, MapEnum.MarkerPosition.BOTTOM)

        // contentEquals compares element by element in order. For example, (TOP, LEFT) matches
        // topLeft and sets anchor (-1, 1). A pair with no match, such as (TOP, BOTTOM) or (LEFT,
        // LEFT), leaves the anchor as it was.
        if (position.size == 2) {
            // 按数组内容比较
            when {
                position.contentEquals(leftTop) || position.contentEquals(topLeft) -> {
                    lmMarkerStyleBuilder.setAnchorPoint(-1f, 1f)
                }
                position.contentEquals(rightTop) || position.contentEquals(topRight) -> {
                    lmMarkerStyleBuilder.setAnchorPoint(1f, 1f)
                }
                position.contentEquals(leftBottom) || position.contentEquals(bottomLeft) -> {
                    lmMarkerStyleBuilder.setAnchorPoint(1f, -1f)
                }
                position.contentEquals(rightBottom) || position.contentEquals(bottomRight) -> {
                    lmMarkerStyleBuilder.setAnchorPoint(-1f, -1f)
                }
                position.contentEquals(centerRight) || position.contentEquals(rightCenter) -> {
                    // Gives the same anchor as a single RIGHT in the one-value branch.
                    lmMarkerStyleBuilder.setAnchorPoint(-1f, 0f)
                }
                position.contentEquals(centerleft) || position.contentEquals(leftCenter) -> {
                    lmMarkerStyleBuilder.setAnchorPoint(1f, 0f)
                }
                position.contentEquals(centerTop) || position.contentEquals(topCenter) -> {
                    lmMarkerStyleBuilder.setAnchorPoint(0f, 1f)
                }
                position.contentEquals(centerBottom) || position.contentEquals(bottomCenter) -> {
                    lmMarkerStyleBuilder.setAnchorPoint(0f, -1f)
                }
                else -> {/*无处理*/
                }
            }
        }
        // Zero values, or more than two, match neither branch, so the anchor stays unchanged.
        if (position.size == 1) {
            when (position.first()) {
                MapEnum.MarkerPosition.TOP -> {
                    lmMarkerStyleBuilder.setAnchorPoint(0f, 1f)
                }
                MapEnum.MarkerPosition.BOTTOM -> {
                    lmMarkerStyleBuilder.setAnchorPoint(0f, -1f)
                }
                MapEnum.MarkerPosition.LEFT -> {
                    lmMarkerStyleBuilder.setAnchorPoint(1f, 0f)
                }
                MapEnum.MarkerPosition.RIGHT -> {
                    lmMarkerStyleBuilder.setAnchorPoint(-1f, 0f)
                }
                MapEnum.MarkerPosition.CENTER -> {
                    // (0, 0) sits at the midpoint of the -1 to 1 values used by the other
                    // branches.
                    lmMarkerStyleBuilder.setAnchorPoint(0f, 0f)
                }
            }
        }
        // The style is rebuilt on every call, including calls that changed no anchor.
        markerSR.style = lmMarkerStyleBuilder.buildStyle()
    }

    /**
     * Updates the builder and assigns a freshly built style, so the marker shows the new anchor.
     */
    fun setAnchorPoint(anchorX: Float, anchorY: Float) {
        // Calling this does not update bitmapPosition, which keeps its last stored value even
        // though the anchor has changed.
        lmMarkerStyleBuilder.setAnchorPoint(anchorX, anchorY)
        markerSR.style = lmMarkerStyleBuilder.buildStyle()
    }
}
