/*
 * Wraps a map marker and a text label attached to it, each driven by its own style builder that
 * lives as long as the object. Every setter writes into the shared builder and then assigns a
 * freshly built style to the marker or the text, so each new style carries all earlier settings.
 * Because markerText is built eagerly, constructing a subclass creates the marker builder, the
 * marker and the text builder at once.
 */
package com.welronex.aifarm.view.map.element

import android.view.Gravity
import com.welronex.aifarm.R
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.base.toMapColor
import com.blankj.utilcode.util.SizeUtils
import com.carto.core.MapPos
import com.carto.graphics.Bitmap
import com.carto.styles.BillboardOrientation
import com.carto.styles.BillboardScaling
import com.carto.styles.MarkerStyleBuilder
import com.carto.styles.TextMargins
import com.carto.styles.TextStyleBuilder
import com.carto.vectorelements.Marker
import com.carto.vectorelements.Text

/**
 * marker 属性
 */
abstract class MarkerTextSRStyle : BaseElement() {

    /**
     * Shared marker builder; clickSize keeps the marker tappable when no bitmap is visible, and
     * DPI scaling is turned off for the marker.
     */
    private val lmMarkerStyleBuilder: MarkerStyleBuilder by lazy {
        MarkerStyleBuilder().apply {
            clickSize = 8f// 不可见时点击范围
            isScaleWithDPI = false// 不随DPI缩放
        }
    }

    /**
     * marker
     */
    val markerSR: Marker by lazy {
        // Starts at a default MapPos; placing it is left to callers of markerSR.
        Marker(MapPos(), lmMarkerStyleBuilder.buildStyle())
    }

    /**
     * The font size is converted from 8 dp to pixels here because isScaleWithDPI is off, and both
     * anchors at (0, 0) match the CENTER default of textGravity.
     */
    private val markerTextStyle: TextStyleBuilder by lazy {
        TextStyleBuilder().apply {
            borderWidth = 0f//文本轮廓线的宽度，以设备独立像素为单位
            strokeWidth = 0f // 设置文本轮廓宽度为0
            placementPriority = 100// 优先级
            isHideIfOverlapped = false// 是否忽略文本在其他文本面前绘制
            color = R.color.ColorFFFFFF.toMapColor()// 文本颜色
            fontSize = SizeUtils.dp2px(8f).toFloat()// 文本大小
            isBreakLines = true // 多行断行
            isScaleWithDPI = false// 是否缩放
            backgroundColor =
                    R.color.transparent.toMapColor()//The color of the label background.
            textMargins = TextMargins(0, 0, 0, 0)//The white space in pixels between the text and the background area.
            setAttachAnchorPoint(0f, 0f)
            setAnchorPoint(0f, 0f)
        }
    }

    /**
     * Created with the marker as its base billboard and an empty string, so the label is placed
     * relative to the marker; being eager, it triggers the lazy builders above during
     * construction.
     */
    val markerText: Text = Text(markerSR, markerTextStyle.buildStyle(), "")

    /**
     * 可被点击的尺寸(不可见时点击范围)
     */
    fun setClickSize(size: Float) {
        lmMarkerStyleBuilder.clickSize = size
        markerSR.setStyle(lmMarkerStyleBuilder.buildStyle())
    }

    /**
     * 图标尺寸
     */
    var size: Float
        get() = lmMarkerStyleBuilder.size
        set(size) {
            lmMarkerStyleBuilder.size = size
            markerSR.setStyle(lmMarkerStyleBuilder.buildStyle())
        }

    /**
     * 设置图标缩放模式
     */
    var scalingModel: MapEnum.MarkerScalingModel = MapEnum.MarkerScalingModel.FOLLOW_SCALING
        set(markerScalingModel) {
            // The property initializer does not run this setter, so until it is first assigned
            // both builders keep their own default scaling mode even though the field reads
            // FOLLOW_SCALING.
            field = markerScalingModel
            // FIX_SIZE keeps marker and label at a constant screen size; FOLLOW_SCALING sizes both
            // in world units. Any other value leaves the builders unchanged yet still rebuilds
            // both styles.
            when (markerScalingModel) {
                MapEnum.MarkerScalingModel.FIX_SIZE -> {
                    lmMarkerStyleBuilder.scalingMode = BillboardScaling.BILLBOARD_SCALING_CONST_SCREEN_SIZE
                    markerTextStyle.scalingMode = BillboardScaling.BILLBOARD_SCALING_CONST_SCREEN_SIZE
                }
                MapEnum.MarkerScalingModel.FOLLOW_SCALING -> {
                    lmMarkerStyleBuilder.scalingMode = BillboardScaling.BILLBOARD_SCALING_WORLD_SIZE
                    markerTextStyle.scalingMode = BillboardScaling.BILLBOARD_SCALING_WORLD_SIZE
                }
                else -> {}
            }
            // Both elements are restyled because the scaling mode was written into both builders.
            markerSR.setStyle(lmMarkerStyleBuilder.buildStyle())
            markerText.style = markerTextStyle.buildStyle()
        }

    /**
     * 设置图标
     */
    fun setBitmap(bitmap: Bitmap?) {
        lmMarkerStyleBuilder.setBitmap(bitmap)
        markerSR.setStyle(lmMarkerStyleBuilder.buildStyle())
    }

    /**
     * 设置地图图标方向模式
     */
    var orientationMode: BillboardOrientation
        get() = lmMarkerStyleBuilder.orientationMode
        set(mode) {
            lmMarkerStyleBuilder.orientationMode = mode
            markerSR.setStyle(lmMarkerStyleBuilder.buildStyle())
        }

    /**
     * Setting null stores null but leaves the current anchor point as it was.
     */
    var bitmapPosition: MapEnum.MarkerPosition? = null
        set(value) {
            field = value
            // Passes a single value, so applyBitmapPosition takes its one-element branch.
            value?.let { applyBitmapPosition(it) }
        }

    /**
     * 设置图标锚点位置
     */
    private fun applyBitmapPosition(vararg position: MapEnum.MarkerPosition) {
        // Two positions are matched in either order by array content; a pair not listed, such as
        // TOP with BOTTOM, leaves the anchor untouched, but the style is still rebuilt at the end.
        if (position.size == 2) {
            if (position contentEquals arrayOf(MapEnum.MarkerPosition.LEFT, MapEnum.MarkerPosition.TOP)
                || position contentEquals arrayOf(MapEnum.MarkerPosition.TOP, MapEnum.MarkerPosition.LEFT)
            ) {
                lmMarkerStyleBuilder.setAnchorPoint(-1f, 1f)//左上
            } else if (position contentEquals arrayOf(MapEnum.MarkerPosition.RIGHT, MapEnum.MarkerPosition.TOP)
                || position contentEquals arrayOf(MapEnum.MarkerPosition.TOP, MapEnum.MarkerPosition.RIGHT)
            ) {
                lmMarkerStyleBuilder.setAnchorPoint(1f, 1f)//右上
            } else if (position contentEquals arrayOf(MapEnum.MarkerPosition.LEFT, MapEnum.MarkerPosition.BOTTOM)
                || position contentEquals arrayOf(MapEnum.MarkerPosition.BOTTOM, MapEnum.MarkerPosition.LEFT)
            ) {
                lmMarkerStyleBuilder.setAnchorPoint(1f, -1f)//左下
            } else if (position contentEquals arrayOf(MapEnum.MarkerPosition.RIGHT, MapEnum.MarkerPosition.BOTTOM)
                || position contentEquals arrayOf(MapEnum.MarkerPosition.BOTTOM, MapEnum.MarkerPosition.RIGHT)
            ) {
                lmMarkerStyleBuilder.setAnchorPoint(-1f, -1f)//右下
            } else if (position contentEquals arrayOf(MapEnum.MarkerPosition.RIGHT, MapEnum.MarkerPosition.CENTER)
                || position contentEquals arrayOf(MapEnum.MarkerPosition.CENTER, MapEnum.MarkerPosition.RIGHT)
            ) {
                lmMarkerStyleBuilder.setAnchorPoint(-1f, 0f)//中右
            } else if (position contentEquals arrayOf(MapEnum.MarkerPosition.LEFT, MapEnum.MarkerPosition.CENTER)
                || position contentEquals arrayOf(MapEnum.MarkerPosition.CENTER, MapEnum.MarkerPosition.LEFT)
            ) {
                lmMarkerStyleBuilder.setAnchorPoint(1f, 0f)//中左
            } else if (position contentEquals arrayOf(MapEnum.MarkerPosition.TOP, MapEnum.MarkerPosition.CENTER)
                || position contentEquals arrayOf(MapEnum.MarkerPosition.CENTER, MapEnum.MarkerPosition.TOP)
            ) {
                lmMarkerStyleBuilder.setAnchorPoint(0f, 1f)//中上
            } else if (position contentEquals arrayOf(MapEnum.MarkerPosition.BOTTOM, MapEnum.MarkerPosition.CENTER)
                || position contentEquals arrayOf(MapEnum.MarkerPosition.CENTER, MapEnum.MarkerPosition.BOTTOM)
            ) {
                lmMarkerStyleBuilder.setAnchorPoint(0f, -1f)//中下
            }
        }

        // Example: TOP gives anchor (0, 1) and CENTER gives (0, 0); LEFT maps to x = 1 and RIGHT
        // to x = -1, as the inline notes state.
        if (position.size == 1) {
            when (position.first()) {
                MapEnum.MarkerPosition.TOP -> {
                    lmMarkerStyleBuilder.setAnchorPoint(0f, 1f)//上
                }
                MapEnum.MarkerPosition.BOTTOM -> {
                    lmMarkerStyleBuilder.setAnchorPoint(0f, -1f)//下
                }
                MapEnum.MarkerPosition.LEFT -> {
                    lmMarkerStyleBuilder.setAnchorPoint(1f, 0f)//左
                }
                MapEnum.MarkerPosition.RIGHT -> {
                    lmMarkerStyleBuilder.setAnchorPoint(-1f, 0f)//右
                }
                MapEnum.MarkerPosition.CENTER -> {
                    lmMarkerStyleBuilder.setAnchorPoint(0f, 0f)//中
                }
                else -> {}
            }
        }
        // Runs on every call, so the marker is restyled even when no branch changed the anchor.
        markerSR.setStyle(lmMarkerStyleBuilder.buildStyle())
    }

    /**
     * 设置图标锚点位置,-1~1
     */
    fun setMarkAnchorPoint(anchorPointX: Float, anchorPointY: Float) {
        // Values are passed through without clamping to the documented -1 to 1 range.
        lmMarkerStyleBuilder.setAnchorPoint(anchorPointX, anchorPointY)
        markerSR.setStyle(lmMarkerStyleBuilder.buildStyle())
    }

    /**
     * 设置文本锚点位置
     * Gravity.CENTER, Gravity.TOP, Gravity.BOTTOM, Gravity.START, Gravity.END
     */
    var textGravity: Int = Gravity.CENTER
        set(gravity) {
            // Only the five listed constants move the anchor; others, such as Gravity.LEFT, whose
            // value differs from Gravity.START, or combined flags like TOP or START, keep the
            // previous anchor but are still stored and trigger a rebuild.
            field = gravity
            when (gravity) {
                Gravity.START -> {
                    markerTextStyle.setAnchorPoint(1f, 0f)//左
                }
                Gravity.END -> {
                    markerTextStyle.setAnchorPoint(-1f, 0f)//右
                }
                Gravity.CENTER -> {
                    markerTextStyle.setAnchorPoint(0f, 0f)//中
                }
                Gravity.TOP -> {
                    markerTextStyle.setAnchorPoint(0f, 1f)//上
                }
                Gravity.BOTTOM -> {
                    markerTextStyle.setAnchorPoint(0f, -1f)//下
                }
            }
            markerText.style = markerTextStyle.buildStyle()
        }

    /**
     * 设置文本锚点位置,-1~1
     */
    fun setTextAnchorPoint(anchorPointX: Float, anchorPointY: Float) {
        // This is the label's own anchor, separate from the attach point set on markerTextStyle.
        markerTextStyle.setAnchorPoint(anchorPointX, anchorPointY)
        markerText.style = markerTextStyle.buildStyle()
    }

    /**
     * 设置文本的颜色
     */
    var textColor: Int = R.color.ColorFFFFFF
        set(color) {
            // The default R.color.ColorFFFFFF shows this holds a color resource id; it is
            // converted with toMapColor before reaching the builder.
            field = color
            markerTextStyle.color = color.toMapColor()
            markerText.style = markerTextStyle.buildStyle()
        }

    /**
     * 设置文本的尺寸大小
     */
    var textSize: Float
        get() = markerTextStyle.fontSize
        set(size) {
            // The getter reads the builder, so it reports the size last written here or the
            // initial dp-converted value.
            markerTextStyle.fontSize = size
            markerText.style = markerTextStyle.buildStyle()
        }

}
