/*
 * Carries app version details (download url, force flag, change notes and version string) through
 * a Parcel. The four fields are written and read in the same order.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * 版本
 */
data class UpdateVO(
    // 下载地址
    val downloadUrl: String,
    // 是否强制更新
    val forceUpdate: Boolean,
    // 更新内容
    var updateInfo: String,
    // 版本号
    var version: String
): Parcelable {
    companion object CREATOR: Parcelable.Creator<UpdateVO> {
        override fun createFromParcel(parcel: Parcel): UpdateVO {
            return UpdateVO(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UpdateVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadUrl)
        // The Boolean is stored as an int. On reading, any non-zero value becomes true.
        parcel.writeInt(if(forceUpdate) 1 else 0)
        parcel.writeString(updateInfo)
        parcel.writeString(version)
    }
}
