/*
 * Shows a vertical hue strip and lets the user pick a hue by touch. A size change sets the drawing
 * area from the padding, drops the cached gradient and derives the strip and its larger touch
 * area. On the next draw, the gradient is rendered once into a cached bitmap and painted as a
 * rounded rect, with a ring marker at the current hue. A touch that starts inside the touch area
 * maps the finger's y to a hue, stores it and passes it to valCall.
 */
package com.welronex.aifarm.view.colorpanel

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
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
 * Holds its own hue state rather than reading one from outside; the hue runs from 360 at the top
 * of the strip to 0 at the bottom.
 */
class ColorHuePanel : View {

    companion object {
        private const val ALPHA_PANEL_HEIGH_DP = 8
        private const val SLIDER_TRACKER_OFFSET_DP = 0
        private const val SLIDER_TRACKER_SIZE_DP = 8
        private const val SLIDER_TOUCH_OFFSET_DP = 8
        private const val HUE_PANEL_WDITH_DP = 8
        private const val PANEL_SPACING_DP = 10
        private const val CIRCLE_TRACKER_RADIUS_DP = 5
        private const val DEFAULT_BORDER_COLOR = -9539986
        private const val DEFAULT_SLIDER_COLOR = -4342339

    }

    private val drawingRect: Rect by lazy { Rect() }
    /**
     * Called only after a touch changes the hue, never when the hue property is set from code.
     */
    var valCall: ((hue: Float) -> Unit)? = null
    private val hueRect: Rect by lazy { Rect() }
    /**
     * Null means the gradient must be rebuilt on the next draw, so a resize forces it to be
     * redrawn at the new size.
     */
    private var hueBackgroundCache: BitmapCache? = null

    private val hueAlphaTrackerPaint: Paint by lazy { Paint() }

    /**
     * Starts as the raw dp value and is turned into pixels by init.
     */
    private var sliderTouchOffsetPx = SLIDER_TOUCH_OFFSET_DP

    private val hueTouchRect: Rect by lazy { Rect() }

    /**
     * Press position from ACTION_DOWN; later move events are accepted based on where the press
     * began, so a drag that leaves the strip keeps updating.
     */
    private var startTouchPoint: Point? = null

    private var circleTrackerRadiusPx = 0

    private val sliderTrackerColor = DEFAULT_SLIDER_COLOR


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Converts using the system display metrics, so 8 dp at density 2 gives 16 px.
        sliderTouchOffsetPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            SLIDER_TOUCH_OFFSET_DP.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()

        circleTrackerRadiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            CIRCLE_TRACKER_RADIUS_DP.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()

        initPaintTools()
    }

    private fun initPaintTools() {
        hueAlphaTrackerPaint.color = sliderTrackerColor
        hueAlphaTrackerPaint.style = Paint.Style.STROKE
        hueAlphaTrackerPaint.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            Resources.getSystem().displayMetrics
        )
        hueAlphaTrackerPaint.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawingRect.left = paddingLeft
        drawingRect.right = w - paddingRight
        drawingRect.top = paddingTop
        drawingRect.bottom = h - paddingBottom

        // Must run before setUpHueRect's area is drawn, or the old gradient bitmap would be
        // stretched to the new size.
        hueBackgroundCache = null

        setUpHueRect()
    }

    private fun setUpHueRect() {
        val panelSide: Rect = drawingRect

        val left: Float = panelSide.left.toFloat()
        val top: Float = panelSide.top.toFloat()
        val bottom: Float = panelSide.bottom.toFloat()
        val right: Float = panelSide.right.toFloat()

        hueRect.set(drawingRect)

        // Widens the strip by sliderTouchOffsetPx on every side; with 16 px, a press up to 16 px
        // outside the strip still starts a drag.
        hueTouchRect.set(
            Rect(
                (left - sliderTouchOffsetPx).toInt(),
                (top - sliderTouchOffsetPx).toInt(),
                (right + sliderTouchOffsetPx).toInt(),
                (bottom + sliderTouchOffsetPx).toInt()
            )
        )

    }

    private class BitmapCache(var canvas: Canvas, var bitmap: Bitmap, var value: Float = 0F)

    override fun onDraw(canvas: Canvas) {
        /**
         * Skips drawing at zero size, because Bitmap.createBitmap throws for a zero width or
         * height.
         */
        if (drawingRect.width() <= 0 || drawingRect.height() <= 0) {
            return
        }

        drawHuePanel(canvas)
    }

    private fun drawHuePanel(canvas: Canvas) {
        val rect = hueRect

        if (hueBackgroundCache == null) {
            val bitmap: Bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
            val canvasCache = Canvas(bitmap)

            hueBackgroundCache = BitmapCache(canvasCache, bitmap)

            // One row per pixel, hue running from 360 at the top down towards 0 at the bottom.
            val hueHeight = (rect.height() + 0.5f).toInt()
            // With a height of 200, the loop fills 200 rows, and each row is 1.8 degrees of hue
            // below the row above it.
            val pixels: IntArray = IntArray(hueHeight)

            var curHue: Float = 360f

            for (i in 0 until hueHeight) {
                pixels[i] = Color.HSVToColor(floatArrayOf(curHue, 1f, 1f))
                curHue -= 360f / hueHeight
            }

            val paint: Paint = Paint()
            // A stroke width of 0 draws a one-pixel hairline, so each row gets exactly one colour.
            paint.strokeWidth = 0F

            for (itemPixel in pixels.indices) {
                paint.color = pixels[itemPixel]
                hueBackgroundCache?.canvas?.drawLine(
                    0F,
                    itemPixel.toFloat(),
                    hueBackgroundCache?.bitmap?.width?.toFloat() ?: 0.0f,
                    itemPixel.toFloat(),
                    paint
                )
            }

        }

        hueBackgroundCache?.let {
            // Rounds the strip's corners by 4 dp, and the shader below fills only that rounded
            // shape.
            val radius: Float = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            )

            val rectF = RectF(rect)

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.isAntiAlias = true

            val shader = BitmapShader(it.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.shader = shader
            canvas.drawRoundRect(rectF, radius, radius, paint)

            // Only y depends on the hue; the marker is centred horizontally on the strip, because
            // x0 is the midpoint of left and right.
            val colorPoint = hueToPoint(hue)

            val rectFind = RectF()
            rectFind.left = rect.left.toFloat()
            rectFind.right = rect.right.toFloat()
            rectFind.top = colorPoint.y.toFloat()
            rectFind.bottom = colorPoint.y.toFloat()

            val x0: Int = ((rectFind.left + rectFind.right) / 2).toInt()
            val y0: Int = ((rectFind.top + rectFind.bottom) / 2).toInt()

            // Draws two rings, a black one 1 dp smaller inside a light grey one, both with the 2
            // dp stroke, so the marker stays visible against every hue.
            hueAlphaTrackerPaint.color = Color.BLACK
            canvas.drawCircle(
                x0.toFloat(),
                y0.toFloat(),
                circleTrackerRadiusPx - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ),
                hueAlphaTrackerPaint
            )
            hueAlphaTrackerPaint.color = 0xFFDDDDDD.toInt()
            canvas.drawCircle(x0.toFloat(), y0.toFloat(), circleTrackerRadiusPx.toFloat(), hueAlphaTrackerPaint)
        }
    }

    /**
     * Reverses pointToHue: y = top + height × (1 − hue/360). With top 10, height 200 and hue 90,
     * this gives 10 + 200 − 50 = 160.
     */
    private fun hueToPoint(hue: Float): Point {
        val rect: Rect = hueRect
        val height: Float = rect.height().toFloat()

        val p: Point = Point()
        p.y = (height - (hue * height / 360f) + rect.top).toInt()
        p.x = rect.left

        return p
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var update = false


        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startTouchPoint = event.x.toInt().run {
                    Point(this, event.y.toInt())
                }
                update = moveTrackersIfNeeded(event)
            }
            MotionEvent.ACTION_MOVE -> {
                update = moveTrackersIfNeeded(event)
            }
            MotionEvent.ACTION_UP -> {
                // The start point is cleared before the call, so moveTrackersIfNeeded returns
                // false for the up event and the hue is not changed by it.
                startTouchPoint = null
                update = moveTrackersIfNeeded(event)
            }
            else -> {
                return super.onTouchEvent(event)
            }
        }

        // When the hue changed, the listener is notified, a redraw is requested and the event is
        // consumed.
        if (update) {
            valCall?.invoke(hue)
            invalidate()
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * The check uses where the press began, but the new hue comes from the current event's y.
     */
    private fun moveTrackersIfNeeded(event: MotionEvent): Boolean {
        if (startTouchPoint == null) {
            return false
        }

        val startX = startTouchPoint?.x ?: 0
        val startY = startTouchPoint?.y ?: 0

        var update = false

        if (hueTouchRect.contains(startX, startY)) {
            hue = pointToHue(event.y)
            update = true
        }

        return update
    }

    private fun pointToHue(y: Float): Float {
        val rect: Rect = hueRect
        val height: Float = rect.height().toFloat()

        // Positions above or below the strip are clamped to its edges, which keeps the result
        // between 0 and 360.
        val offsetY: Float = when {
            y < rect.top -> 0f
            y > rect.bottom -> height
            else -> {
                y - rect.top
            }
        }

        // With top 10, height 200 and y 60, the offset is 50, so the hue is 360 − 90 = 270.
        return 360f - (offsetY * 360f / height)
    }

    /**
     * The default of 360 puts the marker at the top edge. The setter uses postInvalidate, which
     * may be called from any thread, and does not notify valCall.
     */
    var hue: Float = 360f
        set(value) {
            field = value
            postInvalidate()

        }

}
