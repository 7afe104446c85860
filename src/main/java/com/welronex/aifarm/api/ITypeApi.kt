/*
 * Declares one GET that sends its map as query parameters and returns a list of TypeVO from the
 * machine-type dictionary tree.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.TypeVO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ITypeApi {

    /**
     * 获取农机类型列表
     */
    @GET("api/system/v1/dict/list/tree/type")
    fun getAifMachineType(@QueryMap map: HashMap<String, Any>): Flow<BaseRes<List<TypeVO>>>
}
