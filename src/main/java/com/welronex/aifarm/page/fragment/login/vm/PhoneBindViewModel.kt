/*
 * Drives binding a phone number to a WeChat sign-in. sendVerifyCode requests a code for
 * state.phone, and registerWechat then sends that phone, the entered code and the WeChat code
 * together. loginWithWeChat is a separate path that takes its code as an argument. All calls run
 * on viewModelScope and report through the caller's HttpResCall.
 */
package com.welronex.aifarm.page.fragment.login.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.PhoneComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.UserApiService
import com.welronex.aifarm.component.open.base.IFormatCheckComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class PhoneBindViewModel(
    val userApiService: UserApiService,
    val phoneComponent: PhoneComponent,
    val userComponent: UserComponent,
    formatCheckComponent: FormatCheckComponent
) : BaseViewModel<Any>(), IFormatCheckComponent by formatCheckComponent {

    /**
     * Created on first access, then one instance is kept for the life of the view model.
     */
    val state by lazy { State() }

    fun sendVerifyCode(call: HttpResCall<String>) {
        // Reads state.phone at call time, so the phone must be set before this is called.
        phoneComponent.sendVerifyCode(viewModelScope, state.phone, 6, call)
    }

    /**
     * The code given here is not copied into state.wechatCode, so registerWechat still needs that
     * field set separately.
     */
    fun loginWithWeChat(code: String, call: HttpResCall<TokenVO>) {
        userComponent.loginWithWeChat(viewModelScope, code, call)
    }

    /**
     * All three State fields default to empty and are sent as they are, so fill them first.
     * isOneClickLogin is always 0 here.
     */
    fun registerWechat(call: HttpResCall<String>) {
        userApiService.registerWechat(
            viewModelScope = viewModelScope,
            mobile = state.phone,
            verifyCode = state.verifyCode,
            code = state.wechatCode,
            isOneClickLogin = 0,
            call
        )
    }

    class State {
        var wechatCode = ""
        var phone = ""
        var verifyCode = ""
    }

}
