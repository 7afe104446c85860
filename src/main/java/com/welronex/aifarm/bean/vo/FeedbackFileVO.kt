/*
 * Holds one feedback attachment's name, type and URL and makes it Parcelable; the creator reads
 * the three strings in the order writeToParcel writes them, and only fileName may be null.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class FeedbackFileVO(
    var fileName: String?,
    val type: String,
    val url: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackFileVO> {
            override fun createFromParcel(parcel: Parcel): FeedbackFileVO = FeedbackFileVO(
                parcel.readString(), parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FeedbackFileVO?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // FeedbackVO calls this directly to embed each file inline in its own parcel.
        parcel.writeString(fileName)
        parcel.writeString(type)
        parcel.writeString(url)
    }
}
