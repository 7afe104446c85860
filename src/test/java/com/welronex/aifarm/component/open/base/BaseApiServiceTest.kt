/*
 * Drives BaseApiService.launch through a VerifyCodeApiService instance with hand-made flows of
 * BaseRes, and records which HttpResCall callbacks arrive and in what order. answer builds a fresh
 * Recorder and job for each call, waits on the job and returns the events. Each case therefore
 * compares a whole list: one success, one failure, or nothing at all. CoreTestApp is attached
 * before each test and detached after it.
 */
package com.welronex.aifarm.component.open.base

import com.welronex.aifarm.CoreTestApp
import com.welronex.aifarm.component.open.api.VerifyCodeApiService
import com.welronex.common.bean.BaseRes
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException

/** How BaseApiService.launch hands a server answer to the caller's HttpResCall. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class BaseApiServiceTest {

    /**
     * Turns each callback into one string, "success:<data>" or "failure:<code>:<msg>", so the
     * count and order of calls are checked by list equality.
     */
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

    @Before
    fun setUp() = CoreTestApp.attach()

    @After
    fun tearDown() = CoreTestApp.detach()

    private fun answer(res: () -> Flow<BaseRes<String>>): List<String> {
        val job = SupervisorJob()
        val call = Recorder()
        // launch is reached through a concrete service from Koin, and res supplies the flow it
        // collects.
        GlobalContext.get().get<VerifyCodeApiService>().launch(CoroutineScope(job), call, res)
        CoreTestApp.await(job)
        return call.events
    }

    @Test
    fun successHandsTheDataOn() {
        // The expected "success:ok" shows that the second argument of BaseRes(200, "ok") is the
        // data handed to success.
        assertEquals(listOf("success:ok"), answer { flowOf(BaseRes(200, "ok")) })
    }

    @Test
    fun failureCodeHandsCodeAndServerMessageOn() {
        assertEquals(listOf("failure:500:boom"), answer { flowOf(BaseRes<String>(500, message = "boom")) })
    }

    @Test
    fun expiredLoginSignsOutWithoutCallingTheCall() {
        // The counter is reset first so that only these four answers count. Each code adds one,
        // giving 4 after the loop, while the Recorder gets no event at all.
        CoreTestApp.expiredCount = 0
        for (code in listOf(401, 402, 403, 422)) {
            assertEquals(emptyList<String>(), answer { flowOf(BaseRes<String>(code, message = "expired")) })
        }
        assertEquals(4, CoreTestApp.expiredCount)
    }

    @Test
    fun thrownErrorIsAFailureWithTheNetworkErrorText() {
        // The flow throws before emitting anything. The failure's code is not fixed by this test,
        // so only the "failure:" prefix and the network_err text from the common module's
        // resources are checked.
        val events = answer { flow { throw IOException("offline") } }
        val text = RuntimeEnvironment.getApplication().getString(com.welronex.common.R.string.network_err)
        assertEquals(1, events.size)
        assertEquals(true, events[0].startsWith("failure:") && events[0].endsWith(":$text"))
    }
}
