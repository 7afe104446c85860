/*
 * Holds the account login form in a lazily created State and turns it into requests for account
 * checks, SMS codes, email or phone login and WeChat login, all launched in viewModelScope. The
 * view writes State fields first, since every method reads them at call time rather than taking
 * them as arguments. The field loginType picks the email or phone branch in each request. After
 * login, setAccountInfo copies State into an AccountInfoPO by reflection, trims it by the
 * remember-password choice and stores it through ConfigComponent, where accountInfo reads it back.
 */
package com.welronex.aifarm.page.fragment.login.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.CheckAccountVO
import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.PhoneComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.UserApiService
import com.welronex.aifarm.component.open.base.IFormatCheckComponent
import com.welronex.aifarm.function.store.po.AccountInfoPO
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.BeanUtil
import com.welronex.model.lslib.base.vm.BaseViewModel
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class AccountLoginViewModel(
    val userComponent: UserComponent,
    val phoneComponent: PhoneComponent,
    val configComponent: ConfigComponent,
    val userApiService: UserApiService,
    formatCheckComponent: FormatCheckComponent
) : BaseViewModel<Any>(),
    IFormatCheckComponent by formatCheckComponent {

    /**
     * Plain mutable holder shared by every method; it does no validation, so fields keep whatever
     * the view last wrote.
     */
    class State {

        /**
         * 微信登录code
         */
        var wechatCode = ""

        /**
         *  当前登登陆类型   0：邮箱   1：手机号
         */
        var loginType = 0

        /**
         * 邮箱账号
         */
        var email = ""

        /**
         * 手机号账号
         */
        var phone = ""

        /**
         * Sent together with phone on phone login and the phone account check; reset to "+7" when
         * the password is not remembered.
         */
        var phoneCode = ""

        /**
         *  是否记住密码(本地)
         */
        var isRememberPassword = false

        /**
         * 密码
         */
        var password = ""

        /**
         * 是否同意协议
         */
        var isAgreeAgreement = false

        var lastPsdEmail = ""

        var lastPsdPhone = ""

    }

    /**
     * Created on first access and kept for the life of this ViewModel, so form input survives as
     * long as the ViewModel does.
     */
    val state by lazy {
        State()
    }

    /**
     * 判断账号是否存在
     */
    fun checkAccount(call: HttpResCall<CheckAccountVO>) {
        // Only the active identifier is sent, with empty strings for the rest; any loginType other
        // than 0 takes the phone branch here.
        if (state.loginType == 0) {
            userApiService.checkAccount(viewModelScope, "", state.email, "", true, verifyType, call)
        } else {
            userApiService.checkAccount(viewModelScope, state.phoneCode, "", state.phone, true, verifyType, call)
        }
    }

    /**
     * 发送手机号验证码
     */
    fun sendVerifyCode(call: HttpResCall<String>) {
        phoneComponent.sendVerifyCode(viewModelScope, state.phone, 2, call)
    }

    /**
     * Only loginType 0 or 1 starts a request; for any other value nothing is called and call is
     * never answered.
     */
    fun login(call: HttpResCall<TokenVO>) {
        if (state.loginType == 0) {
            userComponent.emailLogin(viewModelScope, state.email, state.password, call)
        } else if (state.loginType == 1) {
            userComponent.phoneLogin(viewModelScope, state.phoneCode, state.phone, state.password, call)
        }
    }

    /**
     * 微信授权登位用户信息
     */
    fun loginWithWeChat(code:String, call: HttpResCall<TokenVO>){
        userComponent.loginWithWeChat(viewModelScope, code, call)
    }

    /**
     * 获取最近登录一次账号信息
     */
    val accountInfo: AccountInfoPO?
        get() = configComponent.getAccountInfo()

    /**
     * 校验类型   1：手机号已注册   2：邮箱已注册
     */
    val verifyType: Int
        get() {
            // Maps the login tab to the check type, e.g. loginType 1 gives 1 and loginType 0 or
            // any unknown value gives 2.
            val type = when (state.loginType) {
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

            return type
        }

    /**
     * Builds the record shown on the next login: it copies matching fields, drops secrets unless
     * remembering, keeps only the active identifier and saves the result.
     */
    fun setAccountInfo() {
        val bean = AccountInfoPO()
        // Copy public properties with matching names and assignable types from the state
        val source = state
        // Keyed by name so each State property can find its same-named target in one lookup.
        val sourceProperties = State::class.memberProperties.associateBy { it.name }
        val targetProperties = AccountInfoPO::class.memberProperties.associateBy { it.name }
        val excludes = ArrayList<String>(0)
        for (property in sourceProperties.values) {
            // The excludes list is empty, so every public State property is a candidate.
            if (property.visibility == KVisibility.PUBLIC && !excludes.contains(property.name)) {
                val targetProperty = targetProperties[property.name]
                // Properties are copied only when the name exists on AccountInfoPO and the types
                // are compatible; read-only targets and any exception during the call are skipped
                // silently.
                if (targetProperty != null && BeanUtil.isAssignable(targetProperty.returnType, property.returnType)) {
                    try {
                        val value = property.getter.call(source)
                        if (targetProperty is KMutableProperty<*>) {
                            targetProperty.setter.call(bean, value)
                        }
                    } catch (e: Exception) {
                        // properties that cannot be copied are skipped
                    }
                }
            }
        }
        // When remembering is off, the saved password and identifiers are blanked, but loginType
        // is kept.
        if (!state.isRememberPassword) {
            bean.password = ""
            bean.email = ""
            bean.phone = ""
            bean.phoneCode = "+7"
            bean.loginType = state.loginType
        }
        // Only the active identifier survives, e.g. with loginType 1 and remembering on, phone,
        // phoneCode and password are kept and email is cleared.
        if (state.loginType == 1) {
            bean.email = ""
        } else {
            bean.phone = ""
        }
        configComponent.setAccountInfo(bean)
    }

    /**
     * Read on each access, so it reflects the current language setting.
     */
    val languageCode get() = configComponent.getCurLanguage()

}
