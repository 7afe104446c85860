/*
 * Backs a one-tap phone login: the caller sets phoneNumber, which is both sent through
 * UserComponent.loginWithPhoneAuto and masked for display through PhoneComponent.
 */
package com.welronex.aifarm.page.fragment.login.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.PhoneComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.base.IFormatCheckComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class PhoneAutoLoginViewModel(
    val userComponent: UserComponent,
    val phoneComponent: PhoneComponent,
    formatCheckComponent: FormatCheckComponent
) : BaseViewModel<Any>(), IFormatCheckComponent by formatCheckComponent {

    var phoneNumber: String = ""

    /**
     * Only stored here; loginWithPhoneAuto never reads it, so any agreement gate is up to the
     * caller.
     */
    var isAgreeAgreement = false

    fun loginWithPhoneAuto(call: HttpResCall<TokenVO>) {
        userComponent.loginWithPhoneAuto(viewModelScope, phoneNumber, call)
    }

    /**
     * Recomputed on every read, so it follows later changes to phoneNumber.
     */
    val maskPhoneNumber: String
        get() = phoneComponent.maskPhoneNumber(phoneNumber)
}
