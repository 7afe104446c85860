/*
 * Holds a geometry type, which defaults to "MultiPolygon" at construction, and coordinates nested
 * three lists deep around double arrays. writeToParcel flattens the nesting by writing each list's
 * size ahead of its items, and createFromParcel reads those sizes to rebuild the same shape, so
 * both must keep one order.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class PlotGeomVO(
    var type: String = "MultiPolygon",
    var coordinates: List<List<List<DoubleArray>>>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The stored type is always written, so the default only matters when the object is built
        // in code.
        parcel.writeString(type)
        parcel.writeInt(coordinates.size)
        coordinates.forEach { it1 ->
            parcel.writeInt(it1.size)
            it1.forEach { it2 ->
                parcel.writeInt(it2.size)
                it2.forEach {
                    parcel.writeDoubleArray(it)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlotGeomVO> {
        override fun createFromParcel(parcel: Parcel): PlotGeomVO {
            val type = parcel.readString()!!
            val coordinatesSize1 = parcel.readInt()
            val coordinates = mutableListOf<List<List<DoubleArray>>>()
            repeat(coordinatesSize1) {

                val coordinatesSize2 = parcel.readInt()
                val arr1 = mutableListOf<List<DoubleArray>>()
                repeat(coordinatesSize2) {
                    val coordinatesSize3 = parcel.readInt()
                    val arr2 = mutableListOf<DoubleArray>()
                    repeat(coordinatesSize3) {
                        // createDoubleArray reads back the length-prefixed array that
                        // writeDoubleArray produced, and the !! fails if it finds null.
                        arr2.add(parcel.createDoubleArray()!!)
                    }
                    arr1.add(arr2)
                }
                coordinates.add(arr1)
            }
            return PlotGeomVO(type, coordinates)
        }

        override fun newArray(size: Int): Array<PlotGeomVO?> {
            return arrayOfNulls(size)
        }
    }
}
