/*
 * Carries an upload's success count plus an optional list of plot entries, and lets them pass
 * through an Android Parcel. The Parcel constructor must read fields in the exact order
 * writeToParcel writes them: count, presence flag, size, then each entry.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class UploadPlotVO(val successNum: Int, var blocks: List<PlotVO>?):Parcelable {
    // The list is written as a presence flag, then its size and each item
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { PlotVO.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(successNum)
        // A local copy is needed because blocks is a var, so only a val can be smart-cast to
        // non-null after the check below.
        val blocks = this.blocks
        if (blocks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(blocks.size)
            for (vo in blocks) {
                // Entries are written inline with no per-item header, so they can only be read
                // back in sequence by PlotVO.CREATOR.
                vo.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadPlotVO> {
        override fun createFromParcel(parcel: Parcel): UploadPlotVO {
            return UploadPlotVO(parcel)
        }

        override fun newArray(size: Int): Array<UploadPlotVO?> {
            return arrayOfNulls(size)
        }
    }
}
