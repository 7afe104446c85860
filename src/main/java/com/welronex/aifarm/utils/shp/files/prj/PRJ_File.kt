/*
 * Parses the well-known-text of a .prj file into attr. read() strips all whitespace, looks up each
 * keyword with getParam, and writes only values that are present and parse, so anything missing or
 * malformed keeps its default. The raw text and the final attr are logged under the class name of
 * the first non-ignorable stack frame.
 */
package com.welronex.aifarm.utils.shp.files.prj

import com.welronex.aifarm.utils.shp.FileReader
import com.dylanc.longan.LogLevel
import com.dylanc.longan.isIgnorable
import com.dylanc.longan.log
import com.dylanc.longan.simpleClassName
import java.io.File

class PRJ_File(val file: File) : FileReader {
    val attr = Attr()
    override fun read() {
        // Without whitespace the keyword searches match regardless of layout, but quoted names
        // also lose their spaces.
        val text = file.readText().replace("\\s+".toRegex(), "")
        //日志标签取调用方的类名
        val fileTag = Thread.currentThread().stackTrace.find { !it.isIgnorable }?.simpleClassName.orEmpty()
        log(LogLevel.INFO, fileTag, "prj_file:$text", null)
        //提取PROJECTION
        getParam(text, "PROJECTION[\"", "\"").let {
            if (it.isNotEmpty()) {
                attr.projection = it
                attr.isProjection = true
            }
        }
        //提取地理系统
        getParam(text, "GEOGCS[\"", "\"").let {
            if (it.isNotEmpty()) attr.geoSystem = it
        }
        //提取半长轴和扁率
        var ellipsoidParams = ""
        // For SPHEROID["WGS_84",6378137.0,298.257223563] the captured text splits on commas into
        // the name, the semi-major axis at index 1 and the oblateness at index 2.
        getParam(text, "SPHEROID[", "]").let { //尝试SPHEROID
            if (it.isEmpty())   //尝试ELLIPSOID
                getParam(text, "ELLIPSOID[", "]").let { ret ->
                    ellipsoidParams = ret
                }
            else
                ellipsoidParams = it
        }
        if (ellipsoidParams.isNotEmpty()) {
            ellipsoidParams.split(",").let { l ->
                if (l.size >= 3) {
                    // Each value is parsed on its own, so a bad axis value doesn't stop the
                    // oblateness from being read.
                    try {
                        attr.semiMajorAxis = l[1].toDouble()
                    } catch (_: Exception) {
                    }
                    try {
                        attr.oblateNess = l[2].toDouble()
                    } catch (_: Exception) {
                    }
                }
            }
        }
        //提取原始纬度
        getParam(text, "PARAMETER[\"latitude_of_origin\",", "]").let {
            // For PARAMETER["latitude_of_origin",30.0] the captured text is 30.0; only the first
            // match is used.
            if (it.isNotEmpty())
                try {
                    attr.latOfOrigin = it.toDouble()
                } catch (_: Exception) {
                }
        }

        //提取中央经度
        getParam(text, "PARAMETER[\"central_meridian\",", "]").let {
            if (it.isNotEmpty())
                try {
                    attr.centralMeridian = it.toDouble()
                } catch (_: Exception) {
                }
        }

        //提取X向偏移
        getParam(text, "PARAMETER[\"false_easting\",", "]").let {
            if (it.isNotEmpty())
                try {
                    attr.falseEast = it.toDouble()
                } catch (_: Exception) {
                }
        }

        //提取Y向偏移
        getParam(text, "PARAMETER[\"false_northing\",", "]").let {
            if (it.isNotEmpty())
                try {
                    attr.falseNorth = it.toDouble()
                } catch (_: Exception) {
                }
        }

        //提取缩放系数
        getParam(text, "PARAMETER[\"scale_factor\",", "]").let {
            if (it.isNotEmpty())
                try {
                    attr.scale = it.toDouble()
                } catch (_: Exception) {
                }
        }
        val attrTag = Thread.currentThread().stackTrace.find { !it.isIgnorable }?.simpleClassName.orEmpty()
        log(LogLevel.INFO, attrTag, "attr:$attr", null)
    }

    /**
     * Returns the text between the first case-insensitive match of param and the next endWith
     * after it, or an empty string if either is absent; endWith is matched case-sensitively.
     */
    private fun getParam(text: String, param: String, endWith: String): String {
        var parameter = ""
        val idx = text.indexOf(param, ignoreCase = true)
        if (idx < 0)
            return parameter
        val ed = text.indexOf(endWith, startIndex = idx + param.length)
        // indexOf gives -1 when endWith is absent, which this check catches.
        if (ed <= idx)
            return parameter
        parameter = text.substring(idx + param.length, ed)
        return parameter
    }
}
