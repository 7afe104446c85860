/*
 * Formats the current system time as a yyyy-MM-dd string on each invocation.
 */
package com.welronex.aifarm.page.fragment.device.ui

import com.blankj.utilcode.util.TimeUtils

object DateNowSupplier : (() -> String) {
    override fun invoke(): String {
        return TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
    }
}
