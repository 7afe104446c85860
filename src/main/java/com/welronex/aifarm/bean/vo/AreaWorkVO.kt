package com.welronex.aifarm.bean.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 总体工作的VO
 */
@Parcelize
data class AreaWorkVO(
    var works: List<AreaDateWorkVO>,//详细信息
    var validAreaTotal: Double,//总作业面积
    var qualifiedAreaTotal: Double//总合格面积
) : Parcelable
