/*
 * Draws a single straight line between two map positions, scaled so the segment's bounding box
 * fits the padded view with its aspect ratio kept and centred. setLine and clear replace or drop
 * the endpoints and request a redraw; draw reads them and draws nothing until both are set and the
 * view has a width. Larger map y values are drawn nearer the top, since y is measured up from the
 * bottom edge.
 */
package com.welronex.aifarm.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.welronex.aifarm.R
import com.carto.core.MapPos
import com.dylanc.longan.getCompatColor
import kotlin.math.absoluteValue
import kotlin.math.min

class ThumbLineView : View {
    private var pointA: MapPos? = null
    private var pointB: MapPos? = null
    /**
     * Margin kept clear on every side: 8dp, converted with the system display metrics rather than
     * this view's own context.
     */
    private val padding: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        8f,
        Resources.getSystem().displayMetrics
    )

    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getCompatColor(R.color.thumbLine)
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0.8f,
            Resources.getSystem().displayMetrics
        )
    }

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

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (width == 0) return
        // Both endpoints must be present; after clear only the default background is drawn.
        val a = pointA ?: return
        val b = pointB ?: return
        val distanceX = (b.x - a.x).absoluteValue
        val distanceY = (b.y - a.y).absoluteValue


        val drawWidth = width - 2 * padding
        val drawHeight = height - 2 * padding
        val wScale = drawWidth / distanceX
        val hScale = drawHeight / distanceY
        // The smaller scale keeps the whole segment inside both dimensions. Example: a 216x116 px
        // view with 8 px padding leaves a 200x100 area; from (0,0) to (100,20), wScale is 2 and
        // hScale is 5, so scale is 2.
        val scale = min(wScale, hScale)
        // Center the scaled line inside the padded drawing area
        val insetWidth = (drawWidth - distanceX * scale) / 2
        val insetHeight = (drawHeight - distanceY * scale) / 2
        // Offsets are taken from the smaller x and y so the box starts at its corner, and y is
        // subtracted from the bottom edge. In the example the line runs from (8,78) to (208,38).
        canvas.drawLine(
            (insetWidth + padding + (a.x - min(a.x, b.x)) * scale).toFloat(),
            (height - padding - insetHeight - (a.y - min(a.y, b.y)) * scale).toFloat(),
            (insetWidth + padding + (b.x - min(a.x, b.x)) * scale).toFloat(),
            (height - padding - insetHeight - (b.y - min(a.y, b.y)) * scale).toFloat(),
            linePaint
        )
    }

    fun setLine(pA: MapPos, pB: MapPos) {
        pointA = pA
        pointB = pB
        invalidate()
    }

    fun clear() {
        pointA = null
        pointB = null
        invalidate()
    }
}
