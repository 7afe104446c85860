package com.welronex.model.lslib.crash

import android.app.Application
import android.os.Looper

/**
 * 异常拦截：主线程崩溃后继续运行消息循环，避免应用退出
 * install replaces the default uncaught-exception handler. A crash of the main thread is answered
 * by looping the main Looper again inside the handler (safe mode), so later exceptions on the main
 * thread only reach onBandageExceptionHappened. Crashes inside activity lifecycle calls are
 * reported as a possible black screen instead.
 */
object CockroachX {

    private var handler: ExceptionHandler? = null
    private var isSafeMode = false

    fun install(app: Application, handler: ExceptionHandler) {
        // Once per process; later calls are ignored.
        if (this.handler != null) return
        this.handler = handler
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            handler.onUncaughtExceptionHappened(thread, throwable)
            if (thread === Looper.getMainLooper().thread) {
                if (isActivityLifecycleCrash(throwable)) {
                    handler.onMayBeBlackScreen(throwable)
                    safeMode(handler)
                } else {
                    safeMode(handler)
                }
            }
        }
    }

    private fun safeMode(handler: ExceptionHandler) {
        if (isSafeMode) return
        isSafeMode = true
        handler.onEnterSafeMode()
        while (true) {
            try {
                Looper.loop()
            } catch (e: Throwable) {
                if (isActivityLifecycleCrash(e)) {
                    handler.onMayBeBlackScreen(e)
                } else {
                    handler.onBandageExceptionHappened(e)
                }
            }
        }
    }

    /**
     * True when the stack passes through the framework's activity launch/resume/start calls.
     */
    private fun isActivityLifecycleCrash(e: Throwable): Boolean {
        var cause: Throwable? = e
        while (cause != null) {
            if (cause.stackTrace.any {
                    (it.className == "android.app.ActivityThread" && (it.methodName.startsWith("handle")
                            || it.methodName.startsWith("perform")) && it.methodName.contains("Activity"))
                            || (it.className == "android.app.Instrumentation" && it.methodName.startsWith("callActivityOn"))
                }) return true
            cause = cause.cause
        }
        return false
    }
}
