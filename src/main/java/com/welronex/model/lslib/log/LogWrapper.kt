/*
 * Static error and debug logs with a caller-given tag; @JvmStatic lets Java call LogWrapper.e
 * directly.
 */
package com.welronex.model.lslib.log

import com.blankj.utilcode.util.LogUtils

/**
 * 日志封装：交给 LogUtils，受 BaseApplication 的日志开关控制
 */
object LogWrapper {

    @JvmStatic
    fun e(tag: String, msg: String) {
        LogUtils.eTag(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        LogUtils.dTag(tag, msg)
    }
}
