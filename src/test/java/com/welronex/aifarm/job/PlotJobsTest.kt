package com.welronex.aifarm.job

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.carto.core.MapPos
import com.carto.core.ScreenPos
import com.carto.ui.MapView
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

    @Test
    fun drawAPlotCornerByCornerThenNameItAndItIsListedWithTheServersArea() {
        val home = openPlotList()
        tap(home.findViewById(R.id.tvAdd1))
        val page = next(home)
        assertEquals(PlotBoundaryFragment::class.java, (page as PageActivity).pageName)
        tap(page.viewWithText("Drawing"))
        press(page.findViewById(R.id.btnStart))
        val mapView = page.findViewById<CommonMapView>(R.id.mapView)
        val map = mapView.map
        // A corner is placed by dragging the map until the corner lies under the centre cross, then "Add point".
        val corners = listOf(0f to 0f, 100f to 0f, 0f to 100f, -100f to 0f).map { (dx, dy) ->
            val cx = map.width / 2f
            val cy = map.height / 2f
            val corner = map.screenToMap(ScreenPos(cx + dx, cy + dy))
            if (dx != 0f || dy != 0f) drag(map, cx + dx, cy + dy, cx, cy)
            press(page.findViewById(R.id.btnStart))
            corner
        }
        press(page.findViewById(R.id.btnComplete))
        press(page.findViewById(R.id.btnComplete))
        val add = nextAfter(page) { it.pageName == PlotAddFragment::class.java }
        tap(add.action(R.mipmap.icon_save))
        assertEquals("Please input name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        add.findViewById<InputTextNumEditText>(R.id.etName).et.setText("North field")
        tap(add.action(R.mipmap.icon_save))

        val row = waitForRow(home, "North field")
        val expected = corners.map { mapView.coordinateMapToLonLat(it) }
        val boundary = row.geoData!!.first().boundary!!
        assertEquals(5, boundary.size)
        expected.forEachIndexed { i, lonLat ->
            assertEquals(lonLat[0], boundary[i][0], 1e-7)
            assertEquals(lonLat[1], boundary[i][1], 1e-7)
        }
        assertEquals(mapView.countArea(expected.map { doubleArrayOf(it[0], it[1]) }), row.area, row.area * 0.01)
        home.viewWithText(UnitUtil.getAreaM2ToSelect(row.area))
    }

    // ---- helpers ----

    private fun openPlotList(): HomeActivity {
        val home = startSignedIn()
        tap(home.findViewById<ViewGroup>(R.id.jpTab).getChildAt(2))
        pause(500)
        return home
    }

    /** A tap after a user's pause: the app's click views drop a second tap on the same view within 300 ms (real time). */
    private fun press(view: View) {
        pause(350)
        tap(view)
    }

    /** Lets the main looper and the clock run for [ms] (requests answer meanwhile). */
    private fun pause(ms: Long) {
        val end = System.currentTimeMillis() + ms
        waitUntil { System.currentTimeMillis() >= end }
    }

    private fun plotList(home: HomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<HomePlotFragment>().first()

    private fun waitForRow(home: HomeActivity, name: String): PlotVO {
        waitUntil { plotList(home).adapter.list.any { (it as PlotVO).blockName == name } }
        home.viewWithText(name)
        return plotList(home).adapter.list.map { it as PlotVO }.first { it.blockName == name }
    }

    private inline fun <reified T : Fragment> fragment(page: Activity) =
        (page as PageActivity).supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** The activity started from [from] once [ready] holds for it (requests may run before it starts). */
    private fun nextAfter(from: Activity, ready: (PageActivity) -> Boolean = { true }): PageActivity {
        waitUntil { org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null }
        return (next(from) as PageActivity).also { check(ready(it)) { "opened ${it.pageName}" } }
    }

    /** The title bar's image action showing [drawable]. */
    private fun Activity.action(drawable: Int): View = findAction(window.decorView, drawable)
        ?: error("no title action $drawable")

    private fun findAction(view: View, drawable: Int): View? = when {
        view is ImageView && (view.tag as? TitleBar.ImageAction)?.drawable == drawable -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findAction(view.getChildAt(it), drawable) }
        else -> null
    }

    /** A one-finger drag on [view] from (x0, y0) to (x1, y1), as touch events. */
    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float, t: Long) =
            MotionEvent.obtain(down, down + t, action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, x0, y0, 0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 10L * i)
        send(MotionEvent.ACTION_UP, x1, y1, 110)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }
}
