package com.welronex.aifarm

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welronex.aifarm.page.activity.ui.LauncherActivity
import com.welronex.aifarm.stubserver.StubServer
import com.welronex.common.ui.PageActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the program the way Android does, with Robolectric as the host and the stand-in server of stubs/server
 * on a free loopback port: Robolectric creates App, starts LauncherActivity, lets the clock run past its countdown,
 * starts each activity the program asks for, and shows where the program got to (the activity and page with their
 * visible texts, and a PNG of the screen in target/start-screen.png). It creates none of the program's classes.
 *
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    companion object {
        private val server = StubServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("aifarm.baseApiUrl", "http://127.0.0.1:${server.start(0)}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()

        /** Starts the content providers of the manifest, as Android does before the first activity. */
        fun startProviders() {
            val app = RuntimeEnvironment.getApplication()
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        }

        /**
         * A phone's status bar, which Robolectric's screen lacks: the pages are laid out under it (BarUtils draws its
         * colour there) and keep their content below it by its window insets.
         */
        fun showStatusBar() {
            val ui = Class.forName("org.robolectric.shadows.SystemUi")
            val bar = ui.getField("STANDARD_STATUS_BAR").apply { isAccessible = true }.get(null)
            val screen = ui.getMethod("systemUiForDefaultDisplay").apply { isAccessible = true }.invoke(null)
            ui.getMethod("setStatusBarBehavior", Class.forName("${ui.name}\$StatusBarBehavior")).apply { isAccessible = true }.invoke(screen, bar)
        }

        /** Plays the host until the program stops asking for new activities; returns the one on screen. */
        fun runFromLauncher(): Activity {
            showStatusBar()
            startProviders()
            var controller: ActivityController<out Activity> = Robolectric.buildActivity(LauncherActivity::class.java).setup()
            repeat(5) {
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
                // Intents without a component are the system's own screens (the permission dialog): not shown here.
                val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                    .plus(generateSequence { shadowOf(controller.get()).nextStartedActivity })
                val next = started.firstOrNull { it.component != null } ?: return controller.get()
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                // An activity that finished leaves the screen for the next one and ends, as Android ends it.
                val finished = controller.takeIf { it.get().isFinishing }?.pause()
                controller = Robolectric.buildActivity(type, next).setup()
                finished?.stop()?.destroy()
            }
            return controller.get()
        }

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @Test
    fun start() {
        val activity = runFromLauncher()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val root = activity.window.decorView
        println("Activity: ${activity.javaClass.name}")
        if (activity is PageActivity) println("Page: ${activity.pageName?.name}")
        println("Texts on screen: ${visibleTexts(root)}")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
    }
}
