/*
 * Holds one track point for a device (position, height, speed, heading, time and work fields) and
 * passes it between Android components as a Parcelable. writeToParcel writes the eleven
 * constructor fields in declaration order, and createFromParcel reads them back in that same
 * order, so the two must always change together. deviceStatus is not written, so a copy read from
 * a parcel comes back with -1 and deviceState falls back to workStatus.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class TrackVO(
    // 方位角
    var atz: Int = 0,
    // 高度
    var height: Double = 0.0,
    // 纬度
    var lat : Double = 0.0,
    // 经度
    var lon: Double = 0.0,
    // 时间
    var msgtime: String = "",
    // 速度
    var speed: Double = 0.0,
    // 设备id
    var uuid: String = "",
    var workCrop: String = "",
    // 工作状态
    var workStatus: Int = 0,
    var workType: String = "",
    // 图片
    var image: String = ""
) : Parcelable {
    /**
     * -1 means not set. Because this field is declared outside the data class constructor, equals,
     * hashCode and copy ignore it.
     */
    var deviceStatus : Int = -1

    // 未设置设备状态时由工作状态推算
    val deviceState: Int
        get() {
            // Example: deviceStatus -1 with workStatus 0 gives 1, while deviceStatus 3 gives 3
            // whatever workStatus is.
            return if(deviceStatus != -1) deviceStatus else workStatus + 1
        }

    companion object CREATOR : Parcelable.Creator<TrackVO> {
        override fun createFromParcel(parcel: Parcel): TrackVO {
            // Each !! throws if the parcel holds a null string at that position.
            return TrackVO(
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrackVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(atz)
        parcel.writeDouble(height)
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
        parcel.writeString(msgtime)
        parcel.writeDouble(speed)
        parcel.writeString(uuid)
        parcel.writeString(workCrop)
        parcel.writeInt(workStatus)
        parcel.writeString(workType)
        parcel.writeString(image)
    }
}
