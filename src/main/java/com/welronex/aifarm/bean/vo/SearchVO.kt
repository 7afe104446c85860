package com.welronex.aifarm.bean.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * createdAt defaults to the wall-clock time in milliseconds when the object is built.
 */
@Parcelize
data class SearchVO(
    var id: Long = 0L,
    val sourceId: Long = 0L,
    val saveText: String = "",
    val type: Int = TYPE_MACHINE,//1-农机,2-地块
    var createdAt: Long = System.currentTimeMillis()
) : Parcelable {

    companion object {
        val TYPE_MACHINE = 1
        val TYPE_PLOT = 2
        val TYPE_LINE = 3
    }
}
