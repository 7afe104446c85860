package com.welronex.model.lslib.extension

import android.content.Context
import android.graphics.Rect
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
 * The size a layout declares for its root, [width, height]: match_parent and wrap_content as those constants, fixed
 * sizes in px. A popup given these measures its content when it shows, so a list filled after creation is not cut.
 */
fun getViewSize(context: Context, @LayoutRes layoutId: Int): IntArray {
    val params = LayoutInflater.from(context).inflate(layoutId, FrameLayout(context), false).layoutParams
    return intArrayOf(params.width, params.height)
}
