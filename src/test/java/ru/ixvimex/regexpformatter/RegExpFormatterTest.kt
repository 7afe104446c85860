/*
 * Attaches a RegExpFormatter as a text watcher to a number EditText. It checks which characters
 * survive setText and append, first for an integer pattern with an optional sign, then for a
 * decimal pattern.
 */
package ru.ixvimex.regexpformatter

import android.app.Application
import android.text.InputType
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegExpFormatterTest {

    private fun numberInput(pattern: String) = EditText(RuntimeEnvironment.getApplication()).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(RegExpFormatter(pattern))
    }

    @Test
    fun integerInputKeepsSignAndDigits() {
        val input = numberInput("[-]\\d+")
        // The letter is removed and the leading minus stays, so -12a3 becomes -123.
        input.setText("-12a3")
        assertEquals("-123", input.text.toString())
        // A minus anywhere but first is removed, so 1-2 becomes 12.
        input.setText("1-2")
        assertEquals("12", input.text.toString())
        input.setText("-")
        // A lone minus stays, since it can still begin a valid number.
        assertEquals("-", input.text.toString())
    }

    @Test
    fun decimalInputKeepsOnePoint() {
        val input = numberInput("[-]\\d+[.]\\d+")
        input.setText("-3.14")
        assertEquals("-3.14", input.text.toString())
        input.setText("1.2.3")
        // Only the first point is kept, so 1.2.3 becomes 1.23.
        assertEquals("1.23", input.text.toString())
        input.text.append("x")
        // Appended text is filtered too, not only text set whole.
        assertEquals("1.23", input.text.toString())
    }
}
