/*
 * Runs the account flows end to end. The program is started through StartProgram.runFromLauncher
 * against the JobTest server, the tests type and tap on the real pages, and each new activity is
 * taken with next or opened once the previous one has started it. startSignedOut signs a user up
 * and then out, so the login page has an existing account behind it; tests that need a free e-mail
 * start the program directly. Results are read from toasts, page names, field contents and
 * UserComponent's login state.
 */
package com.welronex.aifarm.job

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.welronex.aifarm.JobTest
import com.welronex.aifarm.R
import com.welronex.aifarm.StartProgram
import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.function.store.po.AccountInfoPO
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.page.activity.ui.LauncherActivity
import com.welronex.aifarm.page.fragment.login.ui.AccountLoginFragment
import com.welronex.aifarm.page.fragment.login.ui.AccountRegistrationFragment
import com.welronex.aifarm.page.fragment.login.ui.AgreementFragment
import com.welronex.aifarm.page.fragment.login.ui.InputEmailOrPhoneFragment
import com.welronex.aifarm.page.fragment.login.ui.SetPasswordFragment
import com.welronex.aifarm.page.fragment.login.ui.VerificationCodeSendFragment
import com.welronex.common.ui.PageActivity
import com.welronex.common.view.SuperRowTextView
import com.xuexiang.xui.widget.button.SmoothCheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** Accounts: log in, register, forgotten password, agreement, log out and login expiry. */
class AccountJobsTest : JobTest() {



    /** A user signed up, then signed out as the app does; the program started: the login page. */
    private fun startSignedOut(): PageActivity {
        // signUp leaves an account on the server. Signing out through UserComponent then makes the
        // launcher open the login page instead of home.
        signUp()
        GlobalContext.get().get<UserComponent>().signOut()
        return StartProgram.runFromLauncher() as PageActivity
    }

    /** Waits for [from] to start an activity, then sets it up. */
    private fun opened(from: Activity): Activity {
        // Polls until an intent is queued, because a page may start the next activity only after a
        // server answer. It then hands over to next(from).
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return next(from)
    }

    private fun page(from: Activity) = opened(from) as PageActivity

    /** Logs in on the login page with the e-mail form. */
    private fun logIn(login: Activity, password: String): Activity {
        login.fill(R.id.rsvEmail, EMAIL)
        login.fill(R.id.rsvPassword, password)
        // Ticks the agreement box by tapping its row. Without the tick the app refuses with a
        // toast, as the refusal test shows.
        tap(login.findViewById(R.id.llAgreement))
        tap(login.viewWithText("Log in"))
        return opened(login)
    }

    @Test
    fun logInWithEmailEndsOnHome() {
        val login = startSignedOut()
        assertEquals(AccountLoginFragment::class.java, login.pageName)
        // the e-mail tab shows the e-mail field, not the phone row
        assertFalse(login.findViewById<View>(R.id.llPhone).isShown)
        assertTrue(logIn(login, PASSWORD) is HomeActivity)
        assertTrue(login.isFinishing)
    }

    @Test
    fun logInIsRefusedWithAWrongPasswordOrWithoutTheAgreement() {
        val login = startSignedOut()
        login.fill(R.id.rsvEmail, EMAIL)
        login.fill(R.id.rsvPassword, "Wrong2024")
        tap(login.viewWithText("Log in"))
        // With the box unticked, the app stops at the agreement toast. The wrong password is only
        // tried after the box is ticked below.
        assertEquals("Please accept the agreement first", ShadowToast.getTextOfLatestToast())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(login.findViewById(R.id.llAgreement))
        tap(login.viewWithText("Log in"))
        // The server's refusal arrives asynchronously, so the toast is polled. Since no activity
        // was started, the user stays on login.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Incorrect account or password" }
        assertTrue(shadowOf(login).peekNextStartedActivity() == null)
    }

    @Test
    fun aRememberedPhoneLoginIsFilledInOnTheLoginPage() {
        // A remembered account with a phone, a saved password and loginType = 1. The login page
        // must open on the phone form with both fields filled.
        GlobalContext.get().get<ConfigComponent>().setAccountInfo(AccountInfoPO(phone = "7001234567", phoneCode = "+7",
            password = PASSWORD, isAgreeAgreement = true, isRememberPassword = true, loginType = 1))
        val login = StartProgram.runFromLauncher() as PageActivity
        assertTrue(login.findViewById<View>(R.id.llPhone).isShown)
        assertEquals("7001234567", login.findViewById<SuperRowTextView>(R.id.rsvPhone).centerEditText.text.toString())
        assertEquals(PASSWORD, login.findViewById<SuperRowTextView>(R.id.rsvPassword).centerEditText.text.toString())
    }

    @Test
    fun registerWithEmailAndTheCodeEndsOnHome() {
        // There is no signUp here, so the e-mail is still free on the server, unlike in the
        // taken-email test below.
        val login = StartProgram.runFromLauncher() as PageActivity
        tap(login.viewWithText("Register"))
        val register = page(login)
        assertEquals(AccountRegistrationFragment::class.java, register.pageName)
        assertFalse(register.findViewById<View>(R.id.llPhone).isShown)
        register.fill(R.id.rsvEmail, EMAIL)
        register.fill(R.id.rsvPassword, PASSWORD)
        tap(register.findViewById(R.id.llAgreement))
        tap(register.viewWithText("Register"))
        val code = page(register)
        assertEquals(VerificationCodeSendFragment::class.java, code.pageName)
        // The server records the code it sends for each address. Waiting for it covers the send
        // request that is still in flight.
        waitUntil { server.lastCode(EMAIL) != null }
        // Typing the whole code into the code view is enough to move on: no button is tapped
        // before home opens.
        code.type(R.id.vcetCode, server.lastCode(EMAIL))
        assertTrue(opened(code) is HomeActivity)
        assertTrue(GlobalContext.get().get<UserComponent>().isLogin())
    }

    @Test
    fun registeringATakenEmailShowsTheServersReason() {
        val login = startSignedOut()
        tap(login.viewWithText("Register"))
        val register = page(login)
        register.fill(R.id.rsvEmail, EMAIL)
        register.fill(R.id.rsvPassword, PASSWORD)
        tap(register.findViewById(R.id.llAgreement))
        tap(register.viewWithText("Register"))
        waitUntil { ShadowToast.getTextOfLatestToast() == "This account is already registered" }
        assertTrue(shadowOf(register).peekNextStartedActivity() == null)
    }

    @Test
    fun forgottenPasswordIsSetAgainWithTheCodeAndLogsIn() {
        val login = startSignedOut()
        login.fill(R.id.rsvEmail, EMAIL)
        tap(login.viewWithText("Forgot password"))
        // The forgotten-password choice is a pop-up held by the fragment, which is reached through
        // the activity's fragment manager.
        val fragment = login.supportFragmentManager.fragments.filterIsInstance<AccountLoginFragment>().single()
        assertTrue(fragment.updatePasswordPop.isShowing)
        tap(fragment.updatePasswordPop.contentView.findViewById(R.id.llEmail))
        val input = page(login)
        assertEquals(InputEmailOrPhoneFragment::class.java, input.pageName)
        // The sign-up code is still stored for EMAIL. Keeping it lets the wait below tell the new
        // reset code apart from it.
        val signUpCode = server.lastCode(EMAIL)
        tap(input.viewWithText("Next step"))
        val code = page(input)
        waitUntil { server.lastCode(EMAIL) != signUpCode }
        code.type(R.id.vcetCode, server.lastCode(EMAIL))
        val set = page(code)
        assertEquals(SetPasswordFragment::class.java, set.pageName)
        set.fill(R.id.rsvPassword, "Meadow2025")
        tap(set.viewWithText("OK"))
        val loginAgain = page(set)
        assertEquals(AccountLoginFragment::class.java, loginAgain.pageName)
        assertTrue(logIn(loginAgain, "Meadow2025") is HomeActivity)
    }

    @Test
    fun agreeOnTheAgreementPageTicksTheBox() {
        // This is a fresh start with no remembered account, so the box begins unticked.
        val login = StartProgram.runFromLauncher() as PageActivity
        val box = login.findViewById<SmoothCheckBox>(R.id.scbAgreement)
        assertFalse(box.isChecked)
        // the link "Terms of Service" in the agreement line
        val line = login.findViewById<TextView>(R.id.tvAgreement)
        (line.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(line) }
        // Peeked before page(login) moves on, because this request's intent is needed to route
        // Agree's result back to login.
        val requested = shadowOf(login).peekNextStartedActivityForResult()
        val agreement = page(login)
        assertEquals(AgreementFragment::class.java, agreement.pageName)
        tap(agreement.viewWithText("Agree"))
        assertTrue(agreement.isFinishing)
        // Robolectric does not deliver an activity result by itself. The test passes the agreement
        // page's result code and intent back to login against the original request.
        shadowOf(login).receiveResult(requested.intent, shadowOf(agreement).resultCode, shadowOf(agreement).resultIntent)
        // Gives the main looper time to apply the result to the checkbox.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertTrue(box.isChecked)
    }

    @Test
    fun aSessionEndedOnTheServerSignsOutAndLandsOnTheLoginPage() {
        val home = startSignedIn()
        // The stored token authorizes the raw logout call below. That call ends the session on the
        // server while the app still holds the token.
        val token = GlobalContext.get().get<UserComponent>().token!!
        // the session ends elsewhere (signed out on the server)
        (URL(System.getProperty("aifarm.baseApiUrl") + "api/system/v1/auth/logout").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", token)
            setRequestProperty("Content-Type", "application/json")
            outputStream.write("{}".toByteArray())
            assertEquals(200, responseCode)
            disconnect()
        }
        // the user centre asks for the profile
        tap(findText(home.findViewById<ViewGroup>(R.id.jpTab), "Function")!!)
        // ivUser on the Function tab opens the user centre, whose profile request meets the ended
        // session.
        tap(home.findViewById(R.id.ivUser))
        val centre = page(home)
        // The expiry handling starts an activity from the user centre, so waiting for that intent
        // means waiting for the server's answer.
        waitUntil { shadowOf(centre).peekNextStartedActivity() != null }
        assertEquals("Your login has expired, please log in again", ShadowToast.getTextOfLatestToast())
        assertFalse(GlobalContext.get().get<UserComponent>().isLogin())
        val launcher = next(centre)
        assertTrue(launcher is LauncherActivity)
        // Three seconds run the launcher's countdown, after which it starts the login page.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(AccountLoginFragment::class.java, (next(launcher) as PageActivity).pageName)
    }
}
