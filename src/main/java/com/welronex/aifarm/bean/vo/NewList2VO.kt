/*
 * Wraps one page of results, a list of Parcelable items plus paging counters, so it can be passed
 * through a Parcel. The list is written as a presence flag, a size and each item via
 * writeParcelable, followed by the four Page ints. The Parcel constructor reads the same sequence
 * back, restoring items with this class's class loader and casting them to T unchecked. The
 * element type is therefore not recorded separately in the stream.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class NewList2VO<T : Parcelable?>(
    val datas: List<T>? = ArrayList(),
    val page: Page
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.apply {
            if (datas == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(datas.size)
                for (i in datas.indices) {
                    // writeParcelable stores each item's class name with its data, and
                    // readParcelable uses that name to rebuild it.
                    writeParcelable(datas[i], flags)
                }
            }
            page.writeToParcel(dest, flags)
        }
    }

    data class Page(
        val currentPage: Int,
        val pageCount: Int,
        val pageTotal: Int,
        val total: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Page(parcel) reads these four ints positionally, so this order must match its argument
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(currentPage)
            dest.writeInt(pageCount)
            dest.writeInt(pageTotal)
            dest.writeInt(total)
        }

        companion object CREATOR : Parcelable.Creator<Page> {
            override fun createFromParcel(parcel: Parcel): Page {
                return Page(parcel)
            }

            override fun newArray(size: Int): Array<Page?> {
                return arrayOfNulls(size)
            }
        }

        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )
    }

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<T>().apply {
            for (i in 0 until parcel.readInt()) {
                // T is erased at runtime, so this cast cannot check the element type; a mismatched
                // item fails only where it is later used as T.
                add(parcel.readParcelable<T>(NewList2VO::class.java.classLoader) as T)
            }
        },
        Page.CREATOR.createFromParcel(parcel)
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewList2VO<*>> {
            // Returns NewList2VO<Parcelable?> because the concrete element type cannot be known
            // when reading.
            override fun createFromParcel(parcel: Parcel): NewList2VO<Parcelable?> {
                return NewList2VO(parcel)
            }

            override fun newArray(size: Int): Array<NewList2VO<*>?> {
                return arrayOfNulls(size)
            }

        }
    }
}
