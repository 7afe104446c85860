/*
 * Parcelable holder for an equipment name and sn, both empty by default.
 */
package com.welronex.aifarm.bean.params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceParam(
    val equipName: String = "",
    val sn: String = ""
) : Parcelable
