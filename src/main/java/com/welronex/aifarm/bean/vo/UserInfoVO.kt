/*
 * Holds a user's profile, which Gson fills from JSON or the Parcel constructor rebuilds.
 * writeToParcel writes six strings and then the status int. The Parcel constructor reads them back
 * in that same order, so any new field must go in at the same position in both.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * JSON may give the avatar under either the userAvatar or the imgUrl key.
 */
open class UserInfoVO(
    @SerializedName(value = "userAvatar", alternate = ["imgUrl"])
    var userAvatar: String = "",
    var email: String = "",
    var mobile: String = "",
    var mobileAreaCode: String = "",
    var orgName: String = "",
    var userName: String = "",
    var userStatus: Int = -1
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userAvatar)
        parcel.writeString(email)
        parcel.writeString(mobile)
        parcel.writeString(mobileAreaCode)
        parcel.writeString(orgName)
        parcel.writeString(userName)
        parcel.writeInt(userStatus)
    }

    companion object CREATOR : Parcelable.Creator<UserInfoVO> {
        override fun createFromParcel(parcel: Parcel): UserInfoVO {
            return UserInfoVO(parcel)
        }

        override fun newArray(size: Int): Array<UserInfoVO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each readString is forced non-null with !!, so a parcel holding a null string fails here
     * with an exception.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }
}
