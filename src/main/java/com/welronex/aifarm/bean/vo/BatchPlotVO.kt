/*
 * Holds one plot's area, name, optional colour, draw type, source and geometry string, and passes
 * them through Android Parcels in one fixed field order.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class BatchPlotVO(
    var area: Double,
    var blockName: String,
    var blockColor: String?,
    var drawType: Int,
    var blockSource: Int,
    var geom: String?,
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; blockName is asserted non-null, while
     * blockColor and geom may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(area)
        parcel.writeString(blockName)
        parcel.writeString(blockColor)
        parcel.writeInt(drawType)
        parcel.writeInt(blockSource)
        parcel.writeString(geom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BatchPlotVO> {
        override fun createFromParcel(parcel: Parcel): BatchPlotVO {
            return BatchPlotVO(parcel)
        }

        override fun newArray(size: Int): Array<BatchPlotVO?> {
            return arrayOfNulls(size)
        }
    }
}
