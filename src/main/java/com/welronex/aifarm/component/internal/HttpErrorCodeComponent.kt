/*
 * Turns a server error code and message into display text.
 */
package com.welronex.aifarm.component.internal

import com.welronex.aifarm.component.open.base.IHttpErrorCodeComponent
import com.welronex.common.base.BaseComponent
import org.koin.core.annotation.Single

// 内部组件
// 网络请求错误信息组件
@Single
class HttpErrorCodeComponent : BaseComponent(), IHttpErrorCodeComponent {
    /**
     * The code is ignored: a non-null message is returned as is, and null becomes an empty string.
     */
    override fun getErrorMsg(code: Int, msg: String?): String {
        return msg ?: ""
    }
}
