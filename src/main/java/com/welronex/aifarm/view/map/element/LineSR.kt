/*
 * Wraps the single line owned by LineSRStyle. The init block sets width 3, a color taken from a
 * resource id, and a click width of 8, and each call rebuilds the line's style. Callers then
 * replace the points with setLineSRPoints, attach typed metadata under string keys, and pass the
 * one line element to the map through getVectorElements.
 */
package com.welronex.aifarm.view.map.element

import com.welronex.aifarm.R
import com.carto.core.MapPosVector
import com.carto.core.Variant
import com.carto.vectorelements.VectorElement

class LineSR : LineSRStyle() {

    private lateinit var mapPosVector: MapPosVector

    init {
        setWidth(3f)
        setColor(R.color.ColorFFFFFF)
        setClickSize(8f)
    }

    fun setLineSRPoints(
        mapPosVector: MapPosVector, isRefresh: Boolean = true,
        callBack: (() -> Unit)? = null
    ) {
        // The whole point vector is replaced, not appended to, and the style is rebuilt from the
        // shared builder. Any exception is printed and swallowed, and callBack still runs because
        // it sits outside the try.
        try {
            lineSR.poses = mapPosVector
            lineSR.style = rmsLineStyleBuilder.buildStyle()
            if (isRefresh) {
                lineSR.notifyElementChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callBack?.invoke()
    }

    /**
     *
     * 此节点存储具体数据 例如 线中 的一些 id
     *
     */
    fun setLineData(key: String, value: String) {
        // Every setLineData overload wraps the value in a Variant and notifies the line after
        // storing it.
        lineSR.setMetaDataElement(key, Variant(value))
        lineSR.notifyElementChanged()
    }

    fun setLineData(key: String, value: Double) {
        lineSR.setMetaDataElement(key, Variant(value))
        lineSR.notifyElementChanged()
    }

    fun setLineData(key: String, value: Long) {
        lineSR.setMetaDataElement(key, Variant(value))
        lineSR.notifyElementChanged()
    }

    fun setLineData(key: String, value: Boolean) {
        lineSR.setMetaDataElement(key, Variant(value))
        lineSR.notifyElementChanged()
    }

    /**
     * The getters read the Variant stored under the key and convert it to the requested type, so
     * they pair with the setLineData overload of the same type.
     */
    fun getLineDataToStr(key: String): String {
        return lineSR.getMetaDataElement(key).string
    }

    fun getLineDataToDouble(key: String): Double {
        return lineSR.getMetaDataElement(key).double
    }

    fun getLineDataToLong(key: String): Long {
        return lineSR.getMetaDataElement(key).long
    }

    fun getLineDataToBoolean(key: String): Boolean {
        return lineSR.getMetaDataElement(key).bool
    }

    override fun getVectorElements(): List<VectorElement> {
        // Only the line is returned, so the map gets exactly one element from this wrapper.
        return listOf(lineSR)
    }
}
