/*
 * Loads or deletes one machine record, chosen by state.id. Both methods forward viewModelScope and
 * the caller's HttpResCall to AifMachineApiService.
 */
package com.welronex.aifarm.page.fragment.machine.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.component.open.api.AifMachineApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class AifCarInfoViewModel(
    val machineApiService: AifMachineApiService
) : BaseViewModel<Any>() {
    val state = State()

    fun deleteAifMachine(call: HttpResCall<Any>) {
        machineApiService.deleteAifMachine(viewModelScope, state.id, call)
    }

    fun getAifMachineInfo(call: HttpResCall<AifMachineVO>) {
        machineApiService.getAifMachineInfo(viewModelScope, state.id, call)
    }

    //region             ----------------------------------------------
    class State {
        var info: AifMachineVO? = null
        /**
         * Defaults to 0; set it before calling either method, or the request carries id 0.
         */
        var id: Long = 0;
    }
//endregion             ----------------------------------------------

}
