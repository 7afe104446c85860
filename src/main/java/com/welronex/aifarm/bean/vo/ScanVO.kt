package com.welronex.aifarm.bean.vo

/**
 * Not Parcelable, so it cannot be put into an Intent or Bundle directly.
 */
data class ScanVO(
    val electricMachinerySN: String ,//电调序列号
    val equipmentModel: String, // 整车型号
    val flatSN: String, // 平板序列号
    val gyroSN: String, // 陀螺仪序列号
    val lat: Double,
    val lon: Double,
    val receiverSN: String, // 接收机SN
    val receiverType: String // 接收机型号
)
