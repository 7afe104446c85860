/*
 * Represents a run of word characters whose allowed count comes from a Length; format only counts
 * accepted positions and never edits the text, while matches classifies a range by its last index.
 */
package ru.ixvimex.regexpformatter

import android.text.Editable

class WordRegExpItem(override val length: Length) : RegExpItem {
    override fun toString(): String {
        return """\w$length"""
    }

    override fun format(input: Editable, startPosition: Int, endPosition: Int): Int {
        var count = 0
        for (i in 0 until endPosition - startPosition) {
            if (length.compareWithPosition(i) > 0) break
            count += 1
        }
        return count
    }

    override fun matches(string: String, startPosition: Int, endPosition: Int): RegExpItem.MatchResult {
        if (string.length < startPosition) return RegExpItem.MatchResult.None()
        if (string.length < endPosition) return RegExpItem.MatchResult.Short()

        // pos is the index of the range's last character, and the sign of compareWithPosition on
        // it picks Short, Long or Full.
        val pos = endPosition - startPosition - 1
        if (length.compareWithPosition(pos) < 0) {
            return RegExpItem.MatchResult.Short()
        }

        return if (length.compareWithPosition(pos) > 0) {
            RegExpItem.MatchResult.Long()
        } else RegExpItem.MatchResult.Full()
    }

}
