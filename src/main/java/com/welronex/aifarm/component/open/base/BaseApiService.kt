/*
 * Builds an API proxy of type T through the injected HTTP client and runs request flows in a scope
 * the caller passes in. Work starts on Dispatchers.IO, and every HttpResCall callback is switched
 * to Dispatchers.Main. Both launchers route failures through callFailure. That method lets the
 * callback consume the message, or else shows a toast. The toast is throttled using the message
 * state in the companion object, which is shared by every instance.
 */
package com.welronex.aifarm.component.open.base

import com.welronex.aifarm.base.BaseApp
import com.welronex.aifarm.component.internal.HttpClientComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.common.R
import com.welronex.common.base.BaseComponent
import com.welronex.common.bean.BaseRes
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.netlib.net.exception.ExceptionHandle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.dylanc.longan.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.inject

/**
 *基础ApiService
 **/
open class BaseApiService<T>(apiServiceCalss: Class<T>) : BaseComponent() {

    /**
     * 获取app
     */
    val application = Utils.getApp() as BaseApp

    /**
     * 网络组件
     */
    private val httpClient by inject<HttpClientComponent>()
    internal val userComponent by inject<UserComponent>()


    /**
     * 接口服务
     */
    val api: T = httpClient.createApiService<T>(apiServiceCalss)


    /**
     * 通用异常处理
     */
    internal val commonExceptionHandle by lazy { ExceptionHandle() }

    /**
     * For flows of BaseRes wrappers, each emitted item is classified by isSuc, then
     * isLoginExpired, then treated as a failure; a flow that emits several items triggers these
     * callbacks once per item.
     */
    fun <E> launch(
        viewModelScope: CoroutineScope,
        call: HttpResCall<E>? = null,
        execReq: () -> Flow<BaseRes<out E>>,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    call?.apply {
                        this.exeStart()
                    }
                }
                execReq().collect {
                    withContext(Dispatchers.Main) {
                        when {
                            it.isSuc -> {
                                call?.exeSuccess(it.data)
                            }
                            // On an expired login the user is signed out and the app is notified.
                            // The callback gets neither success nor failure, only exeComplete from
                            // the finally block.
                            it.isLoginExpired -> {
                                userComponent.signOut()
                                application.onLoginExpired()
                            }
                            else -> {
                                callFailure(call, it.code, it.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception is mapped to a code by ExceptionHandle, but the text passed on is
                // always the generic network_err string, not the exception's own message.
                val throwable = commonExceptionHandle.handle(e)
                withContext(Dispatchers.Main) {
                    callFailure(
                        call,
                        throwable.code,
                        application.getString(R.string.network_err),
                    )
                }
            } finally {
                // Runs after success, failure or a caught exception, so exeComplete follows
                // whatever the collection did.
                withContext(Dispatchers.Main) {
                    call?.apply {
                        this.exeComplete()
                    }
                }
            }
        }
    }


    /**
     * For flows not wrapped in BaseRes, every emitted item counts as success and is passed on as a
     * JSON string; a null item gives a null string.
     */
    fun launchNotRepCode(
        viewModelScope: CoroutineScope,
        call: HttpResCall<String>? = null,
        execReq: () -> Flow<*>,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    call?.apply {
                        this.exeStart()
                    }
                }
                execReq().collect {
                    withContext(Dispatchers.Main) {
                        call?.exeSuccess(it?.toJsonStr())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val throwable = commonExceptionHandle.handle(e)
                withContext(Dispatchers.Main) {
                    // Unlike launch, this passes the message produced by ExceptionHandle.
                    callFailure(
                        call,
                        throwable.code,
                        throwable.message,
                    )
                }
            } finally {
                withContext(Dispatchers.Main) {
                    call?.apply {
                        this.exeComplete()
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Kept in the companion object so duplicate-toast suppression spans all services.
         */
        var lastMsgTime = 0L
        var lastMsg = ""
    }

    /**
     * 请求失败回调
     */
    internal fun callFailure(call: HttpResCall<*>?, code: Int, msg: String?) {
        val errorMsg = httpClient.getErrorMsg(code, msg)
        // A callback returning true from exeFailure has handled the error itself; a null callback
        // or false shows the toast.
        if (call == null || !call.exeFailure(code, errorMsg)) {
            showMsg(errorMsg)
        }
    }

    private fun showMsg(
        errorMsg: String,
    ) {
        // A repeated message is suppressed until more than 1000 ms have passed since the last one
        // shown; a different message always shows. Example: "timeout" at 0 ms is shown, again at
        // 600 ms it is skipped, and at 1200 ms it is shown again.
        val showMsginterval = System.currentTimeMillis() - lastMsgTime > 1000
        if ((lastMsg == errorMsg && showMsginterval) || (lastMsg != errorMsg)) {
            lastMsgTime = System.currentTimeMillis()
            lastMsg = errorMsg
            // An empty message falls back to a fixed string resource.
            if (errorMsg.isNotEmpty()) {
                ActivityUtils.getTopActivity()?.let { it.toast(errorMsg) }
            } else
                ActivityUtils.getTopActivity()?.let { it.toast(R.string.srl_footer_failed) }
        }
    }
}
