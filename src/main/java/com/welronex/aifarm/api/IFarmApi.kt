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
 * Whole-farm endpoints for the home map under api/agmachine/v1/farm: the farm's location, and
 * unpaged lists of its machines, AB lines and plots, filtered like the page/ lists of
 * IAifMachineApi, IBaselineApi and IPlotApi.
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
    @POST("api/agmachine/v1/farm/queryMachineList")
    fun getMachineList(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<List<AifMachineVO>>>

    /**
     * 农场全部AB线
     */
    @POST("api/agmachine/v1/farm/queryLineList")
    fun getBaselineList(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<List<BaselineVO>>>

    /**
     * 农场全部地块
     */
    @POST("api/agmachine/v1/farm/queryBlockList")
    fun getPlotList(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<List<PlotVO>>>
}
