/*
 * Draws a rounded temperature bar: a full-width pill in a background color, then a pill over the
 * selected part of the range filled with a horizontal gradient. update turns a min and max into
 * fractions of the overall range and triggers a redraw. The gradient shows only where the inner
 * pill is, because it is composited onto that pill inside an offscreen layer.
 */
package com.welronex.aifarm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.welronex.aifarm.R
import com.blankj.utilcode.util.ColorUtils

class WeatherTemperatureView : View {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    internal var startColor = ColorUtils.getColor(R.color.colorFFB600)
    internal var endColor = ColorUtils.getColor(R.color.colorFF4400)
    /**
     * Built on first use in draw, so it keeps the width, height and colors of that moment; later
     * size or color changes do not reach it.
     */
    private val linearGradient by lazy {
        LinearGradient(
            0f,
            height / 2f,
            width.toFloat(),
            height / 2f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }
    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }
    private val mode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    private var bgColor = ColorUtils.getColor(R.color.color265D9B)
    private var startXPercent: Float = 0f
    private var endXPercent: Float = 0f


    /**
     * Example: a range of 0 to 40 with min 10 and max 30 gives 0.25 and 0.75, so the inner pill
     * spans the middle half. bgColor is a color resource id, resolved here.
     */
    fun update(minRange: Int, maxRange: Int, min: Int, max: Int, bgColor: Int) {
        val rangeCount = maxRange - minRange
        startXPercent = (min - minRange) / rangeCount.toFloat()
        endXPercent = (max - minRange) / rangeCount.toFloat()
        this.bgColor = ColorUtils.getColor(bgColor)


        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (width == 0) return
        paint.shader = null
        paint.color = bgColor
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            height / 2f,
            height / 2f,
            paint
        )

        // Offscreen layer, so the SRC_IN step below blends only with the inner pill and not with
        // the background drawn above.
        val layerId =
            canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        paint.shader = null
        // The paint color is still bgColor; this shape only serves as the mask for the gradient.
        canvas.drawRoundRect(
            width * startXPercent,
            0f,
            width * endXPercent,
            height.toFloat(),
            height / 2f,
            height / 2f,
            paint
        )
        // SRC_IN keeps the gradient only where the layer already has pixels, giving a
        // gradient-filled pill.
        paint.xfermode = mode
        paint.shader = linearGradient
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.xfermode = null
        // Restoring composites the layer onto the canvas over the background pill.
        canvas.restoreToCount(layerId)
    }
}
