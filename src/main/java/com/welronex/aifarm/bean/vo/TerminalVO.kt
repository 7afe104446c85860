/*
 * Describes one terminal and carries it across an Android Parcel. writeToParcel writes the
 * fourteen constructor properties in declaration order, and createFromParcel reads them back in
 * that order with the same types, so the two lists must change together. machineTitle is outside
 * the constructor, so it is neither parcelled nor part of data-class equality.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class TerminalVO(
    var id: Long = 0,
    var bindFlag: Int = 0,
    var imgUrl: String = "",
    var createAt: String = "",
    var equipName: String = "",
    var expireTime: String = "",
    var expired: Int = 0,
    var isDel: Int = 0,
    var online: Int = 0,
    var terminalCode: String = "",
    var terminalName: String = "",
    var vmeId: String = "",
    var brand: String? = "",
    var machineModel: String? = ""

) : Parcelable {

    /**
     * Built on first read as brand followed by machineModel, then cached: brand "AB" and model
     * "X1" give "ABX1". While the result is empty, as when both are null, it is recomputed on
     * every read. Once it is non-empty, later changes to brand or machineModel no longer show.
     */
    var machineTitle: String = ""
        get() {
            if (field.isNullOrEmpty()) {
                var temp = brand ?: ""
                if (!machineModel.isNullOrEmpty()) {
                    temp += machineModel
                }
                field = temp ?: ""
            }
            return field
        }

    companion object CREATOR : Parcelable.Creator<TerminalVO> {

        override fun createFromParcel(source: Parcel?): TerminalVO {
            with(source!!) {
                return TerminalVO(
                    readLong(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<TerminalVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeLong(this.id)
        dest.writeInt(this.bindFlag)
        dest.writeString(this.imgUrl)
        dest.writeString(this.createAt)
        dest.writeString(this.equipName)
        dest.writeString(this.expireTime)
        dest.writeInt(this.expired)
        dest.writeInt(this.isDel)
        dest.writeInt(this.online)
        dest.writeString(this.terminalCode)
        dest.writeString(this.terminalName)
        dest.writeString(this.vmeId)
        // brand and machineModel may be null, and writeString accepts null. That is why their
        // reads in createFromParcel carry no !!.
        dest.writeString(this.brand)
        dest.writeString(this.machineModel)
    }

}
