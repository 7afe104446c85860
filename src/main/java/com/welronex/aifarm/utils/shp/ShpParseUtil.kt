/*
 * Turns shapefiles into Plot outlines in longitude/latitude for the caller. getPlots reads each
 * file, checks its coordinate system, picks a converter through getIProjection2LatLon or
 * LatLon2LatLon, and maps multipoint or polygon records to Plot objects gathered across all files.
 * A failure in one file only stores a message in err and moves on to the next file, except an
 * unsupported coordinate system, which ends the whole call. Exactly one of the two callbacks runs,
 * once, either when the loop ends or on that early return.
 */
package com.welronex.aifarm.utils.shp

import com.welronex.aifarm.R
import com.welronex.aifarm.utils.shp.bean.Plot
import com.welronex.aifarm.utils.shp.files.prj.Attr
import com.welronex.aifarm.utils.shp.shape.ShpMultiPoint
import com.welronex.aifarm.utils.shp.shape.ShpPolygon
import com.welronex.aifarm.utils.shp.shape.ShpShape
import com.welronex.aifarm.utils.shp.util.CheckUtil
import com.welronex.aifarm.utils.shp.util.IProjection2LatLon
import com.welronex.aifarm.utils.shp.util.LatLon2LatLon
import com.welronex.aifarm.utils.shp.util.utm.Utm
import com.blankj.utilcode.util.StringUtils
import com.dylanc.longan.logi
import java.io.File

object ShpParseUtil {

    /**
     * Both callbacks are invoked directly on the calling thread. call gets the plots from every
     * file that yielded any, while error gets only the last message stored in err, because each
     * file overwrites the message left by earlier ones.
     */
    fun getPlots(files: List<File>, call: (polygons: List<Plot>) -> Unit,
        error: (err: String) -> Unit) {
        logi("getPlots ${files.size}")
        var err = StringUtils.getString(R.string.parsing_error)
        val polygons = ArrayList<Plot>()
        for (file in files) {
            try {
                // ShapeFile is given the folder and the name without extension, not the path of
                // the listed file itself.
                val shapeFile = ShapeFile(file.parent, file.nameWithoutExtension).READ()
                // 检查坐标系
                val attr = shapeFile.attr
                if (CheckUtil.checkoutSupportProject(attr) || CheckUtil.checkSupportGeoSystem(attr)) {
                    // Projected data goes through getIProjection2LatLon, and geographic data uses
                    // LatLon2LatLon directly.
                    val convert = if (shapeFile.attr.isProjection) {
                        getIProjection2LatLon(shapeFile.attr)
                    } else {
                        LatLon2LatLon()
                    }
                    // 解析
                    val type = shapeFile.getSHP_shapeType()
                    logi("getPlots type:$type")
                    when (type) {
                        ShpShape.Type.MultiPoint, ShpShape.Type.MultiPointZ, ShpShape.Type.MultiPointM -> {
                            val shps = shapeFile.getSHP_shape<ShpMultiPoint>()
                            if (shps.isNotEmpty()) {
                                // A record needs at least three points to outline an area; with
                                // records of 2, 5 and 1 points, only the 5-point record becomes a
                                // Plot.
                                val list = shps.filter { it.points.size >= 3 }
                                if (list.isEmpty()){
                                    err = StringUtils.getString(R.string.shp_type_error_mut_point)
                                    // This continue moves on to the next file, so a multipoint
                                    // file with no usable record adds nothing.
                                    continue
                                }
                                list.forEach {
                                    polygons.add(Plot(buildList {
                                        for (point in it.points) {
                                            // Without a .prj file, points outside the lon/lat range are skipped
                                            if (!shapeFile.isContainsPrj) {
                                                if (point[0] > 180 || point[0] < -180 || point[1] > 90 || point[1] < -90) {
                                                    err = StringUtils.getString(R.string.shp_data_project_but_no_prj)
                                                    // This continue skips only the current point, and
                                                    // the Plot keeps its other points; for example
                                                    // (500000, 4000000) is dropped because 500000 > 180.
                                                    continue
                                                }
                                            }
                                            add(convert.tolonLat(point[0], point[1]))
                                        }
                                    }, null))
                                }
                                // Reached after adding plots. An empty shps list instead falls out
                                // of the when to the type error set below.
                                continue
                            }
                        }
                        ShpShape.Type.Polygon, ShpShape.Type.PolygonZ, ShpShape.Type.PolygonM -> {
                            val shps = shapeFile.getSHP_shape<ShpPolygon>()
                            if (shps.isNotEmpty()) {
                                // Only the size of the first ring is tested, because ring 0 is
                                // taken as the outer boundary and later rings as holes.
                                val list = shps.filter { it.pointsAs3DArray.isNotEmpty() && it.pointsAs3DArray[0].size >= 3 }
                                if (list.isEmpty()) {
                                    err = StringUtils.getString(R.string.shp_type_error_mut_point)
                                    continue
                                }
                                list.forEach {
                                    val phIndex = 0
                                    val pointsAs3DArray = it.pointsAs3DArray
                                    val points = buildList {
                                        for (point in pointsAs3DArray[phIndex]) {
                                            // Without a .prj file, points outside the lon/lat range are skipped
                                            if (!shapeFile.isContainsPrj) {
                                                if (point[0] > 180 || point[0] < -180 || point[1] > 90 || point[1] < -90) {
                                                    err = StringUtils.getString(R.string.shp_data_project_but_no_prj)
                                                    continue
                                                }
                                            }
                                            add(convert.tolonLat(point[0], point[1]))
                                        }
                                    }
                                    // Holes are every ring after the first, converted without the
                                    // range check used on the outer ring, so no hole point is ever
                                    // dropped.
                                    val holes = buildList {
                                        for (i in 1 until pointsAs3DArray.size) {
                                            val list1 = pointsAs3DArray[i].map { point ->
                                                convert.tolonLat(point[0], point[1])
                                            }
                                            add(list1)
                                        }
                                    }
                                    polygons.add(Plot(points, holes))
                                }
                                continue
                            }
                        }
                        else -> {
                            err = StringUtils.getString(R.string.shp_type_error)
                            continue
                        }
                    }
                    // Reached only when the file's shape list was empty, since every other branch
                    // above ends with continue.
                    err = StringUtils.getString(R.string.shp_type_error)
                } else {
                    // An unsupported coordinate system ends the whole call at once: plots already
                    // gathered from earlier files are discarded, and later files are not read.
                    error(StringUtils.getString(R.string.shp_system_type_error))
                    return
                }
            } catch (e: Exception) {
                // Exceptions from any file are caught so the loop goes on; an exception without a
                // message leaves the previous err in place.
                if (!e.message.isNullOrEmpty()) {
                    err = e.message!!
                }
            }
        }
        // If any file produced a plot, every stored error message is ignored.
        if (polygons.isEmpty()) {
            error(err)
        } else {
            call(polygons)
        }
    }

    /**
     * Only UTM on a WGS84 datum gets the Utm converter, configured from the file's attr. Any other
     * projection gets LatLon2LatLon, the same converter used for geographic files.
     */
    private fun getIProjection2LatLon(attr: Attr): IProjection2LatLon {
        return when {
            CheckUtil.isProjectionUTM(attr) && CheckUtil.isGeoWgs84(attr) -> {
                val utm = Utm()
                utm.config = attr
                utm
            }

            else -> {
                LatLon2LatLon()
            }
        }
    }
}
