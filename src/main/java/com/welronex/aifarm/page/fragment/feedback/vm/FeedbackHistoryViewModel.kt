/*
 * Backs the feedback list: getList asks for one page using State's type filter and its fixed limit
 * of 20, and delete removes an entry by id, both launched on viewModelScope with results returned
 * through callbacks.
 */
package com.welronex.aifarm.page.fragment.feedback.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.FeedbackVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.component.open.api.FeedbackApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

/**
 * 反馈列表
 */
@KoinViewModel
class FeedbackHistoryViewModel(
    val feedbackApiService: FeedbackApiService,
) : BaseViewModel<Any>() {

    val state = State()

    class State {
        var type :Int? = null
        var page = 1
        val limit = 20
    }

    /**
     * The page argument, not state.page, is what gets sent; createAt comes from firstVO, or is an
     * empty string when firstVO or its createAt is null.
     */
    fun getList(page:Int,firstVO: FeedbackVO?, call: HttpResCall<NewList2VO<FeedbackVO>>) {
        feedbackApiService.getList(viewModelScope,state.type,state.limit,page,firstVO?.createAt?:"", call)
    }
    fun delete(id: Long, call: HttpResCall<Any>) {
        feedbackApiService.delete(viewModelScope,id,call)
    }
}
