/*
 * Wraps a CountDownTimer that adds itself as a lifecycle observer on start and removes itself on
 * finish, on cancel or when the owner is destroyed, so the countdown stops with the lifecycle.
 */
package com.welronex.common.utils

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 倒计时，绑定了lifecycle，自动取消
 */
abstract class CountTimer(
    val lifecycle: Lifecycle,
    val time: Long,
    val interval: Long,
) : DefaultLifecycleObserver {
    /**
     * Single-step form: the interval equals the whole duration, for callers that only need
     * onFinish.
     */
    constructor(lifecycle: Lifecycle, time: Long) : this(lifecycle, time, time)

    /**
     * Created on the first call to start or cancel, then reused.
     */
    val timer: CountDownTimer by lazy {
        object : CountDownTimer(time, interval) {
            override fun onTick(millisUntilFinished: Long) {
                this@CountTimer.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                this@CountTimer.lifecycle.removeObserver(this@CountTimer)
                this@CountTimer.onFinish()
            }
        }
    }

    open fun onTick(millisUntilFinished: Long){}
    abstract fun onFinish()

    fun start(){
        lifecycle.addObserver(this)
        timer.start()
    }

    fun cancel() {
        lifecycle.removeObserver(this) // 移除生命周期观察者
        timer.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancel()
    }
}
