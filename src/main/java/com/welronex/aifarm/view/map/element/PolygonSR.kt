/*
 * Holds one map polygon and lets callers replace or grow its outline, add holes and attach typed
 * metadata to it. Style state lives in the inherited builders, and each geometry update re-applies
 * the built style before an optional change notification. The points added one at a time are kept
 * in mapPosVector between calls.
 */
package com.welronex.aifarm.view.map.element

import com.welronex.aifarm.R
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.core.MapPosVectorVector
import com.carto.core.Variant

class PolygonSR : PolygonSRStyle() {
    var mapPosVector: MapPosVector? = null

    /**
     * Each of these goes through an inherited setter that immediately rebuilds the polygonSR
     * style, so the first access here also creates the lazy builders and the polygon.
     */
    init {
        borderWidth = 5f
        polygonColor = R.color.Color6600FF91
        setBorderColor(R.color.ColorFFFFFF)
    }

    /**
     * Replaces the whole outline but leaves mapPosVector alone, so a later addPolygonSRPoint
     * appends to the older point list and overwrites this outline. The callback runs even when the
     * update throws.
     */
    fun setPolygonSRPoints(
        mapPosVector: MapPosVector,
        isRefresh: Boolean = true,
        callBack: (() -> Unit)? = null
    ) {
        try {
            this.polygonSR.poses = mapPosVector
            polygonSR.style = srPolygonStyleBuilder.buildStyle()
            // With isRefresh false no change notification is sent here.
            if (isRefresh)
                polygonSR.notifyElementChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callBack?.invoke()
    }

    /**
     * Same as the overload above, but also replaces the holes; each inner vector is one ring cut
     * out of the polygon.
     */
    fun setPolygonSRPoints(
        mapPosVector: MapPosVector,
        mapPosHolesVector: MapPosVectorVector,
        isRefresh: Boolean = true,
        callBack: (() -> Unit)? = null
    ) {
        try {
            this.polygonSR.poses = mapPosVector
            this.polygonSR.holes = mapPosHolesVector
            polygonSR.style = srPolygonStyleBuilder.buildStyle()
            if (isRefresh)
                polygonSR.notifyElementChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callBack?.invoke()
    }

    /**
     * Behaves like setPolygonSRPoints with isRefresh set to false.
     */
    fun setPolygonSRPointsNotRefresh(
        mapPosVector: MapPosVector,
        callBack: (() -> Unit)? = null
    ) {
        try {
            this.polygonSR.poses = mapPosVector
            polygonSR.style = srPolygonStyleBuilder.buildStyle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callBack?.invoke()
    }

    /**
     * Creates the point list on first use, appends the new point and pushes the whole list as the
     * outline, so three calls give a three-point polygon. If applying it throws, the list is
     * dropped and the next call starts a new outline from that single point.
     */
    fun addPolygonSRPoint(mapPoint: MapPos) {
        if (this.mapPosVector == null) {
            this.mapPosVector = MapPosVector()
        }
        this.mapPosVector?.add(mapPoint)
        try {
            this.polygonSR.poses = this.mapPosVector
            polygonSR.style = srPolygonStyleBuilder.buildStyle()
            polygonSR.notifyElementChanged()
        } catch (e: Exception) {
            this.mapPosVector = null
            e.printStackTrace()
        }
    }

    /**
     * Each setPolygonData overload wraps the value in a Variant, stores it under key and notifies
     * the element.
     */
    fun setPolygonData(key: String, value: String) {
        polygonSR.setMetaDataElement(key, Variant(value))
        polygonSR.notifyElementChanged()
    }

    fun setPolygonData(key: String, value: Double) {
        polygonSR.setMetaDataElement(key, Variant(value))
        polygonSR.notifyElementChanged()
    }

    fun setPolygonData(key: String, value: Long) {
        polygonSR.setMetaDataElement(key, Variant(value))
        polygonSR.notifyElementChanged()
    }

    fun setPolygonData(key: String, value: Boolean) {
        polygonSR.setMetaDataElement(key, Variant(value))
        polygonSR.notifyElementChanged()
    }


    /**
     * The getters read the Variant stored under key and convert it with Variant's own accessors,
     * so a value read under a type other than the one it was stored with is handled by Variant.
     */
    fun getPolygonDataToStr(key: String): String {
        return polygonSR.getMetaDataElement(key).string
    }

    fun getPolygonDataToDouble(key: String): Double {
        return polygonSR.getMetaDataElement(key).double
    }

    fun getPolygonDataToLong(key: String): Long {
        return polygonSR.getMetaDataElement(key).long
    }

    fun getPolygonDataToBoolean(key: String): Boolean {
        return polygonSR.getMetaDataElement(key).bool
    }


    /**
     * Exposes the single polygon as this element's vector elements.
     */
    override fun getVectorElements() = listOf(polygonSR)
}
