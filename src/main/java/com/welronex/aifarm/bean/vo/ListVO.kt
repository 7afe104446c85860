/*
 * Carries one page of list results as a Parcelable: the items in datas, an optional extra object
 * in other, and paging numbers in Page. writeToParcel writes the item count, then each item with
 * writeParcelable, then other, then Page's four ints inline. CREATOR reads them back in that same
 * order, so the two must change together. Items come back through ListVO's class loader as plain
 * Parcelable, so the result is typed ListVO<*, *>.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class ListVO<T : Parcelable, R : Parcelable>(var datas: List<T> = emptyList(), var other: R? = null, var page: Page = Page()) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            // The count goes first so the reader knows how many items to read before it reaches
            // other.
            it.writeInt(datas.size)
            datas.forEach { data ->
                it.writeParcelable(data, flags)
            }
            it.writeParcelable(other, flags)
            page.writeToParcel(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ListVO<*, *>> {
        override fun createFromParcel(parcel: Parcel): ListVO<*, *> {
            return parcel.let { s ->
                val size = s.readInt()
                val datas = mutableListOf<Parcelable>()
                for (i in 0 until size) {
                    datas.add(s.readParcelable<Parcelable>(ListVO::class.java.classLoader))
                }
                val other: Parcelable? = s.readParcelable<Parcelable>(ListVO::class.java.classLoader)
                val page = Page.createFromParcel(s)
                ListVO(datas, other, page)
            }
        }

        override fun newArray(size: Int): Array<ListVO<*, *>?> {
            return arrayOfNulls(size)
        }

    }

    data class Page(var currentPage: Int = 0, var pageCount: Int = 0, var pageTotal: Int = 0, var total: Int = 0) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeInt(currentPage)
                writeInt(pageCount)
                writeInt(pageTotal)
                writeInt(total)
            }
        }

        companion object CREATOR : Parcelable.Creator<Page> {
            override fun createFromParcel(parcel: Parcel): Page {
                return parcel.let {
                    // Arguments are evaluated left to right, so the four reads fill currentPage,
                    // pageCount, pageTotal and total in the order writeToParcel wrote them;
                    // Page(2, 10, 5, 48) round-trips as 2, 10, 5, 48.
                    Page(it.readInt(), it.readInt(), it.readInt(), it.readInt())
                }
            }

            override fun newArray(size: Int): Array<Page?> {
                return arrayOfNulls(size)
            }

        }

    }
}
