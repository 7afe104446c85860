/*
 * Returns x and y unchanged as a Point, in the same order.
 */
package com.welronex.aifarm.utils.shp.util

import com.welronex.aifarm.utils.shp.bean.Point

/**
 * 此时数据为地理坐标系数据，不需要转换
 */
class LatLon2LatLon :IProjection2LatLon{

    override fun tolonLat(x: Double, y: Double):Point =Point(x,y)

}
