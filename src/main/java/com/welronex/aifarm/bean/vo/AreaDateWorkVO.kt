/*
 * Parcelable work span: start and end times as Long, with its qualified and worked areas.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AreaDateWorkVO(
    var endTime: Long,//结束时间
    var startTime: Long,//开始时间
    var qualifiedArea: Double,//合格面积
    var validArea: Double//作业面积
) : Parcelable
