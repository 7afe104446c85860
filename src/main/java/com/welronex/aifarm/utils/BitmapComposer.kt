/*
 * Overlays one bitmap on a copy-sized canvas of another, placing the foreground by Android Gravity
 * bits plus a percentage offset. A Builder collects the two bitmaps and placement, then hands
 * itself to the private constructor, whose composeBitmap draws both layers and returns a new
 * bitmap. Both input bitmaps are recycled during composition, so callers must not use them
 * afterwards.
 */
package com.welronex.aifarm.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity

/**
 * Copies every setting out of the builder at construction; later changes to the builder do not
 * affect this instance.
 */
class BitmapComposer private constructor(builder: Builder) {
    private val background: Bitmap = builder.background
    private val foreground: Bitmap = builder.foreground
    private val offsetXPercent: Float = builder.offsetXPercent
    private val offsetYPercent: Float = builder.offsetYPercent
    private val gravity: Int = builder.gravity

    /**
     * The result has the background's size and config, so any part of the foreground that falls
     * outside those bounds is clipped.
     */
    fun composeBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(
            background.width, 
            background.height, 
            background.config
        )
        val canvas = Canvas(bitmap)
        
        val x: Int = calculateX()
        val y: Int = calculateY()
        
        // Background is drawn first so the foreground ends up on top.
        canvas.drawBitmap(background, 0f, 0f, null)
        canvas.drawBitmap(foreground, x.toFloat(), y.toFloat(), null)

        // Recycling happens after drawing, so both inputs must still be valid when this method is
        // entered.
        background.recycle()
        foreground.recycle()
        return bitmap
    }

    /**
     * Example: background 200 wide, foreground 50, offset 10% gives widthDifference 150 and baseX
     * 15, so LEFT yields 15, RIGHT yields 135 and CENTER_HORIZONTAL yields 90. With none of these
     * bits, the plain offset is used.
     */
    private fun calculateX(): Int {
        val widthDifference = background.width - foreground.width
        var baseX: Float = (widthDifference * offsetXPercent / 100f)
        // LEFT and RIGHT both contain the CENTER_HORIZONTAL bit, so they are checked first
        when {
            gravity and Gravity.LEFT == Gravity.LEFT -> {}
            gravity and Gravity.RIGHT == Gravity.RIGHT -> {
                baseX = widthDifference - baseX
            }
            gravity and Gravity.CENTER_HORIZONTAL == Gravity.CENTER_HORIZONTAL -> {
                // widthDifference / 2 is integer division, so an odd difference such as 151 adds
                // 75.
                baseX += widthDifference / 2
            }
        }
        return baseX.toInt()
    }

    /**
     * Same scheme on the vertical axis; for example, with a height difference of 100 and an offset
     * of 20%, TOP gives 20, BOTTOM gives 80 and CENTER_VERTICAL gives 70.
     */
    private fun calculateY(): Int {
        val heightDifference = background.height - foreground.height
        var baseY: Float = (heightDifference * offsetYPercent / 100f)
        // TOP and BOTTOM both contain the CENTER_VERTICAL bit, so they are checked first
        when {
            gravity and Gravity.TOP == Gravity.TOP -> {}
            gravity and Gravity.BOTTOM == Gravity.BOTTOM -> {
                baseY = heightDifference - baseY
            }
            gravity and Gravity.CENTER_VERTICAL == Gravity.CENTER_VERTICAL -> {
                baseY += heightDifference / 2
            }
        }
        return baseY.toInt()
    }

    class Builder {
        lateinit var background: Bitmap
        lateinit var foreground: Bitmap
        /**
         * This default applies only when the properties are set directly; setForeground replaces
         * it with its own default of CENTER.
         */
        var gravity = Gravity.LEFT or Gravity.TOP 
        var offsetXPercent = 0f  
        var offsetYPercent = 0f

        fun setBackground(bitmap: Bitmap): Builder {
            this.background = bitmap
            return this
        }

        fun setForeground(bitmap: Bitmap, gravity: Int = Gravity.CENTER,
                      offsetXPercent: Float = 0f, offsetYPercent: Float = 0f): Builder {
            this.foreground = bitmap
            this.gravity = gravity
            this.offsetXPercent = offsetXPercent
            this.offsetYPercent = offsetYPercent
            return this
        }

        /**
         * Both lateinit bitmaps must be assigned first, otherwise reading them throws
         * UninitializedPropertyAccessException.
         */
        fun composeBitmap(): Bitmap {
            return BitmapComposer(this).composeBitmap()
        }
    }

}
