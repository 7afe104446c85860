package com.welronex.aifarm.component.open.base

import android.os.Looper
import com.welronex.aifarm.base.BaseApp
import com.welronex.aifarm.component.open.api.VerifyCodeApiService
import com.welronex.common.bean.BaseRes
import com.welronex.common.interface_.HttpResCall
import com.blankj.utilcode.util.Utils
import com.liulishuo.okdownload.OkDownload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/** How BaseApiService.launch hands a server answer to the caller's HttpResCall. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApiServiceTest.TestApp::class)
class BaseApiServiceTest {

    class TestApp : BaseApp() {
        override val uiVMModule: List<Module> = emptyList()
        override fun onLoginExpired() {
            expiredCount++
        }

        companion object {
            var expiredCount = 0
        }
    }

    private class Recorder : HttpResCall<String>() {
        val events = mutableListOf<String>()
        override fun success(data: String?) {
            events += "success:$data"
        }

        override fun failure(code: Int, msg: String): Boolean {
            events += "failure:$code:$msg"
            return true
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        // BaseApplication sets OkDownload's process-wide singleton, once per application.
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    private fun answer(res: () -> kotlinx.coroutines.flow.Flow<BaseRes<String>>): Recorder {
        // BaseApiService reaches the application through blankj's Utils, which keeps the first one it saw.
        Utils.init(RuntimeEnvironment.getApplication())
        val service = GlobalContext.get().get<VerifyCodeApiService>()
        val job = SupervisorJob()
        val call = Recorder()
        service.launch(CoroutineScope(job), call, res)
        while (job.children.any { it.isActive }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return call
    }

    @Test
    fun successHandsTheDataOn() {
        assertEquals(listOf("success:ok"), answer { flowOf(BaseRes(200, "ok")) }.events)
    }

    @Test
    fun failureCodeHandsCodeAndServerMessageOn() {
        assertEquals(listOf("failure:500:boom"), answer { flowOf(BaseRes<String>(500, message = "boom")) }.events)
    }

    @Test
    fun expiredLoginSignsOutWithoutCallingTheCall() {
        TestApp.expiredCount = 0
        for (code in listOf(401, 402, 403, 422)) {
            assertEquals(emptyList<String>(), answer { flowOf(BaseRes<String>(code, message = "expired")) }.events)
        }
        assertEquals(4, TestApp.expiredCount)
    }

    @Test
    fun thrownErrorIsAFailureWithTheNetworkErrorText() {
        val events = answer { flow { throw IOException("offline") } }.events
        val text = RuntimeEnvironment.getApplication().getString(com.welronex.common.R.string.network_err)
        assertEquals(1, events.size)
        assertEquals(true, events[0].startsWith("failure:") && events[0].endsWith(":$text"))
    }
}
