/*
 * Builds imperial scale candidates: 1, 2, 4, 8, 10, 20, …, 4000 below 5280, then 5280 itself, then
 * 5280 times that same sequence up to 80000.
 */
package com.welronex.aifarm.page.fragment.home.ui

import kotlin.math.pow

//英制比例尺可能的值
internal object ImperialScaleOptions : () -> ArrayList<Int> {
    override fun invoke(): ArrayList<Int> {
        val scales = arrayListOf<Int>()
        var num = 1
        while (num < 5280) {
            scales.add(num)
            // Doubling and keeping only the leading digit gives the next step: 80 doubles to 160,
            // and its leading 1 times 10² yields 100.
            val firstDigit = (num * 2).toString().first().toString().toInt()
            num = firstDigit * 10.0.pow((num * 2).toString().length - 1).toInt()
        }
        scales.add(5280)
        num = 1
        while (num < 100000) {
            scales.add(5280 * num)
            val firstDigit = (num * 2).toString().first().toString().toInt()
            num = firstDigit * 10.0.pow((num * 2).toString().length - 1).toInt()
        }
        return scales
    }
}
