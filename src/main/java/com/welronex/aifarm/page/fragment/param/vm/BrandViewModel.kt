/*
 * Holds the state for a brand picker and fetches the brand list from one of two remote services,
 * chosen by the selected type. Callers set state.type before calling getBrandList, and the result
 * comes back only through the passed callback; state.data is never filled by this class.
 */
package com.welronex.aifarm.page.fragment.param.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.BrandVO
import com.welronex.aifarm.component.open.api.AifMachineApiService
import com.welronex.aifarm.component.open.api.FarmToolsApiService
import com.welronex.aifarm.page.fragment.param.ui.BrandFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class BrandViewModel(val machineApiService: AifMachineApiService,
                     val toolsApiService: FarmToolsApiService
) : BaseViewModel<Any>() {
    val state = State()
    fun getBrandList(call: HttpResCall<List<BrandVO>>) {
        // Any type other than TYPE_MACHINE, including an unexpected value, goes to the tools
        // service; both requests run in viewModelScope.
        if (state.type == BrandFragment.TYPE_MACHINE) {
            machineApiService.getMachineBrandList(viewModelScope, call)
        } else {
            toolsApiService.getBrandList(viewModelScope, call)
        }
    }
    class State {
        val data = ArrayList<BrandVO>()
        var type = BrandFragment.TYPE_MACHINE
    }
}
