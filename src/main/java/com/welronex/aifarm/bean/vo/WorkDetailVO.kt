/*
 * Carries a page of work records plus a total count and a uuid, and flattens them into an Android
 * Parcel so the object can pass between components. The outer writeToParcel writes the row count,
 * then each Row through Row's own writeToParcel, then total and uuid. The Parcel constructor reads
 * everything back in that exact order, so both sides must change together. Row keeps the same
 * pairing for its ten fields.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class WorkDetailVO(
    val rows: List<Row> = listOf(),
    val total: Int = 0,
    val uuid: String = ""
) : Parcelable {
    data class Row(
        val area: Double = 0.0,//实际面积
        val begin_at: Long = 0L, //开始作业时间
        val duration: Double = 0.0,//时长
        val end_at: Long = 0L,//结束作业时间
        val envelop_area: Double = 0.0,//包络面积
        val number: String = "",//授权编号
        val valid_area: Double = 0.0,//有效面积
        val w_crop: String = "",//作物类型
        val w_type: String = "",//作业类型
        val work_name: String = "",//作业名称
    ) : Parcelable {
        /**
         * Reads the ten fields in the order writeToParcel writes them. Each !! relies on
         * writeToParcel never writing a null string, since every String field is non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(area)
            parcel.writeLong(begin_at)
            parcel.writeDouble(duration)
            parcel.writeLong(end_at)
            parcel.writeDouble(envelop_area)
            parcel.writeString(number)
            parcel.writeDouble(valid_area)
            parcel.writeString(w_crop)
            parcel.writeString(w_type)
            parcel.writeString(work_name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Row> {
            override fun createFromParcel(parcel: Parcel): Row {
                return Row(parcel)
            }

            override fun newArray(size: Int): Array<Row?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * The leading int is the row count, so with two rows the loop calls Row.CREATOR twice before
     * total and uuid are read. A wrong count would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<Row>().apply {
            repeat(parcel.readInt()) {
                add(Row.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many Rows to expect.
        parcel.writeInt(rows.size)
        rows.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(total)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkDetailVO> {
        override fun createFromParcel(parcel: Parcel): WorkDetailVO {
            return WorkDetailVO(parcel)
        }

        override fun newArray(size: Int): Array<WorkDetailVO?> {
            return arrayOfNulls(size)
        }
    }
}
