/*
 * Collects a serial number, a phone number and a phone code, and sends them to the device and
 * verification-code services. Each request method reads State fields when it is called, so callers
 * fill sn, phone and phoneCode first. Format-check and phone behaviour come through interface
 * delegation to the injected components. None of these methods sets snInfoVO.
 */
package com.welronex.aifarm.page.fragment.device.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.SnInfoVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.PhoneComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.DeviceApiService
import com.welronex.aifarm.component.open.api.VerifyCodeApiService
import com.welronex.aifarm.component.open.base.IFormatCheckComponent
import com.welronex.aifarm.component.open.base.IPhoneComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class DeviceAddViewModel(
    phoneComponent: PhoneComponent,
    val verifyCodeApiService: VerifyCodeApiService,
    val userComponent: UserComponent,
    val deviceApiService: DeviceApiService,
    formatCheckComponent: FormatCheckComponent
) : BaseViewModel<Any>(),
    IFormatCheckComponent by formatCheckComponent,
    IPhoneComponent by phoneComponent {
    val state = State()

    /**
     * The UI sets these mutable fields. They start empty, except snInfoVO, which starts as null.
     */
    class State {
        var sn = ""
        var phone = ""
        var phoneCode = ""
        var snInfoVO: SnInfoVO? = null
    }

    /**
     * This sends no State field, only the scope and the callback.
     */
    fun getSnInfo(call: HttpResCall<SnInfoVO>) {
        deviceApiService.getSnInfo(viewModelScope, call = call)
    }

    /**
     * Only activeType and terminalCode (from state.sn) carry values. Every other field goes out as
     * an empty string.
     */
    fun submitWhitelistTerminalInfo(type: Int, call: HttpResCall<TerminalVO>) {
        deviceApiService.submitTerminalInfo(viewModelScope,
            activeCode = "", activeType = type,
            areaCode = "", equipName = "", mobile = "", terminalCode = state.sn, verifyCode = "", call = call)
    }

    /**
     * The arguments go in the order phoneCode, then phone, both taken from State as they are at
     * call time.
     */
    fun sendCommonSmsVerifyCode(call: HttpResCall<String>) {
        verifyCodeApiService.sendCommonSmsVerifyCode(viewModelScope, state.phoneCode, state.phone, call)
    }

    /**
     * The arguments go in the order sn, phoneCode, phone. All three must be set before this call.
     */
    fun verifyTerminalMobile(call: HttpResCall<Any>) {
        deviceApiService.verifyTerminalMobile(viewModelScope, state.sn, state.phoneCode, state.phone, call)
    }

}
