// Stand-in for Longan's toast helpers (Longan is not served here): a short android.widget.Toast,
// shown on the main thread, written from the app's callers.
package com.dylanc.longan

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Context.toast(text: CharSequence?) {
    val context = applicationContext ?: this
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    } else {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }
}

fun Context.toast(@StringRes resId: Int) = toast(getString(resId))

/**
 * Does nothing once the fragment is detached.
 */
fun Fragment.toast(text: CharSequence?) {
    context?.toast(text)
}

fun Fragment.toast(@StringRes resId: Int) {
    context?.toast(resId)
}
