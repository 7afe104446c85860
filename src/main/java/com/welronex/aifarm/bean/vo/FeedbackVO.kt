/*
 * Holds a feedback entry with its attached files and makes it Parcelable. writeToParcel writes the
 * two strings, then the file count and each file's fields inline, then the type and id. The
 * creator reads them back in the same order and hands each file to FeedbackFileVO.CREATOR.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class FeedbackVO(
    var createAt: String,
    val feedbackContent: String,
    val feedbackFiles: List<FeedbackFileVO>,
    val feedbackType: Int,
    val id: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackVO> {
            override fun createFromParcel(parcel: Parcel): FeedbackVO = FeedbackVO(
                parcel.readString()!!,
                parcel.readString()!!,
                with(mutableListOf<FeedbackFileVO>()) {
                    // The count sets how many files are read, and a count of 0 gives an empty
                    // list. A count that differs from what was written shifts every later read.
                    repeat(parcel.readInt()) {
                        add(FeedbackFileVO.CREATOR.createFromParcel(parcel))
                    }
                    this
                },
                parcel.readInt(),
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<FeedbackVO?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createAt)
        parcel.writeString(feedbackContent)
        feedbackFiles.let { list ->
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(feedbackType)
        parcel.writeLong(id)
    }
}
