/*
 * Keeps the signed-in user's info in one shared companion property and routes every account
 * request to the user API. Login and register calls get a success hook that stores the returned
 * token. Sign-out and account deletion clear that info and the search history. Every write to the
 * property persists it to AppStore and recomputes the login status that isLogin reads.
 */
package com.welronex.aifarm.component.open

import android.util.Log
import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.bean.vo.UserInfoVO
import com.welronex.aifarm.component.open.api.UserApiService
import com.welronex.aifarm.component.open.base.IUserComponent
import com.welronex.aifarm.function.store.AppStore
import com.welronex.aifarm.function.store.po.UserInfoPO
import com.welronex.aifarm.livedata.event.UserInfoChangeEvent
import com.welronex.common.R
import com.welronex.common.base.BaseComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.BeanUtil
import com.dylanc.longan.logI
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.annotation.Single
import org.koin.core.component.inject

@Single
class UserComponent : BaseComponent(), IUserComponent {

    val userApiService: UserApiService by inject()

    val searchComponent: SearchComponent by inject()

    private val TAG = "UserComponent"

    /**
     * 登录成功回调
     */
    private val loginSucCall = fun(data: TokenVO?): Boolean {
        return if (data != null) {
            userInfoPO = UserInfoPO(token = data.token)
            false
        } else {
            showToast(R.string.login_err)
            true
        }
    }

    fun loginWithPhoneAuto(viewModelScope: CoroutineScope, phone: String, call: HttpResCall<TokenVO>) {
        call.setSuccessCall(loginSucCall)
        userApiService.loginWithPhoneAuto(viewModelScope, phone, call)
    }

    fun loginWithWeChat(viewModelScope: CoroutineScope, accessToken: String, call: HttpResCall<TokenVO>) {
        call.setSuccessCall(loginSucCall)
        userApiService.loginWithWeChat(viewModelScope, accessToken, call)
    }

    fun emailLogin(viewModelScope: CoroutineScope, email: String, password: String, call: HttpResCall<TokenVO>) {
        call.setSuccessCall(loginSucCall)
        userApiService.emailLogin(viewModelScope, email, password, call)
    }

    fun phoneLogin(
        viewModelScope: CoroutineScope,
        areaCode: String,
        mobile: String,
        password: String,
        call: HttpResCall<TokenVO>
    ) {
        call.setSuccessCall(loginSucCall)
        userApiService.phoneLogin(viewModelScope, areaCode, mobile, password, call)
    }

    fun emailRegister(
        viewModelScope: CoroutineScope,
        email: String,
        password: String,
        verifyCode: String,
        call: HttpResCall<TokenVO?>
    ) {
        call.setSuccessCall(loginSucCall)
        userApiService.emailRegister(viewModelScope, email, password, verifyCode, call)
    }

    fun phoneRegister(
        viewModelScope: CoroutineScope,
        areaCode: String,
        mobile: String,
        password: String,
        verifyCode: String,
        call: HttpResCall<TokenVO?>
    ) {
        call.setSuccessCall(loginSucCall)
        userApiService.phoneRegister(viewModelScope, areaCode, mobile, password, verifyCode, call)
    }

    /**
     * The local user info is cleared at once, whatever the logout request later returns; the
     * captured token is what the request sends.
     */
    override fun signOut() {
        token?.let {
            userApiService.logout(scope, it, object : HttpResCall<String>() {
                override fun success(t: String?) {
                    // A session signed in again before this reply is left alone.
                    if (token == it) userInfoPO = null
                }
            })
        }
        userInfoPO = null
        searchComponent.deleteAllHistory()
    }

    fun editName(viewModelScope: CoroutineScope, name: String, call: HttpResCall<String>) {
        userApiService.updateUserName(viewModelScope, name, call)
    }

    /**
     * Does nothing, and never calls back, when no token is stored. Local info and search history
     * are cleared only after the server reports success, and the caller is told first.
     */
    fun unRegisterSelf(call: HttpResCall<String>) {
        if (token != null) {
            userApiService.deleteUser(scope, object : HttpResCall<String>() {
                override fun success(t: String?) {
                    call.success(t)
                    userInfoPO = null
                    searchComponent.deleteAllHistory()
                }
            })
        }
    }

    /**
     * Runs on this component's own scope rather than a caller's scope, so it is not cancelled with
     * a view model.
     */
    fun changePsd(psd: String, call: HttpResCall<String>) {
        userApiService.updateUserPwd(scope, psd, call)
    }

    private enum class LoginStatus {
        NOT_LOGIN, LOGGED
    }

    /**
     * loginStatus only changes through the userInfoPO setter, so this reflects the last value
     * stored there.
     */
    override fun isLogin(): Boolean {
        logI("userInfo isLogin ${loginStatus}${hashCode()}")
        return loginStatus == LoginStatus.LOGGED
    }

    /**
     * When no callback is given, a no-op one is used so the success hook below still runs.
     */
    fun getUserInfo(viewModelScope: CoroutineScope, call: HttpResCall<UserInfoVO>? = null) {
        val requestCall = call ?: object : HttpResCall<UserInfoVO>() {
            override fun success(t: UserInfoVO?) {}
        }
        // Captured when the request starts, so the response is merged into the user info that was
        // stored at that moment, and only while that object is still the stored one.
        val existingUserInfoPO = userInfoPO
        requestCall.setSuccessCall(fun(userInfoVO: UserInfoVO?): Boolean {
            // The merge is skipped if nothing was stored or another object replaced it meanwhile,
            // as after a sign-out or a new login.
            if (userInfoVO != null && existingUserInfoPO != null && existingUserInfoPO === userInfoPO) {
                // Copy public properties with the same name and an assignable type onto the stored user info
                val sourceProperties = UserInfoVO::class.memberProperties.associateBy { it.name }
                val targetProperties = UserInfoPO::class.memberProperties.associateBy { it.name }
                for (property in sourceProperties.values) {
                    if (property.visibility == KVisibility.PUBLIC) {
                        val targetProperty = targetProperties[property.name]
                        // For example, a property present in both classes with an assignable type
                        // is copied, while one that exists only in UserInfoVO, or is read-only in
                        // UserInfoPO, is skipped. A failure on one property is ignored and the
                        // loop goes on.
                        if (targetProperty != null && BeanUtil.isAssignable(targetProperty.returnType, property.returnType)) {
                            try {
                                val value = property.getter.call(userInfoVO)
                                if (targetProperty is KMutableProperty<*>) {
                                    targetProperty.setter.call(existingUserInfoPO, value)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                // Reassigning the same object runs the setter, which persists the merged fields to
                // AppStore and rechecks the token.
                userInfoPO = existingUserInfoPO
            }
            // The change event is sent for any non-null response, even when no merge took place.
            if (userInfoVO != null) {
                UserInfoChangeEvent.send(userInfoVO)
            }
            return false
        })
        userApiService.getUserInfo(viewModelScope, requestCall)
    }

    val token: String?
        get() = userInfoPO?.token

    companion object {

        /**
         * Held in the companion, so all instances share one user.
         */
        var userInfoPO: UserInfoPO? = null
            internal set(value) {
                field = value
                AppStore.userInfoPO = value
                // A null value or a blank token leaves the user not logged in.
                loginStatus = if (value != null && value.token.isNotBlank()) {
                    logI("userInfo HAS_LOGGED${hashCode()}")
                    LoginStatus.LOGGED
                } else {
                    logI("userInfo NOT_LOGIN${hashCode()}")
                    LoginStatus.NOT_LOGIN
                }
            }

        private var loginStatus = LoginStatus.NOT_LOGIN
    }

    /**
     * The SupervisorJob keeps one failed request from cancelling the others on this scope. The
     * handler logs uncaught errors instead of letting them crash the app.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "协程出现异常", throwable)
    })

    override fun initComponent() {
        super.initComponent()
        // Restores the persisted user through the setter, which writes the same value back to
        // AppStore and sets loginStatus before isLogin is first asked.
        userInfoPO = AppStore.userInfoPO
        logI("userInfo initComponent ${loginStatus}${hashCode()}")
    }
}
