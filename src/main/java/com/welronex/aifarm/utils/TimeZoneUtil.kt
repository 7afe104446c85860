/*
 * Converts between epoch milliseconds and formatted strings through TimeUtils, always in a fixed
 * GMT+8 zone, with a new formatter built for each call.
 */
package com.welronex.aifarm.utils

import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * 服务端时间（东八区）与毫秒互转：服务端的时间字符串一律按 GMT+8 读写，与设备时区无关。
 */
object TimeZoneUtil {

    const val yyMMddHHmmssFormat = "yyyy-MM-dd HH:mm:ss"
    const val yyMMddHHmmFormat = "yyyy-MM-dd HH:mm"
    const val yyMMddHHFormat = "yyyy-MM-dd HH"

    private val GMT8: TimeZone = TimeZone.getTimeZone("GMT+8")

    /**
     * A new SimpleDateFormat per call avoids sharing one mutable, non-thread-safe formatter.
     * Locale.ENGLISH keeps the text independent of the device language.
     */
    private fun gmt8Format(format: String) =
        SimpleDateFormat(format, Locale.ENGLISH).apply { timeZone = GMT8 }

    /**
     * 东八区时间字符串转毫秒，格式不符时返回 -1
     */
    fun string2MillisByGMT8(time: String, format: String = yyMMddHHmmssFormat): Long =
        TimeUtils.string2Millis(time, gmt8Format(format))

    /**
     * 毫秒转东八区时间字符串
     */
    fun millis2StringByGMT8(millis: Long, format: String = yyMMddHHmmssFormat): String =
        TimeUtils.millis2String(millis, gmt8Format(format))
}
