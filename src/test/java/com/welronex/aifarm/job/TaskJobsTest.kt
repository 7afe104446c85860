/*
 * Drives the task screens end to end: each test seeds the server through the app's own API
 * services, reaches a page by tapping, and waits until the views show what the server holds. start
 * seeds a terminal flagged paid and tasks timed from the current minute. openTasks reaches the
 * list and waits for its row count, and openAddPage takes the add page through the type picker and
 * two time dialogs, leaving plot and terminal to each test. terminal is set only inside start, so
 * addTask and the terminal-deletion test need start to have run first. The last test leaves tasks
 * for the machine page's brand picker.
 */
package com.welronex.aifarm.job

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.CoreTestApp
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.component.open.api.DeviceApiService
import com.welronex.aifarm.component.open.api.TaskApiService
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.page.fragment.param.ui.TypeFragment
import com.welronex.aifarm.page.fragment.param.ui.BrandFragment
import com.welronex.aifarm.page.fragment.machine.ui.AifMachineFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welronex.aifarm.page.fragment.task.ui.TaskAddFragment
import com.welronex.aifarm.page.fragment.task.ui.TaskFragment
import com.welronex.aifarm.page.fragment.task.ui.TaskInfoFragment
import com.welronex.aifarm.page.fragment.task.ui.TaskModifyFragment
import com.welronex.aifarm.page.fragment.task.ui.TaskPlotFragment
import com.welronex.aifarm.page.fragment.task.ui.TaskPlotMapFragment
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.aifarm.view.map.CommonMapView
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.ui.PageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Tasks: the list (sort, search, sync from terminals), adding and modifying one, its detail and deletion, the plot picker and the type picker. */
class TaskJobsTest : FieldJobTest() {

    /**
     * Set only inside start's seeding block; being lateinit, reading it before start has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var terminal: TerminalVO

    /** Signed up with a plot and a terminal in service, [tasks] planned on them (name to hours from now), then started. */
    private fun start(vararg tasks: Pair<String, Int>): HomeActivity = startWithPlot { plot ->
        terminal = addTerminal(SN)
        // The terminal is flagged paid on the test server before any task is planned on it.
        server.setTerminalPaid(SN, true)
        // Tasks are added in argument order, each starting its hours from the current minute:
        // ("Sowing south" to 5, "Ploughing north" to 2) gives starts at now+5 h and now+2 h, added
        // Sowing first.
        tasks.forEach { (name, hours) -> addTask(plot, name, hours) }
    }

    /** A task of one hour, planned as the add page sends it. */
    private fun addTask(plot: PlotVO, name: String, inHours: Int) {
        // Dividing then multiplying by 60_000 drops seconds and milliseconds, and the hours are
        // added in Long because of 3_600_000L: at 10:37:42.5 with inHours = 2, start is
        // 12:37:00.000.
        val start = System.currentTimeMillis() / 60_000 * 60_000 + inHours * 3_600_000L
        // A fresh SupervisorJob scopes this one request, so the test can wait on it alone before
        // going on.
        val job = SupervisorJob()
        // Start and end go out as GMT+8 strings in yyMMddHHmmFormat, the end one hour after the
        // start, on this one plot and the seeded terminal; success ignores the reply, as the list
        // is read back later.
        GlobalContext.get().get<TaskApiService>().add(CoroutineScope(job),
            TimeZoneUtil.millis2StringByGMT8(start, TimeZoneUtil.yyMMddHHmmFormat),
            TimeZoneUtil.millis2StringByGMT8(start + 3_600_000L, TimeZoneUtil.yyMMddHHmmFormat),
            name, "plough", arrayOf(plot.id), 0L, terminal.id, "", object : HttpResCall<Any>() {
                override fun success(data: Any?) {}
            })
        // Without this wait the task may not exist yet when the list is opened, and openTasks' row
        // count would not match.
        CoreTestApp.await(job)
    }

    /** Function tab → "Tasks": the task list, once it shows [count] tasks. */
    private fun openTasks(home: HomeActivity, count: Int): PageActivity {
        tap(home.viewWithText("Function"))
        tap(home.viewWithText("Tasks"))
        // next(home) takes the activity the Tasks tap started; the list is a PageActivity whose
        // pageName is the fragment class it hosts.
        val tasks = next(home) as PageActivity
        assertEquals(TaskFragment::class.java, tasks.pageName)
        // The rows arrive after a server round trip, so the count is polled rather than read once.
        waitUntil { rows(tasks).adapter!!.itemCount == count }
        return tasks
    }

    /**
     * The task list, the plot picker and the type picker all use R.id.recyclerView, so this one
     * lookup serves each of them.
     */
    private fun rows(page: Activity) = page.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * The row's plan-time text as shown, a start and an end joined by " ~ ", as the modify test
     * splits it.
     */
    private fun planTime(tasks: Activity, name: String) = row(rows(tasks), name).findViewById<TextView>(R.id.tvPlanTime).text.toString()

    /** The task names the list shows, top down (null for a row not bound yet: the list may be refilling). */
    private fun names(tasks: Activity): List<String?> = rows(tasks).let { rows ->
        (0 until rows.adapter!!.itemCount).map {
            // Scrolling to the position makes that row laid out and bound, and idling the main
            // looper runs the layout before the holder is looked up; an off-screen position would
            // otherwise have no holder and read as null.
            rows.scrollToPosition(it)
            ShadowLooper.idleMainLooper()
            rows.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tvName)?.text?.toString()
        }
    }

    /** Picks in the time dialog now shown the time [years] on from where it opens, and confirms it. */
    private fun pickTime(years: Int) {
        // The dialog opens after the tap rather than at once, so its showing state is polled
        // before the wheels are read.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The wheels are collected in view order and the first is the one moved by years;
        // pickTime(0) leaves it as it opens and only confirms.
        val wheels = descendants(dialog.window!!.decorView).filterIsInstance<NumberPicker>()
        wheels[0].value = wheels[0].value + years
        // OK confirms this dialog; the pages here open a second one for the end once the first is
        // confirmed, so callers setting both call this twice.
        tap(findText(dialog.window!!.decorView, "OK")!!)
    }


    /** The add page filled in up to its plots: name, a type picked in the type list, next year's plan time. */
    private fun openAddPage(tasks: PageActivity): PageActivity {
        tap(tasks.findViewById(R.id.ivAdd))
        val add = next(tasks) as PageActivity
        assertEquals(TaskAddFragment::class.java, add.pageName)
        // etName is a compound row; its inner etContent is the EditText that holds the typed name.
        add.findViewById<View>(R.id.etName).findViewById<EditText>(R.id.etContent).setText("Spring ploughing")
        tap(add.findViewById(R.id.tvType))
        val types = next(add) as PageActivity
        assertEquals(TypeFragment::class.java, types.pageName)
        // Tillage is a group and Ploughing one of its leaves: the first tapAgain opens the group,
        // the second picks the type the saved task later shows.
        waitUntil { "Tillage" in types.texts() }
        tapAgain(types.viewWithText("Tillage"))
        tapAgain(types.viewWithText("Ploughing"))
        // The type page's result goes back to the add page before the time is set, so tvType is
        // filled when saving.
        returnResult(types, add)
        tap(add.findViewById(R.id.tvTime))
        // Start and end are each moved one year on from where their dialog opens, so the plan lies
        // in the future.
        pickTime(1)
        pickTime(1)
        return add
    }

    @Test
    fun taskListSortsByPlanOrCreationSearchesAndSyncsFromTerminals() {
        val home = start("Sowing south" to 5, "Ploughing north" to 2)
        val tasks = openTasks(home, 2)
        waitUntil { names(tasks) == listOf("Sowing south", "Ploughing north") }
        // Before the sort tap the rows follow the order the tasks were added; after it the earlier
        // plan, 2 h, comes before the later one, 5 h.
        tap(tasks.findViewById(R.id.ivSort))
        waitUntil { names(tasks) == listOf("Ploughing north", "Sowing south") }

        // "sow" matches "Sowing south" regardless of case and drops the other row.
        tasks.type(R.id.etSearch, "sow")
        waitUntil { names(tasks) == listOf("Sowing south") }

        tap(tasks.findViewById(R.id.ivSync))
        // Syncing goes out to the terminals and can take long, so this wait is widened to 20_000.
        waitUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Synced" }
        tapAgain(tasks.findViewById(R.id.ivSync))
        // A second sync right after the first is refused with a toast at once, so no wait is
        // needed.
        assertEquals("Only once every 30 minutes", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addATaskWithItsTypePlanTimePlotAndTerminal() {
        val home = start()
        val tasks = openTasks(home, 0)
        val add = openAddPage(tasks)
        tap(add.findViewById(R.id.btnModify))
        // With no plot picked, saving only shows this toast and the page stays open.
        assertEquals("Please select plot", ShadowToast.getTextOfLatestToast())

        tap(add.findViewById(R.id.tvPlot))
        val plots = next(add) as PageActivity
        assertEquals(TaskPlotFragment::class.java, plots.pageName)
        waitUntil { "North field" in plots.texts() }
        // The plot is picked by its row's check box, and the counter confirms one pick before OK.
        tap(row(rows(plots), "North field").findViewById<CheckBox>(R.id.cbSelect))
        plots.viewWithText("1 plots selected")
        tap(plots.findViewById(R.id.tvOk))
        returnResult(plots, add)

        tap(add.findViewById(R.id.tvTerminal))
        val terminals = next(add) as PageActivity
        // The terminal picker lists name then serial in brackets; the add page shows them the
        // other way round.
        waitUntil { "AF-200 guidance(WA2409050003)" in terminals.texts() }
        tapAgain(terminals.viewWithText("AF-200 guidance(WA2409050003)"))
        returnResult(terminals, add)
        add.viewWithText("WA2409050003(AF-200 guidance)")

        tapAgain(add.findViewById(R.id.btnModify))
        // The add page finishing marks a successful save; the list behind it then refreshes to the
        // one new task with its type.
        waitUntil { add.isFinishing }
        waitUntil { names(tasks) == listOf("Spring ploughing") }
        assertEquals("Ploughing", findText(row(rows(tasks), "Spring ploughing"), "Ploughing")!!.text)
    }

    @Test
    fun openATaskModifyItThenDeleteIt() {
        val home = start("Ploughing north" to 2)
        val tasks = openTasks(home, 1)
        tapAgain(row(rows(tasks), "Ploughing north"))
        val info = next(tasks) as PageActivity
        assertEquals(TaskInfoFragment::class.java, info.pageName)
        waitUntil { "Ploughing north" in info.texts() }
        listOf("Not started", "Ploughing", "North field", "WA2409050003(AF-200 guidance)").forEach { info.viewWithText(it) }

        tap(info.findViewById(R.id.btnModify))
        val modify = next(info) as PageActivity
        assertEquals(TaskModifyFragment::class.java, modify.pageName)
        // Read from the list before saving, to compare once a modify that keeps the plan time has
        // gone through.
        val planned = planTime(tasks, "Ploughing north")
        modify.type(R.id.etName, "Ploughing north-east")
        // A plan-time picker closed with Cancel keeps the plan time, so the task still saves.
        tap(modify.findViewById(R.id.tvPlanTime))
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(findText(ShadowDialog.getLatestDialog().window!!.decorView, "Cancel")!!)
        tap(modify.findViewById(R.id.btnModify))
        waitUntil { modify.isFinishing }
        waitUntil { "Ploughing north-east" in info.texts() }
        waitUntil { names(tasks) == listOf("Ploughing north-east") }
        assertEquals(planned, planTime(tasks, "Ploughing north-east")) // the server's GMT+8 times read back as such

        // A new plan time shows in the row, its end too: from now to the same minute a year on (shown with their dates).
        tapAgain(info.findViewById(R.id.btnModify))
        val again = next(info) as PageActivity
        tap(again.findViewById(R.id.tvPlanTime))
        // The start is confirmed as it opens and only the end is moved a year on.
        pickTime(0)
        pickTime(1)
        tap(again.findViewById(R.id.btnModify))
        waitUntil { again.isFinishing }
        waitUntil {
            // Polls until the row's end equals its start with the first four characters, the year,
            // one higher: a start "Y…" with year Y gives an end "(Y+1)…" with the rest unchanged.
            planTime(tasks, "Ploughing north-east").split(" ~ ").let { (from, to) -> from.take(4).toIntOrNull()?.let { to == "${it + 1}${from.drop(4)}" } == true }
        }

        // Delete asks for confirmation in a popup; OK there finishes the detail page and empties
        // the list.
        tap(info.findViewById(R.id.btnDelete))
        tap(popupEntry("OK"))
        waitUntil { info.isFinishing }
        waitUntil { rows(tasks).adapter!!.itemCount == 0 }
    }

    @Test
    fun aTaskWhoseTerminalIsDeletedShowsNoTerminal() {
        val home = start("Ploughing north" to 2)
        // The task's terminal is removed through the device API, by its vmeId, before the list is
        // opened.
        val job = SupervisorJob()
        GlobalContext.get().get<DeviceApiService>().deleteTerminalInfo(CoroutineScope(job), terminal.vmeId, object : HttpResCall<String>() {
            override fun success(data: String?) {}
        })
        CoreTestApp.await(job)
        val tasks = openTasks(home, 1)
        tapAgain(row(rows(tasks), "Ploughing north"))
        val info = next(tasks) as PageActivity
        waitUntil { "Ploughing north" in info.texts() }
        // The detail page then shows no terminal text and hides the terminal icon.
        assertEquals("", info.findViewById<TextView>(R.id.tvTerminal).text.toString())
        assertEquals(false, info.findViewById<View>(R.id.ivTerminal).isShown)
    }

    @Test
    fun pickATasksPlotOnTheMap() {
        val home = start()
        val add = openAddPage(openTasks(home, 0))
        tap(add.findViewById(R.id.tvPlot))
        val plots = next(add) as PageActivity
        waitUntil { "North field" in plots.texts() }
        tap(plots.viewWithText("Map mode"))
        // The map page is a child fragment of the plot page's first fragment, so it is reached
        // through that fragment's childFragmentManager.
        val mapPage = plots.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<TaskPlotMapFragment>().first()
        waitUntil { mapPage.viewModel.state.farmPos != null } // the farm's extent, asked for once the map shows
        val page = mapPage.requireView()
        tap(page.findViewById(R.id.ivFarmLocation)) // the farm's extent fills the map: its one plot lies under the centre
        val map = page.findViewById<CommonMapView>(R.id.mapView).map
        // A down and an up 50 ms apart at the map's centre make one tap, which selects the single
        // plot lying there.
        val t = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.width / 2f, map.height / 2f, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, map.width / 2f, map.height / 2f, 0))
        waitUntil { "1 plots selected" in plots.texts() }
        tap(plots.findViewById(R.id.tvOk))
        returnResult(plots, add)
        // The add page shows the picked plot's name.
        assertEquals("North field", add.findViewById<TextView>(R.id.tvPlot).text.toString())
    }

    @Test
    fun typePickerDrillsDownGoesBackAndSearchesTheLeaves() {
        val home = start()
        val tasks = openTasks(home, 0)
        tap(tasks.findViewById(R.id.ivAdd))
        val add = next(tasks) as PageActivity
        tap(add.findViewById(R.id.tvType))
        val types = next(add) as PageActivity
        waitUntil { "Tillage" in types.texts() }
        // The top-level row count, kept to check that going back after a second visit restores it.
        val top = rows(types).adapter!!.itemCount
        types.viewWithText("Task type")
        // Sowing is a group: tapping it lists its leaves, such as Seeding, and back returns to the
        // top level.
        tapAgain(types.viewWithText("Sowing"))
        types.viewWithText("Seeding")
        types.onBackPressedDispatcher.onBackPressed()
        waitUntil { "Tillage" in types.texts() && "Seeding" !in types.texts() }
        tapAgain(types.viewWithText("Sowing")) // a second visit to a group, then back: the top level as it was
        types.viewWithText("Seeding")
        types.onBackPressedDispatcher.onBackPressed()
        assertEquals(top, rows(types).adapter!!.itemCount)
        // The search lists leaves only: Rotary tillage shows and the Tillage group does not.
        types.type(R.id.etMachine, "Rotary")
        waitUntil { "Rotary tillage" in types.texts() && "Tillage" !in types.texts() }
        tapAgain(types.viewWithText("Rotary tillage"))
        returnResult(types, add)
        assertEquals("Rotary tillage", add.findViewById<TextView>(R.id.tvType).text.toString())
    }

    @Test
    fun brandPickerFiltersTheBrandsAndReturnsThePickedOne() {
        val home = startSignedIn()
        tap(home.viewWithText("Equipment"))
        tap(home.viewWithText("Machine"))
        // The machine fragment may sit inside nested child fragment managers, so find looks at the
        // direct fragments first, then searches depth first through each one's children.
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstOrNull { it is AifMachineFragment }
            ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        tap(find(home.supportFragmentManager)!!.requireView().findViewById(R.id.ivAdd))
        val add = next(home) as PageActivity
        tap(add.findViewById(R.id.tvBrandValue))
        val brands = next(add) as PageActivity
        assertEquals(BrandFragment::class.java, brands.pageName)
        waitUntil { "John Deere" in brands.texts() }
        // The upper-case "NEW" still finds New Holland and drops John Deere.
        brands.type(R.id.etMachine, "NEW")
        waitUntil { "John Deere" !in brands.texts() }
        tapAgain(brands.viewWithText("New Holland"))
        returnResult(brands, add)
        assertEquals("New Holland", add.findViewById<TextView>(R.id.tvBrandValue).text.toString())
    }

    companion object {
        /**
         * The serial of the seeded terminal, also the one in the terminal texts the tests expect.
         */
        const val SN = "WA2409050003"
    }
}
