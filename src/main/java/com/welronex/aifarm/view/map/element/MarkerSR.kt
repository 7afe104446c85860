/*
 * Single map marker whose position is tracked in markerPosition; assigning it stores the value and
 * moves the marker. Init sets click size 8, and typed metadata goes onto the marker under string
 * keys.
 */
package com.welronex.aifarm.view.map.element

import com.carto.core.MapPos
import com.carto.core.Variant
import com.carto.vectorelements.VectorElement

/**
 *
 * @describe Marker
 */
class MarkerSR : MarkerSRStyle() {

    /**
     * Starts as a default MapPos. The stored field matches the marker only while the position is
     * changed through this property.
     */
    var markerPosition = MapPos()
        set(value) {
            field = value
            markerSR.setPos(value)
        }

    init {
        setClickSize(8f)
    }

    /**
     * Sets the marker's own visibility; no value is stored in this class.
     */
    fun setMarkerIsVisible(value: Boolean) {
        markerSR.isVisible = value
    }

    fun setRotation(angle: Float) {
        markerSR.setRotation(angle)
    }

    /**
     * The String and Long overloads store without calling notifyElementChanged, while the Boolean
     * and Double ones notify after storing.
     */
    fun setMarkerData(key: String, data: String) {
        markerSR.setMetaDataElement(key, Variant(data))
    }

    fun setMarkerData(key: String, data: Long) {
        markerSR.setMetaDataElement(key, Variant(data))
    }

    fun setMarkerData(key: String, data: Boolean) {
        markerSR.setMetaDataElement(key, Variant(data))
        markerSR.notifyElementChanged()
    }

    fun setMarkerData(key: String, data: Double) {
        markerSR.setMetaDataElement(key, Variant(data))
        markerSR.notifyElementChanged()
    }

    override fun getVectorElements(): List<VectorElement> {
        // Only the marker is returned, so the map gets one element from this wrapper.
        return listOf(markerSR)
    }
}
