/*
 * Runs the AB line jobs end to end, starting from a signed-up user with one plot. FieldJobTest
 * holds the shared setup: plots, lines and terminals are created through the app's own API
 * services and awaited with CoreTestApp.await, and then the program starts at home. Its helpers
 * find list rows, title-bar actions and pop-up entries, and space out taps past the double-tap
 * guard. BaselineJobsTest walks the AB line pages: the two-tab list, detail, edit, delete, sending
 * to a terminal, unbinding from a plot, and adding a line on the map in two ways. Between
 * activities, results are passed back with returnResult.
 */
package com.welronex.aifarm.job

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.component.open.api.BaselineApiService
import com.welronex.aifarm.component.open.api.DeviceApiService
import com.welronex.aifarm.component.open.api.VerifyCodeApiService
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineInfoFragment
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineListFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceListFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.xuexiang.xui.widget.actionbar.TitleBar
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.JobTest
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineAddFragment
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineDrawPointFragment
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineFragment
import com.welronex.aifarm.page.fragment.home.ui.HomePlotFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.ui.PageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.welronex.aifarm.CoreTestApp
import com.welronex.aifarm.StartProgram
import com.welronex.aifarm.view.map.CommonMapView
import com.welronex.aifarm.view.map.func.ABLineFun

/** What the AB line and task jobs start from (the user's plot and terminal) and the taps their pages take. */
abstract class FieldJobTest : JobTest() {

    /** A plot of the signed-in user, made as the plot pages make it (about 136 m × 222 m near Pavlodar). */
    protected fun addPlot(name: String = "North field"): PlotVO {
        val job = SupervisorJob()
        var plot: PlotVO? = null
        // The polygon spans longitudes 76.95 to 76.952 and latitudes 52.30 to 52.302. Its last
        // point repeats the first to close the ring, as GeoJSON requires.
        GlobalContext.get().get<PlotApiService>().addPlot(CoroutineScope(job), 3.0, name, "#FF409bc6", 2,
            """{"type":"Polygon","coordinates":[[[76.95,52.30],[76.952,52.30],[76.952,52.302],[76.95,52.302],[76.95,52.30]]]}""",
            object : HttpResCall<PlotVO?>() {
                override fun success(t: PlotVO?) { plot = t }
            })
        CoreTestApp.await(job)
        // !! turns a missing plot into a test failure at this point.
        return plot!!
    }


    /** Taps [view] once the app's 300 ms guard against double taps has passed. */
    protected fun tapAgain(view: View) {
        // Sleeping passes real time and idling passes the looper's clock, 350 ms each. The 300 ms
        // guard is therefore passed whichever of the two clocks it reads.
        Thread.sleep(350)
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
        tap(view)
    }

    /** A terminal added to the user as the add-terminal page does it: the phone checked by an SMS code. */
    protected fun addTerminal(sn: String): TerminalVO {
        var terminal: TerminalVO? = null
        val koin = GlobalContext.get()
        val job = SupervisorJob()
        // The SMS code must be sent first: the server records it, and lastCode(MOBILE) reads it
        // for the submit call.
        koin.get<VerifyCodeApiService>().sendCommonSmsVerifyCode(CoroutineScope(job), "+7", MOBILE, object : HttpResCall<String>() {
            override fun success(data: String?) {}
        })
        // The send is awaited before submitting, so the code exists when lastCode is read. The
        // same job is then reused for the second call.
        CoreTestApp.await(job)
        koin.get<DeviceApiService>().submitTerminalInfo(CoroutineScope(job), "", 0, "+7", "", MOBILE, sn, server.lastCode(MOBILE),
            object : HttpResCall<TerminalVO>() {
                override fun success(data: TerminalVO?) { terminal = data }
            })
        CoreTestApp.await(job)
        return terminal!!
    }

    /** Signed up with one plot (and [setUp] done), then the program started. */
    protected fun startWithPlot(setUp: (PlotVO) -> Unit = {}): HomeActivity {
        // The user signs up first and the plot is made under that account, so setUp gets the new
        // plot before the program starts.
        signUp()
        setUp(addPlot())
        return StartProgram.runFromLauncher() as HomeActivity
    }

    /** The row of [rows] that shows [text]. */
    protected fun row(rows: RecyclerView, text: String): View {
        // Each position is scrolled to until its view holder exists, because a RecyclerView binds
        // only the rows near the screen. The first row containing text is returned; if no row
        // matches, the search throws.
        for (i in 0 until rows.adapter!!.itemCount) {
            var view: View? = null
            waitUntil {
                rows.scrollToPosition(i)
                view = rows.findViewHolderForAdapterPosition(i)?.itemView
                view != null
            }
            if (findText(view!!, text) != null) return view!!
        }
        error("no row \"$text\"")
    }


    /** The title bar's action with the icon [drawable]. */
    protected fun Activity.action(drawable: Int): View = findAction(window.decorView, drawable) ?: error("no title action $drawable")

    /**
     * Searches depth first for the view whose tag is a TitleBar.ImageAction with this icon, and
     * returns the first match in child order.
     */
    protected fun findAction(view: View, drawable: Int): View? = when {
        (view.tag as? TitleBar.ImageAction)?.drawable == drawable -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findAction(view.getChildAt(it), drawable) }
        else -> null
    }

    /** The entry [text] of the pop-up window shown last. */
    protected fun popupEntry(text: String): View {
        var entry: View? = null
        // Polls the latest pop-up window Robolectric has seen until its content shows text,
        // because menus and dialogs open after the tap is handled.
        waitUntil { entry = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.let { findText(it, text) }; entry != null }
        return entry!!
    }

    companion object {
        /**
         * The phone number for terminal SMS codes; server.lastCode(MOBILE) looks up the code by
         * it.
         */
        const val MOBILE = "7001234567"
    }
}

/** AB lines: the list (online and on terminals), detail and edit, delete, send to a terminal, unbind; adding one on the map. */
class BaselineJobsTest : FieldJobTest() {

    /** Function tab → "AB lines": the page with its two tabs. */
    private fun openBaselines(home: HomeActivity): PageActivity {
        // Both taps act on home: "Function" is a tab, and "AB lines" is an entry on that tab's
        // page.
        tap(home.viewWithText("Function"))
        tap(home.viewWithText("AB lines"))
        return (next(home) as PageActivity).also { assertEquals(BaselineFragment::class.java, it.pageName) }
    }

    /** A finger dragging [view] by (dx, dy) pixels. */
    private fun drag(view: View, dx: Float, dy: Float) {
        // Every event shares the down time t. Five moves of a fifth each end at (dx, dy) from the
        // centre; for example, dy = 150 moves 30 px per step. UP comes 60 ms after DOWN.
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..5) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        waitUntil { true }
    }

    /** An AB line of the user on [plot], as the add page saves it: A and B across the plot's middle. */
    private fun addLine(plot: PlotVO, name: String) {
        val job = SupervisorJob()
        // A at 52.3005 and B at 52.3015, both at longitude 76.9505, lie inside addPlot's square of
        // 52.30–52.302 by 76.95–76.952.
        GlobalContext.get().get<BaselineApiService>().add(CoroutineScope(job), 52.3005, 76.9505, 52.3015, 76.9505, plot.id,
            111.2, name, 1, object : HttpResCall<BaselineVO>() {
                override fun success(data: BaselineVO?) {}
            })
        CoreTestApp.await(job)
    }

    /** The list page of the tab now shown (online or terminals), once it holds [count] rows. */
    private fun shownList(lines: PageActivity, count: Int): RecyclerView {
        val pager = lines.findViewById<ViewPager>(R.id.vpRoot)
        // The activity's first fragment holds the tabs. Its children are the list pages, one per
        // tab, and the one shown is matched to the pager by type == currentItem.
        val page = lines.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<BaselineListFragment>().first { it.type == pager.currentItem }
        val rows = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Rows load from the server, so the count is polled rather than read once.
        waitUntil { rows.adapter!!.itemCount == count }
        return rows
    }

    @Test
    fun abLinesListsTheUsersLinesAndThoseOnItsTerminalsAndOpensTheirDetail() {
        // This setup runs after signUp and addPlot but before the program starts, so the lists
        // first load with this data already in place.
        val home = startWithPlot { plot ->
            addLine(plot, "Furrow 1")
            addTerminal("WA2403170001")
        }
        val lines = openBaselines(home)
        val online = shownList(lines, 1)
        row(online, "Furrow 1")
        lines.viewWithText("1 items")

        tap(lines.viewWithText("Terminals"))
        // The terminal tab shows two rows, T1-AB-01 and T1-AB-02, which the server lists for the
        // terminal added in setup; addLine does not make them.
        val onTerminals = shownList(lines, 2)
        assertEquals("WA2403170001", findText(row(onTerminals, "T1-AB-02"), "WA2403170001")!!.text)
        tap(row(onTerminals, "T1-AB-01").findViewById(R.id.llyContent))
        val info = next(lines) as PageActivity
        assertEquals(BaselineInfoFragment::class.java, info.pageName)
        // The detail fills its fields after its request. etLonB is waited on before any field is
        // read.
        waitUntil { info.findViewById<EditText>(R.id.etLonB).text.isNotEmpty() }
        assertEquals("T1-AB-01", info.findViewById<View>(R.id.etName).findViewById<EditText>(R.id.etContent).text.toString())
        assertEquals("WA2403170001", info.findViewById<TextView>(R.id.tvDevice).text.toString())
        // Compared as a number within 1e-6, so the way the text formats its decimals does not
        // matter.
        assertEquals(76.954333, info.findViewById<EditText>(R.id.etLonB).text.toString().toDouble(), 1e-6)
    }

    @Test
    fun editAnAbLineThenDeleteItFromItsMenu() {
        val home = startWithPlot { addLine(it, "Furrow 1") }
        val lines = openBaselines(home)
        val rows = shownList(lines, 1)
        // ivMore opens the row's pop-up menu.
        tap(row(rows, "Furrow 1").findViewById(R.id.ivMore))
        tap(popupEntry("Edit"))
        val edit = next(lines) as PageActivity
        val name = edit.findViewById<View>(R.id.etName).findViewById<EditText>(R.id.etContent)
        waitUntil { name.text.toString() == "Furrow 1" }
        name.setText("Furrow 2")
        edit.type(R.id.etLatB, "52.3018")
        tap(edit.action(R.mipmap.icon_save))
        // Saving finishes the edit page, and the list must then show the new name.
        waitUntil { edit.isFinishing }
        waitUntil { findText(rows, "Furrow 2") != null }

        // The row's menu button was tapped shortly before, so this tap waits out the double-tap
        // guard.
        tapAgain(row(rows, "Furrow 2").findViewById(R.id.ivMore))
        tap(popupEntry("Delete"))
        // Delete asks for confirmation in a second pop-up, which "OK" accepts.
        tap(popupEntry("OK"))
        waitUntil { rows.adapter!!.itemCount == 0 }
        lines.viewWithText("0 items")
    }

    @Test
    fun anAbLineSavedOnItsDetailPageKeepsItsPointsWhenALaterEditIsDiscarded() {
        val home = startWithPlot { addLine(it, "Furrow 1") }
        val lines = openBaselines(home)
        tap(row(shownList(lines, 1), "Furrow 1").findViewById(R.id.llyContent))
        val info = next(lines) as PageActivity
        val latB = info.findViewById<EditText>(R.id.etLatB)
        waitUntil { latB.text.isNotEmpty() }
        // Edit unlocks the fields, and save stores them; the save action going GONE marks the save
        // as done.
        tap(info.action(R.mipmap.icon_edit))
        info.type(R.id.etLatB, "52.3018")
        tap(info.action(R.mipmap.icon_save))
        waitUntil { info.action(R.mipmap.icon_save).visibility == View.GONE }

        // A second edit is started and left with back. Choosing "Exit" in the discard prompt must
        // keep the saved 52.3018.
        tapAgain(info.action(R.mipmap.icon_edit))
        info.onBackPressedDispatcher.onBackPressed()
        tap(popupEntry("Exit"))
        assertEquals("52.3018", latB.text.toString())
    }

    @Test
    fun sendAnAbLineToATerminalInService() {
        val home = startWithPlot {
            addLine(it, "Furrow 1")
            addTerminal("WA2409050003")
        }
        // Marks the terminal as paid on the server, which is the "in service" of the test's name.
        server.setTerminalPaid("WA2409050003", true)
        val lines = openBaselines(home)
        tap(row(shownList(lines, 1), "Furrow 1").findViewById(R.id.ivMore))
        tap(popupEntry("Send to terminal"))
        val picker = next(lines) as PageActivity
        assertEquals(DeviceListFragment::class.java, picker.pageName)
        waitUntil { "AF-200 guidance(WA2409050003)" in picker.texts() }
        tapAgain(picker.viewWithText("AF-200 guidance(WA2409050003)"))
        // The picked terminal goes back to the list page as an activity result, and the "Sent to
        // terminal" toast follows from it.
        returnResult(picker, lines)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Sent to terminal" }

        tap(lines.viewWithText("Terminals"))
        // The sent line now appears on the terminal tab under that terminal's serial.
        assertEquals("WA2409050003", findText(row(shownList(lines, 1), "Furrow 1"), "WA2409050003")!!.text)
    }

    @Test
    fun unbindAnAbLineFromItsPlot() {
        val home = startWithPlot { addLine(it, "Furrow 1") }
        tap(home.findViewById<ViewGroup>(R.id.jpTab).getChildAt(2)) // the "Plot" tab
        // The plot list inside home is found through home's fragments, taking the first
        // HomePlotFragment.
        val plots = home.supportFragmentManager.fragments.filterIsInstance<HomePlotFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { plots.adapter!!.itemCount == 1 }
        tap(row(plots, "North field"))
        val plot = next(home) as PageActivity
        waitUntil { "Furrow 1" in plot.texts() }
        tap(plot.viewWithText("Furrow 1"))
        val lines = next(plot) as PageActivity
        assertEquals(BaselineListFragment::class.java, lines.pageName)
        val rows = lines.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rows.adapter!!.itemCount == 1 }
        tap(row(rows, "Furrow 1").findViewById(R.id.ivMore))
        tap(popupEntry("Unbind"))
        tap(popupEntry("OK"))
        waitUntil { rows.adapter!!.itemCount == 0 }

        lines.onBackPressedDispatcher.onBackPressed()
        // Back closes the line list, and its result is handed to the plot page, which must then no
        // longer show the unbound line.
        returnResult(lines, plot)
        waitUntil { "Furrow 1" !in plot.texts() }
    }

    /** The add menu's [entry], the line named [name] and the plot picked in the plot list, then "Next step": the add page. */
    private fun nameAndPlot(lines: PageActivity, entry: Int, name: String): PageActivity {
        // ivAdd opens the add menu, and entry chooses how A and B are set: R.id.tvAdd1 or
        // R.id.tvAdd2.
        tap(lines.findViewById(R.id.ivAdd))
        tap(lines.findViewById(entry))
        val add = next(lines) as PageActivity
        assertEquals(BaselineAddFragment::class.java, add.pageName)
        add.findViewById<View>(R.id.etName).findViewById<EditText>(R.id.etContent).setText(name)
        tap(add.findViewById(R.id.tvPlot))
        val picker = next(add) as PageActivity
        assertEquals(HomePlotFragment::class.java, picker.pageName)
        assertEquals(false, picker.findViewById<View>(R.id.ivAdd).isShown) // a picker adds no plot
        waitUntil { picker.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 1 }
        // The previous tap on this page came moments before, so this tap waits out the guard.
        tapAgain(picker.viewWithText("North field"))
        returnResult(picker, add)
        // Saving with a name and a plot opens the map page for A and B, while the add page stays
        // open under it until the line is saved.
        tap(add.findViewById(R.id.btnSave))
        return add
    }

    @Test
    fun addAnAbLineOnAPlotByPlacingAAndBOnTheMapAndOffsettingIt() {
        val lines = openBaselines(startWithPlot())
        val add = nameAndPlot(lines, R.id.tvAdd1, "Headland 1") // "Add point" (the menu's unfolding is drawn frame by frame, which no frame runs here)

        // A at the cursor in the plot's middle, the map dragged down, B at the cursor; then both moved 5 m east
        val draw = next(add) as PageActivity
        val map = draw.findViewById<CommonMapView>(R.id.mapView)
        // ABLineFun holds the points: size() counts the placed points, and getOriPosA() gives A
        // with its longitude at index 0 and its latitude at index 1.
        val ab = map.getFunc(ABLineFun::class.java)!!
        tap(draw.viewWithText("Point A"))
        // Dragging the map 150 px moves the cursor to another spot, so B lands apart from A.
        drag(map, 0f, 150f)
        tap(draw.viewWithText("Point B"))
        waitUntil { ab.size() == 2 }
        val lonA = ab.getOriPosA()!![0]
        tapAgain(draw.viewWithText("Offset (m)"))
        draw.type(R.id.etOffset, "5")
        tap(draw.findViewById(R.id.ivEast))
        // Moving 5 m east must raise A's longitude above the value read before the offset.
        assertTrue(ab.getOriPosA()!![0] > lonA)
        tap(draw.action(R.mipmap.icon_save))

        // Saving closes both the map page and the add page, after which the list must show the new
        // name.
        waitUntil { draw.isFinishing && add.isFinishing }
        waitUntil { lines.texts().contains("Headland 1") }
    }

    @Test
    fun addAnAbLineOnAPlotBySelectingTheSideOfThePlotOnTheMap() {
        val lines = openBaselines(startWithPlot())
        val add = nameAndPlot(lines, R.id.tvAdd2, "South edge") // "Select on map"

        // A finger taps the plot's south side: its corners become A and B, which lie on the plot's boundary
        val draw = next(add) as PageActivity
        val map = draw.findViewById<CommonMapView>(R.id.mapView)
        val ab = map.getFunc(ABLineFun::class.java)!!
        // (76.951, 52.30) is the middle of the south edge of addPlot's square, which runs from
        // 76.95 to 76.952 at latitude 52.30; side() turns it into screen pixels.
        fun side() = map.map.mapToScreen(map.coordinateConvert(76.951, 52.30))
        // Polled until the map has laid out and the point falls within its bounds.
        waitUntil { side().let { it.x in 0f..map.width.toFloat() && it.y in 0f..map.height.toFloat() } }
        val side = side()
        val t = SystemClock.uptimeMillis()
        // A DOWN and an UP 80 ms apart at the same spot make a tap, not a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, side.x, side.y, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, side.x, side.y, 0))
        waitUntil { ab.size() == 2 }
        // A lies on the south side, so its latitude is exactly 52.30, the value both corners of
        // that side share.
        assertEquals(52.30, ab.getOriPosA()!![1], 0.0)
        tap(draw.findViewById(R.id.btnB)) // "Next step"
        tap(draw.action(R.mipmap.icon_save))

        waitUntil { draw.isFinishing && add.isFinishing }
        waitUntil { lines.texts().contains("South edge") }
    }
}
