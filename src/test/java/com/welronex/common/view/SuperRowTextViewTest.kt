/*
 * Builds SuperRowTextView in code under Robolectric, once with attributes that make its centre
 * field an input and once without. It checks that edits reach the callback, that the hint and
 * input type pass through, and that a display-only row keeps touches for itself.
 */
package com.welronex.common.view

import android.app.Application
import android.text.InputType
import android.util.Xml
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuperRowTextViewTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun inputRowReportsEachEdit() {
        // Robolectric's attribute set takes values as strings, so srInputType gets the integer
        // InputType.TYPE_CLASS_PHONE written out as text.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(com.welronex.common.R.attr.srInputType, InputType.TYPE_CLASS_PHONE.toString())
            .addAttribute(android.R.attr.hint, "phone").build()
        val row = SuperRowTextView(context, attrs)
        val edits = ArrayList<String>()
        // One setText on the centre field should reach the callback exactly once, with the whole
        // new text.
        row.setEditChangedCall { edits.add(it) }
        row.centerEditText.setText("1380")
        assertEquals(listOf("1380"), edits)
        assertEquals("phone", row.centerEditText.hint.toString())
        assertEquals(InputType.TYPE_CLASS_PHONE, row.centerEditText.inputType)
    }

    @Test
    fun displayRowShowsTextAndLeavesClicksToTheRow() {
        val row = SuperRowTextView(context)
        row.setCenterString("tractor")
        assertEquals("tractor", row.centerEditText.text.toString())
        // Without srInputType the field cannot take focus, and the row claims the down event in
        // onInterceptTouchEvent, so taps land on the row rather than the text.
        assertFalse(row.centerEditText.isFocusable)
        assertTrue(row.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)))
    }
}
