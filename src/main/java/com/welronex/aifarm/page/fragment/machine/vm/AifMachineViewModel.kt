/*
 * Lists machines page by page with a search key, and binds a machine to a terminal. After a
 * successful bind it fetches the machine again and broadcasts it through MachineUpdateEvent, then
 * tells the caller.
 */
package com.welronex.aifarm.page.fragment.machine.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.component.open.api.AifMachineApiService
import com.welronex.aifarm.event.MachineUpdateEvent
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class AifMachineViewModel(
    val machineApiService: AifMachineApiService
) : BaseViewModel<Any>() {
    val state = State()

    fun getAifMachineList(
        page: Int,
        firstVO: AifMachineVO?,
        call: HttpResCall<NewList2VO<AifMachineVO>?>
    ) {
        // The list uses state.key and the fixed limit of 20; firstVO's createAt is sent alongside
        // the page, or an empty string when firstVO is null.
        machineApiService.getAifMachineList(
            viewModelScope,
            state.key,
            state.limit,
            page,
            firstVO?.createAt ?: "",
            call
        )
    }

    /**
     * The caller's call is reached only through success: a successful bind chains into getInfo,
     * and only getInfo's success calls it.
     */
    fun bindDevice(machineId: Long, terminalId: Long, call: HttpResCall<Any>) {
        machineApiService.boundMachineTerminal(
            viewModelScope,
            machineId,
            terminalId,
            object : HttpResCall<Any>() {
                override fun success(data: Any?) {
                    getInfo(machineId, call)
                }
            })
    }

    /**
     * Broadcasts the refreshed machine before calling call.success, which always gets null;
     * listeners of MachineUpdateEvent carry the actual data.
     */
    fun getInfo(machineId: Long, call: HttpResCall<Any>) {
        machineApiService.getAifMachineInfo(viewModelScope, machineId, object : HttpResCall<AifMachineVO>() {
            override fun success(data: AifMachineVO?) {
                MachineUpdateEvent.send(data)
                call.success(null)
            }
        })
    }

    //region             ----------------------------------------------
    class State {
        val TIME_DELAY_SEARCH = 500L
        var key = ""
        var page = 1
        val limit = 20;
    }
//endregion             ----------------------------------------------

}
