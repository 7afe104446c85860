package com.welronex.aifarm.job

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.CoreTestApp
import com.welronex.aifarm.JobTest
import com.welronex.aifarm.R
import com.welronex.aifarm.StartProgram
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.page.fragment.home.ui.HomeFunctionFragment
import com.welronex.aifarm.page.fragment.weather.ui.WeatherFragment
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.utils.mmkv.BusConfigStore
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.ui.PageActivity
import com.xuexiang.xui.widget.actionbar.TitleBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The function tab (tab 3): its menu, the weather card for the user's location, the weather page, dark mode. */
class FunctionJobsTest : JobTest() {

    /** Location allowed, the Function tab tapped, and a GPS fix near Pavlodar (a station of the server's weather data). */
    private fun openFunctionTab(home: HomeActivity) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        tap(home.findViewById<ViewGroup>(R.id.jpTab).getChildAt(3))
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.30
            longitude = 76.95
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        val lm = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        lm.simulateLocation(fix)
        waitUntil { home.findViewById<TextView>(R.id.tvRegion).text.toString() == "Pavlodar" }
    }

    @Test
    fun functionTabShowsTheMenuTheWeatherOfTheUsersPlaceAndSwitchesDarkMode() {
        val home = startSignedIn()
        openFunctionTab(home)
        listOf("AB lines", "Tasks", "Settings", "Messages").forEach { home.viewWithText(it) }
        assertTrue(home.findViewById<TextView>(R.id.tvTmp).text.endsWith("℃"))

        // The app starts dark; the theme icon turns the same screen light at once, weather kept, and keeps the choice;
        // and back. Each time the texts read on what is behind them.
        val bar = home.supportFragmentManager.fragments.filterIsInstance<HomeFunctionFragment>().first().requireView().findViewById<View>(R.id.titleBar)
        val dark = (bar.background as ColorDrawable).color
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        tap(home.findViewById(R.id.ivTheme))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertFalse(BusConfigStore.darkMode)
        assertTrue(Color.luminance(dark) < Color.luminance((bar.background as ColorDrawable).color))
        assertFalse(home.isDestroyed)
        assertTrue(home.findViewById<TextView>(R.id.tvTmp).text.endsWith("℃"))
        assertReadable(home)
        settle()
        tap(home.findViewById(R.id.ivTheme))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertReadable(home)
    }

    /** The place, the temperature and the bottom bar's selected title stand out from the colour behind them. */
    private fun assertReadable(home: HomeActivity) {
        fun behind(view: View): Int = (view.background as? ColorDrawable)?.color ?: behind(view.parent as View)
        val selected = (home.findViewById<ViewGroup>(R.id.jpTab).getChildAt(3) as ViewGroup).getChildAt(1) as TextView
        for (text in listOf<TextView>(home.findViewById(R.id.tvRegion), home.findViewById(R.id.tvTmp), selected)) {
            val contrast = ColorUtils.calculateContrast(text.currentTextColor, behind(text))
            assertTrue("${text.text}: $contrast", contrast >= 3)
        }
    }

    @Test
    fun weatherCardOpensTodayAndTheNextTenDays() {
        val home = startSignedIn()
        openFunctionTab(home)
        // The phone keeps the time of the place it is at (Pavlodar, UTC+5), from which the forecast counts its days.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"))
        tap(home.findViewById(R.id.tvRegion))
        val page = next(home) as PageActivity
        assertEquals(WeatherFragment::class.java, page.pageName)
        val days = page.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { days.adapter!!.itemCount == 10 }
        assertEquals("Pavlodar", page.findViewById<TextView>(R.id.tvCity).text.toString())
        // Today's high and low and the visibility as the server's weather data has them for Pavlodar (14 and 6 °C, 21 km).
        assertEquals("14°", page.findViewById<TextView>(R.id.tvMaxTemperature).text.toString())
        assertEquals("6°", page.findViewById<TextView>(R.id.tvMinTemperature).text.toString())
        assertEquals("21000m", page.findViewById<TextView>(R.id.tvVisibilityValue).text.toString())
        // "Feels like" is the server's own figure (the stand-in's is the temperature less the wind scale).
        val now = (page.supportFragmentManager.fragments.first() as WeatherFragment).viewModel.state.vo!!
        assertEquals(UnitUtil.getTemperatureCtoSelectFormat(now.feelsLike.toDouble()), page.findViewById<TextView>(R.id.tvFeelingTempValue).text.toString())
        page.viewWithText("Today")
        page.viewWithText("Weather info")
    }

    /** The Plot tab's first row: its area text. */
    private fun plotArea(home: HomeActivity): String {
        tap(home.findViewById<ViewGroup>(R.id.jpTab).getChildAt(2))
        waitUntil { runCatching { home.viewWithText("North field") }.isSuccess }
        return rowOf(home.viewWithText("North field")).findViewById<TextView>(R.id.tvArea).text.toString()
    }

    /** The chosen unit is kept process-wide (UnitUtil), as on a phone: the next test starts metric again. */
    @After
    fun metricAgain() {
        UnitUtil.currentArea = UnitUtil.UnitArea.M2
    }

    @Test
    fun areaUnitChosenInTheSettingsChangesHowPlotAreasShow() {
        signUp()
        val job = SupervisorJob()
        GlobalContext.get().get<PlotApiService>().addPlot(CoroutineScope(job), 0.0, "North field", "#FF8800", 2,
            """{"type":"Polygon","coordinates":[[[76.95,52.30],[76.96,52.30],[76.96,52.31],[76.95,52.31],[76.95,52.30]]]}""",
            object : HttpResCall<PlotVO?>() {
                override fun success(t: PlotVO?) {}
            })
        CoreTestApp.await(job)
        val home = StartProgram.runFromLauncher() as HomeActivity
        val metric = plotArea(home)
        assertTrue(metric, metric.endsWith("m²"))

        tap(home.findViewById<ViewGroup>(R.id.jpTab).getChildAt(3))
        tap(home.viewWithText("Settings"))
        val settings = next(home)
        tap(settings.viewWithText("Unit setting"))
        val units = next(settings) as PageActivity
        tap(units.findViewById(R.id.tvArea))
        waitUntil { shownInWindows("ft²") != null }
        settle()
        tap(inWindows("ft²"))
        assertEquals("ft²", units.findViewById<TextView>(R.id.tvArea).text.toString())
        tap(titleActions(units).single())
        assertTrue(units.isFinishing)

        val imperial = plotArea(home)
        assertTrue(imperial, imperial.endsWith("ft²"))
        assertEquals(metric.removeSuffix("m²").toDouble() * 10.7639, imperial.removeSuffix("ft²").toDouble(), 0.5)
    }

    @Test
    fun farmMapLabelsAndMapSourceAreKept() {
        val home = startSignedIn()
        tap(home.findViewById<ViewGroup>(R.id.jpTab).getChildAt(3))
        tap(home.viewWithText("Settings"))
        val settings = next(home)
        fun mapSetting(): Activity {
            settle()
            tap(settings.viewWithText("Map setting"))
            return next(settings)
        }
        val labels = mapSetting()
        assertTrue(labels.findViewById<CompoundButton>(R.id.sbPlotName).isChecked)
        tap(labels.findViewById(R.id.sbPlotName))
        tap(titleActions(labels).single())
        assertFalse(mapSetting().findViewById<CompoundButton>(R.id.sbPlotName).isChecked)
        assertTrue(mapSetting().findViewById<CompoundButton>(R.id.sbPlotArea).isChecked)

        // The map source: from the farm map's tile button; kept when the page is left.
        tap(home.findViewById<ViewGroup>(R.id.jpTab).getChildAt(0))
        fun mapSource(): ActivityController<PageActivity> {
            settle()
            tap(home.findViewById(R.id.ivFarmTile))
            // The map asks for the location each time it shows (the system's dialog, not a page of the app).
            val page = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component != null }
            return Robolectric.buildActivity(PageActivity::class.java, page).setup()
        }
        fun tiles(page: Activity, brand: String) = rowOf(page.viewWithText(brand)).findViewById<RecyclerView>(R.id.rcyView)
        fun selected(page: Activity, brand: String, index: Int) =
            tiles(page, brand).getChildAt(index).findViewById<View>(R.id.vIsSelect).visibility == View.VISIBLE
        val source = mapSource()
        assertTrue(selected(source.get(), "Google", 0))
        settle()
        tap(tiles(source.get(), "Google").getChildAt(1))
        assertTrue(selected(source.get(), "Google", 1))
        source.get().onBackPressedDispatcher.onBackPressed()
        source.pause().stop().destroy()
        val again = mapSource().get()
        assertTrue(selected(again, "Google", 1))
        assertFalse(selected(again, "Google", 0))
    }
}



/** Lets time pass the taps' debouncing: a second tap on a button, or on any list's row, within 300 ms is dropped. */
internal fun settle() {
    ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
    Thread.sleep(350) // list rows (lslib ClickUtils) go by the wall clock
}

/** The title-bar action views of the page on [activity], in order. */
internal fun titleActions(activity: Activity): List<View> {
    fun walk(v: View): List<View> = (if (v.tag is TitleBar.Action) listOf(v) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
    return walk(activity.window.decorView)
}


