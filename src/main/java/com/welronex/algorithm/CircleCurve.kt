/*
 * Finds the circle through three points and the arc angles at the first and third point.
 * getCircleParams takes the direction from a cross product and the center and radius from
 * circumcircle determinants. It then rotates the atan2 angles of both end points into another
 * angle convention.
 */
package com.welronex.algorithm

import kotlin.math.PI
import kotlin.math.sqrt

/**
 * name: CircleCurve
 * describe: 圆弧参数计算
 *   fun getCircleParams(x1, y1, x2, y2, x3, y3): 根据三点计算圆弧
 */
object CircleCurve {

    fun getCircleParams(x1: Double, y1: Double, x2: Double, y2: Double, x3: Double, y3: Double): Circle {

        // A zero or negative cross product of p1→p2 and p2→p3 counts as clockwise, so collinear
        // points are included.
        val isClockWise = (y3 - y2) * (x2 - x1) - (y2 - y1) * (x3 - x2) <= 0
        val m: Double = x1 * (y2 - y3) - y1 * (x2 - x3) + x2 * y3 - x3 * y2
        val pa: Double = x1 * x1 + y1 * y1
        val pb: Double = x2 * x2 + y2 * y2
        val pc: Double = x3 * x3 + y3 * y3
        val vp: Double = pa * (y3 - y2) + pb * (y1 - y3) + pc * (y2 - y1)
        val vq: Double = pa * (x2 - x3) + pb * (x3 - x1) + pc * (x1 - x2)
        val pr: Double = pa * (x3 * y2 - x2 * y3) + pb * (x1 * y3 - x3 * y1) + pc * (x2 * y1 - x1 * y2)

        // Collinear points make m zero, which gives Infinity or NaN. Example with
        // (1,0),(0,1),(-1,0): m=2, vp=vq=0 and pr=-2, so the center is (0,0) and the radius is
        // sqrt(16/16)=1.
        val centerX: Double = -vp / (2 * m)
        val centerY: Double = -vq / (2 * m)
        val radius = sqrt(((vp * vp + vq * vq) - 4 * m * pr) / (4 * m * m))


        //得出圆心和半径后，就看看圆心在哪边。惯性思维，如果起始点是x轴0度，通过arctan得的就是普通坐标系下圆心角的大小。
        val pointCy1 = y1 - centerY
        val pointCx1 = x1 - centerX
        val pointCy2 = y3 - centerY
        val pointCx2 = x3 - centerX

        var startAngle = Math.atan2(pointCy1, pointCx1)
        var endAngle = Math.atan2(pointCy2, pointCx2)

        //按点所在象限换算角度
        startAngle = if (pointCx1 < 0 && pointCy1 > 0) (5 * PI / 2) - startAngle else (PI / 2) - startAngle


        if (pointCx2 < 0) {
            endAngle = if (pointCy2 > 0) (5 * PI / 2) - endAngle else (5 * PI / 2) - endAngle
        } else {
            endAngle = (5 * PI / 2) - endAngle
        }

        //转化成旋转坐标系的角度
        if (isClockWise) {//顺时针情况。
            startAngle += (PI / 2)
            endAngle += (PI / 2)
            if (startAngle > 2 * PI) startAngle -= 2 * PI
            if (endAngle > 2 * PI) endAngle -= 2 * PI

        } else {
            startAngle += (PI / 2)
            endAngle += (PI / 2)
            if (startAngle < 0) startAngle += (2 * PI)
            if (endAngle < 0) endAngle += (2 * PI)
            if (startAngle > 2 * PI) startAngle -= 2 * PI
            if (endAngle > 2 * PI) endAngle -= 2 * PI
        }
        return Circle(centerX, centerY, radius, startAngle, endAngle, isClockWise)
    }

    data class Circle(
        var centerX: Double,
        var centerY: Double,
        var radius: Double,
        var startAngle: Double,
        var endAngle: Double,
        var isClockWise: Boolean
    )
}
