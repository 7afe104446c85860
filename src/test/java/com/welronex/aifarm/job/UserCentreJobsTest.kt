/*
 * Walks the user centre screens end to end: each test signs in, opens the centre from the Function
 * tab, and follows a change through to what the app next shows or the server then accepts. page
 * waits until the previous screen has started another activity before taking it, since most taps
 * here start the next page only after a server reply. Flows that end in a relaunch of the process
 * stop just before it, while the update test checks the downloaded file and the installer intent
 * instead.
 */
package com.welronex.aifarm.job

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.descendants
import com.welronex.aifarm.JobTest
import com.welronex.aifarm.R
import com.welronex.aifarm.StartProgram
import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.page.fragment.login.ui.AccountLoginFragment
import com.welronex.aifarm.page.fragment.login.ui.InputEmailOrPhoneFragment
import com.welronex.aifarm.page.fragment.me.ui.LanguageSettingFragment
import com.welronex.aifarm.page.fragment.me.ui.UserCenterFragment
import com.welronex.aifarm.page.fragment.test.ui.TestFragment
import com.welronex.common.ui.PageActivity
import com.welronex.common.view.SuperRowTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** The user centre: profile, name, password, phone, language, sign out, delete account, update; the hidden test page. */
class UserCentreJobsTest : JobTest() {




    /**
     * peekNextStartedActivity leaves the intent queued, so next(from) can still take it; taking it
     * at once would find nothing when the start follows a server reply.
     */
    private fun page(from: Activity): PageActivity {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return next(from) as PageActivity
    }

    /** Function tab → the user icon: the user centre, with the profile read from the server. */
    private fun openUserCentre(home: HomeActivity): PageActivity {
        // The tab label is looked for within jpTab only, so a "Function" text elsewhere on the
        // screen is not tapped.
        tap(findText(home.findViewById(R.id.jpTab), "Function")!!)
        tap(home.findViewById(R.id.ivUser))
        val centre = page(home)
        assertEquals(UserCenterFragment::class.java, centre.pageName)
        // An empty user name means the profile has not come back from the server yet.
        waitUntil { centre.findViewById<TextView>(R.id.tvUserName).text.isNotEmpty() }
        return centre
    }

    @Test
    fun theProfileShowsAndANewNameIsKept() {
        val home = startSignedIn()
        val centre = openUserCentre(home)
        assertEquals("farmer", centre.findViewById<TextView>(R.id.tvUserName).text.toString())
        centre.viewWithText(EMAIL)
        tap(centre.viewWithText("Personal info"))
        val person = page(centre)
        assertEquals("farmer", person.findViewById<EditText>(R.id.editText).text.toString())
        person.type(R.id.editText, "Anna Field")
        tap(person.viewWithText("Save"))
        waitUntil { person.isFinishing }
        // Reopening the centre reads the profile again, so the new name shown comes back from the
        // server.
        assertEquals("Anna Field", openUserCentre(home).findViewById<TextView>(R.id.tvUserName).text.toString())
    }

    @Test
    fun aChangedPasswordLogsInAfterSigningOut() {
        val centre = openUserCentre(startSignedIn())
        tap(centre.viewWithText("Change password"))
        val change = page(centre)
        // Both fields get the same new password, which then logs back in after signing out.
        change.type(R.id.etPsd, "Meadow2025")
        change.type(R.id.etRPsd, "Meadow2025")
        tap(change.viewWithText("Save"))
        waitUntil { change.isFinishing }
        tap(centre.viewWithText("Exit"))
        // Exit asks for confirmation in a window; confirming ends the session and opens the login
        // page.
        tap(inWindows("Exit"))
        val login = page(centre)
        assertEquals(AccountLoginFragment::class.java, login.pageName)
        assertFalse(GlobalContext.get().get<UserComponent>().isLogin())
        login.fill(R.id.rsvEmail, EMAIL)
        login.fill(R.id.rsvPassword, "Meadow2025")
        // The agreement row is tapped before logging in, as in the other login flows here.
        tap(login.findViewById(R.id.llAgreement))
        tap(login.viewWithText("Log in"))
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertTrue(next(login) is HomeActivity)
    }

    @Test
    fun aPhoneNumberIsAddedWithItsCode() {
        val home = startSignedIn()
        val centre = openUserCentre(home)
        tap(centre.viewWithText("Phone number"))
        val phone = page(centre)
        tap(phone.viewWithText("Add"))
        val input = page(phone)
        assertEquals(InputEmailOrPhoneFragment::class.java, input.pageName)
        input.fill(R.id.rsvPhone, "7001234567")
        tap(input.viewWithText("Next step"))
        val code = page(input)
        // The test server records the code sent to the number; it is read once it exists and typed
        // into the code field, which submits with no further tap.
        waitUntil { server.lastCode("7001234567") != null }
        code.type(R.id.vcetCode, server.lastCode("7001234567"))
        waitUntil { ShadowToast.getTextOfLatestToast() == "Complete" }
        // On success the code, input and centre pages all finish together.
        assertTrue(code.isFinishing && input.isFinishing && centre.isFinishing)
        // The number shows after its country code, 1.
        openUserCentre(home).viewWithText("1 7001234567")
    }

    @Test
    fun anotherLanguageIsChosenAndTheAppStartsAgain() {
        val centre = openUserCentre(startSignedIn())
        tap(centre.viewWithText("Language"))
        val languages = page(centre)
        assertEquals(LanguageSettingFragment::class.java, languages.pageName)
        tap(languages.viewWithText("русский"))
        tap(inWindows("Change to"))
        // Confirming stores "ru" as the current language and finishes both pages.
        assertEquals("ru", GlobalContext.get().get<ConfigComponent>().getCurLanguage())
        assertTrue(languages.isFinishing && centre.isFinishing)
        // the relaunch 500 ms later ends the process (AppUtils.relaunchApp(true)): not run here
    }

    @Test
    fun deletingTheAccountLandsOnTheLoginPageAndTheAccountIsGone() {
        val centre = openUserCentre(startSignedIn())
        tap(centre.viewWithText("Personal info"))
        val person = page(centre)
        tap(person.viewWithText("Delete"))
        inWindows("Delete").let { delete ->
            assertFalse(delete.isEnabled)
            // the pop's field, typed into as asked ("Type DELETE to confirm")
            (delete.rootView as ViewGroup).descendants.filterIsInstance<EditText>().single().setText("delete")
            // The Delete button stays disabled until the field holds the word; lower-case "delete"
            // is enough to enable it.
            assertTrue(delete.isEnabled)
            tap(delete)
        }
        val login = page(person)
        assertEquals(AccountLoginFragment::class.java, login.pageName)
        login.fill(R.id.rsvEmail, EMAIL)
        login.fill(R.id.rsvPassword, PASSWORD)
        tap(login.findViewById(R.id.llAgreement))
        tap(login.viewWithText("Log in"))
        // The old email and password are then refused with the not-registered toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "This account is not registered" }
    }

    @Test
    fun theOfferedUpdateIsDownloadedAndHandedToTheInstaller() {
        val centre = openUserCentre(startSignedIn())
        tap(centre.viewWithText("Check for updates"))
        // The window comes after the server reply; runCatching turns a lookup that fails while it
        // is absent into false, so the lookup can be polled.
        waitUntil { runCatching { inWindows("Update now") }.isSuccess }
        inWindows("V1.2.0.2")
        tap(inWindows("Update now"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The download ends in an ACTION_VIEW start with the APK type, widened to 10_000 for the
        // transfer.
        waitUntil(10_000) { app.peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", app.nextStartedActivity.type)
        val apk = File(RuntimeEnvironment.getApplication().filesDir, "apk/update.apk")
        // The saved file must match the server's file byte for byte in length.
        assertEquals(File("stubs/server/data/files/update/aifarm-1.2.0.2.apk").length(), apk.length())
    }

    @Test
    fun sixTapsOnTheLogoOpenTheTestPage() {
        val login = StartProgram.runFromLauncher() as PageActivity
        repeat(6) { tap(login.findViewById(R.id.logo)) }
        val test = page(login)
        assertEquals(TestFragment::class.java, test.pageName)
        // The test page lists the three environments to choose from.
        listOf("Development", "Test", "Release").forEach { test.viewWithText(it) }
        // choosing one stores it and relaunches the app, which ends the process: not run here
    }
}
