/*
 * Builds the style for one map text label and applies it. Each setter changes the shared
 * TextStyleBuilder and then assigns a freshly built style to textSR, so builder changes show only
 * through that reassignment. textSR is created eagerly with empty text using the initial settings:
 * world-size scaling, overlap hiding off, zero margins and zero anchors.
 */
package com.welronex.aifarm.view.map.element

import android.view.Gravity
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.R
import com.welronex.aifarm.view.map.base.toMapColor
import com.blankj.utilcode.util.SizeUtils
import com.carto.core.MapPos
import com.carto.styles.BillboardOrientation
import com.carto.styles.BillboardScaling
import com.carto.styles.TextMargins
import com.carto.styles.TextStyleBuilder
import com.carto.vectorelements.Text

abstract class TextSRStyle : BaseElement() {

    /**
     * Although it is lazy, it is first touched during construction by the initializer of textSR,
     * so it exists before any setter runs.
     */
    private val textStyle by lazy {
        TextStyleBuilder().apply {
            borderWidth = 0.0f
            strokeWidth = 0.0f
            placementPriority = 100
            scalingMode = BillboardScaling.BILLBOARD_SCALING_WORLD_SIZE
            isHideIfOverlapped = false
            color = R.color.ColorFFFFFF.toMapColor()
            // The font size is given in dp and converted to pixels here, and DPI scaling is turned
            // off, so this pixel value is the size used.
            fontSize = SizeUtils.dp2px(8f).toFloat()
            isBreakLines = true
            isScaleWithDPI = false
            backgroundColor = R.color.transparent.toMapColor()
            textMargins = TextMargins(0, 0, 0, 0)
            setAttachAnchorPoint(0f, 0f)
            setAnchorPoint(0f, 0f)
        }
    }

    /**
     * Created once at construction with empty text; position and content are set afterwards
     * through the subclass.
     */
    val textSR = Text(MapPos(), textStyle.buildStyle(), "")

    /**
     * 重心
     */
    var textGravity: Int = Gravity.CENTER
        set(gravity) {
            field = gravity
            // Only the five listed gravities move the anchor, and START gives (1, 0) while END
            // gives (-1, 0). Any other value, combined flags included, keeps the previous anchor
            // but still rebuilds the style.
            when (gravity) {
                Gravity.START -> {
                    this.textStyle.setAnchorPoint(1f, 0f)
                }
                Gravity.END -> {
                    this.textStyle.setAnchorPoint(-1f, 0f)
                }
                Gravity.CENTER -> {
                    this.textStyle.setAnchorPoint(0f, 0f)
                }
                Gravity.TOP -> {
                    this.textStyle.setAnchorPoint(0f, 1f)
                }
                Gravity.BOTTOM -> {
                    this.textStyle.setAnchorPoint(0f, -1f)
                }
            }
            this.textSR.style = textStyle.buildStyle()
        }

    /**
     * 重心
     */
    fun setAttachAnchorPoint(attachAnchorPointX: Float, attachAnchorPointY: Float) {
        // Changes only the attach anchor, which is separate from the anchor point that textGravity
        // sets.
        this.textStyle.setAttachAnchorPoint(attachAnchorPointX, attachAnchorPointY)
        this.textSR.style = textStyle.buildStyle()
    }

    /**
     * 文本颜色
     */
    var textColor: Int = R.color.ColorFFFFFF
        set(color) {
            // textColor and setTextColorStr write the same builder color, but the string form does
            // not update this field, so after it the field can differ from what is drawn.
            field = color
            this.textStyle.color = color.toMapColor()
            this.textSR.style = textStyle.buildStyle()
        }

    fun setTextColorStr(color: String) {
        this.textStyle.color = color.toMapColor()
        this.textSR.style = textStyle.buildStyle()
    }

    /**
     * 文本背景颜色
     */
    var backgroundColor: Int = R.color.transparent
        set(color) {
            field = color
            this.textStyle.backgroundColor = color.toMapColor()
            this.textSR.style = textStyle.buildStyle()
        }

    /**=
     * 文本边框颜色
     */
    fun setBorderColor(color: Int) {
        this.textStyle.borderColor = color.toMapColor()
        this.textSR.style = textStyle.buildStyle()
    }

    /**=
     * 文本边框粗细
     */
    var borderWidth: Float
        get() = textStyle.borderWidth
        set(width) {
            this.textStyle.borderWidth = width
            this.textSR.style = textStyle.buildStyle()
        }

    /**
     * 文本字体大小
     */
    var textSize: Float = 8f
        set(size) {
            // The field keeps dp while the builder gets pixels; for example 8 dp at a density of 2
            // gives 16 px.
            field = size
            this.textStyle.fontSize = SizeUtils.dp2px(size).toFloat()
            this.textSR.style = textStyle.buildStyle()
        }

    /**
     * 文本控件的间距（真实可视化）
     */
    fun setTextMargins(textMargins: TextMargins) {
        this.textStyle.textMargins = textMargins
        this.textSR.style = textStyle.buildStyle()
    }

    /**
     * 控制缩放大小的model，有固定屏幕大小和跟随比例
     */
    var scalingModel: MapEnum.MarkerScalingModel = MapEnum.MarkerScalingModel.FOLLOW_SCALING
        set(model) {
            field = model
            // Any value other than these two falls to else, keeps the previous scaling mode and
            // still rebuilds the style.
            when (model) {
                MapEnum.MarkerScalingModel.FIX_SIZE -> {
                    textStyle.scalingMode = BillboardScaling.BILLBOARD_SCALING_CONST_SCREEN_SIZE
                }
                MapEnum.MarkerScalingModel.FOLLOW_SCALING -> {
                    textStyle.scalingMode = BillboardScaling.BILLBOARD_SCALING_WORLD_SIZE
                }
                else -> {
                }
            }
            textSR.style = textStyle.buildStyle()
        }

    /**
     * 模式（始终面朝屏幕 还是跟随地图的旋转角度）
     */
    fun setRotationModel(mode: BillboardOrientation) {
        // Sets the builder's orientation mode, and the label gets it through the rebuilt style.
        this.textStyle.orientationMode = mode
        this.textSR.style = textStyle.buildStyle()
    }
}
