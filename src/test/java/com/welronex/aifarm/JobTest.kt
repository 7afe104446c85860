package com.welronex.aifarm

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.app.Instrumentation
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.VerifyCodeApiService
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.stubserver.StubServer
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A job run from the start: the stand-in server on a free loopback port, App as Robolectric creates it, the program
 * started from LauncherActivity, and the pages reached by tapping through them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class JobTest {

    protected val server = StubServer()

    private val opened = mutableListOf<Activity>()

    @Before
    fun startServer() {
        System.setProperty("aifarm.baseApiUrl", "http://127.0.0.1:${server.start(0)}/")
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { opened += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { opened -= activity }
        })
    }

    /**
     * Closes the test's screens, as leaving the app does (the app's events are objects that outlive a test, and screens
     * left open would answer them), then stops the server.
     */
    @After
    fun stopServer() {
        opened.reversed().forEach {
            val host = Activity::class.java.getDeclaredField("mInstrumentation").apply { isAccessible = true }.get(it) as Instrumentation
            runCatching { host.callActivityOnPause(it) }
            runCatching { host.callActivityOnStop(it) }
            runCatching { host.callActivityOnDestroy(it) }
        }
        CoreTestApp.detach()
        server.stop()
        System.clearProperty("aifarm.baseApiUrl")
    }

    /** Signs a user up through the app's own services, with the code from the server's log; the token is stored. */
    protected fun signUp(email: String = EMAIL, password: String = PASSWORD) {
        val koin = GlobalContext.get()
        val job = SupervisorJob()
        koin.get<VerifyCodeApiService>().sendEmailVerifyCode(CoroutineScope(job), email, object : HttpResCall<String>() {
            override fun success(t: String?) {}
        })
        CoreTestApp.await(job)
        koin.get<UserComponent>().emailRegister(CoroutineScope(job), email, password, server.lastCode(email),
            object : HttpResCall<TokenVO?>() {
                override fun success(t: TokenVO?) {}
            })
        CoreTestApp.await(job)
    }

    /** A user signed up, then the program started: HomeActivity with its four tabs. */
    protected fun startSignedIn(): HomeActivity {
        signUp()
        return StartProgram.runFromLauncher() as HomeActivity
    }

    /** Lets the main looper and the clock run until [done] holds (requests answer on other threads). */
    protected fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    /** The activity that [from] (or the application) started last, set up as Android would. */
    protected fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** The shown view whose text is [text]. */
    protected fun Activity.viewWithText(text: String): TextView = findText(window.decorView, text)
        ?: error("no \"$text\" in ${StartProgram.visibleTexts(window.decorView)}")

    private fun findText(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Taps [view] (or the nearest clickable parent) and lets the main looper run. The app drops a tap that comes within
     * 300 ms (wall clock) of the one before, so a tap waits that long after the last one.
     */
    protected fun tap(view: View) {
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        Thread.sleep((lastTap + 350 - System.currentTimeMillis()).coerceAtLeast(0))
        target.performClick()
        lastTap = System.currentTimeMillis()
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    protected fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    protected fun Activity.texts() = StartProgram.visibleTexts(window.decorView)

    companion object {
        private var lastTap = 0L
        const val EMAIL = "farmer@example.com"
        const val PASSWORD = "Fields2024"
    }
}
