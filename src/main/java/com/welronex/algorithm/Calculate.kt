/*
 * Estimates field areas in square metres from latitude/longitude points. First each point is
 * projected onto a flat transverse Mercator grid in 3-degree zones, then JTS measures the
 * projected geometry. Areas can come from a closed polygon of boundary points, or from a travelled
 * path widened into a strip. Separate variants take coordinates that are already planar and skip
 * the projection. A helper also averages points on the unit sphere to find their centre.
 */
package com.welronex.algorithm

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.operation.buffer.BufferParameters
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

object Calculate {

    /**
     * 单点
     * 参1 代表维度（如北京39.904 纬度）
     * 参2 代表经度（如北京116.407 经度）
     */
    private fun latLon2XY(lat: Double, lon: Double): Coordinate {
        val LatRad = lat * (Math.PI / 180.0)
        val SinLat = sin(LatRad)
        val CosLat = cos(LatRad)
        val TanLat = tan(LatRad)

        //获取中央子午线，根据经度值加1.5除3取整乘3
        val LonProjLCM = (lon + 1.5).div(3).toInt() * 3

        val LonDff = (lon - LonProjLCM) * (Math.PI / 180.0) * CosLat

        // Nf, T2 and C2 are latitude-dependent terms that feed the easting and northing series
        // below.
        val Nf = 6378137.0 / sqrt(1.0 - Math.pow(SinLat, 2.0) * 0.0066943799013)
        val T2 = Math.pow(TanLat, 2.0)
        val C2 = Math.pow(CosLat, 2.0) * 0.0066943799013

        val Meridian =
            111132.9558 * lat - 16038.6496 * sin(2 * LatRad) + 16.8607 * sin(4 * LatRad) -
                    0.022 * sin(6 * LatRad)

        // The 500000 false easting keeps easting positive for points west of the central meridian.
        val easting = 500000 + Nf * (
                LonDff +
                        (1 -
                                T2 +
                                C2
                                ) * Math.pow(LonDff, 3.0) / 6 +
                        (5 -
                                18 * T2 +
                                Math.pow(TanLat, 4.0) +
                                14 * C2 -
                                C2 * 58 * T2
                                ) * Math.pow(LonDff, 5.0) / 120
                )

        val northing = Meridian + Nf * TanLat * (
                (0.5 * Math.pow(LonDff, 2.0)) +
                        (5 -
                                T2 +
                                9 * C2 +
                                4 * Math.pow(C2, 2.0)
                                ) * Math.pow(LonDff, 4.0) / 24 +
                        (61 -
                                58 * T2 +
                                Math.pow(TanLat, 4.0)
                                ) * Math.pow(LonDff, 6.0) / 720
                )

        // Northing is stored as x and easting as y. The polygon and buffer areas are absolute
        // values, so swapping the axes does not change them.
        return Coordinate(northing, easting)
    }

    /**
     * 高精度预估algorithm
     * @param mapPosList 多个点坐标 Pair<纬度，经度>
     * @return 多边形面积 单位平方米
     */
    fun zoneAreaPrecise(mapPosList: List<Pair<Double, Double>>): Double {
        // One extra slot is reserved so the ring can be closed with a copy of the first point, as
        // JTS createPolygon requires. JTS also rejects a ring with fewer than four coordinates, so
        // at least three input points are needed. An empty list fails at first().
        val coordinate = arrayOfNulls<Coordinate>(mapPosList.size + 1)
        for ((index, pair) in mapPosList.withIndex()) {
            coordinate[index] = latLon2XY(pair.first, pair.second)
        }
        coordinate[coordinate.size - 1] =
            latLon2XY(mapPosList.first().first, mapPosList.first().second)


        // 创建几何工厂
        val geometryFactory = GeometryFactory()

        // 创建Polygon对象
        val polygon = geometryFactory.createPolygon(coordinate)

        return polygon.area
    }


    /**
     * 移动预估面积
     * @param mapPosList 移动点坐标 Pair<纬度，经度>
     * @return 多边形面积 单位平方米
     */
    fun zoneAreaMove(mapPosList: List<Pair<Double, Double>>, width: Double = 0.0001): Double {
        // Unlike zoneAreaPrecise, the path is left open and treated as a line.
        val coordinate = arrayOfNulls<Coordinate>(mapPosList.size)
        for ((index, pair) in mapPosList.withIndex()) {
            coordinate[index] = latLon2XY(pair.first, pair.second)
        }

        // 创建几何工厂
        val geometryFactory = GeometryFactory()

        // 创建LineString对象
        val lineString = geometryFactory.createLineString(coordinate)
        // Buffers width/2 on each side with flat end caps, then takes the area of the
        // convex hull of that strip.
        val buffer = lineString.buffer(width / 2, BufferParameters.DEFAULT_QUADRANT_SEGMENTS, BufferParameters.CAP_FLAT)
        // For a straight 100 m path with width 2, the strip is a 100 by 2 rectangle, giving 200
        // square metres. The width is in the same units as the projected coordinates.
        return buffer.convexHull().area
    }

    fun zoneAreaMoveWithXY(
        mapPosList: List<Pair<Double, Double>>,
        width: Double = 0.0001
    ): Double {
        // The pairs are used directly as planar x and y, with no projection.
        val coordinate = arrayOfNulls<Coordinate>(mapPosList.size)
        for ((index, pair) in mapPosList.withIndex()) {
            coordinate[index] = Coordinate(pair.first, pair.second)
        }

        // 创建几何工厂
        val geometryFactory = GeometryFactory()

        // 创建LineString对象
        val lineString = geometryFactory.createLineString(coordinate)
        val buffer = lineString.buffer(width / 2, BufferParameters.DEFAULT_QUADRANT_SEGMENTS, BufferParameters.CAP_FLAT)
        return buffer.convexHull().area
    }

    fun zoneAreaMoveWithXY2(
        mapPosList: List<Pair<Double, Double>>,
        width: Double = 0.0001
    ): Double {
        val coordinate = arrayOfNulls<Coordinate>(mapPosList.size)
        for ((index, pair) in mapPosList.withIndex()) {
            coordinate[index] = Coordinate(pair.first, pair.second)
        }

        // 创建几何工厂
        val geometryFactory = GeometryFactory()

        // 创建LineString对象
        val lineString = geometryFactory.createLineString(coordinate)
        // The order is reversed from zoneAreaMoveWithXY: the hull of the raw points is taken first
        // and then widened. For a straight path the two give the same rectangle.
        val buffer = lineString.convexHull()
            .buffer(width / 2, BufferParameters.DEFAULT_QUADRANT_SEGMENTS, BufferParameters.CAP_FLAT)
        return buffer.area
    }


    /**
     * Each point becomes a unit vector on a sphere, and the vectors are averaged and turned back
     * into angles. Averaging the vectors avoids the jump at ±180 degrees that averaging longitudes
     * directly would hit.
     */
    fun getCenterPoint(geoCoordinateList: List<Pair<Double, Double>>): Pair<Double, Double> {
        var x = 0.0
        var y = 0.0
        var z = 0.0
        val size = geoCoordinateList.size

        geoCoordinateList.forEach {
            val lat = it.first * PI / 180.0
            val lon = it.second * PI / 180.0
            x += cos(lat) * cos(lon)
            y += cos(lat) * sin(lon)
            z += sin(lat)
        }
        // On an empty list, size is 0 and these Double divisions yield NaN, so both returned
        // values are NaN.
        x /= size
        y /= size
        z /= size

        val cLon = atan2(y, x)
        val cLat = atan2(z, sqrt(x * x + y * y))

        // The input pairs are (lat, lon), but the result is returned as (lon, lat).
        return Pair(cLon * 180.0 / PI, cLat * 180.0 / PI)
    }
}
