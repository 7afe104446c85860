package com.welronex.aifarm

import com.welronex.aifarm.page.fragment.login.ui.AccountLoginFragment
import com.welronex.aifarm.stubserver.StubServer
import com.welronex.common.ui.PageActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: App, then LauncherActivity, which after its countdown opens the login page when nobody is signed in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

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
    }

    @After
    fun tearDown() = CoreTestApp.detach()

    @Test
    fun signedOutStartEndsOnTheLoginPage() {
        val activity = StartProgram.runFromLauncher() as PageActivity
        assertEquals(AccountLoginFragment::class.java, activity.pageName)
        assertEquals(listOf("Email", "Phone"), StartProgram.visibleTexts(activity.window.decorView).take(2))
    }
}
