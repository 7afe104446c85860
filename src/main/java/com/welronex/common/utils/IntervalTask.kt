/*
 * Runs a suspend block on a background coroutine scope at most once per runInterval, measured
 * between block starts, and merges requests that arrive while the block is pending or running.
 * runTask either schedules a delayed start or, while a run is pending or active, just sets a flag.
 * After each run, that flag triggers one more run timed from the last start. clean cancels pending
 * and active runs and clears both flags, so the next runTask starts afresh.
 */
package com.welronex.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class IntervalTask(var runInterval: Long, private val runBlock: suspend () -> Unit) {
    private var taskStartTime = 0L
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + supervisorJob)

    private var isTaskRunning = AtomicBoolean(false)

    @Volatile
    private var runAgain = AtomicBoolean(false)

    private val lock = Any()

    fun runTask() {
        synchronized(lock) {
            if (isTaskRunning.get()) {
                runAgain.set(true)
            } else {
                // For example, with runInterval 1000 and the last start 300 ms ago, the delay is
                // 700 ms; before any run, taskStartTime is 0, so the delay is negative and the
                // block starts at once.
                val delay = runInterval - (System.currentTimeMillis() - taskStartTime)
                delayRun(delay)
            }
        }
    }

    fun clean() {
        synchronized(lock) {
            supervisorJob.cancelChildren()
            runAgain.set(false)
            isTaskRunning.set(false)
        }
    }

    private fun delayRun(interval: Long) {
        isTaskRunning.set(true)
        delayLaunch(interval) {
            try {
                taskStartTime = System.currentTimeMillis()
                runBlock()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isTaskRunning.set(false)
            synchronized(lock) {
                // 运行期间又被请求过，则按间隔再执行一次
                if (runAgain.get()) {
                    runAgain.set(false)
                    val delay2 = runInterval - (System.currentTimeMillis() - taskStartTime)
                    delayRun(delay2)
                }
            }
        }
    }


    private fun delayLaunch(delayMillis: Long, block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch {
            if (delayMillis > 0) delay(delayMillis)
            block()
        }
    }
}
