/*
 * Turns a GeoJSON text into a flat list of polygons, each made of an outer ring plus optional
 * holes of [x, y] pairs. Container types (FeatureCollection, Feature, GeometryCollection) are
 * unwrapped by turning each inner geometry back into a string and parsing it again recursively, so
 * nesting of any depth ends in Polygon or MultiPolygon leaves. Any other geometry type adds
 * nothing. Each recursive call catches its own exceptions, so an error inside one nested geometry
 * drops only that geometry, while an error reading a container's own fields empties that
 * container's whole result.
 */
package com.welronex.common.utils

import com.welronex.aifarm.bean.vo.PolygonVO
import org.json.JSONArray
import org.json.JSONObject

object GeoJSONUtils {

    /**
     * The public entry point, which returns an empty list for unparseable or unsupported input
     * instead of throwing.
     */
    fun getPlots(jsonText: String): List<PolygonVO> {
        return parseGeoJsonToPlots(jsonText)
    }

    /**
     * 解析 GeoJSON 数据
     * 支持 Feature、FeatureCollection 和各种几何类型
     */
    private fun parseGeoJsonToPlots(geoJsonString: String): List<PolygonVO> {
        return try {
            val plots = mutableListOf<PolygonVO>()

            val json = JSONObject(geoJsonString)

            // 根据类型进行处理
            when (json.getString("type")) {
                "FeatureCollection" -> {
                    val features = json.getJSONArray("features")
                    for (i in 0 until features.length()) {
                        val featureObj = features.getJSONObject(i)
                        // A feature without an object geometry throws here, inside the outer try,
                        // so the whole collection yields an empty list.
                        val geometry = featureObj.getJSONObject("geometry").toString()
                        // 递归调用以处理 FeatureCollection 中的每个几何
                        plots.addAll(parseGeoJsonToPlots(geometry))
                    }
                }

                "Feature" -> {
                    val geometry = json.getJSONObject("geometry").toString()
                    // 递归调用以处理内部 geometry 对象
                    plots.addAll(parseGeoJsonToPlots(geometry))
                }

                "GeometryCollection" -> {
                    val geometry = json.getJSONArray("geometries")
                    for (i in 0 until geometry.length()) {
                        val geometryItem = geometry.getJSONObject(i).toString()
                        // 递归调用以处理 GeometryCollection 中的每个几何
                        plots.addAll(parseGeoJsonToPlots(geometryItem))
                    }
                }

                "Polygon" -> {
                    val coordinates = json.getJSONArray("coordinates")
                    // Polygon coordinates are an array of rings, so one Polygon makes exactly one
                    // PolygonVO.
                    plots.add(parsePolygon(coordinates))
                }

                "MultiPolygon" -> {
                    val coordinates = json.getJSONArray("coordinates")
                    for (i in 0 until coordinates.length()) {
                        // Each MultiPolygon entry is itself an array of rings and yields its own
                        // PolygonVO; for example, two entries give two plots.
                        val polygonArray = coordinates.getJSONArray(i)
                        plots.add(parsePolygon(polygonArray))
                    }
                }

                // 对其他几何类型，返回空列表
            }

            return plots
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 解析多边形坐标（处理外环和中空）
     */
    private fun parsePolygon(coordinates: JSONArray): PolygonVO {
        // 第一个数组是外环，其余是中空
        val outerRing = parsePoints(coordinates.getJSONArray(0))
        val holes = mutableListOf<List<DoubleArray>>()

        for (i in 1 until coordinates.length()) {
            val hole = parsePoints(coordinates.getJSONArray(i))
            holes.add(hole)
        }

        // A polygon with only an outer ring gets null holes rather than an empty list.
        return PolygonVO(outerRing, holes.ifEmpty { null })
    }

    /**
     * 解析坐标点数组为 DoubleArray 列表
     */
    private fun parsePoints(pointsArray: JSONArray): List<DoubleArray> {
        val points = mutableListOf<DoubleArray>()

        for (j in 0 until pointsArray.length()) {
            val pointArray = pointsArray.getJSONArray(j)

            // Only the first two numbers of each position are kept, so a third altitude value is
            // dropped; a position with fewer than two numbers throws and empties the enclosing
            // call's result.
            val point = doubleArrayOf(
                pointArray.getDouble(0),
                pointArray.getDouble(1)
            )
            points.add(point)
        }

        return points
    }
}
