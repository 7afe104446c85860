/*
 * Holds the projection and ellipsoid parameters that PRJ_File fills from .prj text; each field
 * starts at a WGS84-based default and keeps it unless the parsed text supplies a value.
 */
package com.welronex.aifarm.utils.shp.files.prj

class Attr {
    var isProjection = false //是否投影

    var projection = "" //投影名称
    var geoSystem = "WGS84" //时空参考系统
    var semiMajorAxis = 6378137.0 //半长度轴
    var oblateNess = 298.257223563 //扁率
    var latOfOrigin = 0.0 //原始纬度
    var centralMeridian = 0.0 //中央经线
    var falseEast = 500000.0 //X向偏移
    var falseNorth = 0.0 //Y向偏移
    var scale = 1.0 //缩放系数

    override fun toString(): String {
        return "Attr(isProjection=$isProjection, projection='$projection', geoSystem='$geoSystem', " +
                "semiMajorAxis=$semiMajorAxis, oblateNess=$oblateNess, latOfOrigin=$latOfOrigin, " +
                "centralMeridian=$centralMeridian, falseEast=$falseEast, falseNorth=$falseNorth, scale=$scale)"
    }

    companion object {
        /**
         * Shared mutable instance, so a field changed through it changes for every caller.
         */
        val default = Attr()
    }
}
