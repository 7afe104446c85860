/*
 * Holds the entry-form state for an email-or-phone step and turns it into one account-existence
 * check through UserApiService, run on viewModelScope. Callers fill the State fields first and
 * then call checkAccount, which reads them at call time and reports the result through the
 * supplied HttpResCall. Format checks are delegated to the injected FormatCheckComponent.
 */
package com.welronex.aifarm.page.fragment.login.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.CheckAccountVO
import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.PhoneComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.UserApiService
import com.welronex.aifarm.component.open.base.IFormatCheckComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class InputEmailOrPhoneViewModel(
    val userComponent: UserComponent,
    val phoneComponent: PhoneComponent,
    val userApiService: UserApiService,
    formatCheckComponent: FormatCheckComponent
) : BaseViewModel<Any>(), IFormatCheckComponent by formatCheckComponent {


    /**
     * State is a plain object with mutable fields, so changing a field notifies nothing; it lives
     * as long as the view model does.
     */
    val state = State()

    fun checkAccount(call: HttpResCall<CheckAccountVO>) {
        // loginType 0 sends only the email; any other value sends phone and phoneCode, blanking
        // the other side. exists is false only when funType is 2, so the default funType of 1
        // checks as a login.
        if (state.loginType == 0) {
            userApiService.checkAccount(
                viewModelScope = viewModelScope,
                areaCode = "",
                email = state.email,
                mobile = "",
                exists = state.funType != 2,
                 state.verifyType, call
            )
        } else {
            userApiService.checkAccount(
                viewModelScope = viewModelScope,
                areaCode = state.phoneCode,
                email = "",
                mobile = state.phone,
                exists = state.funType != 2,
                 state.verifyType, call
            )
        }
    }


    class State {
        var loginType: Int = 0
        var funType: Int = 1
        var email: String = ""
        var phone: String = ""
        var phoneCode: String = ""
        /**
         * The mapping is 0 to 2, 1 to 1, and anything else to 2. So only loginType 1 yields 1.
         * With loginType 2, checkAccount sends the phone fields but verifyType 2.
         */
        val verifyType: Int
            get() = if (loginType == 0) {
                2
            } else if (loginType == 1) {
                1
            } else {
                2
            }

    }
}
