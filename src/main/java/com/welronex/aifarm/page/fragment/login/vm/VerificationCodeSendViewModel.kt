/*
 * Holds the input of the verification-code, registration, password-reset and rebinding screens in
 * a mutable State, and turns each user action into a single service call. Callers fill State
 * first: email, or phone with phoneCode, plus password and verifyCode as the step needs. Each
 * method reads State when it is called, and State.loginType picks the email or phone endpoint.
 * Every call passes viewModelScope, so requests are tied to this view model's lifetime, and gives
 * its result to the supplied HttpResCall. No response is stored back into State.
 */
package com.welronex.aifarm.page.fragment.login.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.component.open.PhoneComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.UserApiService
import com.welronex.aifarm.component.open.api.VerifyCodeApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

/**
 * 逻辑：处理发送验证码以及是验证码是否正确接口
 */
@KoinViewModel
class VerificationCodeSendViewModel(
    val userComponent: UserComponent,
    val phoneComponent: PhoneComponent,
    val verifyCodeApiService: VerifyCodeApiService,
    val userApiService: UserApiService
) : BaseViewModel<Any>() {

    val state = State();

    /**
     * 发送验证码
     */
    fun sendVerifyCode(httpResCall: HttpResCall<String>) {
        // Only loginType 0 and 1 are handled here; any other value sends nothing, and httpResCall
        // is never invoked.
        if (state.loginType == 0) {
            //邮箱注册
            verifyCodeApiService.sendEmailVerifyCode(viewModelScope, state.email, httpResCall)
        } else if (state.loginType == 1) {
            //手机号码注册
            phoneComponent.sendPhoneVerifyCode(
                viewModelScope, state.phoneCode, state.phone, httpResCall
            )
        }
    }

    /**
     * 注册
     */
    fun registered(httpResCall: HttpResCall<TokenVO>) {
        // As with sending, a loginType other than 0 or 1 makes registration a silent no-op.
        if (state.loginType == 0) {
            //邮箱注册
            userComponent.emailRegister(
                viewModelScope,
                state.email,
                state.password,
                state.verifyCode,
                httpResCall
            )
        } else if (state.loginType == 1) {
            //手机号码注册
            userComponent.phoneRegister(
                viewModelScope,
                state.phoneCode,
                state.phone,
                state.password,
                state.verifyCode,
                httpResCall
            )
        }
    }

    /**
     * 重置密码验证邮箱和手机号
     *
     */
    fun verifyUpdatePwd(httpResCall: HttpResCall<String>) {
        // Email and phone are both sent whatever loginType is; verifyType (2 for email, 1 for
        // phone) marks which one is being checked.
        verifyCodeApiService.verifyUpdatePwdCode(
            viewModelScope,
            state.phoneCode,
            state.email,
            state.phone,
            state.verifyCode,
            state.verifyType,
            httpResCall
        )
    }

    /**
     * -更新绑定手机号或邮箱
     */
    fun verifyBind(httpResCall: HttpResCall<String>) {
        // Unlike the methods above, only loginType 1 takes the phone branch; 0 or any stray value
        // goes to the email endpoint.
        if (state.loginType == 1) {
            //手机号码
            verifyCodeApiService.updateUserBindMobile(
                viewModelScope,
                state.phoneCode,
                state.email,
                state.phone,
                state.verifyCode,
                httpResCall
            )
        } else {
            //邮箱
            verifyCodeApiService.verifyUpdateEmail(
                viewModelScope,
                state.phoneCode,
                state.email,
                state.phone,
                state.verifyCode,
                httpResCall
            )
        }
    }

    /**
     *----修改邮箱， 修改手机号，发送验证码接口
     */
    fun sendUpdateVerifyCode(httpResCall: HttpResCall<String>) {
        // The password is sent together with both contact fields, and verifyType tells the two
        // channels apart.
        verifyCodeApiService.sendUpdateVerifyCode(
            viewModelScope,
            state.phoneCode,
            state.email,
            state.phone,
            state.password,
            state.verifyType,
            httpResCall
        )
    }

    /**
     * 通用发送验证码
     */
    fun sendCommonVerifyCode(httpResCall: HttpResCall<String>) {
        // Any loginType other than 0 falls through to SMS, so an unexpected value sends a text
        // rather than doing nothing.
        if (state.loginType == 0) {
            //邮箱
            verifyCodeApiService.sendCommonEmailVerifyCode(
                viewModelScope,
                state.email,
                httpResCall
            )
        } else {
            //手机号码
            verifyCodeApiService.sendCommonSmsVerifyCode(
                viewModelScope,
                state.phoneCode,
                state.phone,
                httpResCall
            )
        }
    }

    //region             ----------------------------------------------
    class State {
        var isAgreeAgreement = false

        var funType = 1

        /** 0:email 1:phone */
        var loginType = 0

        var email = "";
        var phone = "";
        var phoneCode: String = "";
        var password = "";

        /**
         * Must hold the code the user typed before registered, verifyUpdatePwd or verifyBind is
         * called; all three read it directly.
         */
        var verifyCode = ""

        /** 验证的数据 */
        var verifyData = ""

        /** 1:手机号 2:邮箱  修改邮箱、手机号，发送验证码接口中有用*/
        val verifyType: Int
            get() {
                // Example: loginType 0 gives 2 and 1 gives 1; any other value also gives 2, so
                // email is the fallback.
                return if (loginType == 0) {
                    2
                } else if (loginType == 1) {
                    1
                } else {
                    2
                }
            }

    }
//endregion             ----------------------------------------------

}
