/*
 * Blocks any EditText insertion that contains a character from the filter string.
 */
package com.welronex.aifarm.ex

import android.text.InputFilter
import android.widget.EditText

fun EditText.addFilter(filter: String) {
    filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            if (filter.contains(source[i])) {
                // One match rejects the whole chunk, e.g. pasting "a#b" with filter "#" inserts
                // nothing.
                return@InputFilter ""
            }
        }
        null
    })
}
