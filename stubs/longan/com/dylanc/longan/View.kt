// Stand-in for Longan's view helpers (Longan is not served here): the WindowInsetsControllerCompat
// of the window a view belongs to, written from the app's callers.
package com.dylanc.longan

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Null when the view is neither attached to a window nor inside an activity.
 */
val View.windowInsetsControllerCompat: WindowInsetsControllerCompat?
    get() {
        var context = context
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        val window = (context as? Activity)?.window
        @Suppress("DEPRECATION")
        return if (window != null) WindowCompat.getInsetsController(window, this) else ViewCompat.getWindowInsetsController(this)
    }
