// Stand-in for Longan's activity helpers (Longan is not served here): the activity stack kept from the
// application's lifecycle callbacks (registered by LonganInitializer), topActivity, finishWithResult
// and pressBackTwiceToExitApp, written from the app's callers.
package com.dylanc.longan

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.core.os.bundleOf

internal val activityCache = mutableListOf<Activity>()

/**
 * The most recently created activity that is not destroyed yet.
 */
val topActivity: Activity
    get() = synchronized(activityCache) { activityCache.lastOrNull() }
        ?: throw IllegalStateException("No activity is alive, or LonganInitializer has not run.")

internal object ActivityStack : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(activityCache) { activityCache.add(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(activityCache) { activityCache.remove(activity) }
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}

/**
 * Sets RESULT_OK with the pairs as extras and finishes the activity.
 */
fun Activity.finishWithResult(vararg pairs: Pair<String, Any?>) {
    setResult(Activity.RESULT_OK, Intent().putExtras(bundleOf(*pairs)))
    finish()
}

/**
 * The first back press shows the hint; a second one within two seconds closes every activity of
 * the task.
 */
fun ComponentActivity.pressBackTwiceToExitApp(@StringRes toastText: Int) {
    var lastPressTime = 0L
    onBackPressedDispatcher.addCallback(this) {
        val now = System.currentTimeMillis()
        if (now - lastPressTime > 2000) {
            lastPressTime = now
            toast(toastText)
        } else {
            finishAffinity()
        }
    }
}
