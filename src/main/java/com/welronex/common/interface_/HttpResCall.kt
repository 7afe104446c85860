/*
 * Wraps one request's callbacks: start and complete run their internal hook first, then show or
 * dismiss a weakly held loading popup, while success and failure let optional lambdas intercept
 * the default handlers.
 */
package com.welronex.common.interface_

import com.welronex.common.view.pop.LoadingPop
import java.lang.ref.WeakReference

abstract class HttpResCall<out T>(
    /**
     * 用于标识请求
     */
    val tag:Int = 0,
    loading: LoadingPop? = null
) {
    /**
     * Overload that takes the popup first and forwards to the primary constructor with the two
     * arguments swapped.
     */
    constructor(loadingPop: LoadingPop?, tag: Int = 0) : this(tag, loadingPop)

    val loadingPop:WeakReference<LoadingPop?> = WeakReference(loading)

    internal var startCall: (() -> Unit)? = null
    internal var completeCall: (() -> Unit)? = null

    /**
     * 成功回调
     * return : 是否拦截默认处理
     */
    private var successCall : ((@UnsafeVariance T?) -> Boolean)? = null

    fun setSuccessCall(call: ((T?) -> Boolean)?) {
        successCall = call
    }
    /**
     * 失败回调
     * return : 是否拦截默认处理
     */
    var failureCall: ((Int, String) -> Boolean)? = null

    internal fun exeStart(){
        startCall?.invoke()
        start()
    }

    internal fun exeSuccess(data: @UnsafeVariance T?){
        // The default success runs unless a lambda is set and returns true.
        if(successCall == null || successCall?.invoke(data) == false){
            success(data)
        }
    }

    internal fun exeFailure(code:Int,msg: String):Boolean{
        if(failureCall == null || failureCall?.invoke(code,msg) == false){
            // Returns true when the lambda handled the failure, otherwise whatever failure
            // returns, which is false unless overridden.
            return failure(code,msg)
        }
        return true
    }

    internal fun exeComplete(){
        completeCall?.invoke()
        complete()
    }

    fun start(){
        loadingPop.get()?.showPopupWindow()
    }

    abstract fun success(data: @UnsafeVariance T?)

    /**
     * Replays the start, success, complete order without a real request, so the popup is shown and
     * then dismissed.
     */
    fun simulateSuccess(data: @UnsafeVariance T?){
        exeStart()
        exeSuccess(data)
        exeComplete()
    }

    open fun failure(code: Int, msg: String):Boolean{return false}
    fun complete(){
        loadingPop.get()?.dismiss()
    }
}
