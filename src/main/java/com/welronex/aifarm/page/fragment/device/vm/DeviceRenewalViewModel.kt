/*
 * Renews a terminal with an activation code held in state, sending it for state.terminalVO's
 * vmeId, and exposes the FormatCheckComponent methods by delegation.
 */
package com.welronex.aifarm.page.fragment.device.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.api.DeviceApiService
import com.welronex.aifarm.component.open.base.IFormatCheckComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class DeviceRenewalViewModel(
    val deviceApiService: DeviceApiService,
    formatCheckComponent: FormatCheckComponent
) :
    BaseViewModel<Any>(), IFormatCheckComponent by formatCheckComponent {


    val state = State()

    class State {
        var av = 0
        var terminalVO: TerminalVO = TerminalVO()
        var activeCode = ""
    }

    fun getUserOwnCodeNum(call: HttpResCall<Int>) {
        deviceApiService.getUserOwnCodeNum(viewModelScope, call)
    }

    //激活码续期
    fun activeRenewalTerminal(isPoint: Boolean = false, call: HttpResCall<String>) {
        // isPoint true sends 1 and false sends 2; vmeId is taken from whichever TerminalVO state
        // holds, which is a new empty one until it is assigned.
        deviceApiService.activeRenewalTerminal(
            viewModelScope,
            state.activeCode,
            if (isPoint) 1 else 2,
            "",
            state.terminalVO.vmeId,
            call
        )
    }
}
