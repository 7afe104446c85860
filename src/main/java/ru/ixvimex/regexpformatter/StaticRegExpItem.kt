/*
 * Represents literal pattern text: format inserts literal characters the edited text lacks, and
 * matches reports whether a slice agrees with the literal partly (Short) or wholly (Full).
 */
package ru.ixvimex.regexpformatter

import android.text.Editable
import kotlin.math.min

class StaticRegExpItem(val staticData: String) : RegExpItem {
    override val length: Length.Strict = Length.Strict(staticData.length)

    override fun format(input: Editable, startPosition: Int, endPosition: Int): Int {
        var end = endPosition
        for (i in 0 until length.length) {
            if (i + startPosition >= end) return i

            // A differing character gets the literal inserted before it rather than replaced, so
            // end grows by one to keep covering the same user text.
            if (input.length == i + startPosition || input[i + startPosition] != staticData[i]) {
                input.insert(i + startPosition, staticData[i].toString())
                end++
            }
        }
        return length.length
    }

    override fun matches(string: String, startPosition: Int, endPosition: Int): RegExpItem.MatchResult {
        if (string.length < startPosition) return RegExpItem.MatchResult.None()
        val data = string.substring(startPosition, min(string.length, endPosition))

        if (data != staticData.substring(0, min(staticData.length, data.length))) {
            return RegExpItem.MatchResult.None()
        }
        // Full needs the range to lie inside the string and span at least the literal's length, so
        // "+" checked against the literal "+7" stays Short.
        return if (string.length >= endPosition && endPosition - startPosition >= length.length)
            RegExpItem.MatchResult.Full()
        else RegExpItem.MatchResult.Short()
    }

    override fun toString(): String {
        return staticData
    }
}
