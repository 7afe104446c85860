/*
 * Drives the equipment screens end to end against the test server: terminals are added, searched,
 * bound, renewed and deleted, and machines and farm tools are created, edited and deleted. Each
 * test steps from the home activity through the pages it opens, waiting on visible texts, toasts
 * or finishing pages. Set-up that a user would have done earlier runs through the app's own
 * Koin-provided API services via serve, which waits on a SupervisorJob until the request ends, and
 * only then does StartProgram launch the home screen. Helpers find fragments, the title bar's
 * action and Glide-bound pictures by walking the fragment and view trees. The companion constants
 * tie the seeded SN, phone and machine row to the texts the tests look for.
 */
package com.welronex.aifarm.job

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.CoreTestApp
import com.welronex.aifarm.JobTest
import com.welronex.aifarm.R
import com.welronex.aifarm.StartProgram
import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.bean.vo.FarmToolsVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.bean.vo.UploadFileVO
import com.welronex.aifarm.component.open.api.AifMachineApiService
import com.welronex.aifarm.component.open.api.DeviceApiService
import com.welronex.aifarm.component.open.api.FarmToolsApiService
import com.welronex.aifarm.component.open.api.UploadApiService
import com.welronex.aifarm.component.open.api.VerifyCodeApiService
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.page.fragment.device.ui.DeviceAddFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceAddScanQrFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceInfoFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceListFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceRenewalFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceVerificationCodeFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceWorkTrackFragment
import com.welronex.aifarm.page.fragment.device.ui.ReportWebFragment
import com.welronex.aifarm.page.fragment.farmtools.ui.FarmToolsFragment
import com.welronex.aifarm.page.fragment.farmtools.ui.FarmToolsInfoFragment
import com.welronex.aifarm.page.fragment.farmtools.ui.FarmToolsModifyFragment
import com.welronex.aifarm.page.fragment.machine.ui.AifMachineFragment
import com.welronex.aifarm.page.fragment.machine.ui.AifMachineModifyFragment
import com.welronex.aifarm.view.InputTextNumEditText
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.ui.PageActivity
import com.welronex.common.view.SuperRowTextView
import com.xuexiang.xqrcode.ui.CaptureFragment
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils
import com.xuexiang.xui.widget.actionbar.TitleBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The equipment tab: terminals, machines and farm tools (jobs.md §2.19–§2.25). */
// A phone's height: the detail pages split it between the map and the tabs below it.
@Config(qualifiers = "w411dp-h891dp")
class EquipmentJobsTest : JobTest() {

    @Test
    fun addTerminalBySnWithPhoneVerification() {
        val home = startSignedIn()
        val list = openEquipmentTab(home, "Terminals", DeviceListFragment::class.java)
        // A fresh account has no terminals, so the header reads zero valid of zero total before
        // anything is added.
        waitUntil { home.texts().contains("Valid 0 / total 0") }
        home.viewWithText("Terminal list")
        press(list.requireView().findViewById(R.id.ivAdd))
        val add = next(home) as PageActivity
        assertEquals(DeviceAddFragment::class.java, add.pageName)
        waitUntil { add.findViewById<View>(R.id.btnSubmit).isEnabled }
        // An unknown SN first: the server refuses it with a toast and the page stays, so the same
        // form can then be retried with the seeded SN.
        add.fill(R.id.rsvSnCode, "WA2403179999")
        add.fill(R.id.rsvPhone, PHONE)
        press(add.viewWithText("Next"))
        waitUntil { ShadowToast.getTextOfLatestToast() == "No terminal with this SN" }
        add.fill(R.id.rsvSnCode, SN)
        press(add.viewWithText("Next"))
        // The server answers asynchronously, so the test waits until the code page has been
        // started before taking it.
        waitUntil { shadowOf(add).peekNextStartedActivity() != null }
        val code = next(add) as PageActivity
        assertEquals(DeviceVerificationCodeFragment::class.java, code.pageName)
        // The code the test server last sent to PHONE is read back from it, so no SMS is needed.
        code.fill(R.id.rsvVerificationCode, server.lastCode(PHONE))
        press(code.findViewById(R.id.btnAdd))
        waitUntil { home.texts().contains("Valid 0 / total 1") }
        // Both pushed pages close once the terminal is added, and the home list's total goes from
        // 0 to 1.
        assertTrue(code.isFinishing && add.isFinishing)
        home.viewWithText("AF-300 auto-steer($SN)")
    }

    @Test
    fun paidTerminalIsBoundToAMachineUnboundAndDeletedFromItsDetail() {
        // startWithTerminal runs addMachine after sign-up and before registering the terminal, so
        // the machine already exists when the pages load.
        val home = startWithTerminal { addMachine() }
        // The paid flag is set on the server before the detail page opens, so the page loads it in
        // that state.
        server.setTerminalPaid(SN, true)
        val info = openTerminalDetail(home)
        // The title action opens a menu whose entries are looked up with inWindows rather than in
        // the activity's own views.
        press(titleAction(info))
        press(inWindows("Bind machine"))
        val machines = next(info) as PageActivity
        assertEquals(AifMachineFragment::class.java, machines.pageName)
        waitUntil { machines.texts().contains(MACHINE_ROW) }
        press(machines.viewWithText(MACHINE_ROW))
        // Picking the machine closes the list page; the detail page then shows the machine's name.
        waitUntil { machines.isFinishing }
        waitUntil { info.texts().contains("Big green") }
        press(titleAction(info))
        press(inWindows("Unbind machine"))
        waitUntil { !info.texts().contains("Big green") }
        press(titleAction(info))
        press(inWindows("Delete terminal"))
        // The second press confirms the deletion dialog.
        press(inWindows("Delete"))
        waitUntil { info.isFinishing }
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        waitUntil { home.texts().contains("Valid 0 / total 0") }
    }

    @Test
    fun scanningATerminalsQrCodeFillsInItsSn() {
        val home = startSignedIn()
        press(openEquipmentTab(home, "Terminals", DeviceListFragment::class.java).requireView().findViewById(R.id.ivAdd))
        val add = next(home) as PageActivity
        press(titleAction(add))
        val scan = next(add) as PageActivity
        assertEquals(DeviceAddScanQrFragment::class.java, scan.pageName)
        // the camera reads the label's code (the stand-in camera decodes nothing itself)
        val camera = scan.page(CaptureFragment::class.java)
        // The analyze callback is a private field of CaptureFragment, so it is read by reflection
        // and called directly with a 1×1 bitmap and a JSON payload carrying SN under flatSN.
        val read = CaptureFragment::class.java.getDeclaredField("mAnalyzeCallback").apply { isAccessible = true }.get(camera)
        (read as QRCodeAnalyzeUtils.AnalyzeCallback).onAnalyzeSuccess(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "{\"flatSN\":\"$SN\"}")
        // The scan page's result goes back to the add page, which fills its SN field from the
        // payload.
        returnResult(scan, add)
        // The SN row is a SuperRowTextView; its centre EditText holds the value taken from the
        // scan.
        assertEquals(SN, add.findViewById<SuperRowTextView>(R.id.rsvSnCode).centerEditText.text.toString())
    }

    @Test
    fun terminalSearchNarrowsTheList() {
        // Two terminals whose SNs differ only in their last digits, so a search on a suffix can
        // tell them apart.
        val home = startWithTerminal(SN, "WA2403170002")
        val list = openEquipmentTab(home, "Terminals", DeviceListFragment::class.java)
        waitUntil { home.texts().containsAll(listOf("Valid 0 / total 2", "AF-300 auto-steer($SN)")) }
        // "0002" matches only the second SN; the first row must disappear while the second stays.
        list.requireView().findViewById<EditText>(R.id.etSearch).setText("0002")
        waitUntil { !home.texts().contains("AF-300 auto-steer($SN)") }
        home.viewWithText("AF-300 auto-steer(WA2403170002)")
    }

    @Test
    fun expiredTerminalShowsRenewalWhichIsRefused() {
        // The terminal is not marked paid here, unlike the tests that show the track.
        val info = openTerminalDetail(startWithTerminal())
        press(info.viewWithText("Work track"))
        // The expiry notice is waited for on the work track tab.
        waitUntil { info.texts().contains("The terminal has expired") }
        press(info.viewWithText("Tap to renew"))
        val renew = next(info) as PageActivity
        assertEquals(DeviceRenewalFragment::class.java, renew.pageName)
        press(renew.viewWithText("Balance"))
        // A new account's balance is 0, so the submit below is refused at once; the toast is
        // checked without waiting.
        waitUntil { renew.texts().contains("Balance: 0") }
        press(renew.findViewById(R.id.btnAdd))
        assertEquals("Not enough balance", ShadowToast.getTextOfLatestToast())
        // The activation-code field is filled after pressing tvInput.
        press(renew.findViewById(R.id.tvInput))
        renew.fill(R.id.rsvActivationCode, "ABCD1234EFGH5678")
        press(renew.findViewById(R.id.btnAdd))
        // The test waits for a new toast to replace the balance one, then expects the server's
        // refusal of the code; the page stays open.
        waitUntil { ShadowToast.getTextOfLatestToast() != "Not enough balance" }
        assertEquals("The activation code is invalid or has been used", ShadowToast.getTextOfLatestToast())
        assertFalse(renew.isFinishing)
    }

    @Test
    fun paidTerminalDetailPlaysWorkTrackAndShowsStatistics() {
        val home = startWithTerminal()
        server.setTerminalPaid(SN, true)
        val info = openTerminalDetail(home)
        // The play bar is hidden until a track row is picked.
        val playBar = info.findViewById<View>(R.id.llyPlayTrack)
        assertFalse(playBar.isShown)
        press(info.viewWithText("Work track"))
        val rows = info.page(DeviceWorkTrackFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val map = info.page(DeviceInfoFragment::class.java)
        // Both the row list and the map's track points must be loaded before a row is tapped;
        // getShowTrackFun may return null, hence the safe calls.
        waitUntil { rows.childCount > 0 && map.getShowTrackFun()?.getList()?.isNotEmpty() == true }
        press(rows.getChildAt(0))
        // No toast after the tap means the track was shown without an error message.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertTrue(playBar.isShown)
        val bar = info.findViewById<SeekBar>(R.id.progressTrack)
        press(info.findViewById(R.id.ivPlayTrace))
        // The seek position is recorded before playing; the test then waits for playback to move
        // it.
        val at = bar.progress
        waitUntil { bar.progress != at }
        press(info.viewWithText("Statistics data"))
        waitUntil { info.texts().any { it.startsWith("Work area: ") } }
        // The area must be nonzero, and the statistics tab must hide the play bar.
        assertFalse(info.texts().contains("Work area: 0m²"))
        assertFalse(playBar.isShown)
        press(info.viewWithText("Work report"))
        // The report opens as a new activity, so the test waits for it to be started.
        waitUntil { shadowOf(info).peekNextStartedActivity() != null }
        assertEquals(ReportWebFragment::class.java, (next(info) as PageActivity).pageName)
    }

    @Test
    fun addMachineThenBindAPaidTerminalToIt() {
        val home = startWithTerminal()
        server.setTerminalPaid(SN, true)
        // The Machine tab is opened with a terminal already paid, so a terminal can be bound right
        // after the machine is saved.
        val machines = openEquipmentTab(home, "Machine", AifMachineFragment::class.java)
        press(machines.requireView().findViewById(R.id.ivAdd))
        val add = next(home) as PageActivity
        assertEquals(AifMachineModifyFragment::class.java, add.pageName)
        press(add.findViewById(R.id.tvBrandValue))
        val brands = next(add) as PageActivity
        waitUntil { brands.texts().contains("Claas") }
        press(brands.viewWithText("Claas"))
        // The picked brand is returned to the edit page before the model and name are typed.
        returnResult(brands, add)
        add.findViewById<InputTextNumEditText>(R.id.etMachineModel).et.setText("Axion 850")
        add.findViewById<InputTextNumEditText>(R.id.etName).et.setText("Big green")
        press(add.findViewById(R.id.tvModify))
        waitUntil { add.isFinishing }
        waitUntil { home.texts().contains(MACHINE_ROW) }
        // After saving, a dialog appears on home; its OK opens the terminal list as a picker.
        press(inWindows("OK"))
        val pick = next(home) as PageActivity
        assertEquals(DeviceListFragment::class.java, pick.pageName)
        waitUntil { pick.texts().contains("AF-300 auto-steer($SN)") }
        press(pick.viewWithText("AF-300 auto-steer($SN)"))
        // Picking a terminal closes the picker with a "Bind success" toast, and the machine row
        // then shows that terminal's SN.
        waitUntil { pick.isFinishing }
        assertEquals("Bind success", ShadowToast.getTextOfLatestToast())
        waitUntil { home.texts().contains("SN: $SN") }
    }

    @Test
    fun machineDetailIsEditedThenDeletedFromItsMenu() {
        signUp()
        // The picture is uploaded and the machine stored through the services before the program
        // starts, so the list loads both from the server.
        val picture = upload("machine")
        addMachine(picture)
        val home = StartProgram.runFromLauncher() as HomeActivity
        openEquipmentTab(home, "Machine", AifMachineFragment::class.java)
        waitUntil { home.texts().contains(MACHINE_ROW) }
        // The list row must show or be loading the uploaded picture.
        assertTrue(shows(home, picture))
        press(home.viewWithText(MACHINE_ROW))
        val info = next(home) as PageActivity
        assertEquals(DeviceInfoFragment::class.java, info.pageName)
        waitUntil { info.texts().contains("Axion 850") }
        assertTrue(shows(info, picture))
        press(titleAction(info))
        press(inWindows("Edit car info"))
        val edit = next(info) as PageActivity
        assertEquals(AifMachineModifyFragment::class.java, edit.pageName)
        edit.findViewById<InputTextNumEditText>(R.id.etMachineModel).et.setText("Axion 870")
        press(edit.findViewById(R.id.tvModify))
        waitUntil { edit.isFinishing }
        // Both the home list and the open detail page must show the new model, so an edit
        // refreshes both.
        waitUntil { home.texts().contains("ClaasAxion 870\nBig green") && info.texts().contains("Axion 870") }
        assertTrue(shows(home, picture) && shows(info, picture))
        press(titleAction(info))
        press(inWindows("Delete this machine?"))
        // OK confirms the deletion.
        press(inWindows("OK"))
        waitUntil { info.isFinishing }
        waitUntil { !home.texts().contains("ClaasAxion 870\nBig green") }
    }

    @Test
    fun addFarmToolWithPictureBrandAndMounting() {
        val home = startSignedIn()
        val tools = openEquipmentTab(home, "Farm tools", FarmToolsFragment::class.java)
        press(tools.requireView().findViewById(R.id.ivAdd))
        val add = next(home) as PageActivity
        assertEquals(FarmToolsModifyFragment::class.java, add.pageName)
        val pics = add.findViewById<RecyclerView>(R.id.rcyPics)
        // The picture list holds two entries once ready; the second one is pressed.
        waitUntil { pics.childCount == 2 }
        press(pics.getChildAt(1))
        press(add.findViewById(R.id.tvBrandValue))
        val brands = next(add) as PageActivity
        waitUntil { brands.texts().contains("Lemken") }
        press(brands.viewWithText("Lemken"))
        returnResult(brands, add)
        press(add.findViewById(R.id.tvModify))
        // The form is checked in order, name first and then mounting location; each miss is
        // reported by a toast while the page stays open.
        assertEquals("Please input name", ShadowToast.getTextOfLatestToast())
        add.findViewById<InputTextNumEditText>(R.id.etName).et.setText("Disc plough")
        press(add.findViewById(R.id.tvModify))
        assertEquals("Please choose the mounting location", ShadowToast.getTextOfLatestToast())
        press(add.findViewById(R.id.vMount))
        // Rear is chosen from the mounting menu, and the detail page later shows it.
        press(inWindows("Rear"))
        press(add.findViewById(R.id.tvModify))
        waitUntil { add.isFinishing }
        waitUntil { home.texts().contains("Disc plough") }
        press(home.viewWithText("Disc plough"))
        val info = next(home) as PageActivity
        waitUntil { info.texts().containsAll(listOf("Disc plough", "Lemken", "Rear")) }
    }

    @Test
    fun farmToolDetailIsModifiedThenDeleted() {
        signUp()
        val picture = upload("tool")
        serve<FarmToolsVO> { scope, call ->
            GlobalContext.get().get<FarmToolsApiService>().add(scope, "Amazone", null, picture, "Cirrus", 1, "", "Seeder", "", call)
        }
        val home = StartProgram.runFromLauncher() as HomeActivity
        openEquipmentTab(home, "Farm tools", FarmToolsFragment::class.java)
        waitUntil { home.texts().contains("Seeder") }
        assertTrue(shows(home, picture))
        press(home.viewWithText("Seeder"))
        val info = next(home) as PageActivity
        assertEquals(FarmToolsInfoFragment::class.java, info.pageName)
        // The tool was stored with mounting value 1 in the call above; the detail page is expected
        // to read "Front".
        waitUntil { info.texts().containsAll(listOf("Seeder", "Amazone", "Front")) }
        assertTrue(shows(info, picture))
        press(titleAction(info))
        press(inWindows("Modify farm tool"))
        val edit = next(info) as PageActivity
        assertEquals(FarmToolsModifyFragment::class.java, edit.pageName)
        edit.findViewById<InputTextNumEditText>(R.id.etName).et.setText("Air seeder")
        press(edit.findViewById(R.id.tvModify))
        waitUntil { edit.isFinishing }
        waitUntil { info.texts().contains("Air seeder") && home.texts().contains("Air seeder") }
        assertTrue(shows(home, picture) && shows(info, picture))
        press(titleAction(info))
        press(inWindows("Delete this farm tool?"))
        press(inWindows("OK"))
        // Deletion takes two OK presses before the detail page closes.
        press(inWindows("OK"))
        waitUntil { info.isFinishing }
        waitUntil { !home.texts().contains("Air seeder") }
    }

    /** A machine the user keeps, Claas Axion 850 "Big green", without a terminal; with an uploaded [picture] if given. */
    private fun addMachine(picture: String? = null) = serve<AifMachineVO> { scope, call ->
        GlobalContext.get().get<AifMachineApiService>()
            .addAifMachine(scope, "Claas", picture, null, "Big green", "", "", "", "", 0, "", "Axion 850", "", call)
    }

    /** A photo uploaded as the [kind] ("machine", "tool") pages upload one; its address. */
    private fun upload(kind: String) = serve<UploadFileVO> { scope, call ->
        GlobalContext.get().get<UploadApiService>().upload(scope, kind, File("stubs/server/data/files/photo/tractor.png"), call)
    }!!.url!!

    /** Whether an image view of [page] shows (or is loading) the picture at [url]. */
    private fun shows(page: Activity, url: String) = descendants(page.window.decorView).any {
        // The Glide request stored under this tag is matched by its text containing
        // "[model=<url>,", so a view counts when its target names that url, loaded or not.
        it is ImageView && it.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString()?.contains("[model=$url,") == true
    }

    /** The action at the right of [page]'s title bar. */
    private fun titleAction(page: Activity): View {
        // Depth-first, from the decor view down, this returns the first view whose tag is a
        // TitleBar.Action.
        fun find(view: View): View? = when {
            view.tag is TitleBar.Action -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The !! fails the test when the page has no title action.
        return find(page.window.decorView)!!
    }

    /** Runs one request of the app's own services (the set-up a user made earlier); its answer. */
    private fun <T> serve(request: (CoroutineScope, HttpResCall<T>) -> Unit): T? {
        // A SupervisorJob keeps one failing child from cancelling the others, and the test waits
        // on it until the request has finished.
        val job = SupervisorJob()
        var answer: T? = null
        request(CoroutineScope(job), object : HttpResCall<T>() {
            // Only success sets the answer; any other outcome leaves it null, so callers using !!
            // fail there.
            override fun success(data: T?) { answer = data }
        })
        CoreTestApp.await(job)
        return answer
    }




    /** Equipment → Terminals → the row of [SN]: the terminal's detail page, loaded. */
    private fun openTerminalDetail(home: Activity): PageActivity {
        // Expects the list to hold the seeded SN's row.
        openEquipmentTab(home, "Terminals", DeviceListFragment::class.java)
        waitUntil { home.texts().contains("AF-300 auto-steer($SN)") }
        press(home.viewWithText("AF-300 auto-steer($SN)"))
        val info = next(home) as PageActivity
        assertEquals(DeviceInfoFragment::class.java, info.pageName)
        // The detail counts as loaded once it shows the SN.
        waitUntil { info.texts().contains("SN: $SN") }
        return info
    }


    /** Signed up, [before] done and the terminals [sns] added through the app's services; then the program started. */
    private fun startWithTerminal(vararg sns: String = arrayOf(SN), before: () -> Unit = {}): HomeActivity {
        // before runs after sign-up and before any terminal is added.
        signUp()
        before()
        val koin = GlobalContext.get()
        for (sn in sns) {
            // A code is sent to PHONE for each SN before submitting, because the submit reads the
            // latest code back from the server.
            serve<String> { scope, call -> koin.get<VerifyCodeApiService>().sendCommonSmsVerifyCode(scope, "+1", PHONE, call) }
            serve<TerminalVO> { scope, call ->
                koin.get<DeviceApiService>().submitTerminalInfo(scope, "", 0, "+1", "", PHONE, sn, server.lastCode(PHONE), call)
            }
        }
        // The program starts only after all set-up requests are done, so its first loads see them.
        return StartProgram.runFromLauncher() as HomeActivity
    }

    /** Taps the Equipment tab, then its [tab]; returns the list shown there. */
    private fun <T : Fragment> openEquipmentTab(home: Activity, tab: String, cls: Class<T>): T {
        press(home.viewWithText("Equipment"))
        press(home.viewWithText(tab))
        // The fragment for cls is looked for in the activity's fragments and their children; the
        // page throws if none is found.
        return home.page(cls)
    }


    /** The fragment of class [cls] in this activity, among the children of its fragments too. */
    private fun <T : Fragment> Activity.page(cls: Class<T>): T {
        // This manager's own fragments are checked first, then each one's child manager in turn,
        // recursively.
        fun find(fm: FragmentManager): Fragment? =
            fm.fragments.firstOrNull { cls.isInstance(it) } ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        // The cast and !! fail the test when no fragment of cls is found.
        return cls.cast(find((this as FragmentActivity).supportFragmentManager))!!
    }

    companion object {
        /**
         * The seeded terminal's SN; rows show it as "AF-300 auto-steer(SN)" and the detail as "SN:
         * SN".
         */
        const val SN = "WA2403170001"
        /**
         * The phone every seeded or typed terminal is registered with; the server's codes are read
         * back for it.
         */
        const val PHONE = "7001234567"
        /**
         * A machine row joins brand and model with no space, then a newline and the name.
         */
        const val MACHINE_ROW = "ClaasAxion 850\nBig green"
    }
}
