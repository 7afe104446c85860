/*
 * Contract for turning one x, y pair into a Point.
 */
package com.welronex.aifarm.utils.shp.util

import com.welronex.aifarm.utils.shp.bean.Point

interface IProjection2LatLon {

    fun tolonLat(x:Double,y: Double):Point

}
