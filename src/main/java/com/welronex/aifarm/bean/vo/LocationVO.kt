/*
 * Holds a location code and name with coordinates and accuracy, parcelled as two strings, then two
 * doubles, then a float; CREATOR reads them back in the same order that writeToParcel writes them.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class LocationVO(
    val code: String,
    val name: String,
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val accuracy: Float = 0f
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(code)
            writeString(name)
            writeDouble(lat)
            writeDouble(lon)
            writeFloat(accuracy)
        }
    }

    companion object CREATOR : Parcelable.Creator<LocationVO> {
        override fun createFromParcel(parcel: Parcel): LocationVO {
            return parcel.let {
                LocationVO(
                    it.readString()!!,
                    it.readString()!!,
                    it.readDouble(),
                    it.readDouble(),
                    it.readFloat()
                )
            }
        }

        override fun newArray(size: Int): Array<LocationVO?> {
            return arrayOfNulls(size)
        }
    }
}
