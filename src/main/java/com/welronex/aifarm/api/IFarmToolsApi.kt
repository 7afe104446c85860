package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.BrandVO
import com.welronex.aifarm.bean.vo.FarmToolsVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Farm tool endpoints, shaped like IAifMachineApi. edit posts to tool/editMachine, which edits a
 * farm tool, not a machine. List calls under page/ return the NewList2VO page wrapper.
 */
interface IFarmToolsApi {
    /**
     * 新增农机具
     */
    @POST("api/agmachine/v1/tool/addTool")
    fun add(@Body paramMap: HashMap<String, Any?>): Flow<BaseRes<FarmToolsVO>>

    /**
     * 编辑农机具
     */
    @POST("api/agmachine/v1/tool/editMachine")
    fun edit(@Body paramMap: HashMap<String, Any?>): Flow<BaseRes<Any>>


    /**
     * 删除农机具
     */
    @POST("api/agmachine/v1/tool/deleteTool")
    fun delete(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 农机具列表
     */
    @POST("api/agmachine/v1/tool/page/queryToolList")
    fun getList(@Body paramMap: HashMap<String, Any>):Flow<BaseRes<NewList2VO<FarmToolsVO>>>

    /**
     * 农机具详情
     */
    @GET("api/agmachine/v1/tool/getToolDetail")
    fun getInfo(@QueryMap paramMap: HashMap<String, Any>):Flow<BaseRes<FarmToolsVO>>


    /**
     * 获取农机具品牌列表
     */
    @GET("api/agmachine/v1/tool/queryToolBrandList")
    fun getBrandList():Flow<BaseRes<List<BrandVO>>>

    /**
     * 获取农机具图片列表
     */
    @GET("api/agmachine/v1/tool/getToolPhoto")
    fun getPicsList():Flow<BaseRes<List<String>>>
}
