/*
 * Runs a suspend block on the IO dispatcher after a fixed delay. Triggers that arrive while a run
 * is pending or executing are merged into one follow-up run. runTask and the completion step in
 * delayRun read and write isTaskRunning and runAgain under lock, so each trigger either starts a
 * delayed launch or marks a rerun. clean cancels the launched children and resets both flags, and
 * a run cancelled after its block started does not schedule its follow-up.
 */
package com.welronex.common.utils

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 延时任务类，提供延时执行任务的功能
 * @param T 任务参数类型
 * @property runInterval 任务执行间隔时间（毫秒）
 * @property runBlock 要执行的任务，接收泛型参数 T 类型的参数
 */
class DelayTask<T>(private val runInterval: Long, private val runBlock: suspend (T?) -> Unit) {

    /**
     * SupervisorJob keeps a failing run from cancelling the scope, so later runTask calls can
     * still launch.
     */
    private val supervisorJob: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    private var isTaskRunning = AtomicBoolean(false)
    @Volatile
    private var runAgain = AtomicBoolean(false)
    private var lastExecutionTime = 0L
    private val lock = Any()

    /**
     * 运行任务，可以选择性地传入参数
     * @param params 可选的任务参数
     */
    fun runTask(params: T? = null) {
        synchronized(lock) {
            // Any number of triggers during one run set the same flag, so together they produce at
            // most one extra run.
            if (isTaskRunning.get()) {
                //任务已经启动，再次触发后，会在当前任务执行完成后，再次执行
                runAgain.set(true)
            } else {
                delayRun(runInterval, params)
            }
        }
    }

    /**
     * 清理所有子任务
     */
    fun clean() {
        synchronized(lock) {
            val children = supervisorJob.children
            children.forEach {
                it.cancel()
            }
            runAgain.set(false)
            isTaskRunning.set(false)
        }
    }


    /**
     * 延时执行任务
     * @param delayTime 延时时间（毫秒）
     * @param params 任务参数
     */
    private fun delayRun(delayTime: Long, params: T?) {
        isTaskRunning.set(true)
        delayLaunch(delayTime) {
            try {
                runBlock(params)
            } finally {
                lastExecutionTime = System.currentTimeMillis()

                synchronized(lock) {
                    // Once clean cancels this coroutine, isActive is false. No rerun is scheduled,
                    // and the flags stay as clean left them.
                    if (isActive) {
                        isTaskRunning.set(false)
                        if (runAgain.get()) {
                            runAgain.set(false)
                            val currentTime = System.currentTimeMillis()
                            // lastExecutionTime was just set, so the delay is about runInterval,
                            // e.g. 500 - 1 = 499 ms. The rerun gets this run's params, not the
                            // ones passed to later runTask calls.
                            delayRun(
                                runInterval - (currentTime - lastExecutionTime), params
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 延时启动协程
     * @param delay 延时时间（毫秒）
     * @param block 要执行的代码块
     * @return 启动的协程的 Job
     */
    private fun delayLaunch(delay: Long, block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch {
            if (delay > 0) {
                delay(delay)
            }
            block()
        }
    }


}
