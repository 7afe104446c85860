/*
 * Holds a labelled month and date with a list of ChartData and parcels them. The list is sent as a
 * count followed by its entries, and the reader rebuilds them in the same order.
 */
package com.welronex.aifarm.view.chart

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Line(
    val month: Int,
    val date: Int,
    val label: String,
    var data: ArrayList<ChartData>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Line> = Creator()
    }

    class Creator : Parcelable.Creator<Line> {
        override fun createFromParcel(source: Parcel): Line = Line(
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readInt().let { size ->
                ArrayList<ChartData>(size).apply {
                    // Each entry is read by ChartData's creator, which consumes three ints per
                    // item.
                    for (i in 0 until size) add(ChartData.CREATOR.createFromParcel(source))
                }
            }
        )

        override fun newArray(size: Int): Array<Line?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(month)
        dest.writeInt(date)
        dest.writeString(label)
        // The size must come before the entries so the reader knows how many to rebuild.
        dest.writeInt(data.size)
        for (d in data) d.writeToParcel(dest, flags)
    }
}
