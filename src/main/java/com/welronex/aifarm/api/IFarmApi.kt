package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.FarmLocationVO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Whole-farm endpoints for the home map. The lists are the unpaged counterparts of the
 * page/ endpoints in IAifMachineApi, IBaselineApi and IPlotApi: the same filters, every item.
 */
interface IFarmApi {

    /**
     * 农场位置
     */
    @GET("api/agmachine/v1/farm/getFarmLocation")
    fun getLocation(): Flow<BaseRes<FarmLocationVO>>

    /**
     * 农场全部农机
     */
    @POST("api/agmachine/v1/machine/queryMachineList")
    fun getMachineList(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<List<AifMachineVO>>>

    /**
     * 农场全部AB线
     */
    @POST("api/agmachine/v1/line/queryLineList")
    fun getBaselineList(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<List<BaselineVO>>>

    /**
     * 农场全部地块
     */
    @POST("api/agmachine/v1/block/getUserBlockList")
    fun getPlotList(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<List<PlotVO>>>
}
