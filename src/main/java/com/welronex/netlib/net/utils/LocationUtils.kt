/*
 * Computes the distance between two latitude and longitude points on the ellipsoid by iterating
 * the longitude on the auxiliary sphere until it settles, then applying a series correction to the
 * final angular distance. On the equator, for example (0,0) to (0,1), cosSqAlpha is 0, so c and
 * cos2SigmaM are 0, lambda settles at l/(1-F), bigA is 1 and bigB is 0, and the result is
 * B·l/(1-F) = A·l ≈ 111319.5 m.
 */
package com.welronex.netlib.net.utils

import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

object LocationUtils {

    private const val A = 6378137.0 // WGS84 长半轴（米）
    private const val F = 1 / 298.257223563
    /**
     * Semi-minor axis derived from A and F, about 6356752.3 m.
     */
    private const val B = A * (1 - F)

    /**
     * 两点间的椭球面距离（米），WGS84 上的 Vincenty 反算，参数为度，纬度在前。
     */
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val l = Math.toRadians(lon2 - lon1)
        // Reduced latitude; near a pole tan grows very large but atan still returns close to ±π/2.
        val u1 = atan((1 - F) * tan(Math.toRadians(lat1)))
        val u2 = atan((1 - F) * tan(Math.toRadians(lat2)))
        val sinU1 = sin(u1)
        val cosU1 = cos(u1)
        val sinU2 = sin(u2)
        val cosU2 = cos(u2)
        var lambda = l
        var sinSigma: Double
        var cosSigma: Double
        var sigma: Double
        var cosSqAlpha: Double
        var cos2SigmaM: Double
        var iterations = 0
        do {
            val sinLambda = sin(lambda)
            val cosLambda = cos(lambda)
            sinSigma = sqrt(
                (cosU2 * sinLambda) * (cosU2 * sinLambda) +
                        (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda) * (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda)
            )
            // Returning here also keeps the division by sinSigma on the next lines from dividing
            // by zero.
            if (sinSigma == 0.0) return 0.0 // 重合点
            cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda
            sigma = atan2(sinSigma, cosSigma)
            val sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma
            cosSqAlpha = 1 - sinAlpha * sinAlpha
            // 两点都在赤道上时 cosSqAlpha 为 0
            cos2SigmaM = if (cosSqAlpha == 0.0) 0.0 else cosSigma - 2 * sinU1 * sinU2 / cosSqAlpha
            val c = F / 16 * cosSqAlpha * (4 + F * (4 - 3 * cosSqAlpha))
            val lambdaP = lambda
            lambda = l + (1 - c) * F * sinAlpha *
                    (sigma + c * sinSigma * (cos2SigmaM + c * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)))
        } while (abs(lambda - lambdaP) > 1e-12 && ++iterations < 200)
        // Uses cosSqAlpha, sigma and cos2SigmaM from the final iteration.
        val uSq = cosSqAlpha * (A * A - B * B) / (B * B)
        val bigA = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)))
        val bigB = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)))
        val deltaSigma = bigB * sinSigma * (cos2SigmaM + bigB / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM) -
                bigB / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)))
        return B * bigA * (sigma - deltaSigma)
    }
}
