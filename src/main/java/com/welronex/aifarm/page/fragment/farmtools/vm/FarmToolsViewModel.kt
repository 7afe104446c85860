/*
 * Requests pages of the farm tools list, filtered by state.key and limited to 20 items per page,
 * through FarmToolsApiService in viewModelScope.
 */
package com.welronex.aifarm.page.fragment.farmtools.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.FarmToolsVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.component.open.api.FarmToolsApiService
import com.welronex.aifarm.page.fragment.farmtools.ui.FarmToolsFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class FarmToolsViewModel(
    val farmToolsApiService: FarmToolsApiService,
) : BaseViewModel<Any>() {

    val state: State = State()

    class State {
        var type: Int = FarmToolsFragment.TYPE_DEFAULT
        var key: String = ""
        var page: Int = 1
        val limit = 20
        val TIME_DELAY_SEARCH = 500L
    }

    fun getList(page: Int, firstVO: FarmToolsVO?, call: HttpResCall<NewList2VO<FarmToolsVO>>) {
        // The page number comes from the caller, not from state.page; firstVO's createAt is sent
        // along, or an empty string when firstVO is null.
        farmToolsApiService.getList(viewModelScope,  state.key , state.limit, page, firstVO?.createAt ?: "", call)
    }
}
