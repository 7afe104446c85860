/*
 * Keeps one line style builder for the border and one polygon style builder for the fill, and
 * lazily creates the polygon that shows them. Each setter changes a builder, puts a freshly built
 * line style into the polygon builder, and then assigns a newly built style to polygonSR. Because
 * of this, changes show without any separate rebuild call.
 */
package com.welronex.aifarm.view.map.element

import com.welronex.aifarm.view.map.base.toMapColor
import com.carto.core.MapPosVector
import com.carto.graphics.Bitmap
import com.carto.styles.LineEndType
import com.carto.styles.LineStyleBuilder
import com.carto.styles.PolygonStyleBuilder
import com.carto.vectorelements.Polygon

abstract class PolygonSRStyle : BaseElement() {
    /**
     * Border defaults are square line ends, width 2 and a click width of 10, which is wider than
     * the drawn line.
     */
    private val srPolygonLineStyleBuilder by lazy {
        LineStyleBuilder().apply {
            width = 2f
            lineEndType = LineEndType.LINE_END_TYPE_SQUARE
            clickWidth = 10f
        }
    }
    /**
     * Its line style is a snapshot built from the line builder, so after any border change
     * setLineStyle has to run again before the polygon style is built.
     */
    val srPolygonStyleBuilder by lazy {
        PolygonStyleBuilder().apply {
            this.setLineStyle(srPolygonLineStyleBuilder.buildStyle())
        }
    }
    /**
     * Created with an empty outline on first access, and that access also brings both builders
     * into existence.
     */
    val polygonSR by lazy {
        Polygon(MapPosVector(), srPolygonStyleBuilder.buildStyle())
    }


    /**
     * 边框样式
     */
    fun setBitmap(bitmap: Bitmap) {
        // The bitmap goes into the line builder, so it affects the border only.
        srPolygonLineStyleBuilder.setBitmap(bitmap)
        srPolygonStyleBuilder.setLineStyle(srPolygonLineStyleBuilder.buildStyle())
        polygonSR.style = srPolygonStyleBuilder.buildStyle()
    }

    /**
     * 边框点击范围
     */
    fun setBorderClickWidth(width: Float) {
        srPolygonLineStyleBuilder.clickWidth = width
        srPolygonStyleBuilder.setLineStyle(srPolygonLineStyleBuilder.buildStyle())
        polygonSR.style = srPolygonStyleBuilder.buildStyle()
    }

    /**
     * 多变形内部颜色
     */
    var polygonColor: Int = 0
        set(color) {
            // polygonColor and polygonColorStr both write the same fill color, so whichever was
            // set last is drawn, and the other's field no longer matches it.
            field = color
            srPolygonStyleBuilder.color = color.toMapColor()
            srPolygonStyleBuilder.setLineStyle(srPolygonLineStyleBuilder.buildStyle())
            polygonSR.style = srPolygonStyleBuilder.buildStyle()
        }

    /**
     * 多变形内部颜色
     */
    var polygonColorStr: String = ""
        set(color) {
            field = color
            srPolygonStyleBuilder.color = color.toMapColor()
            srPolygonStyleBuilder.setLineStyle(srPolygonLineStyleBuilder.buildStyle())
            polygonSR.style = srPolygonStyleBuilder.buildStyle()
        }

    /**
     * 多变形边框粗细
     */
    var borderWidth: Float
        get() = srPolygonLineStyleBuilder.width
        set(width) {
            // There is no backing field: the getter reads the line builder, so the value it
            // reports is the width that the next build uses.
            srPolygonLineStyleBuilder.width = width
            srPolygonStyleBuilder.setLineStyle(srPolygonLineStyleBuilder.buildStyle())
            polygonSR.style = srPolygonStyleBuilder.buildStyle()
        }

    /**
     * 多变形边框颜色
     */
    fun setBorderColor(color: Int) {
        // The color is set only on the line builder, so the line style has to be reinserted before
        // the polygon style is rebuilt.
        srPolygonLineStyleBuilder.color = color.toMapColor()
        srPolygonStyleBuilder.setLineStyle(srPolygonLineStyleBuilder.buildStyle())
        polygonSR.style = srPolygonStyleBuilder.buildStyle()
    }

    /**
     * 多变形边框颜色
     */
    fun setBorderColor(color: String) {
        srPolygonLineStyleBuilder.color = color.toMapColor()
        srPolygonStyleBuilder.setLineStyle(srPolygonLineStyleBuilder.buildStyle())
        polygonSR.style = srPolygonStyleBuilder.buildStyle()
    }

}
