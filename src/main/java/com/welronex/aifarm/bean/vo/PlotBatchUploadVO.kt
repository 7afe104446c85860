/*
 * Wraps a list of points for parcelling. The point count goes first, then each PointVO's own
 * encoding, and CREATOR rebuilds the list in the same order.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class PlotBatchUploadVO(
    var points: List<PointVO>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes only 0, and the reader then builds an empty list.
        parcel.writeInt(points.size)
        points.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PlotBatchUploadVO> {
        override fun createFromParcel(parcel: Parcel): PlotBatchUploadVO {
            val pointsSize = parcel.readInt()
            val points = mutableListOf<PointVO>()
            repeat(pointsSize) {
                points.add(PointVO.CREATOR.createFromParcel(parcel))
            }

            return PlotBatchUploadVO(points)
        }

        override fun newArray(size: Int): Array<PlotBatchUploadVO?> {
            return arrayOfNulls(size)
        }
    }
}
