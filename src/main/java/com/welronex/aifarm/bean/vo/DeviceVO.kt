/*
 * Describes one device: its names, phone, identifiers, image, model and install time, passed
 * between components as a Parcelable. Eight strings are written in the order they are declared,
 * then installAt as a long. The parcel constructor reads them back in that same order.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class DeviceVO(
    var equipName: String = "",
    var farmer: String = "",
    var id: String = "",
    var phone: String = "",
    var sn: String = "",
    var image: String = "",
    var uuid:String = "",
    var model:String = "",
    var installAt:Long = 0,
) : Parcelable {
    /**
     * All of these reads except the last are plain strings, so a change in order that is not made
     * in writeToParcel too would silently put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(equipName)
        parcel.writeString(farmer)
        parcel.writeString(id)
        parcel.writeString(phone)
        parcel.writeString(sn)
        parcel.writeString(image)
        parcel.writeString(uuid)
        parcel.writeString(model)
        parcel.writeLong(installAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceVO> {
        override fun createFromParcel(parcel: Parcel): DeviceVO {
            return DeviceVO(parcel)
        }

        override fun newArray(size: Int): Array<DeviceVO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Falls back to farmer when equipName is empty or whitespace. For example, equipName " " and
     * farmer "A" give "A".
     */
    val equipNameParams:String get() = if(equipName.isBlank()) farmer else equipName

}
