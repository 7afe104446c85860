/*
 * Holds one chart entry's month, date, label, two area values and a data flag, and parcels them
 * for Android; the creator must read fields in the same order that writeToParcel writes them.
 */
package com.welronex.aifarm.view.chart

import android.os.Parcel
import android.os.Parcelable

data class Area(
    val month: Int,
    val date: Int,
    val label: String,
    var validArea: Double,
    var qualifiedArea: Double,
    var hadData: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Area> = Creator()
    }

    class Creator: Parcelable.Creator<Area> {
        override fun createFromParcel(source: Parcel): Area = Area(
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readDouble(),
            source.readDouble(),
            source.readInt() != 0
        )

        override fun newArray(size: Int): Array<Area?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(month)
        dest.writeInt(date)
        dest.writeString(label)
        dest.writeDouble(validArea)
        dest.writeDouble(qualifiedArea)
        // The flag travels as an int, 1 or 0, and any non-zero value reads back as true.
        dest.writeInt(if (hadData) 1 else 0)
    }
}
