/*
 * Loads one feedback entry: callers assign state.id first, and getInfo then fetches that id on
 * viewModelScope and delivers the FeedbackVO through the callback.
 */
package com.welronex.aifarm.page.fragment.feedback.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.FeedbackVO
import com.welronex.aifarm.component.open.api.FeedbackApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

/**
 * 反馈详情
 */
@KoinViewModel
class FeedbackInfoViewModel(
    val feedbackApiService: FeedbackApiService,
) : BaseViewModel<Any>() {

    val state = State()

    class State {
        var id : Long = 0
    }

    fun getInfo(call: HttpResCall<FeedbackVO>) {
        feedbackApiService.getInfo(viewModelScope,state.id,call)
    }
}
