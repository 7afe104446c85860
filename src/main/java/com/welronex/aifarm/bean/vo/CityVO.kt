/*
 * Holds one city record that can cross a Parcel and also supplies a section header for
 * StickyHeadDecoration from its letter field. Writing and reading use the same fixed order: the id
 * first, then five strings.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable
import com.welronex.common.view.StickyHeadDecoration
import java.util.Locale

data class CityVO(
    val id: Long = 0,
    val code: String = "",
    val name: String = "",
    val pinyin: String = "",
    val logogram: String = "",
    val letter: String = "",
) : Parcelable, StickyHeadDecoration.IStickyHead {
    /**
     * Every string is read with !!, so a parcel with a null string in any of these slots throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(pinyin)
        parcel.writeString(logogram)
        parcel.writeString(letter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityVO> {
        override fun createFromParcel(parcel: Parcel): CityVO {
            return CityVO(parcel)
        }

        override fun newArray(size: Int): Array<CityVO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Upper-cases letter with Locale.ROOT, so "b" gives "B" whatever the device locale is.
     */
    override fun getStickyHead(): String {
        return letter.toUpperCase(Locale.ROOT)
    }
}
