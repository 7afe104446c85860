/*
 * Checks that UpdateApiService.getInfo, taken from the Koin container that CoreTestApp.attach sets
 * up, reads the server's update answer for the "en" language into an UpdateVO. Each test starts a
 * StubServer on a free port and points the aifarm.baseApiUrl property at it before attaching.
 * Afterwards it detaches, stops the server and clears the property.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.CoreTestApp
import com.welronex.aifarm.bean.vo.UpdateVO
import com.welronex.aifarm.stubserver.StubServer
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The update check reads the bare UpdateVO JSON the server keeps per language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class UpdateApiServiceTest {

    private val server = StubServer()

    @Before
    fun setUp() {
        // start(0) returns the port it bound, so the URL carries the real port. The property is
        // set before CoreTestApp.attach runs.
        System.setProperty("aifarm.baseApiUrl", "http://127.0.0.1:${server.start(0)}/")
        CoreTestApp.attach()
    }

    @After
    fun tearDown() {
        CoreTestApp.detach()
        server.stop()
        System.clearProperty("aifarm.baseApiUrl")
    }

    @Test
    fun readsTheOfferedVersion() {
        var info: UpdateVO? = null
        // The call runs in a scope over this job, and CoreTestApp.await(job) waits on it, so the
        // asserts read info only after the request's callbacks.
        val job = SupervisorJob()
        GlobalContext.get().get<UpdateApiService>().getInfo(CoroutineScope(job), "en", object : HttpResCall<UpdateVO>() {
            override fun success(data: UpdateVO?) {
                info = data
            }
        })
        CoreTestApp.await(job)
        assertEquals("1.2.0.2", info?.version)
        assertEquals(false, info?.forceUpdate)
        // info!! fails the test here if success was never called with data.
        assertTrue(info!!.updateInfo.startsWith("1. Faster plot import"))
        assertTrue(info!!.downloadUrl.endsWith("files/update/aifarm-1.2.0.2.apk"))
    }
}
