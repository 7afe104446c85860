/*
 * Parcelable area amount paired with a date text, both optional in the constructor.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AreaVO(val area: Double = 0.0, val date: String = "") : Parcelable
