/*
 * Adds a recording fragment to a Robolectric activity, then hides and shows it. It checks that
 * BaseVisibilityFragment counts a page visible while it is resumed and not hidden, reports each
 * change through onVisibilityChanged, and calls load just once. Page only records those two
 * callbacks; its other overrides are empty and it has no binding.
 */
package com.welronex.common.base

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseVisibilityFragmentTest {

    class Page : BaseVisibilityFragment() {
        val changes = ArrayList<Boolean>()
        var loads = 0
        override val binding: ViewBinding? = null
        override fun initData(bundle: Bundle) {}
        override fun initView(savedInstanceState: Bundle?) {}
        override fun onViewClick(view: View) {}
        override fun refreshView(any: Any) {}
        override fun onVisibilityChanged(visible: Boolean) {
            changes.add(visible)
        }
        override fun load() {
            loads++
        }
    }

    @Test
    fun visibleWhileResumedAndShownLoadingOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page()
        // commitNow runs the transaction at once, so the fragment is already resumed, with its
        // first visibility callback fired, when the next line checks it.
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        assertEquals(true, page.isFragmentVisible())

        activity.supportFragmentManager.beginTransaction().hide(page).commitNow()
        assertEquals(false, page.isFragmentVisible())
        activity.supportFragmentManager.beginTransaction().show(page).commitNow()

        // Showing the page again adds a second true but no second load, so load is not repeated
        // when the page becomes visible again.
        assertEquals(listOf(true, false, true), page.changes)
        assertEquals(1, page.loads)
    }
}
