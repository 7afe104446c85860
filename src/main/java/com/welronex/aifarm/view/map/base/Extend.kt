/*
 * Converts Android packed ARGB colours into Carto Color values, passing red, green, blue and alpha
 * as Shorts. The source can be a colour resource, a colour string or an already-packed int.
 */
package com.welronex.aifarm.view.map.base

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils
import com.carto.graphics.Color

/**
 * The receiver is a colour resource id, which is resolved through the application context.
 */
fun Int.toMapColor(): Color {
    val color = ContextCompat.getColor(Utils.getApp(), this)
    return Color(
        android.graphics.Color.red(color).toShort(),
        android.graphics.Color.green(color).toShort(),
        android.graphics.Color.blue(color).toShort(),
        android.graphics.Color.alpha(color).toShort()
    )
}

fun String.toMapColor(): Color {
    // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
    val parseColor = android.graphics.Color.parseColor(this)
    return Color(
        android.graphics.Color.red(parseColor).toShort(),
        android.graphics.Color.green(parseColor).toShort(),
        android.graphics.Color.blue(parseColor).toShort(),
        android.graphics.Color.alpha(parseColor).toShort()
    )
}

/**
 * The receiver is already a packed colour. Example: 0x80FF0000 gives red 255, green 0, blue 0 and
 * alpha 128.
 */
fun Int.intToMapColor(): Color = Color(
    android.graphics.Color.red(this).toShort(),
    android.graphics.Color.green(this).toShort(),
    android.graphics.Color.blue(this).toShort(),
    android.graphics.Color.alpha(this).toShort()
)
