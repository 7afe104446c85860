/*
 * On a system time zone change broadcast, clears the current thread's cached date formatters in
 * the TimeUtils field SDF_THREAD_LOCAL through reflection, then sends TimeZoneChangeEvent so
 * screens can refresh.
 */
package com.welronex.aifarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.logInfo
import com.welronex.aifarm.event.TimeZoneChangeEvent

/**
 * description：监听时区变换
 */
class TimeZoneChangeReceiver:BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        logInfo("TimeZoneChangeReceiver ${intent?.action}")
        if (intent?.action == Intent.ACTION_TIMEZONE_CHANGED) {
            // If the field is missing or cannot be accessed, the stack trace is printed and the
            // event is still sent.
            try {
                val sdfThreadLocalField = TimeUtils::class.java.getDeclaredField("SDF_THREAD_LOCAL")
                sdfThreadLocalField.isAccessible = true
                val sdfThreadLocal = sdfThreadLocalField.get(null) as ThreadLocal<*>
                // remove clears only the value for the thread running onReceive, so this thread
                // builds fresh formatters with the new default zone on next use; other threads
                // keep theirs.
                sdfThreadLocal.remove()


            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            // 通知界面时区已变
            TimeZoneChangeEvent.send()
        }
    }
}
