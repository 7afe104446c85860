/*
 * Holds one weather entry (code, name and url) as three strings that can travel through an Android
 * Parcel. They are written and read back in that fixed order.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class WeatheVO(val weather_code:String="",val weather_name:String="",val weather_url:String=""):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(weather_code)
        parcel.writeString(weather_name)
        parcel.writeString(weather_url)
    }

    companion object CREATOR : Parcelable.Creator<WeatheVO> {
        override fun createFromParcel(parcel: Parcel): WeatheVO {
            return WeatheVO(parcel)
        }

        override fun newArray(size: Int): Array<WeatheVO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order must match writeToParcel: code, name, url. A null string read here throws because
     * of the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
    ) {
    }
}
