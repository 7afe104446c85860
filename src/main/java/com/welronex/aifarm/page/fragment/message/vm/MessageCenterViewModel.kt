/*
 * Forwards bulk read and delete requests to the message API service, running each in the view
 * model's coroutine scope and reporting back through the caller's HttpResCall; State is an empty
 * holder created lazily.
 */
package com.welronex.aifarm.page.fragment.message.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.component.open.api.MessageApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class MessageCenterViewModel(val messageApiService: MessageApiService) :
    BaseViewModel<Any>() {
    val state by lazy {
        State()
    }

    fun batchReadMessage(type: Int?, call: HttpResCall<Any>) {
        messageApiService.batchReadMessage(viewModelScope, type, call)
    }

    fun batchDeleteMessage(userMessageId: Array<String>, call: HttpResCall<Any>) {
        messageApiService.batchDeleteMessage(viewModelScope, userMessageId, call)
    }

    class State()
}
