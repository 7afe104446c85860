package com.welronex.algorithm

object AngleCalculate {

    /**
     * <strong>计算两点所成线段的角度;</strong><br>
     *
     * @param lng1 点A的经度
     * @param lat1 点A的纬度
     * @param lng2 点B的经度
     * @param lat2 点B的纬度
     *
     * @return 返回角度
     */
    fun getTwoPointLineAngle(lng1:Double, lat1:Double, lng2:Double, lat2:Double):Double {
        // Angle in degrees of the vector from B to A. Longitude is the first atan2 argument, so
        // the angle is measured from the latitude axis.
        val result = Math.toDegrees(Math.atan2(lng1 - lng2, lat1 - lat2))
        // Maps each open quadrant to a new range, e.g. 30 becomes 240 and -135 becomes 45.
        return when {
            (result < 0) && (result > -90) -> 270 - result
            (result > 90) && (result < 180) -> 270 - result
            (result > 0) && (result < 90) -> 270 - result
            (result < -90) && (result > -180) -> -90 - result
            else -> result
        }
    }
}
