/*
 * Downloads a 3D model from a caller-supplied URL. @Streaming leaves the response body unbuffered.
 */
package com.welronex.aifarm.api

import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ICommonApi {
    /**
     * 获取3D模型文件
     */
    @Streaming
    @GET
    fun get3dModel(@Url url: String): Flow<Any>
}
