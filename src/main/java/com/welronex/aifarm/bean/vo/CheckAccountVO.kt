/*
 * Carries the result of an account check (whether the account exists, whether it matches, and a
 * message) so it can travel through an Android Parcel.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class CheckAccountVO(
    val exists: Boolean,
    val match: Boolean,
    val msg: String
) : Parcelable {
    /**
     * The booleans come back as nonzero ints, so these reads must follow the same order that
     * writeToParcel writes them in.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (exists) 1 else 0)
        parcel.writeInt(if (match) 1 else 0)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckAccountVO> {
        override fun createFromParcel(parcel: Parcel): CheckAccountVO {
            return CheckAccountVO(parcel)
        }

        override fun newArray(size: Int): Array<CheckAccountVO?> {
            return arrayOfNulls(size)
        }
    }

}
