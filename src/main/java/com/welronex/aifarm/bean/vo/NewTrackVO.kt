/*
 * Holds one track sample (position, time, speed, width, work status) and passes it through an
 * Android Parcel; writeToParcel and CREATOR use the same fixed field order, so both must change
 * together. statusToOnline reduces workStatus to a 0/1 flag.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class NewTrackVO(
    //纬度
    val lat: Double = 0.0,
    //经度
    val lon: Double = 0.0,
    val msgTime: Long = 0L,
    //速度
    var speed: Double = 0.0,
    val width: Double = 0.0,
    val workStatus: Int = 0,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * A Parcel holds no field names, so reordering these writes breaks createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
        parcel.writeLong(msgTime)
        parcel.writeDouble(speed)
        parcel.writeDouble(width)
        parcel.writeInt(workStatus)
    }

    /**
     * For example, workStatus 5 or -1 gives 1.
     */
    fun statusToOnline(): Int {
        //workStatus是0和9时返回0，其他返回1
        return if (workStatus == 0 || workStatus == 9) 0 else 1
    }

    companion object CREATOR : Parcelable.Creator<NewTrackVO> {
        override fun createFromParcel(parcel: Parcel) = NewTrackVO(
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<NewTrackVO?> = arrayOfNulls(size)
    }
}
