package com.welronex.aifarm.job

import android.app.Activity
import android.content.Intent
import com.welronex.aifarm.JobTest
import com.welronex.aifarm.page.activity.ui.LauncherActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.security.Permission
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** A time-zone change relaunches the app: at once while it is open, or when it comes back to the foreground. */
class TimeZoneJobsTest : JobTest() {

    /** The system's own change of zone. */
    private fun changeZone() = TimeZone.setDefault(TimeZone.getTimeZone(if (deviceZone.id == "Asia/Almaty") "UTC" else "Asia/Almaty"))

    /**
     * Runs [block] with the process's exit refused (here the process is the test's JVM); true when the app started its
     * launcher anew and asked to end the process, as AppUtils.relaunchApp does.
     */
    private fun relaunched(block: () -> Unit): Boolean {
        val refused = SecurityException("exit")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw refused
        })
        val exited = try {
            block()
            false
        } catch (e: Throwable) {
            if (generateSequence(e) { it.cause }.none { it === refused }) throw e
            true
        } finally {
            System.setSecurityManager(null)
        }
        val app = RuntimeEnvironment.getApplication()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull()
        return exited && started?.component?.className == LauncherActivity::class.java.name
    }

    @Test
    fun aTimeZoneChangeRelaunchesTheOpenApp() {
        startSignedIn()
        changeZone()
        assertTrue(relaunched {
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
            ShadowLooper.idleMainLooper()
        })
    }

    @Test
    fun aTimeZoneChangeInTheBackgroundRelaunchesTheAppWhenItComesBack() {
        val home = startSignedIn()
        fun call(name: String, vararg args: Any) =
            Activity::class.java.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(home, *args)
        // to the background: the process is stopped once its last screen stops
        call("performPause")
        call("performStop", false, "background")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        changeZone()
        assertTrue(relaunched {
            call("performRestart", true)
            call("performResume", false, "foreground")
            ShadowLooper.idleMainLooper()
        })
    }
}
