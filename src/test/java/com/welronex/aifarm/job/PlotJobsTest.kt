/*
 * Exercises the plot features end to end: openPlotList first stores the given plots on the server
 * through PlotApiService, then starts HomeActivity and opens tab 2, and every test reads results
 * back from HomePlotFragment's adapter list. Pages are driven by taps, presses and synthetic drags
 * on the map, and follow-up pages are found through the activities started from the current one.
 * PickedFiles serves whatever file its companion's file field holds. The import test sets that
 * field before each pick, and FeedbackJobsTest sets it for its screenshot, so it must be assigned
 * before the provider is queried.
 */
package com.welronex.aifarm.job

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.TextView
import com.welronex.aifarm.CoreTestApp
import com.welronex.aifarm.StartProgram
import com.welronex.aifarm.bean.vo.PlotGeomVO
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.fragment.plot.ui.PlotInfoFragment
import com.welronex.aifarm.page.fragment.plot.ui.PlotModifyFragment
import com.welronex.aifarm.page.fragment.plot.ui.PlotWeatherFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.ex.toJsonStr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.carto.core.ScreenPos
import com.welronex.aifarm.JobTest
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.page.fragment.home.ui.HomePlotFragment
import com.welronex.aifarm.page.fragment.plot.ui.PlotAddFragment
import com.welronex.aifarm.page.fragment.plot.ui.PlotBoundaryFragment
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.InputTextNumEditText
import com.welronex.aifarm.view.map.CommonMapView
import com.welronex.common.ui.PageActivity
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Plots: the list on tab 2, drawing a new plot, importing plots from a file, a plot's detail and its modification. */
class PlotJobsTest : JobTest() {

    /**
     * Draws four corners, names the plot, and checks the stored boundary and the server's area
     * against the map's own conversion and area calculation.
     */
    @Test
    fun drawAPlotCornerByCornerThenNameItAndItIsListedWithTheServersArea() {
        val home = openPlotList()
        tap(home.findViewById(R.id.tvAdd1))
        val page = next(home)
        assertEquals(PlotBoundaryFragment::class.java, (page as PageActivity).pageName)
        // Back from the drawing tab, the driving tab still offers Complete.
        tap(page.viewWithText("Drawing"))
        tap(page.viewWithText("Driving"))
        assertEquals(true, page.findViewById<View>(R.id.btnComplete).isShown)
        tap(page.viewWithText("Drawing"))
        // This first press comes before any corner; each later press inside the loop adds the
        // point under the centre cross.
        press(page.findViewById(R.id.btnStart))
        val mapView = page.findViewById<CommonMapView>(R.id.mapView)
        val map = mapView.map
        // A corner is placed by dragging the map until the corner lies under the centre cross, then "Add point".
        val corners = listOf(0f to 0f, 100f to 0f, 0f to 100f, -100f to 0f).map { (dx, dy) ->
            val cx = map.width / 2f
            val cy = map.height / 2f
            // The corner's map position is taken before the drag. For dx = 100 that is the point
            // 100 px right of the centre; dragging from there to the centre brings it under the
            // cross. Offsets count from the current centre, so each corner is relative to the one
            // before.
            val corner = map.screenToMap(ScreenPos(cx + dx, cy + dy))
            if (dx != 0f || dy != 0f) drag(map, cx + dx, cy + dy, cx, cy)
            press(page.findViewById(R.id.btnStart))
            corner
        }
        // Two presses on Complete lead to the name page, and nextAfter checks that the page
        // started is PlotAddFragment.
        press(page.findViewById(R.id.btnComplete))
        press(page.findViewById(R.id.btnComplete))
        val add = nextAfter(page) { it.pageName == PlotAddFragment::class.java }
        // Saving with an empty name only shows a toast, so the name is set and the save is tapped
        // again.
        tap(add.action(R.mipmap.icon_save))
        assertEquals("Please input name", ShadowToast.getTextOfLatestToast())
        add.findViewById<InputTextNumEditText>(R.id.etName).et.setText("North field")
        tap(add.action(R.mipmap.icon_save))

        val row = waitForRow(home, "North field")
        val expected = corners.map { mapView.coordinateMapToLonLat(it) }
        val boundary = row.geoData!!.first().boundary!!
        // Four corners plus the first one repeated to close the ring; the loop checks only the
        // four drawn corners.
        assertEquals(5, boundary.size)
        expected.forEachIndexed { i, lonLat ->
            assertEquals(lonLat[0], boundary[i][0], 1e-7)
            assertEquals(lonLat[1], boundary[i][1], 1e-7)
        }
        // The server's area must lie within 1% of the area the map view computes from the same
        // corners.
        assertEquals(mapView.countArea(expected.map { doubleArrayOf(it[0], it[1]) }), row.area, row.area * 0.01)
        home.viewWithText(UnitUtil.getAreaM2ToSelect(row.area))
    }

    @Test
    fun searchThePlotListByNameAndDeleteAPlotFromItsRowMenu() {
        // South meadow is shifted 0.01° south of North field, and the list is expected to show it
        // first.
        val home = openPlotList("North field" to 0.0, "South meadow" to -0.01)
        waitUntil { names(home) == listOf("South meadow", "North field") }
        // On the home tab the list's back arrow stays hidden.
        assertEquals(false, plotList(home).requireView().findViewById<View>(R.id.ivBack).isShown) // the back arrow is the picker's
        search(home, "meadow")
        waitUntil { names(home) == listOf("South meadow") }
        tap(rowOf(home.viewWithText("South meadow")).findViewById(R.id.ivMore))
        tap(inWindows("Delete"))
        tap(inWindows("OK"))
        waitUntil { names(home).isEmpty() }
        // Clearing the search brings back the plot that was not deleted.
        search(home, "")
        waitUntil { names(home) == listOf("North field") }
    }

    @Test
    fun importPlotsFromAGeoJsonFileThePickerReturns() {
        val home = openPlotList()
        tap(home.findViewById(R.id.tvAdd2))
        val page = next(home)
        // Registers the provider so that name, size and type queries on the picked Uri are
        // answered from PickedFiles.file.
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
        // The system picker answers with a document Uri.
        fun pick(name: String, text: String) {
            press(page.viewWithText("Choose file"))
            val picker = shadowOf(page).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            // The file is written and assigned to PickedFiles.file before the result is delivered,
            // because the page may query the provider as soon as it receives the Uri.
            val file = File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeText(text) }
            val uri = Uri.parse("content://${PickedFiles.AUTHORITY}/$name")
            PickedFiles.file = file
            // The shadow content resolver answers openInputStream for this Uri with the file's
            // contents.
            shadowOf(page.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
            shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        // A .txt file gets the text/plain type and is rejected with a toast.
        pick("notes.txt", "not a plot")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Please choose a .zip shapefile or a GeoJSON file" }
        pick("fields.geojson", FIELDS)
        // Both features in FIELDS are read, so the count reads "2 plots".
        waitUntil { page.findViewById<TextView>(R.id.tvPlotCount).text == "2 plots" }
        page.viewWithText("Creek corner")
        tap(page.findViewById(R.id.tvConfirm))
        // The unnamed feature is named "fields-1" after the file; the names are compared as a set
        // because their order is not fixed.
        waitUntil { names(home).toSet() == setOf("Creek corner", "fields-1") }
    }

    @Test
    fun aPlotsDetailShowsItsInfoAndThePastAndNextRainfallAtIt() {
        val home = openPlotList("North field" to 0.0)
        val row = waitForRow(home, "North field")
        tap(rowOf(home.viewWithText("North field")))
        val info = next(home) as PageActivity
        assertEquals(PlotInfoFragment::class.java, info.pageName)
        info.viewWithText(UnitUtil.getAreaM2ToSelect(row.area))
        tap(info.viewWithText("Weather forecast"))
        val weather = fragment<PlotInfoFragment>(info).childFragmentManager.fragments.filterIsInstance<PlotWeatherFragment>().first()
        // The forecast starts with 10 days; the last day's cumulative rainfall must equal the sum
        // of the daily values within 0.05.
        waitUntil { weather.adapter.list.size == 10 }
        val past = weather.adapter.list
        assertEquals(past.sumOf { it.rainfall }, past.last().cumulative, 0.05)
        tap(info.findViewById(R.id.tvDateRange))
        tap(inWindows("Next 30 days"))
        waitUntil { weather.adapter.list.size == 30 }
        info.viewWithText("Next 30 days")
    }

    @Test
    fun renameAPlotGiveItAnotherColourAndAnotherCorner() {
        // Two plots are stored so that renaming to "south meadow" clashes with an existing name;
        // the lowercase name is rejected, so the clash check ignores case.
        val home = openPlotList("North field" to 0.0, "South meadow" to -0.01)
        waitForRow(home, "North field")
        tap(rowOf(home.viewWithText("North field")).findViewById(R.id.ivMore))
        tap(inWindows("Edit info"))
        val page = next(home) as PageActivity
        assertEquals(PlotModifyFragment::class.java, page.pageName)
        // The boundary editor opens on the stored corners; a point is added at the map's centre, inside the plot.
        tap(page.findViewById(R.id.ivEdit))
        val edit = next(page) as PageActivity
        assertEquals(PlotBoundaryFragment::class.java, edit.pageName)
        // Gives the boundary editor time to load the stored corners before a point is added.
        pause(500)
        press(edit.findViewById(R.id.btnStart))
        press(edit.findViewById(R.id.btnComplete))
        press(edit.findViewById(R.id.btnComplete))
        waitUntil { edit.isFinishing }
        returnResult(edit, page)
        val name = page.findViewById<InputTextNumEditText>(R.id.etName).et
        name.setText("")
        tap(page.action(R.mipmap.icon_save))
        assertEquals("Please input name", ShadowToast.getTextOfLatestToast())
        name.setText("south meadow")
        tap(page.action(R.mipmap.icon_save))
        waitUntil { ShadowToast.getTextOfLatestToast() == "A plot with this name already exists" }
        name.setText("Upper field")
        // An emptied opacity field reads as 0 when confirmed.
        tap(page.findViewById(R.id.ivColorPicker))
        // An emptied opacity field must not stop the dialog from confirming; the field is then
        // refilled with 100.
        opacity().setText("")
        tap(inWindows("OK"))
        pause(350) // a second tap within 300 ms is dropped as a double click
        tap(page.findViewById(R.id.ivColorPicker))
        opacity().setText("100")
        // Taps the first swatch in the dialog's colour list; with opacity 100 the saved colour has
        // the alpha FF expected below.
        tap(descendants(inWindows("OK").rootView).filterIsInstance<RecyclerView>().first().getChildAt(0))
        tap(inWindows("OK"))
        press(page.action(R.mipmap.icon_save))
        waitUntil { page.isFinishing }
        // What the server now holds, as the list reads it back for a search.
        search(home, "upper")
        waitUntil { names(home) == listOf("Upper field") }
        val plot = plotList(home).adapter.list.first() as PlotVO
        // uppercase() makes the check independent of the case of the server's hex digits.
        assertEquals("#FFEE3A31", plot.blockColor?.uppercase())
        // four corners, the new one, and the first again to close the ring
        assertEquals(6, plot.geoData!!.first().boundary.size)
    }

    // ---- helpers ----

    /** The colour picker's opacity field. */
    private fun opacity() = descendants(inWindows("OK").rootView).first { it.id == R.id.etAlpha } as EditText

    /** Signs up, keeps [plots] (name to a shift in latitude from a field near Harbin) on the server, starts and opens tab 2. */
    private fun openPlotList(vararg plots: Pair<String, Double>): HomeActivity {
        // With no plots given, this only signs up, starts the app and opens tab 2.
        signUp()
        val job = SupervisorJob()
        plots.forEach { (name, dLat) ->
            val ring = listOf(0.0 to 0.0, 0.004 to 0.0, 0.004 to 0.003, 0.0 to 0.003, 0.0 to 0.0)
                .map { (x, y) -> doubleArrayOf(126.64 + x, 45.75 + dLat + y) }
            GlobalContext.get().get<PlotApiService>().addPlot(CoroutineScope(job), 0.0, name, "#FF409bc6", 2,
                PlotGeomVO(coordinates = listOf(listOf(ring))).toJsonStr(), object : HttpResCall<PlotVO?>() {
                    override fun success(t: PlotVO?) {}
                })
            // Each request is followed by CoreTestApp.await before the next, so the plots are
            // created in the order given.
            CoreTestApp.await(job)
        }
        val home = StartProgram.runFromLauncher() as HomeActivity
        tap(home.findViewById<ViewGroup>(R.id.jpTab).getChildAt(2))
        // Gives the list time to load before the caller's first assertion.
        pause(500)
        return home
    }





    /** Types into the plot list's search box (the farm map on tab 0 has one with the same id). */
    private fun search(home: HomeActivity, text: String) = plotList(home).requireView().findViewById<EditText>(R.id.etSearch).setText(text)


    /** Lets the main looper and the clock run for [ms] (requests answer meanwhile). */
    private fun pause(ms: Long) {
        // Counts on the wall clock so that work scheduled in real time also gets to run during the
        // pause.
        val end = System.currentTimeMillis() + ms
        waitUntil { System.currentTimeMillis() >= end }
    }

    /**
     * Throws NoSuchElementException if no HomePlotFragment is attached yet.
     */
    private fun plotList(home: HomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<HomePlotFragment>().first()

    /**
     * Casts every list item to PlotVO; any other item type would throw ClassCastException.
     */
    private fun names(home: HomeActivity) = plotList(home).adapter.list.map { (it as PlotVO).blockName }

    private fun waitForRow(home: HomeActivity, name: String): PlotVO {
        // Waits for the adapter data first, then checks that the row is shown, and returns the
        // stored PlotVO with its area and geometry.
        waitUntil { plotList(home).adapter.list.any { (it as PlotVO).blockName == name } }
        home.viewWithText(name)
        return plotList(home).adapter.list.map { it as PlotVO }.first { it.blockName == name }
    }

    private inline fun <reified T : Fragment> fragment(page: Activity) =
        (page as PageActivity).supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** The activity started from [from] once [ready] holds for it (requests may run before it starts). */
    private fun nextAfter(from: Activity, ready: (PageActivity) -> Boolean = { true }): PageActivity {
        // peekNextStartedActivity leaves the intent queued, so next(from) still finds it; check
        // throws with the page that did open.
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return (next(from) as PageActivity).also { check(ready(it)) { "opened ${it.pageName}" } }
    }

    /** The title bar's image action showing [drawable]. */
    private fun Activity.action(drawable: Int): View = findAction(window.decorView, drawable)
        ?: error("no title action $drawable")

    /**
     * Depth-first search returning the first ImageView whose TitleBar.ImageAction tag carries
     * [drawable]; null if none.
     */
    private fun findAction(view: View, drawable: Int): View? = when {
        view is ImageView && (view.tag as? TitleBar.ImageAction)?.drawable == drawable -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findAction(view.getChildAt(it), drawable) }
        else -> null
    }

    /** Serves the one file the system picker returned, as a document provider does. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        /**
         * The type follows the file name's extension only; an unset file throws
         * NullPointerException.
         */
        override fun getType(uri: Uri) = if (file!!.name.endsWith(".geojson")) "application/geo+json" else "text/plain"
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file!!.name, file!!.length())) }
        /**
         * Writes are not supported: insert returns null, delete and update report 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            const val AUTHORITY = "com.welronex.aifarm.test.picked"
            /**
             * Static and shared by every test that registers this provider, so each must set it
             * before use.
             */
            var file: File? = null
        }
    }

    /** A one-finger drag on [view] from (x0, y0) to (x1, y1), as touch events. */
    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        // Event times: down at 0 ms, ten moves 10 ms apart, up at 110 ms. For a 100 px drag each
        // move advances 10 px, and the looper then runs 50 ms so the map can handle the gesture.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float, t: Long) =
            MotionEvent.obtain(down, down + t, action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, x0, y0, 0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 10L * i)
        send(MotionEvent.ACTION_UP, x1, y1, 110)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    /**
     * The second feature has empty properties and a ring of four positions, a triangle closed on
     * its first point.
     */
    companion object {
        /** Two fields near Harbin, one named, one not (the server names it after the file). */
        const val FIELDS = """{"type":"FeatureCollection","features":[
            {"type":"Feature","properties":{"name":"Creek corner"},"geometry":{"type":"Polygon","coordinates":[[[126.60,45.70],[126.605,45.70],[126.605,45.704],[126.60,45.704],[126.60,45.70]]]}},
            {"type":"Feature","properties":{},"geometry":{"type":"Polygon","coordinates":[[[126.61,45.70],[126.615,45.70],[126.615,45.703],[126.61,45.70]]]}}]}"""
    }
}
