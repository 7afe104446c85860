/*
 * Holds shared helpers kept in one singleton: a one-second SMS countdown driven by a main-thread
 * coroutine, an hh:mm:ss formatter, a geodesic destination calculation on the WGS84 ellipsoid,
 * magnitude-based unit formatting and plane geometry for points, segments and angles. The
 * countdown state is held in smsPostTime and smsJob, so only one countdown runs at a time. The
 * geometry helpers work independently of each other and treat coordinates as [x, y] arrays.
 */
package com.welronex.aifarm.utils

import android.content.Context
import com.welronex.aifarm.R
import com.welronex.model.lslib.utils.FormatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

object  Calculation {
    /** 短信验证码倒计时时间 */
    internal var smsPostTime = 60

    /**
     * Holds the running countdown so a new call can cancel it first.
     */
    private var smsJob: Job? = null

    private var equatorialRadius = 6378137.0 // WGS84椭球体长半径（米）
    private var polarRadius = 6356752.3142 // WGS84椭球体短半径（米）
    private var flattening = 0.0033528106643315515 // 扁率

    /***
     * 短信验证码倒计时计时器
     */
    fun smsTime(callBackTime: (time: Int) -> Unit) {
        // Cancelling and resetting first means repeated calls restart the countdown rather than
        // running two in parallel.
        smsJob?.cancel()
        smsPostTime = 60
        smsJob = CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                // The callback receives 60, 59, … 0 (61 calls, one per second), then the count is
                // reset to 60 and the coroutine ends.
                if (smsPostTime < 0) {
                    smsPostTime = 60
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    callBackTime(smsPostTime)
                }
                delay(1000)
                smsPostTime--
            }
        }
    }

    /**
     * 输入以秒为单位的时长，转换为时着格式
     * @params time Int
     * @return String
     */
    fun formatLongToTimeStr(time: Int): String {
        // Example: 3725 gives minute 62 and second 5, then hour 1 and minute 2, so the result is
        // "01:02:05"; hours are not capped, so 360000 becomes "100:00:00".
        var second = time
        var minute = 0
        var hour = 0
        if (second >= 60) {
            minute = second / 60
            second %= 60
        }
        if (minute >= 60) {
            hour = minute / 60
            minute %= 60
        }
        return getTwoLength(hour) + ":" + getTwoLength(minute) + ":" + getTwoLength(second)
    }

    /**
     * 若data小于10，则在前面补"0"
     * @params data Int
     * @return String
     */
    private fun getTwoLength(data: Int): String {
        return if (data < 10) {
            "0$data"
        } else {
            "" + data
        }
    }


    /**
     * 输入起点坐标和移动距离, 求终点坐标 适用于多边形标注点计算经纬度
     * @param angle        步进角度
     * @param startPoint   起始坐标
     * @param distance     移动长度
     * @return [x, y]
     */
    fun getEndPointByTrigonometric(angle: Double, startPoint: Pair<Double, Double>, distance: Double): Pair<Double, Double> {
        // Uses Vincenty's direct formula: first is longitude and second is latitude in degrees,
        // angle is the bearing in degrees clockwise from north, and distance is in metres,
        // matching the radii.
        val λ1 = startPoint.first
        val φ1 = startPoint.second

        val φ1rad = rad(φ1)
        val sinα1 = sin(rad(angle))
        val cosα1 = cos(rad(angle))

        val tanU1 = (1 - flattening) * tan(φ1rad)
        val cosU1 = 1 / sqrt(1 + tanU1 * tanU1)
        val sinU1 = tanU1 * cosU1
        val σ1 = atan2(tanU1, cosα1)
        val sinα = cosU1 * sinα1
        val cos2α = 1 - sinα * sinα
        val u2 = cos2α * (equatorialRadius * equatorialRadius - polarRadius * polarRadius) / (polarRadius * polarRadius)
        val A = 1 + u2 / 16384 * (4096 + u2 * (-768 + u2 * (320 - 175 * u2)))
        val B = u2 / 1024 * (256 + u2 * (-128 + u2 * (74 - 47 * u2)))
        var σ = distance / (polarRadius * A)
        var cos2σM = 0.0
        var sinσ = 0.0
        var cosσ = 0.0
        // Starting σʹ at 2π guarantees at least one pass; the loop then refines σ until it changes
        // by no more than 1e-12 radians.
        var σʹ = 2 * PI
        while (abs(σ - σʹ) > 1e-12) {
            cos2σM = cos(2 * σ1 + σ)
            sinσ = sin(σ)
            cosσ = cos(σ)
            σʹ = σ
            σ = distance / (polarRadius * A) + B * sinσ * (cos2σM + B / 4 * (cosσ * (-1 + 2 * cos2σM * cos2σM) - B / 6 * cos2σM * (-3 + 4 * sinσ * sinσ) * (-3 + 4 * cos2σM * cos2σM)))
        }
        // With angle 0 (due north), sinα1 is 0, so λ and L are 0 and the longitude stays unchanged
        // while only the latitude moves.
        val φ2rad = atan2(sinU1 * cosσ + cosU1 * sinσ * cosα1, (1 - flattening) * sqrt(sinα * sinα + (sinU1 * sinσ - cosU1 * cosσ * cosα1).pow(2)))
        val λ = atan2(sinσ * sinα1, cosU1 * cosσ - sinU1 * sinσ * cosα1)
        val C = flattening / 16 * cos2α * (4 + flattening * (4 - 3 * cos2α))
        val L = λ - (1 - C) * flattening * sinα * (σ + C * sinσ * (cos2σM + C * cosσ * (-1 + 2 * cos2σM * cos2σM)))
        val φ2 = deg(φ2rad)
        val λ2 = deg(L) + λ1
        // The result keeps the input order: longitude first, latitude second.
        return Pair(λ2, φ2)
    }


    /**
     * 将数值按数量级转换为带单位的字符串
     * @param n Double
     * @return String
     */
    fun conversionUnit(n: Double, context: Context, bit: Int = 2): String {
        // Each band divides by its lower bound, so 250000 becomes 2.5 with the
        // hundred_thousand_unit string; values below 10000, negative values and values from 1e9
        // upwards fall through to the last branch unscaled.
        return if (n >= 10000 && n < 100000)
            "${FormatUtils.getDoubleWithScale((n / 10000), bit)}${context.getString(R.string.ten_thousand_unit)}"
        else if (n >= 100000 && n < 1000000)
            "${FormatUtils.getDoubleWithScale((n / 100000), bit)}${context.getString(R.string.hundred_thousand_unit)}"
        else if (n >= 1000000 && n < 10000000)
            "${FormatUtils.getDoubleWithScale((n / 1000000), bit)}${context.getString(R.string.million_unit)}"
        else if (n >= 10000000 && n < 100000000)
            "${FormatUtils.getDoubleWithScale((n / 10000000), bit)}${context.getString(R.string.ten_million_unit)}"
        else if (n >= 100000000 && n < 1000000000)
            "${FormatUtils.getDoubleWithScale((n / 100000000), bit)}${context.getString(R.string.one_hundred_million_unit)}"
        else {
            // Infinite or NaN input is shown as a formatted zero rather than passed to the
            // formatter.
            if (n.isInfinite() || n.isNaN())
                "${FormatUtils.getDoubleWithScale(0.0, bit)}"
            else "${FormatUtils.getDoubleWithScale(n, bit)}"
        }
    }


    /**
     * 给定一个点与一条线段，求解点到线段的最短距离
     * point：给定的点
     * start,end：线段的起点，终点坐标
     */
    private fun pointToLineSegmentDistance(point: DoubleArray, lineSegment: LineSegment): Double {
        val start = lineSegment.start
        val end = lineSegment.end

        val len = (end[0] - start[0]).pow(2) + (end[1] - start[1]).pow(2)
        if (len == 0.0) // 线段长度为0时，返回点到起点的距离
            return getDistance(point, start)
        // t is the projection of the point onto the segment's line as a fraction of its length;
        // for segment (0,0)-(10,0) and point (5,3), t is 0.5, the foot is (5,0) and the distance
        // is 3, while point (-2,0) gives t -0.2 and the distance to the start, 2.
        val t = ((point[0] - start[0]) * (end[0] - start[0]) + (point[1] - start[1]) * (end[1] - start[1])) / len

        if (t < 0)
            return getDistance(point, start) //线段起点 为最小距离时

        if (t > 1)
            return getDistance(point, end) //线段结尾 为最小距离时

        /**最小距离，根据t,确定在线段的坐标，再利用getDistance()求出两点距离*/
        return getDistance(
            point, doubleArrayOf(
            (start[0] + t * (end[0] - start[0])),
            (start[1] + t * (end[1] - start[1]))
        )
        )
    }

    /***
     * 返回两点的直线距离
     * a：第一个点
     * b：第二个点
     */
    fun getDistance(a: DoubleArray, b: DoubleArray): Double {
        // Euclidean distance using only the first two entries of each array.
        return sqrt((b[0] - a[0]).pow(2) + (b[1] - a[1]).pow(2))
    }


    /**
     * 求两个经纬度点的直线角度
     * @param pointOne 第一个点的经纬度
     * @param pointTwo 第二个点的经纬度
     * @return 两个点的夹角
     */
    fun getTwoPointLineAngle(pointOne: DoubleArray, pointTwo: DoubleArray): Double {
        val y = pointOne[1] - pointTwo[1]
        val x = pointOne[0] - pointTwo[0]
        // atan2 of pointOne minus pointTwo plus 180 gives the direction from pointOne to pointTwo,
        // counter-clockwise from +x, in (0, 360]: pointTwo at (0,1) from the origin gives 90, and
        // pointTwo at (1,0) gives 360 rather than 0.
        return Math.toDegrees(atan2(y, x)) + 180
    }


    private fun deg(radians: Double): Double {
        return radians * 180 / PI
    }

    private fun rad(degrees: Double): Double {
        return degrees * PI / 180.0
    }

    data class LineSegment(val start: DoubleArray, val end: DoubleArray) {
        // 数组按引用比较
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LineSegment) return false

            if (start !== other.start) return false
            return end === other.end
        }

        /**
         * Content hashing still agrees with reference equality, because equal segments share the
         * same arrays and therefore the same contents.
         */
        override fun hashCode(): Int {
            var result = start.contentHashCode()
            result = 31 * result + end.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "LineSegment(start=${start.contentToString()}, end=${end.contentToString()})"
        }

    }

    /**销毁短信计时器 */
    fun destroySMSTimer() {
        // Does not cancel smsJob; the running loop stops once its next decrement takes the count
        // below zero, which then resets it to 60.
        smsPostTime = 0
    }

}
