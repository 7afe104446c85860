/*
 * Parcelable rainfall record pairing a date with its rainfall and cumulative amount.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RainfallVO(
    val cumulative: Double, // 累计
    val date: String,
    val rainfall: Double // 降水量
) : Parcelable
