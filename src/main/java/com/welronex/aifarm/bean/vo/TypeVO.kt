/*
 * Holds one data dictionary entry that may own a tree of child entries, and parcels the whole
 * tree. writeToParcel writes a flag for whether child exists, then the child count and each child
 * in turn, and only then the entry's own fields. createFromParcel reads in that same order, so
 * every descendant is rebuilt before the parent's code and other fields are read.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * 数据字典
 */
data class TypeVO(
    var child: List<TypeVO>? = null,
    val code: String,
    val dictId: Int,
    val name: String,
    val orderIndex: Int,
    val pid: Int,
    val type: Int,
    val value: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val child = this.child
        // A null list and an empty list stay distinct. Null writes only the flag 0, while an empty
        // list writes 1 followed by a size of 0.
        if(child == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(child.size)
            child.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(code)
        parcel.writeInt(dictId)
        parcel.writeString(name)
        parcel.writeInt(orderIndex)
        parcel.writeInt(pid)
        parcel.writeInt(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<TypeVO> {
        override fun createFromParcel(parcel: Parcel): TypeVO {
            val child = if(parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Each recursive call reads its own nested block from the shared parcel position,
                // which leaves the parcel positioned at this entry's code afterwards.
                ArrayList<TypeVO>(size).apply {
                    for(i in 0 until size) {
                        add(TypeVO.createFromParcel(parcel))
                    }
                }
            }
            return TypeVO(
                child,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TypeVO?> {
            return arrayOfNulls(size)
        }
    }
}
