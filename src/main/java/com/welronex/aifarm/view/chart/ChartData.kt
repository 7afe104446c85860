/*
 * Carries a color and a start and end time as three ints, parcelled in a fixed order; Line parcels
 * each of its entries through these same methods.
 */
package com.welronex.aifarm.view.chart

import android.os.Parcel
import android.os.Parcelable

data class ChartData(
    val color: Int,
    val startTime: Int,
    val endTime: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChartData> = Creator()
    }
    class Creator : Parcelable.Creator<ChartData> {
        override fun createFromParcel(parcel: Parcel): ChartData = ChartData(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ChartData?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * The write order here must stay in step with the three reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(color)
        dest.writeInt(startTime)
        dest.writeInt(endTime)
    }
}
