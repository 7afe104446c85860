/*
 * Carries a list of WorkAreaVO items with a work area and a work time, and flattens them into a
 * Parcel as a count, then each item, then the two doubles.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class WorkStatisticsVO(
    val list: List<WorkAreaVO> = listOf(),
    val workArea: Double = 0.0,// 作业面积
    val workTime: Double = 0.0,// 作业时长
) : Parcelable {
    /**
     * Reads the item count first and calls WorkAreaVO.CREATOR that many times, so WorkAreaVO's
     * read order must match its writeToParcel. An empty list writes 0 and reads no items.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<WorkAreaVO>().apply {
            repeat(parcel.readInt()) {
                add(WorkAreaVO.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(workArea)
        parcel.writeDouble(workTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkStatisticsVO> {
        override fun createFromParcel(parcel: Parcel): WorkStatisticsVO {
            return WorkStatisticsVO(parcel)
        }

        override fun newArray(size: Int): Array<WorkStatisticsVO?> {
            return arrayOfNulls(size)
        }
    }
}
