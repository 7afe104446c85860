/*
 * Room converter that stores a Boolean as a Byte of 1 or 0; on read, any byte other than 1 gives
 * false.
 */
package com.welronex.aifarm.function.db.converter

import androidx.room.TypeConverter

class BooleanConverter {

    @TypeConverter
    fun getVal(value: Byte): Boolean {
        return value == 1.toByte()
    }

    @TypeConverter
    fun parseBoolean(value: Boolean): Byte {
        return if (value) 1.toByte() else 0.toByte()
    }
}
