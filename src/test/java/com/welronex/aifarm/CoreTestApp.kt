package com.welronex.aifarm

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import com.blankj.utilcode.util.Utils
import com.liulishuo.okdownload.OkDownload
import com.tencent.mmkv.MMKV
import com.welronex.aifarm.base.BaseApp
import kotlinx.coroutines.Job
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** BaseApp without the pages: Koin holds the components; expired logins are counted. */
class CoreTestApp : BaseApp() {
    override fun attachBaseContext(base: Context) {
        // As App does: the request headers carry the version.
        VERSION_NAME = "1.2.0.1"
        super.attachBaseContext(base)
    }

    override val uiVMModule: List<Module> = emptyList()
    override fun onLoginExpired() {
        expiredCount++
    }

    companion object {
        var expiredCount = 0

        /** Before a test: the services reach the application through blankj's Utils, which keeps the first one it saw. */
        fun attach() = Utils.init(RuntimeEnvironment.getApplication())

        /**
         * After a test: a new application per test sets Koin, OkDownload's singleton and the process lifecycle again, and
         * the stores (objects that keep the first test's MMKV) start empty.
         */
        fun detach() {
            stopKoin()
            OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
            val instances = MMKV::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as Map<*, *>
            val values = MMKV::class.java.getDeclaredField("values").apply { isAccessible = true }
            instances.values.forEach { (values.get(it) as MutableMap<*, *>).clear() }
            // As in a new process: androidx.startup initializes again and the process lifecycle starts over.
            AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            val process = ProcessLifecycleOwner.get() as ProcessLifecycleOwner
            ProcessLifecycleOwner::class.java.run {
                getDeclaredField("registry").apply { isAccessible = true }.set(process, LifecycleRegistry(process))
                listOf("startedCounter", "resumedCounter").forEach { getDeclaredField(it).apply { isAccessible = true }.setInt(process, 0) }
                listOf("pauseSent", "stopSent").forEach { getDeclaredField(it).apply { isAccessible = true }.setBoolean(process, true) }
            }
        }

        /** Runs the main looper until the requests launched under [job] have finished. */
        fun await(job: Job) {
            while (job.children.any { it.isActive }) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
