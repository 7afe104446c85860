/*
 * Holds draft state for a new feedback entry and hands submission to FeedbackApiService on
 * viewModelScope, so the request is bound to this view model's lifetime and its result arrives
 * through the HttpResCall.
 */
package com.welronex.aifarm.page.fragment.feedback.vm

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.FeedbackFileVO
import com.welronex.aifarm.component.open.api.FeedbackApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

/**
 * 反馈添加
 */
@KoinViewModel
class FeedbackAddViewModel(
    val feedbackApiService: FeedbackApiService,
) : BaseViewModel<Any>() {

    val state = State()

    class State {
        var screenshot: Uri? = null
        // A val list, so callers fill and clear it in place instead of replacing it.
        val picUrls = ArrayList<String>()
        var type  = "1"
    }

    fun add(feedbackContent: String, feedbackType: String,feedbackFiles:List<FeedbackFileVO>?, call: HttpResCall<Any>) {
        feedbackApiService.add(viewModelScope, feedbackContent,feedbackType,feedbackFiles, call)
    }
}
