/*
 * Gathers the fields for resetting a forgotten password and submits them in one
 * updatePasswordForget call on viewModelScope. The result goes to the caller's HttpResCall.
 * Callers fill State first, because every field starts empty and an unset field is sent empty.
 */
package com.welronex.aifarm.page.fragment.login.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.api.UserApiService
import com.welronex.aifarm.component.open.base.IFormatCheckComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class SetPasswordViewModel(
    val userApiService: UserApiService,
    formatCheckComponent: FormatCheckComponent
) : BaseViewModel<Any>(), IFormatCheckComponent by formatCheckComponent {

    /**
     * Created eagerly with the view model, and one instance is kept for its whole life.
     */
    val state = State()

    /**
     * Email and phone fields are all sent whatever loginType is; only verifyType follows
     * loginType.
     */
    fun updatePasswordForget(call: HttpResCall<String>) {
        userApiService.updatePasswordForget(
            viewModelScope = viewModelScope,
            areaCode = state.phoneCode,
            email = state.email,
            mobile = state.phone,
            password = state.password,
            verifyData = state.verifyData,
            verifyType = state.verifyType,
            call = call
        )
    }


    class State {
        var loginType = 0
        var email = ""
        var phone = ""
        var phoneCode = ""
        /**
         * This uses the same mapping as InputEmailOrPhoneViewModel.State: 0 to 2, 1 to 1, anything
         * else to 2. Keep both in step if it changes.
         */
        val verifyType: Int
            get() = if (loginType == 0) {
                2
            } else if (loginType == 1) {
                1
            } else {
                2
            }

        var password = ""
        var verifyData = ""
    }
}
