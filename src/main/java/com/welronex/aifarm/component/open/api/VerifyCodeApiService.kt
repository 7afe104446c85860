/*
 * Wraps the verification-code and account-binding endpoints of IVerifyCodeApi for callers that
 * hold a coroutine scope. Each method packs its arguments into a HashMap of request fields, then
 * calls the matching api method inside the inherited launch, together with the caller's scope and
 * HttpResCall<String>. Beyond the maps, the methods share no state, so they can be called in any
 * order. The class is annotated for Koin as @Single, so Koin hands out one shared instance.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IVerifyCodeApi
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.aifarm.config.AppConfig
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.AesEncryptUtil
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

//发送验证码相关接口服务
@Single
class VerifyCodeApiService :
    BaseApiService<IVerifyCodeApi>(IVerifyCodeApi::class.java) {
    /**
     * This is the only phone method that sends no areaCode, and its keys are "mobile" and
     * "sms_type" rather than the camelCase names the other methods use.
     */
    fun sendVerifyCode(
        viewModelScope: CoroutineScope,
        phone: String,
        type: Int,
        call: HttpResCall<String>
    ) {
        // The api call is the last expression of the block, so its result is the block's value,
        // which launch receives along with call.
        launch(viewModelScope, call) {
            // The map is typed Any so that String and Int values can sit together, and the keys
            // are sent as written, so renaming one changes the request.
            val map = hashMapOf<String, Any>("mobile" to phone, "sms_type" to type)
            api.sendVerifyCode(map)
        }
    }

    //发送新手机验证码
    fun sendPhoneVerifyCode(
        viewModelScope: CoroutineScope,
        areaCode: String,
        mobile: String,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            val map = hashMapOf<String, Any>("areaCode" to areaCode, "mobile" to mobile)
            // The fields are the same as in sendCommonSmsVerifyCode; only the endpoint differs.
            api.sendPhoneVerifyCode(map)
        }
    }

    //更新验证发送
    fun sendUpdateVerifyCode(
        viewModelScope: CoroutineScope,
        areaCode: String,
        email: String,
        mobile: String,
        password: String,
        verifyType: Int,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            // Only the password is AES-encrypted with AppConfig.AES_KEY before sending; the other
            // fields go out exactly as given.
            val map = hashMapOf<String, Any>(
                "areaCode" to areaCode,
                "email" to email,
                "mobile" to mobile,
                "password" to AesEncryptUtil.encrypt(password, AppConfig.AES_KEY),
                "verifyType" to verifyType
            )
            // This request carries a password but no verifyCode, unlike verifyUpdatePwdCode, which
            // sends the same contact fields plus the code.
            api.sendUpdateVerifyCode(map)
        }
    }

    //校验修改密码验证码
    fun verifyUpdatePwdCode(
        viewModelScope: CoroutineScope,
        areaCode: String,
        email: String,
        mobile: String,
        verifyCode: String,
        verifyType: Int,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            // Every argument is copied into the map unchanged, and none of them is checked for
            // being empty here.
            val map = hashMapOf<String, Any>(
                "areaCode" to areaCode,
                "email" to email,
                "mobile" to mobile,
                "verifyCode" to verifyCode,
                "verifyType" to verifyType
            )
            api.verifyUpdatePwdCode(map)
        }
    }

    //修改邮箱
    fun verifyUpdateEmail(
        viewModelScope: CoroutineScope,
        areaCode: String,
        email: String,
        mobile: String,
        verifyCode: String,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            val map = hashMapOf<String, Any>(
                "areaCode" to areaCode,
                "email" to email,
                "mobile" to mobile,
                "verifyCode" to verifyCode
            )
            // The method name says verify, but it calls updateUserBindEmail; its fields match
            // updateUserBindMobile exactly, and only the endpoint differs.
            api.updateUserBindEmail(map)
        }
    }

    fun updateUserBindMobile(
        viewModelScope: CoroutineScope,
        areaCode: String,
        email: String,
        mobile: String,
        verifyCode: String,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            val map = hashMapOf<String, Any>(
                "areaCode" to areaCode,
                "email" to email,
                "mobile" to mobile,
                "verifyCode" to verifyCode
            )
            // The email and areaCode are sent along with the new mobile, so callers must supply
            // all four values even though only the mobile is being rebound.
            api.updateUserBindMobile(map)
        }
    }


    //发送邮箱验证码
    fun sendEmailVerifyCode(
        viewModelScope: CoroutineScope,
        email: String,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            // Only the email is sent; sendCommonEmailVerifyCode builds the same map and differs
            // only in the endpoint it calls.
            val map = hashMapOf<String, Any>("email" to email)
            api.sendEmailVerifyCode(map)
        }
    }

    //发送通用邮箱验证码
    fun sendCommonEmailVerifyCode(
        viewModelScope: CoroutineScope,
        email: String,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            val map = hashMapOf<String, Any>("email" to email)
            api.sendCommonEmailVerifyCode(map)
        }
    }

    //发送通用短信验证码
    fun sendCommonSmsVerifyCode(
        viewModelScope: CoroutineScope,
        areaCode: String,
        mobile: String,
        call: HttpResCall<String>
    ) {
        launch(viewModelScope, call) {
            val map = hashMapOf<String, Any>("areaCode" to areaCode, "mobile" to mobile)
            api.sendCommonSmsVerifyCode(map)
        }
    }
}
