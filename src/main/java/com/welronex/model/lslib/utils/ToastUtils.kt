/*
 * Shows short toasts from a string resource or text; @JvmStatic lets Java call them without
 * INSTANCE.
 */
package com.welronex.model.lslib.utils

import androidx.annotation.StringRes

/**
 * 短时 Toast，交给 AndroidUtilCode 的 ToastUtils
 */
object ToastUtils {

    @JvmStatic
    fun showToast(@StringRes resId: Int) {
        com.blankj.utilcode.util.ToastUtils.showShort(resId)
    }

    @JvmStatic
    fun showToast(msg: String) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg)
    }
}
