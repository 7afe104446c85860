package com.welronex.aifarm.utils.shp.util.utm

import com.welronex.aifarm.utils.shp.bean.Point
import com.welronex.aifarm.utils.shp.files.prj.Attr
import com.welronex.aifarm.utils.shp.util.IProjection2LatLon
import java.math.BigDecimal
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * 配置文件需要读取 shp文件的 .prj 文件来获取
 * 文件：WGS_1984_UTM_Zone_50N.prj
 *  PROJCS["WGS_1984_UTM_Zone_50N",
 *      GEOGCS["GCS_WGS_1984",DATUM["D_WGS_1984",SPHEROID["WGS_1984",6378137.0,298.257223563]],
 *      PRIMEM["Greenwich",0.0],UNIT["Degree",0.0174532925199433]],
 *      PROJECTION["Transverse_Mercator"],
 *      PARAMETER["False_Easting",500000.0],
 *      PARAMETER["False_Northing",0.0],
 *      PARAMETER["Central_Meridian",117.0],
 *      PARAMETER["Scale_Factor",0.9996],
 *      PARAMETER["Latitude_Of_Origin",0.0],
 *      UNIT["Meter",1.0]]
 */

class Utm:IProjection2LatLon {

    /**
     * latLonToPlane may write centralMeridian back into this config, so later calls see the new
     * value.
     */
    var config: Attr = Attr()

    // 84坐标系 大地坐标转平面坐标 => [北向坐标, 东向坐标, 高]
    fun latLonToPlane(lat: Double, lon: Double, height: Double,semiMajorAxis: Double=6_378_137.0,oblateNess: Double=298.2572236): Triple<Double, Double, Double> {
        // 根据经纬计算平面坐标
        if(config.centralMeridian==0.0){ config.centralMeridian=getMid2(lon)}
        // centralMeridian, filled from lon above when it was 0.0, is passed as the central
        // meridian and latOfOrigin as the origin.
        val (x, y) = utmB2x(semiMajorAxis, oblateNess, config.centralMeridian,config.latOfOrigin,
            config.falseNorth,  config.falseEast,  lat, lon)
        // x is the northing and y the easting, since utmB2x returns Pair(north, east).
        return Triple(x, y, height)
    }

    private fun getMid(mid: Double):Double{
        // Rounds half up to two decimals: 117.456 gives 117.46.
        return BigDecimal(mid).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    private fun getMid2(mid: Double):Double{
        // Central meridian of the 6-degree zone holding lon: 117.5 gives 19 * 6 + 3 = 117.0.
        return floor(mid/6)*6.0+3.0
    }

    override fun tolonLat(x: Double, y: Double): Point {
        // The ellipsoid comes from config here, not from the WGS84 defaults of planeToLatLon.
        val triple = planeToLatLon(x, y, 0.0, config.semiMajorAxis, config.oblateNess)
        // planeToLatLon returns (lat, lon, z), and Point takes longitude first.
        return Point(triple.second,triple.first)
    }

    // 84坐标系 平面坐标转大地坐标 => [纬度, 经度, 高]
    fun planeToLatLon(x: Double, y: Double, z: Double,semiMajorAxis: Double=6_378_137.0, oblateNess: Double=298.2572236): Triple<Double, Double, Double> {
        // 根据平坐标计算经纬度
        val (lat, lon) = utmX2b(semiMajorAxis, oblateNess, z,config.latOfOrigin,  y, x,
            config.centralMeridian,  config.falseNorth, config.falseEast)
        return Triple(lat, lon, z)
    }

    /**
     * 大地纬经度坐标转投影平面直角坐标
     * @param a 地球长半轴
     * @param f 地球扁率倒数
     * @param centralMeridian 中央子午线经度
     * @param originMeridian 原点经度
     * @param falseNorth GK投影纵坐标偏移
     * @param falseEast GK投影横坐标偏移
     * @param lat 纬度值
     * @param lon 经度值
     * @return Pair(北向坐标,东向坐标) 投影平面直角坐标
     */
    private fun utmB2x(a: Double, f: Double, centralMeridian: Double,originMeridian:Double, falseNorth: Double,falseEast: Double, lat: Double, lon: Double
    ): Pair<Double, Double> {
        // Flattening from its inverse: 1 / 298.2572236 ≈ 0.0033528.
        val e = 1.0 / f
        // First eccentricity squared, 2f - f², about 0.0066944.
        val e1 = 2.0 * e - e * e
        // Second eccentricity squared, about 0.0067395.
        val eSquared = e1 / (1 - e1)
        // This shifts lon in -180..180 to 0..360 before the wrap below. lon 190 gives 370, which
        // wraps to 10 and becomes -170 after subtracting 180. A lon below -180 leaves L negative.
        val L = 180 + lon
        val L0 = originMeridian * PI / 180
        val B = lat * PI / 180

        // Prime-vertical radius N = a / sqrt(1 - e² sin²B).
        val n = a / sqrt((1 - sin(B) * e1 * sin(B)))
        // tan²B grows without bound as lat nears ±90.
        val t = tan(B) * tan(B)
        val m = cos(B) * eSquared * cos(B)
        // 经度转化为0~360
        val circle = L - (L / 360).toInt() * 360
        // 相对于中央子午线的经差（弧度）乘以 cos(B)
        val l = cos(B) * (((circle - 180) * PI / 180) -
                (PI * centralMeridian / 180))
        // 纬度对应的子午线弧长（相对于赤道）
        val m0 = a * ((1 - e1 / 4 - 3 * e1 * e1 / 64 - 5 * e1 * e1 * e1 / 256) * B -
                ((3 * e1 / 8) + (3 * e1 * e1 / 32) + (45 * e1 * e1 * e1 / 1024)) *
                sin(2 * B) +
                ((15 * e1 * e1 / 256) + (45 * e1 * e1 * e1 / 1024)) * sin(4 * B) -
                (35 * e1 * e1 * e1 / 3072) * sin(6 * B))
        // 原点对应的子午线弧长
        val m1 = a * ((1 - e1 / 4 - 3 * e1 * e1 / 64 - 5 * e1 * e1 * e1 / 256) * L0 -
                (3 * e1 / 8 + 3 * e1 * e1 / 32 + 45 * e1 * e1 * e1 / 1024) *
                sin(2 * L0) +
                (15 * e1 * e1 / 256 + 45 * e1 * e1 * e1 / 1024) * sin(4 * L0) -
                (35 * e1 * e1 * e1 / 3072) * sin(6 * L0))
        // Northing is the meridian arc difference plus the series in l, with falseNorth added.
        val y = (m0 - m1 + n * tan(B) * (l * l / 2 +
                (5 - t + 9 * m + 4 * m * m) * l * l * l * l / 24 +
                (61 - 58 * t + t * t + 600 * m - 330 * eSquared) * l * l * l * l * l * l / 720)) * config.scale + falseNorth
        // On the central meridian l is 0, so the easting is exactly falseEast (500000 for the
        // sample .prj).
        val x = n * config.scale * (l + (1 - t + m) * l * l * l / 6 +
                (5 - 18 * t + t * t + 72 * m - 58 * eSquared) * l * l * l * l * l / 120) + falseEast
        return Pair(y, x)
    }

    /**
     * 平面转84坐标系
     * @param a 地球长半轴
     * @param f 地球扁率倒数
     * @param z 默认给0就行了
     * @param latOfOrigin 原点纬度
     * @param y 投影平面直角坐标y值
     * @param x 投影平面直角坐标x值
     * @param centralMeridian 中央子午线经度
     * @param falseNorth GK投影纵坐标偏移
     * @param falseEast GK投影横坐标偏移
     * @return Triple(纬度,经度,高度)
     */
    private fun utmX2b(a: Double, f: Double, z: Double,  latOfOrigin: Double, y: Double ,  x: Double , centralMeridian: Double, falseNorth: Double, falseEast:Double
    ): Triple<Double, Double, Double> {
        // With an origin latitude of 0.0, the arc m0 below is 0.
        val Ba = CoordUtils.du2hu(latOfOrigin)
        val L0 = CoordUtils.du2hu(centralMeridian)
        // Easting relative to the false easting, without the scale factor; points on the central
        // meridian give 0.
        val x2 = (x - falseEast) / config.scale
        // Same e² as in utmB2x: 1 - (1 - f)² = 2f - f².
        val e1 = 1.0 - Math.pow(1.0 - 1.0 / f, 2.0)
        val eSquared = e1 / (1.0 - e1)
        val e1sqrt = Math.pow(e1,2.0)
        val e1cube = Math.pow(e1,3.0)
        val m0 = a * (1.0 - e1 / 4.0 - 3 * e1sqrt / 64.0 - 5 * e1cube / 256.0) * Ba -
                a * (3.0 * e1 / 8.0 + 3.0 * e1sqrt / 32.0 +
                        45.0 * e1cube / 1024.0) * Math.sin(2.0 * Ba) +
                a * (15.0 * e1sqrt / 256.0 + 45.0 * e1cube / 1024.0) * Math.sin(4.0 * Ba) -
                a * (35.0 * e1cube / 3072.0) * Math.sin(6.0 * Ba)
        // Arc length from the origin (the northing without the scale factor) divided by the arc's
        // leading coefficient gives the rectifying latitude in radians.
        val m: Double = ((y - falseNorth) / config.scale + m0) / (a * (1.0 - e1 / 4.0 - 3.0 * e1sqrt / 64.0 - 5.0 * e1cube / 256.0))
        // About 0.00168 for WGS84. It drives the footpoint series below.
        val comRad = (1.0 - Math.sqrt(1.0 - e1)) / (1.0 + Math.sqrt(1.0 - e1))
        val deepFda = comRad * 3.0 / 2.0 - 27 * Math.pow(comRad, 3.0) / 32.0
        // Footpoint latitude, in radians, whose meridian arc matches the northing.
        val deepLdb: Double = m + deepFda * Math.sin(2.0 * m) +
            (Math.pow(comRad, 2.0) * 21.0 / 16.0 -
                    Math.pow(comRad, 4.0) * 55.0 / 32.0) * Math.sin(4.0 * m) +
            comRad * comRad * comRad * 151.0 / 96.0 * Math.sin(6.0 * m) +
            Math.pow(comRad, 4.0) * 1097.0 / 512.0 * Math.sin(8.0 * m)
        val e1SinqrtSqrt : Double = Math.pow(Math.sin(deepLdb), 2.0)

        // Md is the meridian radius and Nd the prime-vertical radius, both taken at the footpoint
        // latitude.
        val Md: Double = a * (1.0 - e1) / Math.pow((1.0 - e1 * e1SinqrtSqrt), 3.0 / 2.0)
        val Nd: Double = a / Math.sqrt(1.0 - e1 * e1SinqrtSqrt)
        val td: Double = Math.tan(deepLdb)
        var tdsqrt = Math.pow(td, 2.0)
        val l1sqrt = eSquared * Math.pow(Math.cos(deepLdb), 2.0)
        // Dcal is 0 on the central meridian, which makes B the footpoint latitude and L equal to
        // L0.
        val Dcal: Double = x2 / Nd
        val B: Double = deepLdb - Nd * td / Md * (
                Dcal * Dcal / 2.0 -
                        (5.0 + 3.0 * tdsqrt + 10.0 * l1sqrt -
                                4.0 * l1sqrt * l1sqrt - 9.0 * eSquared) * Dcal * Dcal * Dcal * Dcal / 24.0 +
                        (61.0 + 90.0 * tdsqrt + 298.0 * l1sqrt + 45.0 * tdsqrt * tdsqrt -
                                252.0 * eSquared - 3.0 * l1sqrt * l1sqrt) * Dcal * Dcal * Dcal * Dcal * Dcal * Dcal / 720.0
                )
        // Dividing by cos of the footpoint latitude makes the longitude offset grow without bound
        // toward the poles.
        val L: Double = L0 +
            (Dcal - (1.0 + 2.0 * tdsqrt + l1sqrt) * Dcal * Dcal * Dcal / 6.0 +
                    (5.0 - 2.0 * l1sqrt + 28.0 * tdsqrt -
                            3.0 * Math.pow(l1sqrt, 2.0) + 8.0 * eSquared + 24.0 * Math.pow(td, 4.0)) * Dcal * Dcal * Dcal * Dcal * Dcal / 120.0) /
            Math.cos(deepLdb)

        // Both angles come back in degrees; longitude is not wrapped into -180..180.
        return Triple((CoordUtils.hu2du(B)), (CoordUtils.hu2du(L)), z)
    }
}
