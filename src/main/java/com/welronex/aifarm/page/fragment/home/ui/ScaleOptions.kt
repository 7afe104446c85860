/*
 * Builds metric scale candidates 1, 2, 4, 8, 10, 20, … below ten million, ending at 8000000; each
 * step doubles and truncates to its leading digit.
 */
package com.welronex.aifarm.page.fragment.home.ui

import kotlin.math.pow

//公制比例尺可能的值
internal object ScaleOptions : () -> ArrayList<Int> {
    override fun invoke(): ArrayList<Int> {
        val scales = arrayListOf<Int>()
        var num = 1
        while (num < 10000000) {
            scales.add(num)
            val firstDigit = (num * 2).toString().first().toString().toInt()
            num = firstDigit * 10.0.pow((num * 2).toString().length - 1).toInt()
        }
        return scales
    }
}
