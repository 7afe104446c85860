/*
 * Watches the whole app move between foreground and background. On each return to the foreground,
 * it compares the current default time zone with the zone read when the companion was initialized.
 * If they differ, it drops the cached date formats in TimeUtils through reflection and relaunches
 * the app. onStop only logs.
 */
package com.welronex.aifarm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.logI
import java.lang.reflect.Field
import java.util.TimeZone

/**
 * 应用前后台监听
 */
class AppLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Read once, when the class is first loaded, and never updated here, so a zone change is only
     * picked up by a fresh process.
     */
    companion object {
        // 初始化为系统当前默认时区
        var originalTimeZoneId: String = TimeZone.getDefault().id
    }
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        logI("app to Foreground")
        logI("ori timezone id ${originalTimeZoneId} ,new timezone id ${TimeZone.getDefault().id}")
        // 若应用切换回前台时时区发生变化，则立即重启应用
        if (originalTimeZoneId != TimeZone.getDefault().id) {
            //清空
            clearDateFormat()
            // With true the current process is also killed, so the next start reads the new zone.
            AppUtils.relaunchApp(true)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        logI("app to Background")
    }
    private fun clearDateFormat() {
        try {
            // The field is static, so get takes null. remove clears only the calling thread's
            // cached formats, and lifecycle callbacks arrive on the main thread. A missing field
            // or denied access only prints a trace, and the relaunch still follows.
            val sdfThreadLocal: Field = TimeUtils::class.java.getDeclaredField("SDF_THREAD_LOCAL")
            sdfThreadLocal.setAccessible(true)
            val threadLocal = sdfThreadLocal[null] as ThreadLocal<*>
            threadLocal.remove()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
