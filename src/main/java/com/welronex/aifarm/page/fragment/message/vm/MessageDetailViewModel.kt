/*
 * Holds one message's title, content and id for display, and deletes that message through the
 * batch delete API in the view model's coroutine scope.
 */
package com.welronex.aifarm.page.fragment.message.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.R
import com.welronex.aifarm.component.open.api.MessageApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import com.blankj.utilcode.util.StringUtils
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class MessageDetailViewModel(val messageApiService: MessageApiService) :
    BaseViewModel<Any>() {
    val state by lazy {
        State()
    }

    fun deleteMessage(call: HttpResCall<Any>) {
        // Sends whatever state.id holds at call time, so it must be set first; if it is never set,
        // an empty string is sent.
        messageApiService.batchDeleteMessage(viewModelScope, arrayOf(state.id), call)
    }

    class State() {
        var title: String? = StringUtils.getString(R.string.message_detail)
        var content: String = ""
        var id: String = ""
    }
}
