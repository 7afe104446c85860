/*
 * Declares the message endpoints: a paged list of the user's messages, plus batch delete, batch
 * read and status update. Every call posts its HashMap as the request body. Only the list returns
 * typed data; the other three return BaseRes<Any>, so their payload has no declared type.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.MessageVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keys in each map are not checked here, and the configured converter serializes whatever the map
 * holds. Any required keys must come from the caller.
 */
interface IMessageApi {

    /**
     * 获取消息列表
     */
    @POST("api/agmachine/v1/message/page/getUserMessage")
    fun getUserMessage(@Body map: HashMap<String, Any>): Flow<BaseRes<NewList2VO<MessageVO>>>

    /**
     * 删除消息
     */
    @POST("api/agmachine/v1/message/batchDeleteMessage")
    fun batchDeleteMessage(@Body map: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 已读消息
     */
    @POST("api/agmachine/v1/message/batchReadMessage")
    fun batchReadMessage(@Body map: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 更新消息状态
     */
    @POST("api/agmachine/v1/message/updateUserMessageStatus")
    fun updateUserMessageStatus(@Body map: HashMap<String, Any>): Flow<BaseRes<Any>>

}
