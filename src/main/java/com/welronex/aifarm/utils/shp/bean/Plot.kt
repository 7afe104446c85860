package com.welronex.aifarm.utils.shp.bean

/**
 * @param boundary 地块外边界
 * @param holes 内部空洞
 * @param name 名称，可选
 */
data class Plot(
    val boundary: List<Point>,
    var holes: List<List<Point>>?,
    var name: String? = null)
