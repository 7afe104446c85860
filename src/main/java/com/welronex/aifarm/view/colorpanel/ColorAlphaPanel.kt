/*
 * Draws a horizontal alpha slider and turns touches on it into an alpha value from 255 down to 0.
 * onSizeChanged derives the drawing rect from padding, then the gradient rect and a touch band
 * around its bottom edge. onDraw paints a gradient from the opaque color at the left to its fully
 * transparent form at the right, plus a ring tracker at the x for cAlpha. Touches that begin
 * inside the band map the current x back to cAlpha, report it through valCall and redraw;
 * alphaToPoint and pointToAlpha are inverse linear maps between alpha and x.
 */
package com.welronex.aifarm.view.colorpanel

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 透明度选择条：从左（不透明）到右（全透明）的渐变，带圆形滑块
 */
@Suppress("DEPRECATION")
open class ColorAlphaPanel : View {
    companion object {
        private const val HUE_PANEL_WDITH_DP = 8
        private const val ALPHA_PANEL_HEIGH_DP = 8

        private const val SLIDER_TRACKER_SIZE_DP = 8
        private const val SLIDER_TRACKER_OFFSET_DP = 0
        private const val SLIDER_TOUCH_OFFSET_DP = 8
        private const val PANEL_SPACING_DP = 10
        private const val CIRCLE_TRACKER_RADIUS_DP = 5

        private const val DEFAULT_BORDER_COLOR = -0x919192
        private const val DEFAULT_SLIDER_COLOR = -0x424243
    }

    /**
     * With these fixed values HSVToColor yields black, so the gradient runs from opaque black to
     * transparent black; nothing in this class reassigns them.
     */
    private var hue = 360f
    private var sat = 0f
    private var cVal = 0f

    /**
     * Alpha 255 puts the tracker at the left edge and 0 at the right; the setter posts a redraw,
     * so it may also be set from off the UI thread.
     */
    var cAlpha: Int = 255
        set(value) {
            field = value
            postInvalidate()
        }

    private val sliderTrackerColor = DEFAULT_SLIDER_COLOR
    private var circleTrackerRadiusPx = 0
    private var sliderTouchOffsetPx = 0
    private var sliderTrackerSizePx = 0
    private var sliderTrackerOffsetPx = 0

    private val hueAlphaTrackerPaint: Paint by lazy { Paint() }
    private val alphaPaint: Paint by lazy { Paint() }
    private var alphaShader: Shader? = null

    private val drawingRect: Rect by lazy { Rect() }
    private val alphaRect: Rect by lazy { Rect() }

    private val alphaTouchRect: Rect by lazy { Rect() }

    /**
     * Called with the new alpha after each touch that moves the tracker, before the view is
     * invalidated.
     */
    var valCall: ((cAlpha: Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Dp sizes use the system display metrics rather than the view's context, and are
        // truncated to whole pixels.
        sliderTouchOffsetPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, SLIDER_TOUCH_OFFSET_DP.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()

        circleTrackerRadiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, CIRCLE_TRACKER_RADIUS_DP.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()

        sliderTrackerSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, SLIDER_TRACKER_SIZE_DP.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()

        sliderTrackerOffsetPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, SLIDER_TRACKER_OFFSET_DP.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
        initPaintTools()
    }

    private fun initPaintTools() {
        hueAlphaTrackerPaint.color = sliderTrackerColor
        hueAlphaTrackerPaint.style = Paint.Style.STROKE
        val circleTrackerStrokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2f,
            Resources.getSystem().displayMetrics
        )
        hueAlphaTrackerPaint.strokeWidth = circleTrackerStrokeWidth
        hueAlphaTrackerPaint.isAntiAlias = true
    }

    /**
     * The alpha rects depend on this padded content area, so they must be rebuilt whenever the
     * size changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawingRect.left = paddingLeft
        drawingRect.right = w - paddingRight
        drawingRect.top = paddingTop
        drawingRect.bottom = h - paddingBottom
        hueBackgroundCache = null

        setUpAlphaRect()
    }

    private fun setUpAlphaRect() {
        val dRect = drawingRect
        val left = dRect.left
        val right = dRect.right
        val bottom = dRect.bottom

        alphaRect.set(drawingRect)
        // With bottom 40 and an offset of 8 px, touches with y from 32 up to but not including 48
        // count; the band also reaches offset past each end so both extremes can be hit.
        val offset = sliderTouchOffsetPx
        // 触摸区域以底边为中心上下扩展
        alphaTouchRect.set(
            Rect(
                left - offset,
                bottom - offset,
                right + offset,
                bottom + offset
            )
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Before the first layout, or when padding exceeds the view size, the rect is empty and
        // nothing is drawn.
        if (drawingRect.width() <= 0 || drawingRect.height() <= 0) return
        drawAlphaPanel(canvas)
    }

    private fun drawAlphaPanel(canvas: Canvas) {
        val rect = alphaRect

        val hsv = floatArrayOf(hue, sat, cVal)
        val color = Color.HSVToColor(hsv)
        val acolor = Color.HSVToColor(0, hsv)

        // The shader is rebuilt on every draw so it follows the current rect and color; it varies
        // only along x, so every row has the same alpha ramp.
        alphaShader = LinearGradient(
            rect.left.toFloat(), rect.top.toFloat(),
            rect.right.toFloat(), rect.top.toFloat(),
            color, acolor,
            Shader.TileMode.CLAMP
        )
        alphaPaint.shader = alphaShader

        val left = rect.left.toFloat()
        val top = rect.top.toFloat()
        val right = rect.right.toFloat()
        val bottom = rect.bottom.toFloat()

        // Corners are rounded with a 4 dp radius, truncated to whole pixels.
        canvas.drawRoundRect(
            RectF(left, top, right, bottom),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f, Resources.getSystem().displayMetrics
            ).toInt().toFloat(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f, Resources.getSystem().displayMetrics
            ).toInt().toFloat(),
            alphaPaint
        )

        // Only the x of this point is used; the tracker is centered vertically on the panel
        // because the tracker offset is zero dp.
        val p = alphaToPoint(cAlpha)

        val r = RectF()
        r.left = (p.x - sliderTrackerSizePx / 2).toFloat()
        r.right = (p.x + sliderTrackerSizePx / 2).toFloat()
        r.top = (rect.top - sliderTrackerOffsetPx).toFloat()
        r.bottom = (rect.bottom + sliderTrackerOffsetPx).toFloat()

        val cx = ((r.left + r.right) / 2).toInt()
        val cy = ((r.top + r.bottom) / 2).toInt()
        // Two rings share one center: a black ring 1 dp inside a light grey one, so the outline
        // shows against both the opaque and transparent ends.
        hueAlphaTrackerPaint.color = Color.BLACK
        canvas.drawCircle(
            cx.toFloat(), cy.toFloat(),
            circleTrackerRadiusPx - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f,
                Resources.getSystem().displayMetrics
            ),
            hueAlphaTrackerPaint
        )
        hueAlphaTrackerPaint.color = 0xFFDDDDDD.toInt()
        canvas.drawCircle(
            cx.toFloat(), cy.toFloat(), circleTrackerRadiusPx.toFloat(),
            hueAlphaTrackerPaint
        )
    }

    /**
     * Linear map from alpha to x: with left 10, width 200 and alpha 128, x = 200 - 128*200/255 +
     * 10 = 109.6, truncated to 109.
     */
    private fun alphaToPoint(alpha: Int): Point {
        val rect = alphaRect
        val width = rect.width().toFloat()

        val p = Point()
        p.x = (width - alpha * width / 255 + rect.left).toInt()
        p.y = rect.top
        return p
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()

        val update: Boolean
        when (event.action) {
            // The down position, not the current one, decides whether the whole gesture drives the
            // slider.
            MotionEvent.ACTION_DOWN -> {
                startTouchPoint = Point(x, y)
                update = moveTrackersIfNeeded(event)
            }
            MotionEvent.ACTION_MOVE -> {
                update = moveTrackersIfNeeded(event)
            }
            MotionEvent.ACTION_UP -> {
                // Because the start point is cleared before the check, moveTrackersIfNeeded
                // returns false for the up event itself, so release fires no callback.
                startTouchPoint = null
                update = moveTrackersIfNeeded(event)
            }
            else -> {
                return super.onTouchEvent(event)
            }
        }

        // Only gestures that changed cAlpha are consumed; all others fall through to the default
        // View handling.
        if (update) {
            valCall?.invoke(cAlpha)
            invalidate()
            return true
        }
        return super.onTouchEvent(event)
    }

    private var startTouchPoint: Point? = null

    private var hueBackgroundCache: BitmapCache? = null

    private fun moveTrackersIfNeeded(event: MotionEvent): Boolean {
        // A move with no recorded down, such as one after up, changes nothing.
        if (startTouchPoint == null) return false

        var update = false

        val startX = startTouchPoint!!.x
        val startY = startTouchPoint!!.y

        // Once a gesture starts in the band it keeps updating even after the finger leaves it; x
        // beyond the rect is clamped by pointToAlpha.
        if (alphaTouchRect.contains(startX, startY)) {
            cAlpha = pointToAlpha(event.x.toInt())
            update = true
        }
        return update
    }

    /**
     * Inverse of alphaToPoint: x is clamped into the rect, then with left 10, width 200 and x 60,
     * p = 50 and alpha = 255 - 50*255/200 = 255 - 63 = 192 using integer division.
     */
    private fun pointToAlpha(x: Int): Int {
        val rect = alphaRect
        val width = rect.width()
        val left = rect.left
        val right = rect.right
        val p = when {
            x < left -> 0
            x > right -> width
            else -> x - left
        }
        return 255 - p * 255 / width
    }

    private class BitmapCache(var canvas: Canvas, var bitmap: Bitmap, var value: Float = 0.0f)
}
