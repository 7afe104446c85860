/*
 * Parcelable holder for one shortChain string, empty by default.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportVO(
    val shortChain: String = ""
):Parcelable
