/*
 * Wraps the user account endpoints as callback-style calls, covering registration, logins,
 * password reset, profile and binding updates, logout and deletion. Each method packs its
 * arguments into a map, or sends none. It then hands the scope, the HttpResCall and a block
 * calling the matching IUserApi method to the inherited launch. The caller learns the outcome only
 * through that callback. Beyond the inherited api member, the methods share no state. Map key
 * spelling differs by endpoint: older calls use snake_case such as verify_code, newer ones
 * camelCase such as verifyCode.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IUserApi
import com.welronex.aifarm.bean.vo.CheckAccountVO
import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.bean.vo.UserInfoVO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.aifarm.config.AppConfig
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.AesEncryptUtil
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single
import retrofit2.http.GET
import retrofit2.http.POST
import java.util.HashMap

@Single
class UserApiService : BaseApiService<IUserApi>(IUserApi::class.java) {

    fun register(viewModelScope: CoroutineScope,call: HttpResCall<String>) {
        launch(viewModelScope, call) {
            api.register(hashMapOf(Pair("",0)))
        }
    }

    /**
     * The keys must match the server's field names exactly, so renaming a parameter is harmless
     * but renaming a key is not. This call sends the password as given, without AesEncryptUtil.
     */
    fun register(viewModelScope: CoroutineScope,
        phone: String,
        verifyCode: String,
        password: String,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            api.register(hashMapOf("mobile" to phone, "password" to password, "verify_code" to verifyCode))
        }
    }

    /**
     * This uses the same three keys as register, listed in another order, but HashMap does not
     * keep insertion order, so the order here carries no meaning.
     */
    fun retrievePassword(viewModelScope: CoroutineScope,
        mobile: String,
        verifyCode: String,
        password: String,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            api.retrievePassword(hashMapOf("mobile" to mobile, "verify_code" to verifyCode, "password" to password))
        }
    }

    /**
     * The internal modifier limits the login calls to this module, and each one reports a TokenVO
     * through the callback.
     */
    internal fun loginWithPassword(viewModelScope: CoroutineScope,
        phone: String,
        password: String,
        call: HttpResCall<TokenVO>
    ) {
        launch(viewModelScope, call) {
            api.loginWithPassword(hashMapOf("mobile" to phone, "password" to password))
        }
    }

    internal fun loginWithVerifyCode(viewModelScope: CoroutineScope,
        phone: String,
        verifyCode: String,
        call: HttpResCall<TokenVO>
    ) {
        launch(viewModelScope, call) {
            api.loginWithVerifyCode(hashMapOf("mobile" to phone, "verify_code" to verifyCode))
        }
    }

    /**
     * Only the phone number is sent, with no code or password, so this method performs no
     * verification of its own.
     */
    internal fun loginWithPhoneAuto(viewModelScope: CoroutineScope,
        phone: String,
        call: HttpResCall<TokenVO>
    ) {
        launch(viewModelScope, call) {
            api.loginWithPhoneAuto(hashMapOf("mobile" to phone))
        }
    }

    /**
     * The code value is forwarded unchanged under the key "code", and this method does not obtain
     * or check it.
     */
    internal fun loginWithWeChat(viewModelScope: CoroutineScope,
        code: String,
        call: HttpResCall<TokenVO>
    ) {
        launch(viewModelScope, call) {
            api.loginWithWeChat(hashMapOf("code" to code))
        }
    }


    /**
     * isOneClickLogin stays an Int in the map rather than being turned into text, so the request
     * carries whatever number the caller passes.
     */
    fun registerWechat(viewModelScope: CoroutineScope,
        mobile: String,
        verifyCode: String,
        code: String,
        isOneClickLogin: Int,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            api.registerWechat(hashMapOf("mobile" to mobile, "verify_code" to verifyCode, "code" to code, "is_one_click_login" to isOneClickLogin))
        }
    }

    /**
     * This sends an empty HashMap, whereas getUserInfo calls its api method with no arguments, and
     * the two reach different IUserApi methods.
     */
    fun getUserInfoOld(viewModelScope: CoroutineScope, call: HttpResCall<UserInfoVO>) {
        launch(viewModelScope, call) {
            api.getUserInfoOld(HashMap())
        }
    }

    fun updateUserRelateMobile(viewModelScope: CoroutineScope,
        mobile: String,
        verifyCode: String,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            api.updateUserRelateMobile(hashMapOf("mobile" to mobile, "verify_code" to verifyCode))
        }
    }


    @GET("api/system/v1/user/getUserInfo")
    fun getUserInfo(viewModelScope: CoroutineScope, call: HttpResCall<UserInfoVO>) {
        launch(viewModelScope, call) {
            api.getUserInfo()
        }
    }

    /**
     * The password is encrypted with AppConfig.AES_KEY before it goes into the map. The other
     * fields, including verifyType as an Int, pass through unchanged.
     */
    fun checkAccountValid(viewModelScope: CoroutineScope,
        areaCode: String,
        email: String,
        mobile: String,
        password: String,
        verifyType: Int,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            api.checkAccountValid(
                hashMapOf(
                    "areaCode" to areaCode,
                    "email" to email,
                    "mobile" to mobile,
                    "password" to AesEncryptUtil.encrypt(password, AppConfig.AES_KEY),
                    "verifyType" to verifyType
                ))
        }
    }

    /** 邮箱登录 */
    fun emailLogin(viewModelScope: CoroutineScope,
        email: String,
        password: String,
        call: HttpResCall<TokenVO>
    ) {
        // Only the password is encrypted, and the email travels as given.
        launch(viewModelScope, call) {
            api.emailLogin(
                hashMapOf(
                    "email" to email,
                    "password" to AesEncryptUtil.encrypt(password, AppConfig.AES_KEY)
                )
            )
        }
    }

    /** 手机号登录 */
    fun phoneLogin(viewModelScope: CoroutineScope,
        areaCode: String,
        mobile: String,
        password: String,
        call: HttpResCall<TokenVO>
    ) {
        // areaCode and mobile are sent as separate fields and are not joined here, so any
        // formatting of the number is left to the caller.
        launch(viewModelScope, call) {
            api.phoneLogin(
                hashMapOf(
                    "areaCode" to areaCode,
                    "mobile" to mobile,
                    "password" to AesEncryptUtil.encrypt(
                        password,
                        AppConfig.AES_KEY
                    )
                )
            )
        }
    }

    /** 邮箱/手机号 忘记密码更新 密码 */
    fun updatePasswordForget(viewModelScope: CoroutineScope,
        areaCode: String,
        email: String,
        mobile: String,
        password: String,
        verifyData: String,
        verifyType: Int,
        call: HttpResCall<String>
    ) {
        // All six fields are always sent, even when only one of email or mobile applies. The
        // caller decides what to put in the unused one, and only the password is encrypted.
        launch(viewModelScope, call) {
            api.updatePasswordForget(
                hashMapOf(
                    "areaCode" to areaCode,
                    "email" to email,
                    "mobile" to mobile,
                    "password" to AesEncryptUtil.encrypt(password, AppConfig.AES_KEY),
                    "verifyData" to verifyData,
                    "verifyType" to verifyType
                )
            )
        }
    }

    /** 用户退出 */
    fun logout(viewModelScope: CoroutineScope, token: String, call: HttpResCall<String>) {
        launch(viewModelScope, call) {
            // The token is passed as its own argument to api.logout, apart from the empty map,
            // because this class keeps no session state to read it from.
            api.logout(token, HashMap())
        }
    }

    /** 用户注销 */
    @POST("api/system/v1/user/deleteUser")
    fun deleteUser(viewModelScope: CoroutineScope, call: HttpResCall<String>) {
        launch(viewModelScope, call) {
            // No account arguments are sent, so which user is removed is not decided in this
            // method.
            api.deleteUser()
        }
    }

    /** 根据登录用户id查询用户信息 */
    @GET("api/system/v1/user/getById")
    fun getUserById(viewModelScope: CoroutineScope,
        id: String,
        call: HttpResCall<UserInfoVO>
    ) {
        launch(viewModelScope, call) {
            // The id string is the only field, and the result arrives as a UserInfoVO.
            api.getUserById(hashMapOf("id" to id))
        }
    }

    /** 用户注册邮箱 */
    fun emailRegister(viewModelScope: CoroutineScope,
        email: String,
        password: String,
        verifyCode: String,
        call: HttpResCall<TokenVO?>
    ) {
        // Unlike the login methods, the callback is typed HttpResCall<TokenVO?>, so a successful
        // reply may reach the caller as null and must be handled.
        launch(viewModelScope, call) {
            api.emailRegister(
                hashMapOf(
                    "email" to email,
                    "password" to AesEncryptUtil.encrypt(password, AppConfig.AES_KEY),
                    "verifyCode" to verifyCode
                )
            )
        }
    }

    /** 用户注册手机号 */
    fun phoneRegister(viewModelScope: CoroutineScope,
        areaCode: String,
        mobile: String,
        password: String,
        verifyCode: String,
        call: HttpResCall<TokenVO?>
    ) {
        launch(viewModelScope, call) {
            api.phoneRegister(
                hashMapOf(
                    "areaCode" to areaCode,
                    "mobile" to mobile,
                    "password" to AesEncryptUtil.encrypt(password, AppConfig.AES_KEY),
                    "verifyCode" to verifyCode
                )
            )
        }
    }


    /** 更改登录用户用的邮箱 */
    @POST("api/system/v1/user/updateUserBindEmail")
    fun updateUserBindEmail(viewModelScope: CoroutineScope,
        areaCode: String,
        email: String,
        mobile: String,
        verifyCode: String,
        call: HttpResCall<String>
    ) {
        // Both bind updates send the same four keys, and only the api method differs. Swapping
        // updateUserBindEmail and updateUserBindMobile would therefore still compile.
        launch(viewModelScope, call) {
            api.updateUserBindEmail(
                hashMapOf(
                    "areaCode" to areaCode,
                    "email" to email,
                    "mobile" to mobile,
                    "verifyCode" to verifyCode
                )
            )
        }
    }

    /** 更改登录用户用的手机号 */
    @POST("api/system/v1/user/updateUserBindMobile")
    fun updateUserBindMobile(viewModelScope: CoroutineScope,
        areaCode: String,
        email: String,
        mobile: String,
        verifyCode: String,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            api.updateUserBindMobile(
                hashMapOf(
                    "areaCode" to areaCode,
                    "email" to email,
                    "mobile" to mobile,
                    "verifyCode" to verifyCode
                )
            )
        }
    }

    /** 更改登录用户姓名 */
    @POST("api/system/v1/user/updateUserName")
    fun updateUserName(viewModelScope: CoroutineScope,
        userName: String,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            api.updateUserName(hashMapOf("userName" to userName))
        }
    }

    /** 更改登录用户密码 */
    @POST("api/system/v1/user/updateUserPwd")
    fun updateUserPwd(viewModelScope: CoroutineScope,
        password: String,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            // Only the new password is sent, encrypted, with no old password or verification code
            // alongside it.
            api.updateUserPwd(hashMapOf("password" to AesEncryptUtil.encrypt(password, AppConfig.AES_KEY)))
        }
    }

    /** 检查邮箱或手机号是否注册过 */
    fun checkAccount(viewModelScope: CoroutineScope,
        areaCode: String,
        email: String,
        mobile: String,
        exists: Boolean,
        verifyType: Int,
        call: HttpResCall<CheckAccountVO>
    ) {
        // exists is put in as a Boolean value, not text, and the answer comes back as a
        // CheckAccountVO rather than a String.
        launch(viewModelScope, call) {
            api.checkAccount(
                hashMapOf(
                    "areaCode" to areaCode,
                    "email" to email,
                    "mobile" to mobile,
                    "exists" to exists,
                    "verifyType" to verifyType
                )
            )
        }
    }
}
