/*
 * Room converters that store a Date as epoch milliseconds in a nullable Long column; null maps to
 * null in both directions.
 */
package com.welronex.aifarm.function.db.converter

import androidx.room.TypeConverter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateConverter {
    private val df: SimpleDateFormat

    init {
        df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            isLenient = false
        }
    }

    @TypeConverter
    fun getDate(value: Long?): Date? {
        // This is the inverse of parseDate: Date(t).time returns t.
        return value?.let { Date(value) }
    }

    @TypeConverter
    fun parseDate(value: Date?): Long? {
        return value?.time
    }
}
