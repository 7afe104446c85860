package org.koin.ksp.generated

import com.liulishuo.okdownload.OkDownload
import com.welronex.aifarm.base.BaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Koin as BaseApp starts it: every @Single class registered once, each resolving. */
@RunWith(RobolectricTestRunner::class)
@Config(application = KoinGraphTest.TestApp::class)
class KoinGraphTest {

    class TestApp : BaseApp() {
        // The pages do not compile yet: with them, listOf(UiVMModule().module) and KoinViewModel below.
        override val uiVMModule: List<Module> get() = emptyList()
        override fun onLoginExpired() {}
    }

    @After
    fun tearDown() {
        stopKoin()
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** The classes the sources annotate, by simple name. */
    private fun annotated(): List<String> =
        File("src/main/java/com/welronex/aifarm").walk().filter { it.extension == "kt" }.flatMap { file ->
            Regex("""@(?:Single)\b[^\n]*\n(?:\s*@[^\n]*\n)*\s*(?:\w+\s+)*class\s+(\w+)""")
                .findAll(file.readText()).map { it.groupValues[1] }
        }.toList()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionIsRegisteredOnceAndResolves() {
        val koin = GlobalContext.get()
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }
            .filter { it.java.name.startsWith("com.welronex") }
        assertEquals(annotated().sorted(), types.map { it.simpleName!! }.sorted())
        types.forEach { koin.get<Any>(it) }
    }
}
