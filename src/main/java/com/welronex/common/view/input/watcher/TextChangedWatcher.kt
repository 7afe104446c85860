/*
 * Forwards edits to the callback only when the whole text differs from the last text it reported,
 * so repeated afterTextChanged calls with identical content are dropped.
 */
package com.welronex.common.view.input.watcher

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class TextChangedWatcher(val call: (content: String) -> Unit) : TextWatcher {
    private var curEditText = ""

    override fun afterTextChanged(s: Editable) {
        val newText = s.toString()
        if (!TextUtils.equals(newText, curEditText)) {
            curEditText = newText
            call(s.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
