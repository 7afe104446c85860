/*
 * Uploads one file through IUploadApi, with funcName passed as its own argument next to a
 * multipart part. The request runs through the inherited launch with the caller's scope and
 * callback.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IUploadApi
import com.welronex.aifarm.bean.vo.UploadFileVO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall

import java.io.File

import kotlinx.coroutines.CoroutineScope

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.koin.core.annotation.Single

@Single
class UploadApiService : BaseApiService<IUploadApi>(IUploadApi::class.java) {

    fun upload(viewModelScope: CoroutineScope, funcName: String, file: File, call: HttpResCall<UploadFileVO>) {
        launch(viewModelScope, call) {
            // The part is named "file" and keeps the file's own name. The body wraps the File
            // itself, so its bytes are read when OkHttp writes the request.
            val part = MultipartBody.Part.createFormData(
                "file",
                file.name,
                RequestBody.create("multipart/form-data".toMediaType(),file))
            api.upload(
                funcName,
                part
            )
        }
    }
}
