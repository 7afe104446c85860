/*
 * Lets a MotionLayout react to touches only when the gesture starts inside one chosen child, and
 * reports a short, nearly still tap there through regionViewClick. The child is named by a
 * styleable attribute read in init and looked up after inflation, or is assigned directly to
 * touchRegionView. onTouchEvent follows down, move and up: a down inside the child enables the
 * gesture and hands its events to MotionLayout's own handling, while gestures starting elsewhere
 * are not consumed.
 */
package com.welronex.aifarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.welronex.aifarm.R
import kotlin.math.abs

/**
 * 控制指定点击范围的MotionLayout点击拦截
 */
class UnInterceptMotionLayout : MotionLayout {

    /**
     * Resource id of the region child, read from the first attribute of the styleable; 0 means
     * none was given.
     */
    var touchRegionId: Int = 0
    var touchRegionView: View? = null
    var touchEnable: Boolean = false
    var isClick: Boolean = false
    var downX = 0f
    var downY = 0f
    var downTime: Long = 0L           // 按下的时间戳
    val CLICK_DISTANCE_THRESHOLD = 10 // 用于判断点击是否发生位移
    val CLICK_TIME_THRESHOLD = 200    // 用于判断点击时间
    var regionViewClick: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }


    /**
     * Only the attribute-set constructors call this, so a layout built from code alone needs
     * touchRegionView assigned.
     */
    fun init(attrs: AttributeSet?) {
        attrs ?: return
        context.obtainStyledAttributes(attrs, R.styleable.UnInterceptMotionLayout).apply {
            touchRegionId = getResourceId(0, 0)
            recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (touchRegionView != null) return
        if (touchRegionId == 0) return
        // The lookup is posted, so until it runs touchRegionView is null and onTouchEvent consumes
        // nothing.
        post {
            touchRegionView = findViewById(touchRegionId)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (touchRegionView == null) return false
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset on every down so the previous gesture's state never carries over.
                touchEnable = false
                if (isTouchInView(event)) {
                    touchEnable = true
                    isClick = true
                    downX = event.x
                    downY = event.y
                    downTime = System.currentTimeMillis()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val distanceX = abs(event.x - downX)
                val distanceY = abs(event.y - downY)
                // Moving more than 10 px on either axis from the down point turns the gesture into
                // a drag rather than a tap.
                if (distanceX > CLICK_DISTANCE_THRESHOLD || distanceY > CLICK_DISTANCE_THRESHOLD) {
                    isClick = false
                }
            }

            MotionEvent.ACTION_UP -> {
                // 判断是否点击了视图，如果是，则调用regionViewClick函数
                if (touchEnable && isClick) {
                    // Example: a down at 1000 ms and an up at 1150 ms gives 150, within 200, so
                    // the callback runs; an up at 1250 ms does not.
                    val timeDiff = System.currentTimeMillis() - downTime
                    if (touchEnable && timeDiff <= CLICK_TIME_THRESHOLD) {
                        regionViewClick?.invoke()
                    }
                }
                isClick = false
            }
        }
        // Only gestures that began in the region reach MotionLayout's transition handling;
        // returning false leaves all others unconsumed.
        if (touchEnable) {
            return super.onTouchEvent(event)
        }
        return false
    }

    /**
     * Compares the event, in this layout's coordinates, with the child's bounds from its position
     * and size in the same parent; points on the edges count as inside.
     */
    private fun isTouchInView(event: MotionEvent): Boolean {
        touchRegionView!!.apply {
            val x = x
            val y = y
            val width = width + x
            val height = height + y
            return x <= event.x && event.x <= width && event.y <= height && event.y >= y
        }
    }
}
