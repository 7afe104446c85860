/*
 * Keeps the mutable input state for a device-binding screen and forwards its requests to
 * DeviceApiService, always passing viewModelScope. Format checking and phone handling come from
 * the injected components through interface delegation. Callers fill State before calling
 * submitIntegralTerminalInfo, which reads the fields at call time. Results come back only through
 * the HttpResCall that the caller supplies.
 */
package com.welronex.aifarm.page.fragment.device.vm

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.SnInfoVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.PhoneComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.DeviceApiService
import com.welronex.aifarm.component.open.base.IFormatCheckComponent
import com.welronex.aifarm.component.open.base.IPhoneComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class DeviceVerificationCodeViewModel(
    phoneComponent: PhoneComponent,
    val userComponent: UserComponent,
    val deviceApiService: DeviceApiService,
    formatCheckComponent: FormatCheckComponent
) : BaseViewModel<Any>(),
    IFormatCheckComponent by formatCheckComponent,
    IPhoneComponent by phoneComponent {

    /**
     * Plain mutable holder with no validation; every string starts empty, so callers must set the
     * fields before submitting.
     */
    class State {
        var av: Int = 0
        var pageType = 0

        var snInfoVO = SnInfoVO()
        var terminalVO = TerminalVO()
        var phone = ""
        var phoneCode = ""
        var sn = ""
        var deviceName = ""
        var verifyCode = ""
        var activeCode = ""

        var justCheckCode = true
    }

    val state = State()

    fun getUserOwnCodeNum(httpCall: HttpResCall<Int>) {
        deviceApiService.getUserOwnCodeNum(
            viewModelScope,
            httpCall
        )
    }

    fun submitIntegralTerminalInfo(
        isPoint: Boolean = true,
        httpCall: HttpResCall<TerminalVO>
    ) {
        // The numeric argument is derived from firstAddFlag: 0 stays 0, and any other value, for
        // example 1, becomes 3.
        deviceApiService.submitTerminalInfo(
            viewModelScope,
            state.activeCode,
            if (state.snInfoVO.firstAddFlag == 0) 0 else 3,
            state.phoneCode,
            state.deviceName,
            state.phone,
            state.sn,
            state.verifyCode,
            httpCall
        )
    }
}
