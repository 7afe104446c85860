/*
 * Wraps IFeedbackApi for submitting, deleting, viewing and listing feedback. Each method builds a
 * request map and runs the api call in a launch block with the caller's scope and HttpResCall.
 * Optional inputs are left out of the map when absent rather than sent as null.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IFeedbackApi
import com.welronex.aifarm.bean.vo.FeedbackFileVO
import com.welronex.aifarm.bean.vo.FeedbackVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

/**
 * 意见反馈
 */
@Single
class FeedbackApiService : BaseApiService<IFeedbackApi>(IFeedbackApi::class.java) {

    /**
     * 提交
     * feedbackFiles 为空时不上传
     */
    fun add(
        viewModelScope: CoroutineScope,
        feedbackContent: String,
        feedbackType: String,
        feedbackFiles: List<FeedbackFileVO>?,
        call: HttpResCall<Any>,
    ) =
        launch(viewModelScope, call) {
            // The map is typed Any, so it cannot hold nullable values, and optional entries are
            // added only after a check.
            val hashMap = hashMapOf<String, Any>(
                "feedbackContent" to feedbackContent,
                "feedbackType" to feedbackType
            )
            // Both a null and an empty list leave out the feedbackFiles key, so the two produce
            // the same request.
            if (!feedbackFiles.isNullOrEmpty()) {
                hashMap["feedbackFiles"] = feedbackFiles
            }
            api
                .add(hashMap)
        }

    /**
     * 删除
     */
    fun delete(viewModelScope: CoroutineScope, id: Long, call: HttpResCall<Any>) = launch(viewModelScope, call) {
        api
            .delete(
                hashMapOf(
                    "id" to id
                )
            )
    }

    /**
     * 详情
     */
    fun getInfo(viewModelScope: CoroutineScope, id: Long, call: HttpResCall<FeedbackVO>) = launch(viewModelScope, call) {
        api
            .getInfo(
                hashMapOf(
                    "id" to id
                )
            )
    }

    /**
     * 列表
     * feedbackType 反馈类型，不传则查询所有
     */
    fun getList(
        viewModelScope: CoroutineScope,
        feedbackType: Int?,
        pageCount: Int,
        currentPage: Int,
        maxCreateAt: String,
        call: HttpResCall<NewList2VO<FeedbackVO>>,
    ) =
        launch(viewModelScope, call) {

            // maxCreateAt is always sent, even when empty, and only feedbackType is optional.
            val hash = hashMapOf<String, Any>(
                "maxCreateAt" to maxCreateAt,

                )
            // A null feedbackType leaves the key out, which per the doc comment lists all types,
            // while 0 is still sent as a value.
            if (feedbackType != null) hash["feedbackType"] = feedbackType

            // For currentPage 1, pageCount 20 and a null feedbackType this gives {page:
            // {currentPage: 1, pageCount: 20}, params: {maxCreateAt: ...}}.
            api
                .getList(
                    hashMapOf<String, Any>(
                        "page" to hashMapOf<String, Any>(
                            "currentPage" to currentPage,
                            "pageCount" to pageCount
                        ),
                        "params" to hash
                    )
                )
        }

}
