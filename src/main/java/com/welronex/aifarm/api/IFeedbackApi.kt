/*
 * Declares the Retrofit endpoints for user feedback under feedback/: add, delete, paged list and
 * single detail. Add and delete return a payload that may be null, so callers can rely only on the
 * BaseRes wrapper.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.FeedbackVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The list uses a page/ path and returns NewList2VO. getInfo alone uses GET, sending its map as
 * query parameters.
 */
interface IFeedbackApi {
    /**
     * 新增反馈
     */
    @POST("api/agmachine/v1/feedback/addFeedback")
    fun add(@Body map: HashMap<String, Any>): Flow<BaseRes<Any?>>


    /**
     * 删除反馈
     */
    @POST("api/agmachine/v1/feedback/deleteFeedback")
    fun delete(@Body map: HashMap<String, Any>): Flow<BaseRes<Any?>>

    /**
     * 反馈列表
     */
    @POST("api/agmachine/v1/feedback/page/queryFeedback")
    fun getList(@Body map: HashMap<String, Any>): Flow<BaseRes<NewList2VO<FeedbackVO>>>

    /**
     * 反馈详情
     */
    @GET("api/agmachine/v1/feedback/getFeedbackDetail")
    fun getInfo(@QueryMap map: HashMap<String, Any>): Flow<BaseRes<FeedbackVO>>
}
