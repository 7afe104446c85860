/*
 * Relies on Robolectric creating the app, whose start-up starts Koin. The test compares the
 * com.welronex definitions Koin holds with the classes that the source files mark @Single or
 * @KoinViewModel, found by a regular expression, and then resolves each definition. After each
 * test Koin is stopped and OkDownload's static singleton field is reset to null by reflection, so
 * no instance carries over into the next test.
 */
package org.koin.ksp.generated

import com.liulishuo.okdownload.OkDownload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Koin as App starts it: every @Single and @KoinViewModel class registered once, each resolving. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {

    @After
    fun tearDown() {
        stopKoin()
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** The classes the sources annotate, by simple name. */
    private fun annotated(): List<String> =
        File("src/main/java/com/welronex/aifarm").walk().filter { it.extension == "kt" }.flatMap { file ->
            Regex("""@(?:Single|KoinViewModel)\b[^\n]*\n(?:\s*@[^\n]*\n)*\s*(?:\w+\s+)*class\s+(\w+)""")
                .findAll(file.readText()).map { it.groupValues[1] }
        }.toList()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionIsRegisteredOnceAndResolves() {
        val koin = GlobalContext.get()
        // distinct() is needed because one definition can be registered under more than one key.
        // Keeping only com.welronex types leaves out Koin's own and library definitions.
        val types = koin.instanceRegistry.instances.values.distinct().map { it.beanDefinition.primaryType }
            .filter { it.java.name.startsWith("com.welronex") }
        assertEquals(annotated().sorted(), types.map { it.simpleName!! }.sorted())
        // Resolving each type builds it with all of its dependencies, so a dependency that cannot
        // be resolved makes the test fail here.
        types.forEach { koin.get<Any>(it) }
    }
}
