/*
 * Holds four optional device counts and carries them across an Android Parcel. writeToParcel
 * writes, for each field, an int flag (0 for null, 1 otherwise) and then the long only when it is
 * present. createFromParcel reads the same flag-then-value pairs in the same order, so any change
 * to the fields must be made on both sides.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * 设备状态数量统计VO
 */
data class TerminalStatisticsVO(
    /**
     * 所有设备数量
     */
    val allNum: Long? = null,
    /**
     * 过期数量
     */
    val expiredNum: Long? = null,
    /**
     * 正常数量
     */
    val validNum: Long? = null,
    /**
     * 活跃数量
     */
    val activeNum: Long? = null,
) : Parcelable {


    /**
     * Named CREATOR so that Android can find the factory that rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TerminalStatisticsVO> {
        override fun createFromParcel(source: Parcel?): TerminalStatisticsVO {
            with(source) {
                return TerminalStatisticsVO(
                    if (this!!.readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readLong(),

                    )
            }
        }

        override fun newArray(size: Int): Array<TerminalStatisticsVO?> {
            return arrayOfNulls(size)
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 写入allNum数据
        if (allNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(allNum)
        }
        // 写入expiredNum数据
        if (expiredNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expiredNum)
        }
        // 写入validNum数据
        if (validNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(validNum)
        }
        // 写入activeNum数据
        if (activeNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(activeNum)
        }


    }

}
