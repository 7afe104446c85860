/*
 * Number helpers that round by formatting, convert degrees to and from "dd:mm:ss" text, and parse
 * strings leniently.
 */
package com.welronex.common.ex

import java.util.Locale
import kotlin.math.abs

fun Double.round(decimals: Int): Double {
    return String.format(Locale.ENGLISH, "%.${decimals}f", this).toDouble()
}

fun Double.roundStr(decimals: Int): String {
    return String.format("%.${decimals}f", this)
}

fun Float.round(decimals: Int): Float {
    return String.format(Locale.ENGLISH, "%.${decimals}f", this).toFloat()
}

fun Float.roundStr(decimals: Int): String {
    return String.format("%.${decimals}f", this)
}

/**
 * N:S
 * E:W
 */
fun Double.toDMS(isLat: Boolean, isLonlat: Boolean = true): String {
    // Without isLonlat no letter is added and the signed value is used.
    val dir = if (isLonlat) if (isLat) {
        if (this >= 0) "N" else "S"
    } else {
        if (this >= 0) "E" else "W"
    } else {
        ""
    }
    // With a direction letter the magnitude is used, so -1.5 gives "01:30:00.0000S".
    val value = if (dir.isEmpty()) this else abs(this)
    // For 12.5125 the degree is 12, the minute 30 (from 30.75) and the second 0.75*60 = 45, giving
    // "12:30:45.0000".
    val degree = value.toInt()
    val minute = ((value - degree) * 60).toInt()
    val second = (((value - degree) * 60) - minute) * 60
    // Seconds under 10 get a leading zero, so they always show two digits before the point.
    return String.format(Locale.ENGLISH, "%02d", degree) + ":" + String.format(
        Locale.ENGLISH, "%02d", minute
    ) + ":" + if (second < 10) {
        "0" + String.format(Locale.ENGLISH, "%.4f", second)
    } else {
        String.format(Locale.ENGLISH, "%.4f", second)
    } + dir
}

fun String.fromDMS(): Double {
    val dms = uppercase(Locale.ENGLISH).split(":")
    // A trailing S or W negates the result, so "01:30:00S" gives -1.5, and fields that are not
    // numbers count as 0.
    if (dms.size != 3) return 0.0
    val degree = dms[0].toNumDouble()
    val minute = dms[1].toNumDouble()
    val second = dms[2]
    var dir = 1
    if (second.endsWith("N") or second.endsWith("E")) {
        dir = 1
    } else if (second.endsWith("S") || second.endsWith("W")) {
        dir = -1
    }
    return (degree + (minute / 60) + ((second.replace("N", "").replace("S", "")
        .replace("E", "").replace("W", "").toNumDouble() / 3600))) * dir
}

fun Double.toFormatStr(decimalWidth: Int, defVal: String = "NaN"): String {
    if (this.isNaN() || abs(this) > 1e17) {
        return defVal
    } else {
        var result = String.format(Locale.ENGLISH, "%.${decimalWidth}f", this)
        val resultA = StringBuilder("-0.")
        val resultB = StringBuilder("0.")
        for (i in 0 until decimalWidth) {
            resultA.append("0")
            resultB.append("0")
        }
        // A small negative value that rounds to zero, such as -0.0004 at width 2, becomes "0.00"
        // instead of "-0.00".
        if (resultA.toString() == result) {
            result = resultB.toString()
        }
        return result
    }
}

fun String.toNumDouble(defVal: Double = 0.0): Double {
    return try {
        this.toDouble()
    } catch (e: Exception) {
        defVal
    }
}

fun String.toNumInt(defVal: Int = 0): Int {
    return try {
        this.toInt()
    } catch (e: Exception) {
        defVal
    }
}

fun String.toNumLong(defVal: Long = 0): Long {
    return try {
        this.toLong()
    } catch (e: Exception) {
        defVal
    }
}

fun Any?.checkDoubleToString(): String {
    var str = ""
    if (this == null) {
        str = ""
    } else if (this is Double) {
        // Strips trailing zeros and then a trailing dot, so 2.5 gives "2.5" and 3.0 gives "3".
        var finalValue = String.format("%.15f", this)
        finalValue = finalValue.replace(Regex("0*$"), "").replace(Regex("\\.$"), "")
        str = finalValue
    } else {
        str = this.toString()
    }
    return str
}
