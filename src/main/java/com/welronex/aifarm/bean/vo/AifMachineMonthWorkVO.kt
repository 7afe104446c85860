package com.welronex.aifarm.bean.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param driveDuration 行驶时长
 * @param stats 日期分类作业时间段
 * @param workDays 作业天数
 * @param workDuration 作业时长
 */
@Parcelize
data class AifMachineMonthWorkVO(
    val driveDuration: Long,
    val stats: List<Stat>,
    val workDays: Int,
    val workDuration: Long
) : Parcelable {

    /**
     * One entry per dayTime, with that day's periods grouped into auto, manual and noneWork lists.
     */
    @Parcelize
    data class Stat(
        val dayTime: String,
        val auto: List<Time>,
        val manual: List<Time>,
        val noneWork: List<Time>
    ) : Parcelable {

        /**
         * endTime is declared before startTime, so positional arguments must pass the end first.
         */
        @Parcelize
        /**
         * @param startTime 开始时间
         */
        data class Time(
            val endTime: Long,
            val startTime: Long
        ) : Parcelable
    }

}
