package ru.ixvimex.regexpformatter

import android.text.Editable

/**
 * One element of a RegExpFormatter pattern.
 */
interface RegExpItem {
    val length: Length

    /**
     * Fits the text from startPosition (up to endPosition) to this item and returns how many
     * characters of it the item takes.
     */
    fun format(input: Editable, startPosition: Int, endPosition: Int): Int

    fun matches(string: String, startPosition: Int, endPosition: Int): MatchResult

    sealed class MatchResult {
        class None : MatchResult()
        class Short : MatchResult()
        class Long : MatchResult()
        class Full : MatchResult()
    }
}
