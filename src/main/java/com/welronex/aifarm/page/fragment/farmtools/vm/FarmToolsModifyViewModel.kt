/*
 * Builds add and edit requests for a farm tool from form fields plus values kept in state, and
 * loads the list of stock machine pictures. state.pic goes into one of two picture arguments,
 * chosen by isCustom. getInfo and modify need state.vo set first, because they dereference it with
 * !!.
 */
package com.welronex.aifarm.page.fragment.farmtools.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.FarmToolsVO
import com.welronex.aifarm.component.open.api.FarmToolsApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class FarmToolsModifyViewModel(
    val farmToolsApiService: FarmToolsApiService,
) : BaseViewModel<Any>() {

    val state = State()

    class State {

        var isCustom = false
        var mount = 0
        var vo: FarmToolsVO? = null
        var pic: String = ""
    }

    fun getInfo(call: HttpResCall<FarmToolsVO>) {
        // Throws NullPointerException when state.vo is still null.
        farmToolsApiService.getInfo(viewModelScope, state.vo!!.id, call)
    }

    fun add(
        brand: String, model: String, remark: String, toolName: String, prodYear: String, call: HttpResCall<FarmToolsVO>,
    ) {
        // Only one of the two picture arguments carries pic: with isCustom true the first is null
        // and the second gets pic, otherwise the reverse; modify uses the same split.
        farmToolsApiService.add(
            viewModelScope,
            brand,
            if (state.isCustom) null else state.pic,
            if (state.isCustom) state.pic else null,
            model,
            state.mount,
            remark,
            toolName,
            prodYear,
            call
        )
    }

    fun modify(
        brand: String, model: String, remark: String,  toolName: String,prodYear: String, call: HttpResCall<Any>
    ) {
        farmToolsApiService.edit(
            viewModelScope,
            state.vo!!.id,
            brand,
            if (state.isCustom) null else state.pic,
            if (state.isCustom) state.pic else null,
            model,
            state.mount,
            remark,
             toolName,
            prodYear,
            call
        )
    }

    fun getMachinePics(call: HttpResCall<List<String>>) {
        farmToolsApiService.getPicsList(viewModelScope, call)
    }

}
