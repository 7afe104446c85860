/*
 * Declares account endpoints on two path families. v1/smart_device covers registration, password
 * recovery, password/SMS/WeChat/one-click login and an older user-info lookup. api/system/v1
 * covers phone and email login and registration, profile edits, account deletion, account checks
 * and logout. Every login call, and the phone and email registrations, return TokenVO. Profile
 * reads return UserInfoVO, and the edit calls return a String payload. logout is the only method
 * that sets a header itself, taking the Authorization value from its caller.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.CheckAccountVO
import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.bean.vo.UserInfoVO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * getUserInfo and deleteUser take no parameters, so no argument here picks the user they act on.
 */
interface IUserApi {

    /**
     * Registration on the v1/smart_device family returns a String payload rather than a TokenVO,
     * unlike phoneRegister and emailRegister.
     */
    @POST("v1/smart_device/register")
    fun register(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * Password login posts the map as the body and returns a TokenVO.
     */
    @POST("v1/smart_device/login_password")
    fun loginWithPassword(@Body params: HashMap<String, Any>): Flow<BaseRes<TokenVO>>

    /**
     * SMS-code login. IVerifyCodeApi.sendVerifyCode posts to the same v1/smart_device prefix.
     */
    @POST("v1/smart_device/login_sms")
    fun loginWithVerifyCode(@Body params: HashMap<String, Any>): Flow<BaseRes<TokenVO>>

    /**
     * Older user lookup that sends its map as query parameters, whereas getUserInfo takes none.
     */
    @GET("v1/smart_device/userInfo")
    fun getUserInfoOld(@QueryMap params: HashMap<String, Any>): Flow<BaseRes<UserInfoVO>>

    /**
     * Password recovery on the older path family returns a String payload; updatePasswordForget
     * covers the same purpose on api/system/v1.
     */
    @POST("v1/smart_device/retrieve_password")
    fun retrievePassword(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * WeChat registration returns a String payload, while loginWithWeChat returns a TokenVO.
     */
    @POST("v1/smart_device/register_wechat")
    fun registerWechat(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * Changes the bound mobile on the older path family; updateUserBindMobile is the api/system/v1
     * counterpart.
     */
    @POST("v1/smart_device/updateUserRelateMobile")
    fun updateUserRelateMobile(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * Password change on the older path family; updateUserPwd is the api/system/v1 counterpart.
     */
    @POST("v1/smart_device/updatePassword")
    fun updatePassword(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * WeChat login posts the map body and returns a TokenVO.
     */
    @POST("v1/smart_device/login_wechat")
    fun loginWithWeChat(@Body params: HashMap<String, Any>): Flow<BaseRes<TokenVO>>

    /**
     * One-click phone login posts the map body unchanged and returns a TokenVO.
     */
    @POST("v1/smart_device/one_click_login")
    fun loginWithPhoneAuto(@Body params: HashMap<String, Any>): Flow<BaseRes<TokenVO>>

    /**
     * 手机号登录
     */
    @POST("api/system/v1/auth/login/phoneLogin")
    fun phoneLogin(@Body params: HashMap<String, Any>): Flow<BaseRes<TokenVO>>

    /**
     * 邮箱登录
     */
    @POST("api/system/v1/auth/login/emailLogin")
    fun emailLogin(@Body params: HashMap<String, Any>): Flow<BaseRes<TokenVO>>

    /**
     * 手机号注册
     */
    @POST("api/system/v1/auth/register/phoneRegister")
    fun phoneRegister(@Body params: HashMap<String, Any>): Flow<BaseRes<TokenVO>>

    /**
     * 邮箱注册
     */
    @POST("api/system/v1/auth/register/emailRegister")
    fun emailRegister(@Body params: HashMap<String, Any>): Flow<BaseRes<TokenVO>>

    /**
     * 获取用户信息
     */
    @GET("api/system/v1/user/getUserInfo")
    fun getUserInfo(): Flow<BaseRes<UserInfoVO>>

    /**
     * Looks up a user by whatever query keys the map holds, in contrast to getUserInfo, which
     * takes no arguments.
     */
    @GET("api/system/v1/user/getById")
    fun getUserById(@QueryMap map: HashMap<String, Any>): Flow<BaseRes<UserInfoVO>>

    /**
     * 更新用户名称
     */
    @POST("api/system/v1/user/updateUserName")
    fun updateUserName(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 修改用户密码
     */
    @POST("api/system/v1/user/updateUserPwd")
    fun updateUserPwd(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 更新用户电话号码
     */
    @POST("api/system/v1/user/updateUserBindMobile")
    fun updateUserBindMobile(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 更新用户邮箱
     */
    @POST("api/system/v1/user/updateUserBindEmail")
    fun updateUserBindEmail(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 忘记密码
     */
    @POST("api/system/v1/auth/login/updatePasswordForget")
    fun updatePasswordForget(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 注销账户
     */
    @POST("api/system/v1/user/deleteUser")
    fun deleteUser(): Flow<BaseRes<String>>

    /**
     * 校验账户
     */
    @POST("api/system/v1/auth/checkAccount")
    fun checkAccount(@Body params: HashMap<String, Any>): Flow<BaseRes<CheckAccountVO>>

    /**
     * 验证账号/验证码是否有效
     */
    @POST("api/system/v1/auth/login/checkAccountValid")
    fun checkAccountValid(@Body params: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 退出登录
     */
    @POST("api/system/v1/auth/logout")
    fun logout(
        @Header("Authorization") token: String,
        @Body params: HashMap<String, Any>
    ): Flow<BaseRes<String>>
}
