/*
 * Holds a longitude/latitude pair, each defaulting to 0.0, and parcels it as two doubles, lon then
 * lat, the same order createFromParcel reads them back.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class PointVO(
    var lon:Double = 0.0,
    var lat:Double = 0.0
):Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lon)
        dest.writeDouble(lat)
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<PointVO> {
            override fun createFromParcel(source: Parcel): PointVO {
                return PointVO(
                    lon = source.readDouble(),
                    lat = source.readDouble()
                )
            }

            override fun newArray(size: Int): Array<PointVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
