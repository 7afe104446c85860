package com.welronex.aifarm.utils.shp.util.utm

// 转换常用方法
object CoordUtils {

    /**
     * 获取经度所在的分带。(Gauss投影分带),返回1~60的数值.
     * @param lon:经度,单位：度
     */
    fun getZone(lon: Double): Double {
        // 所分的带
        return Math.floor((lon + 180) / 6) + 1
    }

    /**
     * 度转弧度
     * @param du:角度值,单位：度
     */
    fun du2hu(du: Double): Double {
        // 180 degrees gives PI. The input is not wrapped into any range.
        return Math.PI / 180 * du
    }

    /**
     * 弧度转度
     * @param hu:角度值,单位：弧度
     */
    fun hu2du(hu: Double): Double {
        // PI gives 180 degrees.
        return hu / Math.PI * 180
    }
}
