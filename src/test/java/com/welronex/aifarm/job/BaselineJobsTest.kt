package com.welronex.aifarm.job

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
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

/** AB lines: the list (online and on terminals), detail and edit, delete, send to a terminal, unbind; adding one on the map. */
class BaselineJobsTest : JobTest() {

    /** A plot of the signed-in user, made as the plot pages make it (about 136 m × 222 m near Pavlodar). */
    private fun addPlot(name: String = "North field"): PlotVO {
        val job = SupervisorJob()
        var plot: PlotVO? = null
        GlobalContext.get().get<PlotApiService>().addPlot(CoroutineScope(job), 3.0, name, "#FF409bc6", 2,
            """{"type":"Polygon","coordinates":[[[76.95,52.30],[76.952,52.30],[76.952,52.302],[76.95,52.302],[76.95,52.30]]]}""",
            object : HttpResCall<PlotVO?>() {
                override fun success(t: PlotVO?) { plot = t }
            })
        CoreTestApp.await(job)
        return plot!!
    }

    /** Function tab → "AB lines": the page with its two tabs. */
    private fun openBaselines(home: HomeActivity): PageActivity {
        tap(home.viewWithText("Function"))
        tap(home.viewWithText("AB lines"))
        return (next(home) as PageActivity).also { assertEquals(BaselineFragment::class.java, it.pageName) }
    }

    /** Hands [child]'s result back to [parent], as Android does when [child] finishes. */
    private fun returnResult(child: Activity, parent: Activity) {
        val sc = shadowOf(child)
        shadowOf(parent).receiveResult(child.intent, sc.resultCode, sc.resultIntent)
        waitUntil { true }
    }

    /** Taps [view] once the app's 300 ms guard against double taps has passed. */
    private fun tapAgain(view: View) {
        Thread.sleep(350)
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
        tap(view)
    }

    /** A finger dragging [view] by (dx, dy) pixels. */
    private fun drag(view: View, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..5) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        waitUntil { true }
    }

    /** Signed up with one plot, then the program started. */
    private fun startWithPlot(): HomeActivity {
        signUp()
        addPlot()
        return StartProgram.runFromLauncher() as HomeActivity
    }

    @Test
    fun addAnAbLineOnAPlotByPlacingAAndBOnTheMapAndOffsettingIt() {
        val home = startWithPlot()
        val lines = openBaselines(home)
        tap(lines.findViewById(R.id.ivAdd))
        tap(lines.findViewById(R.id.tvAdd1)) // "Select on map" (the menu's unfolding is drawn frame by frame, which no frame runs here)
        val add = next(lines) as PageActivity
        assertEquals(BaselineAddFragment::class.java, add.pageName)
        add.findViewById<View>(R.id.etName).findViewById<EditText>(R.id.etContent).setText("Headland 1")
        tap(add.findViewById(R.id.tvPlot))
        val picker = next(add) as PageActivity
        assertEquals(HomePlotFragment::class.java, picker.pageName)
        waitUntil { picker.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 1 }
        tap(picker.viewWithText("North field"))
        returnResult(picker, add)
        tap(add.findViewById(R.id.btnSave))

        // A at the cursor in the plot's middle, the map dragged down, B at the cursor; then both moved 5 m east
        val draw = next(add) as PageActivity
        val map = draw.findViewById<CommonMapView>(R.id.mapView)
        val ab = map.getFunc(ABLineFun::class.java)!!
        tap(draw.viewWithText("Point A"))
        drag(map, 0f, 150f)
        tap(draw.viewWithText("Point B"))
        waitUntil { ab.size() == 2 }
        val lonA = ab.getOriPosA()!![0]
        tapAgain(draw.viewWithText("Offset (m)"))
        draw.type(R.id.etOffset, "5")
        tap(draw.findViewById(R.id.ivEast))
        assertTrue(ab.getOriPosA()!![0] > lonA)
        val page = draw.supportFragmentManager.fragments.first() as BaselineDrawPointFragment
        tap(page.mTitleBar!!.getViewByAction(page.actionSave))

        waitUntil { draw.isFinishing && add.isFinishing }
        waitUntil { lines.texts().contains("Headland 1") }
    }
}
