/*
 * Declares the task endpoints for create, delete, edit, detail and paged list, plus a manual sync
 * pair. synchronous and getSyncStatus are parameterless GETs. The first returns an untyped payload
 * and the second returns an Int payload for the sync result.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.bean.vo.TaskVO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * getInfo sends its map as query parameters, while add, delete, update and getList post theirs as
 * the body. Only getInfo and getList return typed TaskVO data.
 */
interface ITaskApi {

    /**
     * 新增任务
     */
    @POST("api/agmachine/v1/task/addTask")
    fun add(@Body params: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 删除任务
     */
    @POST("api/agmachine/v1/task/deleteTask")
    fun delete(@Body params: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 修改任务
     */
    @POST("api/agmachine/v1/task/editTask")
    fun update(@Body params: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 任务详情
     */
    @GET("api/agmachine/v1/task/getTaskDetail")
    fun getInfo(@QueryMap params: HashMap<String, Any>): Flow<BaseRes<TaskVO>>

    /**
     * 任务列表
     */
    @POST("api/agmachine/v1/task/page/queryTaskList")
    fun getList(@Body params: HashMap<String, Any>): Flow<BaseRes<NewList2VO<TaskVO>>>

    /**
     * 同步任务信息
     */
    @GET("api/agmachine/v1/task/manualSyncTaskData")
    fun synchronous(): Flow<BaseRes<Any>>
    /**
     * 获取同步状态
     */
    @GET("api/agmachine/v1/task/getManualSyncTaskResult")
    fun getSyncStatus(): Flow<BaseRes<Int>>

}
