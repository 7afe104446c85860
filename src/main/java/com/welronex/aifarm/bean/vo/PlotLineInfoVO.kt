/*
 * Carries a route's length, name, creation time, id and optional point list through a Parcel. The
 * scalars go first in a fixed order. The nullable line follows as a presence flag, then a count
 * and each PointVO's own encoding, which createFromParcel reads back in the same sequence.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * 功能描述：作业路线视图
 */
data class PlotLineInfoVO(
    val lineLength: Double,
    var lineName: String,
    val createAt: String,
    val id: Long,
    var line: MutableList<PointVO>?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lineLength)
        parcel.writeString(lineName)
        parcel.writeString(createAt)
        parcel.writeLong(id)
        // Flag 0 means null. A non-null empty list writes 1 then 0, so null and empty stay
        // distinct.
        if (line == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(line!!.size)
            line?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlotLineInfoVO> {
        override fun createFromParcel(parcel: Parcel): PlotLineInfoVO {
            val lineLength = parcel.readDouble()
            // Name and creation time must be non-null strings at this point.
            val lineName = parcel.readString()!!
            val createAt = parcel.readString()!!
            val id = parcel.readLong()
            // Any nonzero flag means a count and points follow.
            val line = if (parcel.readInt() == 0) {
                null
            } else {
                val lineSize = parcel.readInt()
                val points = mutableListOf<PointVO>()
                repeat(lineSize) {
                    points.add(PointVO.CREATOR.createFromParcel(parcel))
                }
                points
            }
            return PlotLineInfoVO(lineLength, lineName, createAt, id, line)
        }

        override fun newArray(size: Int): Array<PlotLineInfoVO?> {
            return arrayOfNulls(size)
        }
    }
}
