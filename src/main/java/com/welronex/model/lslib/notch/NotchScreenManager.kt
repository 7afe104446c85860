package com.welronex.model.lslib.notch

import android.app.Activity
import android.os.Build
import android.view.WindowManager

/**
 * 异形屏（刘海屏）处理，基于系统的 DisplayCutout（Android 9 及以上）
 * Below Android 9, or before the window is attached, no notch is reported.
 */
class NotchScreenManager private constructor() {

    /**
     * Lets the activity's content extend into the notch area on the short edges.
     */
    fun setDisplayInNotch(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val window = activity.window
            val params = window.attributes
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = params
        }
    }

    /**
     * The callback runs on the main thread once the decor view has been laid out, when the window
     * insets are known.
     */
    fun getNotchInfo(activity: Activity, callback: (NotchInfo) -> Unit) {
        val decorView = activity.window.decorView
        decorView.post {
            val rects = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                decorView.rootWindowInsets?.displayCutout?.boundingRects.orEmpty()
            } else {
                emptyList()
            }
            callback(NotchInfo(rects.isNotEmpty(), rects))
        }
    }

    companion object {
        private val sInstance by lazy { NotchScreenManager() }

        @JvmStatic
        fun getInstance(): NotchScreenManager = sInstance
    }
}
