package com.welronex.aifarm.job

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.JobTest
import com.welronex.aifarm.R
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.page.fragment.weather.ui.WeatherFragment
import com.welronex.aifarm.utils.mmkv.BusConfigStore
import com.welronex.common.ui.PageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.TextView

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

        // The app starts dark; the theme icon turns it light at once and keeps the choice.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        tap(home.findViewById(R.id.ivTheme))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertFalse(BusConfigStore.darkMode)
    }

    @Test
    fun weatherCardOpensTodayAndTheNextTenDays() {
        val home = startSignedIn()
        openFunctionTab(home)
        tap(home.findViewById(R.id.tvRegion))
        val page = next(home) as PageActivity
        assertEquals(WeatherFragment::class.java, page.pageName)
        val days = page.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { days.adapter!!.itemCount == 10 }
        assertEquals("Pavlodar", page.findViewById<TextView>(R.id.tvCity).text.toString())
        page.viewWithText("Today")
        page.viewWithText("Weather info")
    }
}

/** The shown text view under [root] whose text is [text], or null. */
internal fun findText(root: View, text: String): TextView? = when {
    !root.isShown -> null
    root is TextView && root.text?.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
    else -> null
}

/** The shown text view whose text is [text] in the topmost window that has one (pop-ups are windows of their own). */
internal fun inWindows(text: String): TextView? {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
    return (views as List<*>).reversed().firstNotNullOfOrNull { findText(it as View, text) }
}

/** The row of a list that holds [view]. */
internal fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

