/*
 * Wraps one map text label and caches the last position, text and rotation, so values that have
 * not changed are not pushed to the label again. Styling comes from the inherited builder, and the
 * metadata setters store typed values on the label.
 */
package com.welronex.aifarm.view.map.element

import com.carto.core.MapPos
import com.carto.core.Variant

class TextSR : TextSRStyle() {

    /**
     * These caches start as null, so the first call to each setter always writes to the label.
     */
    private var mapPos: MapPos? = null
    private var content: String? = null
    private var rotation: Float? = null

    var textPosition: MapPos = MapPos()
        set(mapPos) {
            field = mapPos
            // Compares coordinates rather than object identity, so a new MapPos with the same x
            // and y is skipped, and z is not compared. The backing field is updated in either
            // case.
            if ((this.mapPos?.x != mapPos.x || this.mapPos?.y != mapPos.y) || this.mapPos == null) {
                this.mapPos = mapPos
                textSR.pos = mapPos
            }
        }

    fun setTextIsVisible(isVisible: Boolean) {
        textSR.isVisible = isVisible
    }

    fun getTextIsVisible(): Boolean = textSR.isVisible

    fun setRotation(angle: Float) {
        // Exact float comparison, so any different angle, however small the difference, is
        // applied.
        if (rotation == null || this.rotation != angle) {
            this.rotation = angle
            textSR.rotation = angle
        }
    }

    /**
     * 设置tag
     */
    fun setTextData(key: String, data: String) {
        textSR.setMetaDataElement(key, Variant(data))
    }

    fun setTextData(key: String, data: Long) {
        textSR.setMetaDataElement(key, Variant(data))
    }

    fun setTextData(key: String, data: Boolean) {
        textSR.setMetaDataElement(key, Variant(data))
        textSR.notifyElementChanged()
    }

    fun setTextData(key: String, data: Double) {
        textSR.setMetaDataElement(key, Variant(data))
        textSR.notifyElementChanged()
    }

    fun setText(content: String) {
        // Same caching as textPosition: text equal to the last value sent is not sent again.
        if (this.content == null || (this.content!! != content)) {
            this.content = content
            textSR.text = content
        }
    }

    override fun getVectorElements() = listOf(textSR)
}
