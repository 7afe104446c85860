package com.welronex.model.lslib.crash

/**
 * 异常回调，由 CockroachX 调用
 */
abstract class ExceptionHandler {

    /**
     * An exception no one caught, on any thread. For the main thread it is followed by
     * onEnterSafeMode, or by onMayBeBlackScreen when an activity failed to start or resume.
     */
    abstract fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable)

    /**
     * An exception caught by the safe-mode loop of the main thread; the app keeps running.
     */
    abstract fun onBandageExceptionHappened(throwable: Throwable)

    /**
     * The main thread crashed and now runs its message loop under CockroachX.
     */
    abstract fun onEnterSafeMode()

    /**
     * The main thread crashed inside an activity lifecycle call, so the screen may stay black.
     */
    abstract fun onMayBeBlackScreen(e: Throwable)
}
