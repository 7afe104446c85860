/*
 * Loads, updates and deletes one terminal's information, each keyed by state.terminalVO.vmeId.
 * Because terminalVO is a val created with State, callers set its fields instead of replacing it.
 * None of these methods reads machineId, terminalInfoVO or edit.
 */
package com.welronex.aifarm.page.fragment.device.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.TerminalInfoVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.component.open.api.DeviceApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class DeviceDetailViewModel(
    val deviceApiService: DeviceApiService
) : BaseViewModel<Any>() {
    val state = State()

    class State {
        // The reference is fixed, so vmeId must be set on this object before any request.
        val terminalVO = TerminalVO()
        var machineId = 0L
        var terminalInfoVO: TerminalInfoVO? = null
        var edit = true
    }


    fun getTerminalInfo(call: HttpResCall<TerminalInfoVO>) {
        deviceApiService.getTerminalInfo(viewModelScope, state.terminalVO.vmeId, call)
    }


    /**
     * The nullable arguments pass straight through. This machineId is the parameter, not
     * state.machineId.
     */
    fun updateTerminalInfo(
        equipName: String?,
        autoRenewal: Int?,
        machineId: Long?,
        call: HttpResCall<String>
    ) {
        deviceApiService.updateTerminalInfo(viewModelScope, equipName = equipName, autoRenewal = autoRenewal,
            machineId = machineId, state.terminalVO.vmeId, call)
    }

    fun deleteTerminalInfo(call: HttpResCall<String>) {
        deviceApiService.deleteTerminalInfo(viewModelScope, state.terminalVO.vmeId, call)
    }
}
