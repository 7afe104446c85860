package com.welronex.aifarm.utils.shp.bean

/**
 * @param lon 经度
 * @param lat 纬度
 * @param height 高度
 */
data class Point (var lon: Double, var lat: Double, var height: Double = 0.0)
