/*
 * Wraps one daemon Timer. startThread cancels any earlier timer, so each call replaces the
 * previous schedule rather than adding a second one.
 */
package com.welronex.netlib.utils

import java.util.Timer
import kotlin.concurrent.timer

/**
 * 周期任务：startThread 后每 periodMs 毫秒（首次也在 periodMs 后）在后台线程执行 block，stopThread 停止。
 */
class ThreadUtils {
    @Volatile
    private var mTimer: Timer? = null

    fun startThread(periodMs: Long, block: () -> Unit) {
        stopThread()
        mTimer = timer(daemon = true, initialDelay = periodMs, period = periodMs) { block() }
    }

    fun stopThread() {
        mTimer?.cancel()
        mTimer = null
    }
}
