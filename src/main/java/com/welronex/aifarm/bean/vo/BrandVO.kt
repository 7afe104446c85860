/*
 * Pairs a brand name with a numeric id and sends both through Android Parcels, string first and
 * then the double.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class BrandVO(val brand:String,val id:Double):Parcelable {
    /**
     * The order must mirror writeToParcel; a null brand string throws on the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeDouble(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandVO> {
        override fun createFromParcel(parcel: Parcel): BrandVO {
            return BrandVO(parcel)
        }

        override fun newArray(size: Int): Array<BrandVO?> {
            return arrayOfNulls(size)
        }
    }
}
