/*
 * Declares one paged search endpoint: the map is posted as the body, and results come back as
 * HomeSearchVO items inside a NewList2VO page.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.HomeSearchVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

interface ISearchApi {

    /**
     * 搜索
     */
    @POST("api/agmachine/v1/search/page/getTargetSourceList")
    fun search(@Body params: HashMap<String, Any>): Flow<BaseRes<NewList2VO<HomeSearchVO>>>

}
