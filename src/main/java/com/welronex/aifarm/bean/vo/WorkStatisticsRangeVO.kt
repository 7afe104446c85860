/*
 * Holds one dated entry of work area and work time, and flattens it into a Parcel as a string
 * followed by two doubles.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class WorkStatisticsRangeVO(
    val date: String = "",
    val workArea: Double = 0.0,
    val workTime: Double = 0.0,
) : Parcelable {
    /**
     * Reads date, workArea and workTime in the order writeToParcel writes them; the !! holds
     * because date is never null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeDouble(workArea)
        parcel.writeDouble(workTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkStatisticsRangeVO> {
        override fun createFromParcel(parcel: Parcel): WorkStatisticsRangeVO {
            return WorkStatisticsRangeVO(parcel)
        }

        override fun newArray(size: Int): Array<WorkStatisticsRangeVO?> {
            return arrayOfNulls(size)
        }
    }
}
