package com.welronex.aifarm.bean.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 机器单日史工作&停车汇总结果
 * @param avgSpeed 作业平均速度
 * @param detailType 详情类型(1-作业; 2-停车)
 * @param meter 作业里程
 * @param parkAddress 停车地址
 * @param parkDuration 停车时长
 * @param startTime 开始时间
 * @param endTime 结束时间
 * @param workArea 作业面积
 * @param workDuration 作业时长
 * @param parkLon 停车经度
 * @param parkLat 停车纬度
 */
@Parcelize
data class AifMachineDateWorkVO(
    val avgSpeed: Double,
    val detailType: Int,
    val meter: Double,
    val parkAddress: String,
    val parkDuration: Float,
    val startTime: String,
    val endTime: String,
    val workArea: Double,
    val workDuration: Float,
    val parkLon: Double?,
    val parkLat: Double?
) : Parcelable {

    /**
     * Codes that detailType is compared against: 1 marks a work segment and 2 a parking segment.
     * The parkLon and parkLat fields are nullable, so callers must handle missing coordinates.
     */
    companion object {

        /**
         * 详情类型: 作业
         */
        val DETAIL_TYPE_WORK = 1
        /**
         * 详情类型: 停车
         */
        val DETAIL_TYPE_STOP = 2
    }

}
