/*
 * Shared base for popups that keeps the context and a main-looper Handler for delayed posts, and
 * turns the navigation bar back on after each dismissal.
 */
package com.welronex.common.view.pop

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.welronex.model.lslib.base.BasePopWindow
import com.blankj.utilcode.util.BarUtils

abstract class BasePop(context: Context) : BasePopWindow(context) {
    val popContext = context
    val handler = Handler(Looper.getMainLooper())
    override fun onDismiss() {
        super.onDismiss()
        BarUtils.setNavBarVisibility(context, true)
    }
}
