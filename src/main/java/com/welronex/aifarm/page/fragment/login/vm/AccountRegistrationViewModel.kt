/*
 * Backs the registration form: the view fills a lazily created State, then checkAccount sends
 * phone code, email and phone together with a type derived from loginType, and WeChat login is
 * forwarded to UserComponent. All requests run in viewModelScope and report through the given
 * HttpResCall.
 */
package com.welronex.aifarm.page.fragment.login.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.CheckAccountVO
import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.PhoneComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.UserApiService
import com.welronex.aifarm.component.open.base.IFormatCheckComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

/**
 * 账号注册VM
 */
@KoinViewModel
class AccountRegistrationViewModel(
    val userApiService: UserApiService,
    val userComponent: UserComponent,
    val phoneComponent: PhoneComponent,
    formatCheckComponent: FormatCheckComponent
) : BaseViewModel<Any>(),
    IFormatCheckComponent by formatCheckComponent {

    /**
     * Mutable form fields read at call time, so the view must update them before calling
     * checkAccount.
     */
    class State {
        /**
         * 微信登录code
         */
        var wechatCode = ""

        var funType = 0

        // 登录类型 0:email登录 1:phone登录
        var loginType = 0

        // 是否同意隐私协议或用户许可协议
        var isAgreeAgreement = false

        // 邮箱
        var email = ""

        // 手机号
        var phone = ""

        var phoneCode = ""

        // 密码
        var password = ""

        /**
         * 获取校验类型
         */
        val verifyType: Int
            get() {
                // Same mapping as the login screen, e.g. loginType 1 yields 1, and 0 or any
                // unknown value yields 2.
                return when (loginType) {
                    0 -> {
                        2
                    }

                    1 -> {
                        1
                    }

                    else -> {
                        2
                    }
                }
            }

        var lastPsdEmail = ""

        var lastPsdPhone = ""

    }

    /**
     * One State per ViewModel instance, created on first use.
     */
    val state by lazy {
        State()
    }



    /**
     * 检测账号存在性
     */
    fun checkAccount(call: HttpResCall<CheckAccountVO>) {
        // Unlike the login check, all three identifiers are sent whatever loginType is, so stale
        // input from the other tab is sent too unless the view clears it.
        userApiService.checkAccount(
            this.viewModelScope,
            state.phoneCode,
            state.email,
            state.phone,
            false,  //如果是注册方法传false ，进入找回密码方法传true
            state.verifyType,
            call
        )
    }


    /**
     * 微信授权登位用户信息
     */
    fun loginWithWeChat(code:String, call: HttpResCall<TokenVO>){
        userComponent.loginWithWeChat(viewModelScope, code, call)
    }


}
