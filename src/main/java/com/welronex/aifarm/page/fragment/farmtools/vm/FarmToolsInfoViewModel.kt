/*
 * Holds the id of one farm tool and passes fetch and delete requests for that tool to
 * FarmToolsApiService, run in viewModelScope so they are cancelled when the view model is cleared.
 * Set state.id before calling getInfo or delete, because both read it at call time.
 */
package com.welronex.aifarm.page.fragment.farmtools.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.FarmToolsVO
import com.welronex.aifarm.component.open.api.FarmToolsApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class FarmToolsInfoViewModel(
    val farmToolsApiService: FarmToolsApiService,
) : BaseViewModel<Any>() {

    val state: State = State()

    class State {

        // Stays 0 until a caller sets it, and both requests send whatever value it holds at that
        // moment.
        var id: Long = 0L

        var vo: FarmToolsVO? = null

        var edit: Boolean = true

        val ITEM_TYPE_EDIT_INFO = 1

        val ITEM_TYPE_DELETE = 2
    }

    fun getInfo(call: HttpResCall<FarmToolsVO>) {
        farmToolsApiService.getInfo(viewModelScope, state.id, call)
    }

    fun delete(call: HttpResCall<Any>) {
        farmToolsApiService.delete(viewModelScope, state.id, call)
    }
}
