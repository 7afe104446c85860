/*
 * Declares the Retrofit endpoints for user terminals under terminal/. It reads one terminal's info
 * and its last job time, checks whether a terminal can be added, counts the codes the user owns,
 * and submits, updates, deletes and activates or renews terminals. It also verifies a terminal's
 * mobile and pages through the user's terminals.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.ListVO
import com.welronex.aifarm.bean.vo.SnInfoVO
import com.welronex.aifarm.bean.vo.TerminalInfoVO
import com.welronex.aifarm.bean.vo.TerminalStatisticsVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * GET calls pass their fields as query parameters, and POST calls send them as the body.
 * getUserTerminalList returns ListVO, which pairs the TerminalVO rows with a TerminalStatisticsVO
 * summary. Delete, update and activation return a String payload. getTerminalLastJobTime returns a
 * Long, and getUserOwnCodeNum returns an Int.
 */
interface IDeviceApi {
    /**
     * 获取终端信息
     */
    @GET("api/agmachine/v1/terminal/getTerminalInfo")
    fun getTerminalInfo(@QueryMap map: HashMap<String, Any>): Flow<BaseRes<TerminalInfoVO>>

    /**
     * 检查是否可以添加终端
     */
    @GET("api/agmachine/v1/terminal/judgeAddTerminal")
    fun getSnInfo(): Flow<BaseRes<SnInfoVO>>

    /**
     * 获取用户所拥有的设备数量
     */
    @GET("api/agmachine/v1/terminal/getUserOwnCodeNum")
    fun getUserOwnCodeNum(): Flow<BaseRes<Int>>

    /**
     * 提交终端信息
     */
    @POST("api/agmachine/v1/terminal/submitTerminalInfo")
    fun submitTerminalInfo(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<TerminalVO>>

    /**
     * 删除设备
     */
    @POST("api/agmachine/v1/terminal/deleteTerminalInfo")
    fun deleteTerminalInfo(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 更新终端信息
     */
    @POST("api/agmachine/v1/terminal/updateTerminalInfo")
    fun updateTerminalInfo(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 激活续费
     */
    @POST("api/agmachine/v1/terminal/activeRenewalTerminal")
    fun activeRenewalTerminal(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<String>>

    /**
     * 获取设备列表
     */
    @POST("api/agmachine/v1/terminal/page/getUserTerminalList")
    fun getUserTerminalList(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<ListVO<TerminalVO, TerminalStatisticsVO>>>


    /**
     * 校验设备
     */
    @POST("api/agmachine/v1/terminal/verifyTerminalMobile")
    fun verifyTerminalMobile(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 获取设备最末一条工作数据时间
     */
    @GET("api/agmachine/v1/terminal/getTerminalLastJobTime")
    fun getTerminalLastJobTime(@QueryMap paramMap: HashMap<String, Any>):Flow<BaseRes<Long>>


}
