/*
 * Pairs a worked area with its date and serialises them as a double followed by a string.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class WorkAreaVO(
    val workArea: Double = 0.0,
    val workDate: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(workArea)
        parcel.writeString(workDate)
    }

    companion object CREATOR : Parcelable.Creator<WorkAreaVO> {
        override fun createFromParcel(parcel: Parcel): WorkAreaVO {
            // Reads in the order writeToParcel writes, double first and then the string. A null
            // date read back fails at the !!.
            return WorkAreaVO(parcel.readDouble(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WorkAreaVO?> = arrayOfNulls(size)
    }
}
