/*
 * Holds one machine record together with the terminal bound to it. It builds display and search
 * titles from the brand, model, name and terminal code, and can be passed through an Android
 * Parcel. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * Each nullable terminalId, online and expired value is preceded by a 0/1 presence flag. After
 * clearDevice, titles lose their "(code)" suffix.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * 农机model
 */
data class AifMachineVO(
    val brand: String = "",
    val id: Long = 0,
    var customImgUrl: String? = "",
    var imgUrl: String = "",
    var machineName: String = "",
    val machineNum: String = "",
    val power: Float,
    val powerUnit: String = "",
    val remark: String = "",
    var terminalCode: String? = null,
    var terminalVmeId: String?,
    var terminalId: Long?,
    val type: String = "",
    val typeName: String = "",
    val width: Double,
    val prodYear: String = "",
    var lon: Double,
    var lat: Double,
    var online: Int? = -1,
    var expired: Int? = 0,
    var equipName: String? = "",
    var createAt: String = "",
    var machineModel: String? = "",
    var terminalName: String? = ""
) : Parcelable {
    val searchTitle: String
        get() = getUnitTitle(true, true)

    /**
     * Never uses machineName; for brand "A", model "B" and code "7" the result is "AB(7)", and
     * with an empty code it is "AB".
     */
    val detailTitle: String
        get() = if (terminalCode.isNullOrEmpty()) brand + machineModel.orEmpty() else brand + machineModel.orEmpty() + "(" + terminalCode + ")"

    /**
     * The base is machineName, or brand+model only when it is empty and brandAndModel is set. A
     * positive limit keeps limit-3 characters plus "...": a 13-character name with nameLimit 8
     * becomes its first 5 characters followed by "...". The code, truncated the same way with
     * snLimit, is appended as "base(code)" only when sn is true and the code is non-empty. If the
     * base is empty, the code alone is returned.
     */
    fun getUnitTitle(brandAndModel: Boolean, sn: Boolean, nameLimit: Int = -1, snLimit: Int = -1): String = (machineName.takeIf { it.isNotEmpty() } ?: if (brandAndModel) brand + machineModel.orEmpty() else "").run {
        if (nameLimit <= 0 || length <= nameLimit) this else substring(0, nameLimit - 3) + "..."
    }.run {
        terminalCode.takeIf { !it.isNullOrEmpty() }.orEmpty().run {
            if (snLimit <= 0 || length <= snLimit) this else substring(0, snLimit - 3) + "..."
        }.takeIf { sn && it.isNotEmpty() }?.let { if (this.isNotEmpty()) "$this($it)" else it } ?: this
    }

    /**
     * The default online value of -1 means offline; any non-null value of zero or more counts as
     * online.
     */
    val isOnline: Boolean
        get() = null != online && online!! >= 0


    val listTitle: String
        get() = if (machineModel.isNullOrEmpty()) brand else brand + machineModel

    /**
     * Case-insensitive match against both "name(code)" and "brandmodel(code)", so a key that spans
     * the opening bracket also matches.
     */
    fun containsSearchKey(key: String): Boolean = "${machineName ?: ""}(${terminalCode ?: ""})".contains(key, true)
            || "${brand}${machineModel ?: ""}(${terminalCode ?: ""})".contains(key, true)

    /**
     * Unbinds the terminal by clearing all three identifiers together, so no partial binding is
     * left behind.
     */
    fun clearDevice() {
        terminalCode = null
        terminalVmeId = null
        terminalId = null
    }

    /**
     * Strings declared non-null are asserted with !!, so a Parcel not written by writeToParcel
     * fails here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeLong(id)
        parcel.writeString(customImgUrl)
        parcel.writeString(imgUrl)
        parcel.writeString(machineName)
        parcel.writeString(machineNum)
        parcel.writeFloat(power)
        parcel.writeString(powerUnit)
        parcel.writeString(remark)
        parcel.writeString(terminalCode)
        parcel.writeString(terminalVmeId)
        // Writes 1 followed by the value, or 0 alone, which the constructor mirrors with readInt()
        // == 0.
        terminalId.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeString(type)
        parcel.writeString(typeName)
        parcel.writeDouble(width)
        parcel.writeString(prodYear)
        parcel.writeDouble(lon)
        parcel.writeDouble(lat)
        online.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        expired.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(equipName)
        parcel.writeString(createAt)
        parcel.writeString(machineModel)
        parcel.writeString(terminalName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AifMachineVO> {
            override fun createFromParcel(parcel: Parcel): AifMachineVO {
                return AifMachineVO(parcel)
            }

            override fun newArray(size: Int): Array<AifMachineVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
