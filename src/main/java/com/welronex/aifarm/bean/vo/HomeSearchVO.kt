/*
 * Holds a home search result's creation time, name and id as a Parcelable, and reads the fields
 * back in the same order writeToParcel writes them.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class HomeSearchVO(
    val createAt: String,
    val name: String,
    val id: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeSearchVO> {
            override fun createFromParcel(parcel: Parcel) = HomeSearchVO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
            )

            override fun newArray(size: Int): Array<HomeSearchVO?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createAt)
        parcel.writeString(name)
        parcel.writeLong(id)
    }
}
