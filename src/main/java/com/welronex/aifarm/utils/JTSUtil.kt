/*
 * Builds JTS geometries from map plot outlines and single coordinates, and projects
 * latitude/longitude into planar metres. Every builder uses one lazily created GeometryFactory, so
 * all results share its precision model and SRID. createPolygons closes each boundary and hole
 * ring before assembling the polygons. latLon2XY is plain arithmetic and keeps no state.
 */
package com.welronex.aifarm.utils

import com.welronex.aifarm.view.map.func.PlotFun
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.MultiPolygon
import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.Polygon
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

object JTSUtil {

    /**
     * Created on first access and reused by every method here, so geometries from different calls
     * can be combined directly.
     */
    val mGeometryFactory by lazy {
        GeometryFactory()
    }

    fun createPolygon(shell: Array<Coordinate>): Polygon =
        mGeometryFactory.createPolygon(shell)

    /**
     * Plots with an empty boundary are skipped, so the result can hold fewer polygons than the
     * input; if every boundary is empty, the MultiPolygon is empty.
     */
    fun createPolygons(plots: List<PlotFun.PolygonMapPos>): MultiPolygon {
        val polygons = ArrayList<Polygon>()
        plots.forEach { plot ->
            if (plot.boundary.isNotEmpty()) {
                val shellPoints = plot.boundary.map { Coordinate(it.x, it.y) }.toCollection(ArrayList())
                // Close the ring when the last point differs from the first
                if (shellPoints.first().x != shellPoints.last().x || shellPoints.last().y != shellPoints.first().y) {
                    shellPoints.add(shellPoints.first())
                }
                // JTS needs a linear ring to be closed with at least four coordinates, so the
                // closing step above must run first.
                val shell = mGeometryFactory.createLinearRing(shellPoints.toTypedArray())
                // A null hole list becomes an empty array, but an empty individual hole makes
                // first() throw NoSuchElementException.
                val holes = plot.holes?.map { hole ->
                    val holePoints = hole.map { Coordinate(it.x, it.y) }.toCollection(ArrayList())
                    if (holePoints.first().x != holePoints.last().x || holePoints.last().y != holePoints.first().y) {
                        holePoints.add(holePoints.first())
                    }
                    mGeometryFactory.createLinearRing(holePoints.toTypedArray())
                }?.toTypedArray() ?: emptyArray()
                val polygon: Polygon = mGeometryFactory.createPolygon(shell, holes)
                polygons.add(polygon)
            }
        }
        return mGeometryFactory.createMultiPolygon(polygons.toTypedArray())
    }

    fun createPoint(coordinate: Coordinate): Point =
        mGeometryFactory.createPoint(coordinate)

    fun createLine(coordinateA: Coordinate, coordinateB: Coordinate): LineString =
        mGeometryFactory.createLineString(
            arrayOf(
                coordinateA,
                coordinateB
            )
        )


    /**
     * 经纬度转平面坐标
     * @param lat 纬度
     * @param lon 经度
     */
    fun latLon2XY(lat: Double, lon: Double): Coordinate {
        val latRad = lat * (PI / 180)
        val sinLatRad = sin(latRad)
        val cosLatRad = cos(latRad)
        val tanLatRad = tan(latRad)
        val a = 6378137.0
        val e2 = 0.0066943799013
        // Picks a 3-degree zone: for lon = 118.2, n = 39.9, n0 = 39 and the central meridian e0 =
        // 117, so l is 1.2 degrees in radians scaled by cos(lat).
        val n = (lon + 1.5) / 3
        val n0: Int = n.toInt()
        val e0 = n0 * 3
        val l = (lon - e0) * (PI / 180) * cosLatRad
        val n1 = a / sqrt(1 - sinLatRad.pow(2) * e2)
        val t = tanLatRad.pow(2)
        val et = tanLatRad.pow(4)
        val eta2 = cosLatRad.pow(2) * e2
        val l2 = l.pow(2)
        val l4 = l.pow(4)
        val l5 = l.pow(5)
        val l6 = l.pow(6)
        val l0c1 = 111132.9558
        val l0c2 = -16038.6496
        val l0c3 = 16.8607
        val l0c4 = -0.022
        val lAB = l0c1 * lat
        val lAc = l0c2 * sin(2 * latRad)
        val lBc = l0c3 * sin(4 * latRad)
        val lCc = l0c4 * sin(6 * latRad)
        //子午线弧长
        val l0 = lAB + lAc + lBc + lCc
        val X = l0 + n1 * tanLatRad * (l2 * 0.5 + (5 - t + 9 * eta2 + 4 * eta2.pow(2)) * l4 / 24 + (61 - 58 * t + et) * l6 / 720)
        // Y is the series offset from the central meridian plus a constant 500000; the zone number
        // is not added to it.
        val Y =
            (500000 + n1 * (l + (1 - t + eta2) * l.pow(3) / 6 + (5 - 18 * t + et + 14 * eta2 - 58 * eta2 * t) * l5 / 120))
        return Coordinate(X, Y)
    }

}
