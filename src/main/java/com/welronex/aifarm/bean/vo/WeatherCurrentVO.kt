/*
 * Holds one day's forecast as seven strings that can pass through an Android Parcel. writeToParcel
 * writes them in declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class WeatherCurrentVO(
    val fxDate: String,
    val iconDay: String,
    val iconNight: String,
    val tempMax: String,
    val tempMin: String,
    val textDay: String,
    val textNight: String
) : Parcelable {
    /**
     * These fields are declared in the body, not the constructor, so data-class equals, hashCode
     * and copy ignore them. writeToParcel skips them as well, so an unparceled copy always starts
     * again at 9999.
     */
    var minInt = 9999
    var maxInt = 9999

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fxDate)
        parcel.writeString(iconDay)
        parcel.writeString(iconNight)
        parcel.writeString(tempMax)
        parcel.writeString(tempMin)
        parcel.writeString(textDay)
        parcel.writeString(textNight)
    }

    companion object CREATOR : Parcelable.Creator<WeatherCurrentVO> {
        override fun createFromParcel(parcel: Parcel): WeatherCurrentVO {
            return WeatherCurrentVO(parcel)
        }

        override fun newArray(size: Int): Array<WeatherCurrentVO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the seven strings in the order writeToParcel wrote them. The !! makes a null string
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }
}
