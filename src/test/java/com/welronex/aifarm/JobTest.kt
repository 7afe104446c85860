package com.welronex.aifarm

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.app.Instrumentation
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.VerifyCodeApiService
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.stubserver.StubServer
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.view.SuperRowTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * A job run from the start: the stand-in server on a free loopback port, App as Robolectric creates it, the program
 * started from LauncherActivity, and the pages reached by tapping through them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class JobTest {

    protected val server = StubServer()

    private val opened = mutableListOf<Activity>()

    /** The phone's time zone when the test began; a test may move the phone to another, and it is put back after. */
    protected val deviceZone: TimeZone = TimeZone.getDefault()

    @Before
    fun startServer() {
        // The services reach the application through blankj's Utils, which would keep the one an earlier test made.
        CoreTestApp.attach()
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
     * left open would answer them), lets the main looper run what is posted (Robolectric drops what is left, and an event
     * whose posted value was dropped never posts again), then stops the server.
     */
    @After
    fun stopServer() {
        opened.reversed().forEach {
            val host = Activity::class.java.getDeclaredField("mInstrumentation").apply { isAccessible = true }.get(it) as Instrumentation
            runCatching { host.callActivityOnPause(it) }
            runCatching { host.callActivityOnStop(it) }
            runCatching { host.callActivityOnDestroy(it) }
        }
        runCatching { ShadowLooper.idleMainLooper() }
        CoreTestApp.detach()
        server.stop()
        System.clearProperty("aifarm.baseApiUrl")
        TimeZone.setDefault(deviceZone)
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

    /** The shown text view under [view] whose text is [text], or null. */
    protected fun findText(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    protected fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    /** The shown text view whose text is [text] in the topmost window that has one (a pop-up is a window of its own). */
    protected fun shownInWindows(text: String): TextView? {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        return (views as List<*>).reversed().firstNotNullOfOrNull { findText(it as View, text) }
    }

    protected fun inWindows(text: String): TextView = shownInWindows(text) ?: error("no \"$text\" shown")

    /** The row of a list that holds [view]. */
    protected fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    /** A user's tap after a pause (300 ms of real time since the last tap, as the app's guards ask), the looper running. */
    protected fun press(view: View) {
        val end = System.currentTimeMillis() + 350
        waitUntil { System.currentTimeMillis() >= end }
        tap(view)
    }

    /** Hands [child]'s result back to [parent], as Android does when [child] finishes. */
    protected fun returnResult(child: Activity, parent: Activity) {
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        waitUntil { true }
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

    /** Types into the edit field of a SuperRowTextView row. */
    protected fun Activity.fill(id: Int, text: String) = findViewById<SuperRowTextView>(id).centerEditText.setText(text)

    protected fun Activity.texts() = StartProgram.visibleTexts(window.decorView)

    companion object {
        private var lastTap = 0L
        const val EMAIL = "farmer@example.com"
        const val PASSWORD = "Fields2024"
    }
}
