/*
 * Lists the generated binding sources in two directories relative to the working directory, loads
 * each class by the derived name, and reflectively calls its static inflate(inflater, parent,
 * false) with a themed context. Every failure is collected with its cause, so one run reports all
 * broken layouts together.
 */
package com.welronex.aifarm

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Every ViewBinding class inflates its layout: each view it looks up is there, of its type, and every resource resolves. */
@RunWith(RobolectricTestRunner::class)
class LayoutInflateTest {

    /**
     * Resets Koin, MMKV and lifecycle singletons that the created application leaves behind.
     */
    @After
    fun tearDown() = CoreTestApp.detach()

    @Test
    fun everyBindingInflatesItsLayout() {
        // The theme wrapper lets theme attributes in the layouts resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.welronex.common.R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // listFiles returns null if the path does not exist from the working directory, and the !!
        // then throws.
        val bindings = listOf("com/welronex/aifarm/databinding", "com/welronex/common/databinding").flatMap { dir ->
            File("src/main/java/$dir").listFiles()!!.map { "${dir.replace('/', '.')}.${it.nameWithoutExtension}" }
        }
        val failures = bindings.mapNotNull { name ->
            val inflate = Class.forName(name).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            // Exceptions from invoke come wrapped, so the cause is reported when it exists.
            runCatching { inflate.invoke(null, inflater, FrameLayout(context), false) }
                .exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        // Guards against the listing silently finding few or no bindings, which would make the
        // first assertion pass trivially.
        assertTrue(bindings.size > 100)
    }
}
