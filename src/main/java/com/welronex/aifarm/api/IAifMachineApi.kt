/*
 * Declares the Retrofit endpoints for agricultural machines under api/agmachine/v1. It covers
 * machine records, brand and photo lists, and work history: days with work, a day's records,
 * monthly duration stats, day and real-time tracks, plot area stats and binding a terminal to a
 * machine. POST calls send their fields as the @Body map, and GET detail calls send them as query
 * parameters through @QueryMap. Every result arrives as a Flow of BaseRes wrapping the payload.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.AifMachineDateWorkVO
import com.welronex.aifarm.bean.vo.AifMachineMonthWorkVO
import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.bean.vo.AreaWorkVO
import com.welronex.aifarm.bean.vo.BrandVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.bean.vo.NewTrackVO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Calls on machine/ paths manage the machine itself, and calls on work/ paths read its work data.
 * The paged list uses a page/ path and returns the NewList2VO page wrapper. addAifMachine,
 * editAifMachine and getRealTimeTrackList accept null map values; how those are encoded depends on
 * the configured converter. The brand and photo lists take no parameters.
 */
interface IAifMachineApi {
    /**
     * 新增机器
     */
    @POST("api/agmachine/v1/machine/addMachine")
    fun addAifMachine(@Body paramMap: HashMap<String, Any?>): Flow<BaseRes<AifMachineVO>>

    /**
     * 编辑机器信息
     */
    @POST("api/agmachine/v1/machine/editMachine")
    fun editAifMachine(@Body paramMap: HashMap<String, Any?>): Flow<BaseRes<Any>>


    /**
     * 删除机器
     */
    @POST("api/agmachine/v1/machine/deleteMachine")
    fun deleteAifMachine(@Body paramMap: HashMap<String, Any>): Flow<BaseRes<Any>>

    /**
     * 机器列表
     */
    @POST("api/agmachine/v1/machine/page/queryMachineList")
    fun getAifMachineList(@Body paramMap: HashMap<String, Any>):Flow<BaseRes<NewList2VO<AifMachineVO>>>

    /**
     * 机器详情
     */
    @GET("api/agmachine/v1/machine/getMachineDetail")
    fun getAifMachineInfo(@QueryMap paramMap: HashMap<String, Any>):Flow<BaseRes<AifMachineVO>>


    /**
     * 获取机器品牌列表
     */
    @GET("api/agmachine/v1/machine/queryMachineBrandList")
    fun getMachineBrandList():Flow<BaseRes<List<BrandVO>>>

    /**
     * 获取机器图片列表
     */
    @GET("api/agmachine/v1/machine/getMachinePhoto")
    fun getMachinePicsList():Flow<BaseRes<List<String>>>


    /**
     * 查询有作业的日期
     */
    @POST("api/agmachine/v1/work/getWorkDay")
    fun getWorkDay(@Body paramMap: HashMap<String, Any>):Flow<BaseRes<List<String>>>

    /**
     * 获取某日的作业记录
     */
    @POST("api/agmachine/v1/work/getDayWorkDetail")
    fun getDateWorkList(@Body paramMap: HashMap<String, Any>):Flow<BaseRes<List<AifMachineDateWorkVO>>>


    /**
     * 查询月作业统计数据
     */
    @POST("api/agmachine/v1/work/getWorkDurationStats")
    fun getMonthWorkList(@Body paramMap: HashMap<String, Any>):Flow<BaseRes<AifMachineMonthWorkVO>>

    /**
     * 获取日轨迹列表
     */
    @POST("api/agmachine/v1/work/getTrackList")
    fun getTrackList(@Body paramMap: HashMap<String, Any>):Flow<BaseRes<List<NewTrackVO>>>


    /**
     * 获取地块作业面积
     */
    @POST("api/agmachine/v1/work/getWorkAreaStats")
    fun getWorkAreaStats(@Body paramMap: HashMap<String, Any>):Flow<BaseRes<AreaWorkVO>>


    /**
     * 获取实时轨迹列表
     */
    @POST("api/agmachine/v1/work/getRealTime")
    fun getRealTimeTrackList(@Body paramMap: HashMap<String, Any?>):Flow<BaseRes<List<NewTrackVO>>>

    /**
     * 绑定一键盒子
     */
    @POST("api/agmachine/v1/machine/boundMachineTerminal")
    fun boundMachineTerminal(@Body paramMap: HashMap<String, Any>):Flow<BaseRes<Any>>

}
