/*
 * Runs a click action unless it comes too soon after the last accepted one; lastClickTime is one
 * shared value for all callers.
 */
package com.welronex.model.lslib.utils

object ClickUtils {
    private var lastClickTime: Long = 0

    /**
     * 最近连续两次点击时间间隔（毫秒）
     */
    private const val SPACE_TIME: Long = 300

    /**
     * 防止双击事件
     */
    fun isFastDoubleClick(isFastClick:() -> Unit ) {
        val currentClickTime = System.currentTimeMillis()
        val timeInterval = currentClickTime - lastClickTime
        // After an accepted click at 1000 ms, a click at 1300 is dropped and one at 1301 runs; a
        // negative gap from a clock change also runs.
        if (0 <= timeInterval && timeInterval < (SPACE_TIME + 1)) {
            return
        }
        lastClickTime = currentClickTime
        isFastClick.invoke()
    }
}
