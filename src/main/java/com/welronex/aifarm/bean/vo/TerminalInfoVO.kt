/*
 * Holds one terminal's record, with its linked machine, owner, subscription and position fields,
 * and lets Android pass it between components through a Parcel. writeToParcel writes every
 * property in one fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The nullable machineId and online are each written behind an int
 * presence flag. isOnline turns the online code into a boolean.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * machineId, lon and lat have no defaults, so every direct construction must pass them; every
 * other property has a default.
 */
data class TerminalInfoVO(
    var autoRenewal: Int = 0,
    var bindFlag: Int = 0,
    var createAt: String = "",
    var equipName: String = "",
    var expireTime: String = "",
    var expired: Int = 0,
    var installDate: List<String> = emptyList(),
    var machineFunction: List<String> = emptyList(),
    var machineName: String = "",
    var machineModel: String = "",
    var brand: String = "",
    var power: Double = 0.0,
    var powerUnit: String = "",
    var machineUid: String = "",
    var ownerId: Long = 0L,
    var machineId: Long?,
    var id: Long = 0L,
    var terminalCode: String = "",
    var terminalName: String = "",
    var vmeId: String = "",
    var imgUrl: String? = "",
    var online: Int? = -1,
    var lon: Double,
    var lat: Double
) : Parcelable {

    /**
     * A null online gives false, and so does the default of -1; any value from 0 upward gives
     * true, so 0 counts as online.
     */
    fun isOnline(): Boolean {
        return online?.let { it >= 0 } ?: false
    }

    /**
     * Reads must mirror writeToParcel exactly, so adding or reordering a property means changing
     * both. The non-null assertions throw if a null string or list was written for those slots.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt().let {
            // A flag of 0 reads no long, so the stream stays aligned with the writer, which skips
            // machineId when it is null.
            if (it == 0) null else parcel.readLong()
        },
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let {
            // The same presence-flag handling as machineId, here for the online code.
            if (it == 0) null else parcel.readInt()
        },
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(autoRenewal)
        parcel.writeInt(bindFlag)
        parcel.writeString(createAt)
        parcel.writeString(equipName)
        parcel.writeString(expireTime)
        parcel.writeInt(expired)
        parcel.writeStringList(installDate)
        parcel.writeStringList(machineFunction)
        parcel.writeString(machineName)
        parcel.writeString(machineModel)
        parcel.writeString(brand)
        parcel.writeDouble(power)
        parcel.writeString(powerUnit)
        parcel.writeString(machineUid)
        parcel.writeLong(ownerId)
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if (machineId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(machineId!!)
        }
        parcel.writeLong(id)
        parcel.writeString(terminalCode)
        parcel.writeString(terminalName)
        parcel.writeString(vmeId)
        // imgUrl is nullable and written without a flag, so the constructor reads it with
        // readString and no assertion.
        parcel.writeString(imgUrl)
        if (online == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(online!!)
        }
        parcel.writeDouble(lon)
        parcel.writeDouble(lat)
    }

    /**
     * Android looks up this CREATOR to rebuild instances; newArray returns an array of the given
     * size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<TerminalInfoVO> {
        override fun createFromParcel(parcel: Parcel): TerminalInfoVO {
            return TerminalInfoVO(parcel)
        }

        override fun newArray(size: Int): Array<TerminalInfoVO?> {
            return arrayOfNulls(size)
        }
    }
}
