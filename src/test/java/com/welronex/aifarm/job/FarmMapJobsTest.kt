/*
 * Exercises the home farm map against the test server: a seeded plot and AB line appear and a tap
 * on the plot opens its page, a tap with the ruler on adds a ruler point where tapped, and the
 * search finds a plot by name. Seeding goes through the app's Koin-provided plot and baseline
 * services, each awaited on one SupervisorJob, before StartProgram launches the home screen. Taps
 * are built as down and up MotionEvents sent to the map view, and the checks read the map
 * functions' state and the farm fragment's view model.
 */
package com.welronex.aifarm.job

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.carto.core.ScreenPos
import com.carto.layers.VectorLayer
import com.carto.vectorelements.Line
import com.welronex.aifarm.CoreTestApp
import com.welronex.aifarm.JobTest
import com.welronex.aifarm.R
import com.welronex.aifarm.StartProgram
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.PlotGeomVO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.component.open.api.BaselineApiService
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.page.fragment.home.ui.HomeFarmFragment
import com.welronex.aifarm.page.fragment.plot.ui.PlotInfoFragment
import com.welronex.aifarm.view.map.CommonMapView
import com.welronex.aifarm.view.map.func.MulBaselineFun
import com.welronex.aifarm.view.map.func.MulPlotFun
import com.welronex.aifarm.view.map.func.RangingFun
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.ui.PageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The farm map on tab 0: the user's plots and AB lines from the server, a tap on a plot, the search, the distance ruler. */
class FarmMapJobsTest : JobTest() {

    @Test
    fun theFarmMapShowsTheServersPlotsAndLinesAndATapOnAPlotOpensIt() {
        val home = startWithAPlotAndALine()
        val mapView = home.findViewById<CommonMapView>(R.id.mapView)
        val lines = mapView.getFunc(MulBaselineFun::class.java)!!.layers().first() as VectorLayer
        // Waits for the plots in the view model and for a Line in the first layer of the baseline
        // function, so both server objects are drawn before tapping.
        waitUntil { farm(home).viewModel.state.plots.isNotEmpty() && lines.dataSource.all.let { all -> (0 until all.size().toInt()).any { all.get(it) is Line } } }
        // The map fits the farm (the plots' extent) once it has the farm's location: the field's middle comes on
        // screen; a finger taps it there.
        fun middle() = mapView.map.mapToScreen(mapView.coordinateConvert(126.642, 45.7515))
        // 126.642, 45.7515 is the ring's centre (126.64 + 0.004/2, 45.75 + 0.003/2); the test
        // waits until the farm position is known and that point projects inside the view's bounds.
        waitUntil { farm(home).viewModel.state.farmPos != null && middle().let { it.x in 0f..mapView.width.toFloat() && it.y in 0f..mapView.height.toFloat() } }
        val middle = middle()
        // The tap lands on the plot's centre, which should open that plot's page.
        tapAt(mapView.map, middle.x, middle.y)
        waitUntil { org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null }
        val page = next(home) as PageActivity
        assertEquals(PlotInfoFragment::class.java, page.pageName)
        // the page of the tapped plot (its detail tab's rendering is PlotJobsTest's)
        assertEquals("North field", page.supportFragmentManager.fragments.filterIsInstance<PlotInfoFragment>().first().viewModel.state.vo.blockName)
    }

    @Test
    fun aTapOnTheMapWithTheRulerOnPutsARulerPointAtTheTappedPlace() {
        val home = startSignedIn()
        val mapView = home.findViewById<CommonMapView>(R.id.mapView)
        tap(home.findViewById(R.id.ivRanging))
        val ruler = mapView.getFunc(RangingFun::class.java)!!
        waitUntil { ruler.isShowing }
        // The current count is kept so that exactly one new point can be expected.
        val before = ruler.pointList.size
        val x = mapView.width * 0.3f
        val y = mapView.height * 0.6f
        // The expected map position is computed from the same screen point before tapping; the
        // tests allow 1e-6 of error on each axis.
        val expected = mapView.map.screenToMap(ScreenPos(x, y))
        tapAt(mapView.map, x, y)
        waitUntil { ruler.pointList.size == before + 1 }
        assertEquals(expected.x, ruler.pointList.last().x, 1e-6)
        assertEquals(expected.y, ruler.pointList.last().y, 1e-6)
    }


    @Test
    fun searchTheFarmMapForAPlotByNameAndPickIt() {
        val home = startWithAPlotAndALine()
        val farm = farm(home).requireView()
        waitUntil { farm(home).viewModel.state.plots.isNotEmpty() }
        tap(farm.findViewById(R.id.ivSearch))
        tap(farm.findViewById(R.id.vBgSearchType))
        // The search type popup lives in another window, so its plot option is found among that
        // root view's descendants.
        tap(descendants(inWindows("Plot").rootView).first { it.id == R.id.ivPlot })
        farm.findViewById<EditText>(R.id.etSearch).setText("north")
        val results = farm.findViewById<RecyclerView>(R.id.rcyResults)
        // "north" must match exactly one row, the plot named "North field".
        waitUntil { results.isShown && results.childCount == 1 }
        assertEquals("North field", (descendants(results.getChildAt(0)).first { it is TextView } as TextView).text.toString())
        tap(results.getChildAt(0))
        val plots = home.findViewById<CommonMapView>(R.id.mapView).getFunc(MulPlotFun::class.java)!!
        // Picking the result selects the plot on the map and hides the search panel.
        waitUntil { plots.isSelectPlot && !farm.findViewById<View>(R.id.clySearch).isShown }
    }

    // ---- helpers ----

    /** A user with one plot ("North field", near Harbin) and one AB line across it, then the program started. */
    private fun startWithAPlotAndALine(): HomeActivity {
        signUp()
        val koin = GlobalContext.get()
        val job = SupervisorJob()
        // A closed rectangle 0.004 wide and 0.003 high in degrees; the first point is repeated at
        // the end to close the ring.
        val ring = listOf(0.0 to 0.0, 0.004 to 0.0, 0.004 to 0.003, 0.0 to 0.003, 0.0 to 0.0)
            .map { (x, y) -> doubleArrayOf(126.64 + x, 45.75 + y) }
        // Set by the plot callback and needed by the baseline request, so the plot request is
        // awaited before the line is added.
        var plotId = 0L
        koin.get<PlotApiService>().addPlot(CoroutineScope(job), 0.0, "North field", "#FF409bc6", 2,
            PlotGeomVO(coordinates = listOf(listOf(ring))).toJsonStr(), object : HttpResCall<PlotVO?>() {
                override fun success(t: PlotVO?) {
                    plotId = t!!.id
                }
            })
        CoreTestApp.await(job)
        // The line runs at 45.7505 from 126.6405 to 126.6435, within the ring's 126.64–126.644 and
        // 45.75–45.753.
        koin.get<BaselineApiService>().add(CoroutineScope(job), 45.7505, 126.6405, 45.7505, 126.6435, plotId, 233.0, "Row A", 1,
            object : HttpResCall<BaselineVO>() {
                override fun success(t: BaselineVO?) {}
            })
        CoreTestApp.await(job)
        return StartProgram.runFromLauncher() as HomeActivity
    }

    /**
     * The first HomeFarmFragment of the home activity; first() throws when the tab is not there.
     */
    private fun farm(home: HomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<HomeFarmFragment>().first()



    /** A finger's tap (down, then up) on [view] at (x, y). */
    private fun tapAt(view: View, x: Float, y: Float) {
        // Both events share one down time; the up follows 80 ms later, so the gesture reads as a
        // tap.
        val down = SystemClock.uptimeMillis()
        MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        // The main looper is run for 50 ms so that work the tap posted runs before the test checks
        // anything.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }
}
