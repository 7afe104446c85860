/*
 * Converts between millisecond timestamps, Date, Calendar and formatted strings, handing most
 * parsing and formatting to the utilcode TimeUtils with a pattern the caller supplies, such as
 * "yyyy-MM-dd". getCalendar chains string2Date into a Calendar, and month2English maps month
 * numbers to three-letter names.
 */
package com.welronex.model.lslib.utils

import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import java.util.Date

object DateUtils {
    /**
     * milliseconds 格式化
     */
    fun millis2String(millis: Long, pattern: String): String {
        return TimeUtils.millis2String(millis, pattern)
    }


    /**
     * String to milliseconds
     */
    fun string2Millis(time: String, pattern: String): Long {
        return TimeUtils.string2Millis(time, pattern)
    }

    /**
     * string to date
     *
     */
    fun string2Date(time: String, pattern: String): Date {
        return TimeUtils.string2Date(time, pattern)
    }

    /**
     * date to string
     */
    fun date2String(date: Date, pattern: String): String {
        return TimeUtils.getSafeDateFormat(pattern).format(date)
    }

    /**
     * date to milliseconds
     */
    fun date2Millis(date: Date): Long {
        return date.time
    }

    /**
     * milliseconds to date
     */
    fun millis2Date(millis: Long): Date {
        return Date(millis)
    }

    /**
     * milliseconds 格式化
     */
    fun getFriendlyTimeSpanByNow(millis: Long): String {
        return TimeUtils.getFriendlyTimeSpanByNow(millis)
    }

    /**
     * String to Calendar
     */
    fun getCalendar(time: String, pattern : String): Calendar {
        // Calendar.getInstance uses the default locale and time zone; only its time is replaced by
        // the parsed instant.
        val calendar = Calendar.getInstance()
        val date = string2Date(time, pattern)
        calendar.time = date
        return calendar
    }


    /**
     * 月份转英文缩写
     */
    fun month2English(month: Int): String {
        // month is 1-based, unlike Calendar.MONTH, which is 0-based, so pass
        // calendar.get(Calendar.MONTH) + 1. Passing 0 for January falls to the else branch and
        // returns an empty string, as does any value outside 1 to 12.
        return when (month) {
            1 -> {
                "Jan"
            }
            2 -> {
                "Feb"
            }
            3 -> {
                "Mar"
            }
            4 -> {
                "Apr"
            }
            5 -> {
                "May"
            }
            6 -> {
                "Jun"
            }
            7 -> {
                "Jul"
            }
            8 -> {
                "Aug"
            }
            9 -> {
                "Sep"
            }
            10 -> {
                "Oct"
            }
            11 -> {
                "Nov"
            }
            12 -> {
                "Dec"
            }
            else -> {
                ""
            }
        }
    }




}
