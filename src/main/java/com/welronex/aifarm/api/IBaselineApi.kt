/*
 * Declares the Retrofit endpoints for baselines under line/, plus a plot-scoped list under block/.
 * It adds, edits, deletes, pages and reads one baseline, and sends a line to a terminal. Both list
 * calls return the NewList2VO page wrapper, and only getInfo uses GET with a query map.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * All map values are non-null Any, so every field passed must have a value.
 */
interface IBaselineApi {
    /**
     * 新增基准线
     */
    @POST("api/agmachine/v1/line/addLine")
    fun add(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<BaselineVO>>

    /**
     * 编辑基准线
     */
    @POST("api/agmachine/v1/line/editLine")
    fun update(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<Any>>




    /**
     * 删除基准线
     */
    @POST("api/agmachine/v1/line/deleteLine")
    fun delete(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 基准线列表
     */
    @POST("api/agmachine/v1/line/page/queryLineList")
    fun getList(@Body paramMap: HashMap<String, Any>):Flow<BaseRes<NewList2VO<BaselineVO>>>

    /**
     * 基准线详情
     */
    @GET("api/agmachine/v1/line/getLineDetail")
    fun getInfo(@QueryMap paramMap: HashMap<String, Any>):Flow<BaseRes<BaselineVO>>


    /**
     * 获取地块关联基准线详情列表
     */
    @POST("api/agmachine/v1/block/page/getBlockLineList")
    fun getPlotLines(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<NewList2VO<BaselineVO>>>

    /**
     * 发送基准线至终端
     */
    @POST("api/agmachine/v1/line/sendLine")
    fun send2Terminal(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<Any>>
}
