/*
 * Carries one farm tool record and makes it Parcelable. writeToParcel writes the fields in
 * declaration order, and the private constructor, reached through CREATOR, reads them back in that
 * same order, so the two must change together.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class FarmToolsVO(
    val createAt: String,
    val id: Long,
    var isDel: Int,
    val imgUrl: String = "",
    var toolName: String,
    val brand: String,
    val model: String,
    val prodYear: String,
    val remark: String,
    val customImgUrl: String? = "",
    val workWidth: Float?,
    /**
     * 挂点类型：1-前挂；2-后挂
     */
    val mountPoint: Int,
    val updateAt: String
) : Parcelable {
    companion object {
        val MOUNT_FRONT = 1
        val MOUNT_REAR = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<FarmToolsVO> {
            override fun createFromParcel(parcel: Parcel) = FarmToolsVO(parcel)
            override fun newArray(size: Int): Array<FarmToolsVO?> = arrayOfNulls(size)
        }
    }

    /**
     * Each String read with !! throws if the parcel holds null in that slot; customImgUrl is the
     * only string allowed to be null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createAt)
        parcel.writeLong(id)
        parcel.writeInt(isDel)
        parcel.writeString(imgUrl)
        parcel.writeString(toolName)
        parcel.writeString(brand)
        parcel.writeString(model)
        parcel.writeString(prodYear)
        parcel.writeString(remark)
        parcel.writeString(customImgUrl)
        // For example, a workWidth of 2.5 writes 1 and then 2.5f, while null writes only 0.
        parcel.writeInt(if (workWidth != null) 1 else 0)
        workWidth?.apply { parcel.writeFloat(this) }
        parcel.writeInt(mountPoint)
        parcel.writeString(updateAt)
    }
}
