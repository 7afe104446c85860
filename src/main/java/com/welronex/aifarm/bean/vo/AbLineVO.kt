/*
 * Parcelable record of a named line with ax, ay, bx, by, midLon, sn, source, type, id and
 * createdAt. Every field defaults to zero or empty.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AbLineVO(
    val ax: Double = 0.0,
    val ay: Double = 0.0,
    val bx: Double = 0.0,
    val by: Double = 0.0,
    val createdAt: String = "",
    val id: String = "",
    val lineName: String = "",
    val midLon: Double = 0.0,
    val sn: String = "",
    val source: String = "",
    val type: Int = 0
) : Parcelable
