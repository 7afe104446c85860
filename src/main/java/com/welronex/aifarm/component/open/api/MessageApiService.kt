/*
 * Wraps IMessageApi for paged message lists, marking one or all messages read, and deleting
 * several messages. Each method builds a request map and runs the api call in a launch block with
 * the caller's scope and HttpResCall. Filters go into the map only when given, so absent values
 * never appear as null.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IMessageApi
import com.welronex.aifarm.bean.vo.MessageVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

/**
 * 消息相关
 */
@Single
class MessageApiService : BaseApiService<IMessageApi>(IMessageApi::class.java) {

    /**
     * 获取指定用户消息列表
     * 如果 param.messageType == null ,表示获取所有消息
     */
    fun getUserMessage(
        viewModelScope: CoroutineScope,
        page: Int,
        count: Int,
        messageType: Int?,
        maxCreateAt: String?,
        call: HttpResCall<NewList2VO<MessageVO>>,
    ) =
        launch(viewModelScope, call) {
            // With messageType null and maxCreateAt empty, this map stays empty and the request
            // carries params: {}.
            val hashMap = HashMap<String, Any>()
            if (messageType != null) hashMap["messageType"] = messageType
            // Unlike the farm tool and feedback lists, maxCreateAt is nullable here, and both null
            // and "" leave it out.
            if (!maxCreateAt.isNullOrEmpty()) hashMap["maxCreateAt"] = maxCreateAt

            // page and count become currentPage and pageCount, so page 3 and count 15 give page:
            // {currentPage: 3, pageCount: 15}.
            api
                .getUserMessage(
                    hashMapOf<String, Any>(
                        "page" to hashMapOf<String, Any>(
                            "currentPage" to page,
                            "pageCount" to count
                        ),
                        "params" to hashMap
                    )
                )
        }

    /**
     * 更新用户消息已读状态
     */
    fun updateUserMessageStatus(viewModelScope: CoroutineScope, userMessageId: String, call: HttpResCall<Any>) =
        launch(viewModelScope, call) {
            api
                .updateUserMessageStatus(
                    hashMapOf(
                        "userMessageId" to userMessageId
                    )
                )
        }

    /**
     * 批量 已读
     */
    fun batchReadMessage(viewModelScope: CoroutineScope, messageType: Int? = null, call: HttpResCall<Any>) =
        launch(viewModelScope, call) {
            // With the default null messageType the body is an empty map; otherwise it holds only
            // messageType.
            val hashMap = HashMap<String, Any>()
            if (messageType != null) hashMap["messageType"] = messageType
            api
                .batchReadMessage(
                   hashMap
                )
        }

    /**
     * 批量 删除用户消息
     */
    fun batchDeleteMessage(viewModelScope: CoroutineScope, userMessageId: Array<String>,    call: HttpResCall<Any>) =
        launch(viewModelScope, call) {
            // The ids go as one Array<String> under the userMessageId key, so several messages are
            // deleted in one request.
            api.batchDeleteMessage(
                hashMapOf(
                    "userMessageId" to userMessageId
                )
            )
        }

}
