package ru.ixvimex.regexpformatter

/**
 * How many characters an item takes. compareWithPosition(position) tells, for the item's character
 * at index position being its last one: < 0 too short, 0 allowed, > 0 too long. toString() gives
 * the regex quantifier.
 */
sealed class Length {
    abstract fun compareWithPosition(position: Int): Int

    class Strict(val length: Int) : Length() {
        override fun compareWithPosition(position: Int): Int = (position + 1).compareTo(length)

        override fun toString(): String = "{$length}"
    }

    class Range(val min: Int, val max: Int = Int.MAX_VALUE) : Length() {
        override fun compareWithPosition(position: Int): Int = when {
            position + 1 < min -> -1
            position + 1 > max -> 1
            else -> 0
        }

        override fun toString(): String = when {
            min == 0 && max == 1 -> "?"
            min == 0 && max == Int.MAX_VALUE -> "*"
            min == 1 && max == Int.MAX_VALUE -> "+"
            max == Int.MAX_VALUE -> "{$min,}"
            else -> "{$min,$max}"
        }
    }
}
