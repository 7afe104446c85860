package com.welronex.model.lslib.extension

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.BarUtils

/**
 * Puts the view below the notch: its top margin becomes the bottom of the notch rect.
 * Views without margin layout params are left as they are.
 */
fun View.setMarginTop(rect: Rect) {
    setTopMargin(rect.bottom)
}

/**
 * Makes the view's top margin equal to the status bar height.
 */
fun View.topEqualsStatusBarHeight() {
    setTopMargin(BarUtils.getStatusBarHeight())
}

private fun View.setTopMargin(top: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = top
        layoutParams = it
    }
}

/**
 * Measures a layout against the screen and returns [width, height] in px: match_parent takes the
 * screen size, wrap_content the content size (at most the screen), fixed sizes stay as given.
 */
fun getViewSize(context: Context, @LayoutRes layoutId: Int): IntArray {
    val view = LayoutInflater.from(context).inflate(layoutId, FrameLayout(context), false)
    val metrics: DisplayMetrics = context.resources.displayMetrics
    view.measure(
        measureSpec(view.layoutParams.width, metrics.widthPixels),
        measureSpec(view.layoutParams.height, metrics.heightPixels)
    )
    return intArrayOf(view.measuredWidth, view.measuredHeight)
}

private fun measureSpec(size: Int, screen: Int): Int = when (size) {
    ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY)
    ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST)
    else -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
