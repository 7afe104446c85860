/*
 * Fetches update info from a caller-given URL. @Url replaces the base-relative path, and the
 * result is untyped Any, not a BaseRes.
 */
package com.welronex.aifarm.api

import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Url

interface IUpdateApi {

    /**
     * 获取更新信息
     */
    @GET
    fun getInfo(@Url url: String): Flow<Any>
}
