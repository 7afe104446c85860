package com.welronex.algorithm.model

/**
 * 平面点
 */
data class Point(val x: Double, val y: Double)
