/*
 * Uploads one multipart file to a path whose last segment is funcName. Retrofit URL-encodes
 * funcName into the {funcName} placeholder, and the file part must carry its own form-field name.
 */
package com.welronex.aifarm.api

import com.welronex.aifarm.bean.vo.UploadFileVO
import com.welronex.common.bean.BaseRes
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface IUploadApi {

    /**
     * 上传文件, funcName标识上传场景
     */
    @Multipart
    @POST("api/system/v1/cmn/upload/file/{funcName}")
    fun upload(
        @Path("funcName") funcName: String,
        @Part file: MultipartBody.Part
    ): Flow<BaseRes<UploadFileVO>>
}
