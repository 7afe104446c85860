/*
 * Runs queued suspend tasks in submission order, with at most maxConcurrentTasks running at once
 * in the given scope. addTask enqueues a task and starts a drain coroutine if the running flag is
 * clear. The drain loop polls each task, takes a semaphore permit, and launches the task as a
 * child coroutine that returns the permit when it finishes. Results go to the optional callback on
 * Dispatchers.Main. Once the queue is empty the flag is cleared, and compareAndSet claims it again
 * if tasks arrived in the meantime.
 */
package com.welronex.common.utils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

/**
 * 串行队列协程任务执行类
 *
 * T task infomation
 * U result
 */
class QueueCoroutine<T, U>(val coroutine: CoroutineScope = GlobalScope, maxConcurrentTasks: Int = 1) {
    /**
     * 任务数据类
     *
     * @property taskInfo 任务信息或相关数据
     * @property run 协程执行体，接受任务信息并返回执行结果
     * @property complete 完成时的回调，用于处理任务执行结果
     */
    private data class Task<T, U>(
        val taskInfo: T,
        val run: suspend (T) -> U,
        val complete: ((T, U) -> Unit)?
    )

    // 消息队列，用于按顺序存储待执行的任务
    private val taskQueue = LinkedBlockingQueue<Task<T, U>>()

    // 信号量控制最大并发数
    private val idleSemaphore = Semaphore(maxConcurrentTasks)

    // 标志位，表示队列是否正在运行
    private val isRun = AtomicBoolean(false)

    /**
     * 添加任务到队列
     *
     * @param taskInfo 任务信息或相关数据
     * @param run 协程执行体
     * @param complete 完成时的回调（可选）
     */
    fun addTask(taskInfo: T, run: suspend (T) -> U, complete: ((T, U) -> Unit)?) {
        val task = Task(taskInfo, run, complete)
        taskQueue.offer(task)
        /**
         * A task added while a loop is running is picked up by that loop's inner while check or by
         * its closing compareAndSet.
         */
        if (!isRun.get()) {
            start()
        }
    }

    /**
     * 清空队列中的所有任务
     */
    fun clean() {
        // Removes only waiting tasks; tasks already polled and launched keep running.
        taskQueue.clear()
    }

    /**
     * 返回队列中等待执行的任务数量
     */
    fun count(): Int {
        // Counts only tasks still waiting, not those already launched.
        return taskQueue.size
    }

    fun isRun(): Boolean {
        return isRun.get()
    }

    /**
     * 启动队列执行
     * 检查队列并处理任务，直到队列为空时将运行标志位设置为 false
     */
    private fun start() {
        // 设置标志位表示队列正在运行
        isRun.set(true)
        coroutine.launch {
            // The outer loop catches tasks offered after the inner loop saw an empty queue but
            // before the flag was cleared.
            do {
            while (taskQueue.isNotEmpty()) {
                // poll can return null if the queue was emptied after the isNotEmpty check, hence
                // the null check below.
                val task = taskQueue.poll()
                if (task != null) {
                    // 启动协程执行任务，并在完成时处理回调
                    idleSemaphore.acquire()
                    launch {
                        try {
                            // 执行协程体并等待结果
                            val result = task.run(task.taskInfo)
                            // 在主线程中执行任务完成回调
                            withContext(Dispatchers.Main) {
                                // The callback runs only if run returned without throwing.
                                task.complete?.invoke(task.taskInfo, result)
                            }
                        } catch (e: Exception) {
                            // 如果任务执行中抛出异常
                            e.printStackTrace()
                        } finally {
                            // Releasing in finally means a failing task still frees its permit.
                            idleSemaphore.release()
                        }
                    }
                }
            }
            // 所有任务执行完毕，将运行标志位设置为 false
            isRun.set(false)
            } while (taskQueue.isNotEmpty() && isRun.compareAndSet(false, true))
        }
    }

}
