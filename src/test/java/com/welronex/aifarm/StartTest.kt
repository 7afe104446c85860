package com.welronex.aifarm

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.welronex.aifarm.page.fragment.login.ui.AccountLoginFragment
import com.welronex.common.ui.PageActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** The start: App, then LauncherActivity, which after its countdown opens the login page or, signed in, the home page. */
class StartTest : JobTest() {

    @Test
    fun signedOutStartEndsOnTheLoginPage() {
        val activity = StartProgram.runFromLauncher() as PageActivity
        assertEquals(AccountLoginFragment::class.java, activity.pageName)
        assertEquals(listOf("Email", "Phone"), activity.texts().take(2))
    }

    @Test
    fun startWithAStoredTokenEndsOnHomeWithItsFourTabs() {
        val home = startSignedIn()
        assertEquals(4, home.findViewById<ViewPager>(R.id.vpRoot).adapter!!.count)
        listOf("Farm", "Equipment", "Plot", "Function").forEach { home.viewWithText(it) }
        // The tabs start below the status bar, on which the app lays its colour as a view of the bar's height.
        val bar = home.window.decorView.findViewWithTag<View>("TAG_STATUS_BAR")
        val tabs = IntArray(2).also { home.findViewById<View>(R.id.vpRoot).getLocationInWindow(it) }
        assertEquals(bar.height, tabs[1])
    }
}
