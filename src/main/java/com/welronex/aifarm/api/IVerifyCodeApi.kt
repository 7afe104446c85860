/*
 * Declares endpoints that send verification codes by email or SMS for registration, general use
 * and login or password flows, plus one that checks a code the user typed. Every method posts a
 * map body and returns a String payload. All paths except sendVerifyCode sit under api/system/v1;
 * sendVerifyCode uses the older v1/smart_device prefix.
 */
package com.welronex.aifarm.api

import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * updateUserBindMobile and updateUserBindEmail post to the same paths, with identical signatures,
 * as the methods of the same names in IUserApi, so both interfaces reach the same server endpoint.
 * A path change has to be made in both places.
 */
interface IVerifyCodeApi {

    /**
     * 发送注册邮箱验证码
     */
    @POST("api/system/v1/auth/register/sendEmailVerifyCode")
    fun sendEmailVerifyCode(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 发送注册手机号验证码
     */
    @POST("api/system/v1/auth/register/sendPhoneVerifyCode")
    fun sendPhoneVerifyCode(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 发送邮箱验证码
     */
    @POST("api/system/v1/auth/sendEmailVerifyCode")
    fun sendCommonEmailVerifyCode(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 发送短信验证码
     */
    @POST("api/system/v1/auth/sendSmsVerifyCode")
    fun sendCommonSmsVerifyCode(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 短信验证码登录，忘记密码，验证码
     */
    @POST("api/system/v1/auth/login/sendUpdateVerifyCode")
    fun sendUpdateVerifyCode(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 发送短信验证码
     */
    @POST("v1/smart_device/send_sms_verification_code")
    fun sendVerifyCode(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 修改用户电话号码验证码
     */
    @POST("api/system/v1/user/updateUserBindMobile")
    fun updateUserBindMobile(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 修改用户邮箱，验证码
     */
    @POST("api/system/v1/user/updateUserBindEmail")
    fun updateUserBindEmail(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 校验输入的验证码是否正确
     */
    @POST("api/system/v1/auth/login/verifyUpdatePwdCode")
    fun verifyUpdatePwdCode(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>
}
