/*
 * Pairs a display string with a key for a single-select list. It can also carry the original
 * Parcelable item it came from, and it can be parcelled itself.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable
import com.welronex.common.view.pop.adapter.SingleSelectAdapter

data class CommonSelectVO(
    val data: String,
    val key: String,
    val oriData: Parcelable? = null
) : SingleSelectAdapter.ISelectBean, Parcelable {
    /**
     * oriData is read with this class's class loader and may come back null, which matches the
     * nullable field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(CommonSelectVO::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
        parcel.writeString(key)
        parcel.writeParcelable(oriData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonSelectVO> {
        override fun createFromParcel(parcel: Parcel): CommonSelectVO {
            return CommonSelectVO(parcel)
        }

        override fun newArray(size: Int): Array<CommonSelectVO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The select list shows data as its content text.
     */
    override val content: String
        get() = data


}
