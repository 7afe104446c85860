/*
 * Tests a parsed Attr with case-insensitive substring matches: the geographic system must contain
 * both "wgs" and "84", and a projection must contain both "transverse" and "mercator".
 */
package com.welronex.aifarm.utils.shp.util

import com.welronex.aifarm.utils.shp.files.prj.Attr

object CheckUtil {

    /** 检查是否支持地理坐标系 */
    fun checkSupportGeoSystem(attr: Attr):Boolean= isGeoWgs84(attr)

    /** 检查是否支持 Utm投影转换 */
    fun checkoutSupportProject(attr: Attr): Boolean {
        // Data with no projection passes here without its projection name being checked.
        return  !attr.isProjection || isProjectionUTM(attr)
    }

    /** 判断是否为UTM投影 */
    fun isProjectionUTM(attr: Attr):Boolean {
        return (attr.projection.contains("transverse",ignoreCase = true) &&
                attr.projection.contains("mercator",ignoreCase = true))
    }

    /** 判断是否为 Wgs_1984 地理坐标系 */
    fun isGeoWgs84(attr: Attr) :Boolean{
        return attr.geoSystem.contains("wgs", ignoreCase = true) && attr.geoSystem.contains("84",ignoreCase = true)
    }
}
