/*
 * Pairs the marker with a text element. Position, visibility, rotation and metadata go only to the
 * marker, and setText changes only markerText. getVectorElements returns both, so they are added
 * to the map together. Init sets click size 8.
 */
package com.welronex.aifarm.view.map.element

import com.carto.core.MapPos
import com.carto.core.Variant
import com.carto.vectorelements.VectorElement

class MarkerTextSR : MarkerTextSRStyle() {

    init {
        setClickSize(8f)
    }

    /**
     * 添加Marker的位置
     * @param mapPos MapPos
     */
    fun setMarkerPosition(mapPos: MapPos?) {
        // Unlike MarkerSR, this class stores no position; the marker is the only place it is kept,
        // and markerText is not touched by this call.
        markerSR.setPos(mapPos)
    }

    /**
     * 是否展示Marker
     * @param isVisible Boolean
     */
    fun setMarkerIsVisible(isVisible: Boolean) {
        // Hides or shows only the marker; markerText is left as it is.
        markerSR.isVisible = isVisible
    }

    fun getMarkerIsVisible(): Boolean {
        return markerSR.isVisible
    }

    /**
     * @description 设置旋转角度
     * @param angle Float
     */
    fun setRotation(angle: Float) {
        markerSR.setRotation(angle)
    }

    /**
     * 此节点存储具体数据 例如 Marker中 的一些 传递过来的title 和 content
     */
    fun setMarkerData(key: String, data: String) {
        // The String and Long overloads store without calling notifyElementChanged, while the
        // Boolean and Double ones notify after storing.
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

    /**
     * @description 设置文字说明
     * @param content String
     */
    fun setText(content: String) {
        markerText.text = content
    }

    override fun getVectorElements(): List<VectorElement> {
        // Returns the marker first, then the text.
        return listOf(markerSR, markerText)
    }
}
