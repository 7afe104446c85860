/*
 * Wraps the message API for a paged list: each request takes its page size and optional type
 * filter from State, and results come back through HttpResCall.
 */
package com.welronex.aifarm.page.fragment.message.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.MessageVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.component.open.api.MessageApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class MessageListViewModel(val messageApiService: MessageApiService) :
    BaseViewModel<Any>() {
    val state = State()

    fun getUserMessage(page: Int, call: HttpResCall<NewList2VO<MessageVO>>) {
        // Past page 1, the createAt of the first loaded item is sent as an anchor; page 1 or an
        // empty list sends an empty string.
        messageApiService.getUserMessage(
            viewModelScope,
            page,
            state.pageCount,
            state.type,
            if (page != 1 && state.list.isNotEmpty()) state.list[0].createAt else "",
            call
        )
    }

    fun getHasNewUserMessage(call: HttpResCall<NewList2VO<MessageVO>>) {
        // Asking for page 1 with a size of 1 and no anchor fetches only the newest message of
        // state.type.
        messageApiService.getUserMessage(viewModelScope, 1, 1, state.type, "", call)
    }

    fun updateUserMessageStatus(userMessageId: String, call: HttpResCall<Any>) {
        messageApiService.updateUserMessageStatus(viewModelScope, userMessageId, call)
    }

    class State() {
        var page = 1
        val pageCount = 20
        val list = arrayListOf<MessageVO>()
        var totalCount = 0
        var type: Int? = null
    }
}
