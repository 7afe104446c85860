/*
 * Holds a farm's point location, a source code and an optional geometry string, and writes them to
 * a Parcel in the same order it reads them. The polygon list is not parcelled; it is rebuilt from
 * geom when it is read.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

class FarmLocationVO(
    var lat:Double = 0.0,
    var lon:Double = 0.0,
    var source:Int = 0,
    var geom: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
        parcel.writeInt(source)
        parcel.writeString(geom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FarmLocationVO> {
        override fun createFromParcel(parcel: Parcel): FarmLocationVO {
            return FarmLocationVO(parcel)
        }

        override fun newArray(size: Int): Array<FarmLocationVO?> {
            return arrayOfNulls(size)
        }
    }

    // Parsed from geom on access while not yet set
    var geoData: List<PolygonVO>? = null
        get() {
            // Once the list is built, a later change to geom does not refresh it, and setting
            // geoData directly skips parsing altogether.
            if (field == null && !geom.isNullOrEmpty()) {
                field = PolygonVO.create(geom!!)
            }
            return field
        }
}
