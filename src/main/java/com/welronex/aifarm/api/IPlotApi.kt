/*
 * Declares the plot (block) endpoints to create, edit, fetch, list, delete and rename-check plots,
 * to unbind a plot from a route, and to import plots from a file. blockFileAnalyze is the only
 * multipart call and returns an UploadPlotVO. uploadBlock and addPlots take plain map bodies like
 * the rest.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.UploadPlotVO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface IPlotApi {

    /**
     * 添加地块
     */
    @POST("api/agmachine/v1/block/addBlockInfo")
    fun addPlot(@Body params: HashMap<String, Any>): Flow<BaseRes<PlotVO>>

    /**
     * 编辑地块
     */
    @POST("api/agmachine/v1/block/updateBlockInfo")
    fun updatePlot(@Body params: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 获取地块
     */
    @GET("api/agmachine/v1/block/getBlockDetailInfo")
    fun getPlot(@QueryMap params: HashMap<String, Any>): Flow<BaseRes<PlotVO>>

    /**
     * 分页地块列表
     */
    @POST("api/agmachine/v1/block/page/getUserBlockList")
    fun getPlotList(@Body params: HashMap<String, Any>): Flow<BaseRes<NewList2VO<PlotVO>>>

    /**
     * 删除地块
     */
    @POST("api/agmachine/v1/block/deleteBlockInfo")
    fun deletePlot(@Body params: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 校验地块名是否存在
     */
    @POST("api/agmachine/v1/block/verifyBlockNameExist")
    fun checkName(@Body params: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 解绑地块与路线绑定
     */
    @POST("api/agmachine/v1/block/deleteBlockLineBind")
    fun unbind(@Body params: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 上传地块
     */
    @POST("api/agmachine/v1/block/uploadBlock")
    fun uploadBlock(@Body params: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 解析上传的文件
     */
    @Multipart
    @POST("api/agmachine/v1/block/blockFileAnalyze")
    fun blockFileAnalyze(@Part file: MultipartBody.Part): Flow<BaseRes<UploadPlotVO>>

    /**
     * 批量新增地块
     */
    @POST("api/agmachine/v1/block/batchAddBlockInfo")
    fun addPlots(@Body params: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 计算面积
     */
    @POST("api/agmachine/v1/block/calcBlockArea")
    fun getArea(@Body params: HashMap<String, Any>): Flow<BaseRes<Double>>

}
