/*
 * Holds one weather observation and the place names it belongs to, all as strings, so Android can
 * pass it between components as a Parcelable. writeToParcel writes the eighteen fields in
 * declaration order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so any added, removed or moved field must change both places together.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class WeatherVO(
    val feelsLike: String,
    val humidity: String,
    val icon: String,
    val obsTime: String,
    val precip: String,
    val pressure: String,
    val temp: String,
    val text: String,
    val uvCategory: String,
    val uvLevel: String,
    val vis: String,
    val windDir: String,
    val windScale: String,
    val windSpeed: String,
    val name: String,
    val adm2: String,
    val adm1: String,
    val country: String
) : Parcelable {
    /**
     * Picks the most specific non-empty place name: name, then adm2, then adm1, then country. For
     * example, name "" and adm2 "X" gives "X", and all four empty gives an empty string. It is
     * computed on each access and never written to the parcel.
     */
    val cityName: String
        get() = when {
            name.isNotEmpty() -> name
            adm2.isNotEmpty() -> adm2
            adm1.isNotEmpty() -> adm1
            country.isNotEmpty() -> country
            else -> ""
        }

    /**
     * Each readString maps by position to the constructor parameter in the same slot. A null
     * string read back fails at the !! instead of producing a half-filled object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(feelsLike)
        parcel.writeString(humidity)
        parcel.writeString(icon)
        parcel.writeString(obsTime)
        parcel.writeString(precip)
        parcel.writeString(pressure)
        parcel.writeString(temp)
        parcel.writeString(text)

        parcel.writeString(uvCategory)
        parcel.writeString(uvLevel)

        parcel.writeString(vis)
        parcel.writeString(windDir)
        parcel.writeString(windScale)
        parcel.writeString(windSpeed)

        parcel.writeString(name)
        parcel.writeString(adm2)
        parcel.writeString(adm1)
        parcel.writeString(country)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherVO> {
        override fun createFromParcel(parcel: Parcel): WeatherVO {
            return WeatherVO(parcel)
        }

        override fun newArray(size: Int): Array<WeatherVO?> {
            return arrayOfNulls(size)
        }
    }
}
