/*
 * Base for Koin-aware helper objects, giving subclasses lifecycle hooks and toast helpers that
 * post to the top activity's UI thread.
 */
package com.welronex.common.base

import com.blankj.utilcode.util.ActivityUtils
import com.dylanc.longan.toast
import org.koin.core.component.KoinComponent

/**
 * name: BaseComponent
 * describe:
 *   辅助工具类，非anchor类，具有一定通用辅助方法
 */
abstract class BaseComponent  : KoinComponent {
    protected open fun initComponent() {}

    protected open fun destroyComponent() {}


    /**
     * No toast is shown when there is no top activity.
     */
    protected fun showToast(msg: Int) {
        // 切换到主线程显示
        val currentActivity = ActivityUtils.getTopActivity()
        currentActivity?.runOnUiThread {
            currentActivity.toast(msg)
        }
    }

    protected fun showToast(msg: String) {
        // 切换到主线程显示
        val currentActivity = ActivityUtils.getTopActivity()
        currentActivity?.runOnUiThread {
            currentActivity.toast(msg)
        }
    }

    /**
     * This runs during base construction, so an initComponent override sees subclass properties
     * not yet initialized.
     */
    init {
        initComponent()
    }
}
