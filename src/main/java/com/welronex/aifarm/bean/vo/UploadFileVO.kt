/*
 * Wraps the file url returned after an upload so it can be passed through a Parcel as a single
 * string.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * 上传文件返回
 */
data class UploadFileVO(
    // 文件地址
    val url: String
): Parcelable {
    companion object CREATOR: Parcelable.Creator<UploadFileVO> {
        override fun createFromParcel(parcel: Parcel): UploadFileVO {
            return UploadFileVO(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UploadFileVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }
}
