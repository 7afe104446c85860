/*
 * Declares one endpoint that posts a map body and returns a ReportVO for sharing a work report as
 * a short link.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.ReportVO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

interface IReportApi {

    /**
     * 短链分享
     */
    @POST("api/agmachine/v1/report/work/getReportShortChain")
    fun getReportShortChain(@Body params: HashMap<String, Any>): Flow<BaseRes<ReportVO>>

}
