/*
 * Requests a report short link. getReportShortChain puts the time range and the vmeId into a map
 * and passes the IReportApi call to the inherited launch, which delivers a ReportVO? to the
 * callback.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IReportApi
import com.welronex.aifarm.bean.vo.ReportVO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

@Single
class ReportApiService: BaseApiService<IReportApi>(IReportApi::class.java) {

    /**
     * 获取报告短链
     */
    fun getReportShortChain(viewModelScope: CoroutineScope,  // 结束时间
                            endTime: Long,  // 开始时间
                            startTime: Long,  // 设备编号
                            vmeId: String, call: HttpResCall<ReportVO?>) {
        // Both times are Long values sent as given. Nothing here checks that startTime comes
        // before endTime.
        val params = hashMapOf<String, Any>(
            "endTime" to endTime,
            "startTime" to startTime,
            "vmeId" to vmeId
        )
        launch(viewModelScope, call) {
            api.getReportShortChain(params)
        }
    }
}
