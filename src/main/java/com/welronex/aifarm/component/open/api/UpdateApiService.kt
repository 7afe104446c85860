/*
 * Fetches version-update info for one language through IUpdateApi, as a Koin single instance,
 * handing the request flow to the inherited launch with the caller's scope and callback.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IUpdateApi
import com.welronex.aifarm.bean.vo.UpdateVO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.bean.BaseRes
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

//版本更新接口服务
@Single
class UpdateApiService : BaseApiService<IUpdateApi>(IUpdateApi::class.java) {

    /**
     * 获取更新信息：接口地址下按语言取版本信息，是不带 BaseRes 外壳的 UpdateVO JSON，读到即算成功
     */
    fun getInfo(viewModelScope: CoroutineScope, language: String, call: HttpResCall<UpdateVO>) {
        launch(viewModelScope, call) {
            // The raw reply is turned back into JSON, parsed as UpdateVO and wrapped with code
            // 200, whatever the reply holds.
            api.getInfo(UPDATE_INFO_URL.format(language))
                .map { BaseRes(200, GsonUtil.fromJson<UpdateVO>(it.toJsonStr())) }
        }
    }

    companion object {
        /**
         * For example, language "en" formats to update/info?lang=en; the value is inserted without
         * URL-encoding.
         */
        const val UPDATE_INFO_URL = "update/info?lang=%s"
    }
}
