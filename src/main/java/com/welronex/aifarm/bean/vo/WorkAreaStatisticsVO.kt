/*
 * Carries a list of AreaVO entries with a total area and an identifier. It packs them into a
 * Parcel as a count followed by each entry, then the total, then the identifier.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class WorkAreaStatisticsVO(
    val area: List<AreaVO> = emptyList(),
    val totalArea: Double = 0.0,
    val uuid: String = ""
) : Parcelable {
    /**
     * Reads the count first, then builds exactly that many AreaVO through the parcelize-generated
     * creator. Each entry's layout must therefore match what its writeToParcel wrote in the loop
     * below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            val areaList = mutableListOf<AreaVO>()
            repeat(size) {
                areaList.add(parcelableCreator<AreaVO>().createFromParcel(parcel))
            }
            areaList
        },
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(area.size)
        area.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeDouble(totalArea)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WorkAreaStatisticsVO> {
        override fun createFromParcel(parcel: Parcel): WorkAreaStatisticsVO {
            return WorkAreaStatisticsVO(parcel)
        }
        override fun newArray(size: Int): Array<WorkAreaStatisticsVO?> = arrayOfNulls(size)
    }
}
