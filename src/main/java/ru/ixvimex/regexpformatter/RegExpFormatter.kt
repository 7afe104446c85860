/*
 * A TextWatcher that, after each edit, trims the Editable until the parsed items take all of it.
 * parse turns the pattern into a list of items once, at construction, and quantifier reads the
 * optional count after each element. Items are applied greedily in order, each format call
 * starting where the previous one stopped, with no backtracking, so an item never gives characters
 * back to a later one. Deleting inside afterTextChanged re-enters this watcher, and selfChange
 * turns those nested calls away.
 */
package ru.ixvimex.regexpformatter

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps an input a prefix of the pattern: a typed character that no item can take is removed.
 * Pattern syntax: `\d` digits, `\w` any characters, `[...]` one optional character of the set,
 * any other character is static text; `+`, `*`, `?`, `{n}`, `{m,n}`, `{m,}` quantify the element
 * before them. Example: "[-]\d+[.]\d+" keeps "-12.5" and turns "1.2.3" into "1.23".
 */
class RegExpFormatter(pattern: String) : TextWatcher {

    /**
     * A malformed count such as "{x}" throws NumberFormatException, so a bad pattern fails in the
     * constructor.
     */
    private val items: List<RegExpItem> = parse(pattern)
    private var selfChange = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null || selfChange) return
        selfChange = true
        try {
            while (true) {
                var pos = 0
                // pos ends as the number of leading characters that the items accept in sequence.
                for (item in items) pos += item.format(s, pos, s.length)
                if (pos >= s.length) break
                // Drops the first character no item took, then rescans. With "[-]\d+[.]\d+" and
                // "1.2.3", the items take "", "1", "." and "2" (pos 3), the second '.' is deleted,
                // and "1.23" is then taken whole. Each round removes one character, so the loop
                // ends.
                s.delete(pos, pos + 1)
            }
        } finally {
            selfChange = false
        }
    }

    /**
     * Rebuilds a regex from the items; the pattern in the class comment gives "[-]?\d+[.]?\d+".
     */
    override fun toString(): String = items.joinToString("")

    private companion object {
        fun parse(pattern: String): List<RegExpItem> {
            val items = ArrayList<RegExpItem>()
            var i = 0
            while (i < pattern.length) {
                var literal = pattern[i++]
                var word = false
                var chars: CharSetRegExpItem.Chars? = null
                var default: Length = Length.Strict(1)
                // Escapes other than d and w become their literal character, so "\." is a static
                // "."; a trailing lone backslash stays a literal backslash.
                if (literal == '\\' && i < pattern.length) {
                    literal = pattern[i++]
                    word = literal == 'w'
                    if (literal == 'd') chars = CharSetRegExpItem.Chars("\\d") { it in '0'..'9' }
                } else if (literal == '[' && pattern.indexOf(']', i) > i) {
                    val end = pattern.indexOf(']', i)
                    val set = pattern.substring(i, end)
                    i = end + 1
                    chars = CharSetRegExpItem.Chars("[$set]") { it in set }
                    // A bracket set with no quantifier is one optional character.
                    default = Length.Range(0, 1)
                }
                val (length, next) = quantifier(pattern, i)
                i = next
                // A val copy so the predicate below captures a fixed character.
                val c = literal
                items.add(
                    when {
                        word -> WordRegExpItem(length ?: default)
                        chars != null -> CharSetRegExpItem(chars, length ?: default)
                        length == null -> StaticRegExpItem(c.toString())
                        else -> CharSetRegExpItem(CharSetRegExpItem.Chars(c.toString()) { it == c }, length)
                    }
                )
            }
            return items
        }

        /** The quantifier at position i, if any, and the position after it. */
        fun quantifier(pattern: String, i: Int): Pair<Length?, Int> {
            if (i >= pattern.length) return null to i
            return when (pattern[i]) {
                '+' -> Length.Range(1) to i + 1
                '*' -> Length.Range(0) to i + 1
                '?' -> Length.Range(0, 1) to i + 1
                '{' -> {
                    val end = pattern.indexOf('}', i)
                    // With no closing '}' there is no quantifier, and the next loop iteration
                    // reads '{' as a literal.
                    if (end < 0) return null to i
                    val parts = pattern.substring(i + 1, end).split(',')
                    val min = parts[0].trim().toInt()
                    // For example, "{3}" gives Strict(3), "{2,}" gives Range(2) and "{2,5}" gives
                    // Range(2, 5).
                    val length = when {
                        parts.size == 1 -> Length.Strict(min)
                        parts[1].isBlank() -> Length.Range(min)
                        else -> Length.Range(min, parts[1].trim().toInt())
                    }
                    length to end + 1
                }
                else -> null to i
            }
        }
    }
}

/**
 * Characters of one class (digits, a bracketed set or one literal), as many as its length allows.
 */
internal class CharSetRegExpItem(private val chars: Chars, override val length: Length) : RegExpItem {

    /**
     * text is the regex fragment printed by toString; accepts decides membership.
     */
    class Chars(val text: String, val accepts: (Char) -> Boolean)

    override fun format(input: Editable, startPosition: Int, endPosition: Int): Int {
        var count = 0
        /**
         * Takes the character at count only while compareWithPosition(count) ≤ 0. For Strict(2),
         * counts 0 and 1 pass and count 2 gives 3 vs 2, so at most two are taken. The minimum is
         * not enforced here, so a shorter prefix is kept.
         */
        while (startPosition + count < endPosition && length.compareWithPosition(count) <= 0 &&
            chars.accepts(input[startPosition + count])
        ) count++
        return count
    }

    override fun matches(string: String, startPosition: Int, endPosition: Int): RegExpItem.MatchResult {
        // Returns None as soon as a character in the span is rejected, Short when the string ends
        // before endPosition, and otherwise compares the span length. For example, Range(1,3) over
        // 0..4 checks position 3, where 4 > 3 gives Long.
        if (string.length < startPosition) return RegExpItem.MatchResult.None()
        for (i in startPosition until minOf(string.length, endPosition)) {
            if (!chars.accepts(string[i])) return RegExpItem.MatchResult.None()
        }
        if (string.length < endPosition) return RegExpItem.MatchResult.Short()
        val result = length.compareWithPosition(endPosition - startPosition - 1)
        return when {
            result < 0 -> RegExpItem.MatchResult.Short()
            result > 0 -> RegExpItem.MatchResult.Long()
            else -> RegExpItem.MatchResult.Full()
        }
    }

    override fun toString(): String = "${chars.text}$length"
}
