/*
 * Keeps one lazily created LineStyleBuilder and one lazily created Line built from it. Each setter
 * changes the builder and then assigns a freshly built style to the line, because editing the
 * builder alone leaves the line's current style as it was. Width is read back from the builder,
 * while the points and their count are read from the line itself.
 */
package com.welronex.aifarm.view.map.element

import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.base.toMapColor
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.graphics.Bitmap
import com.carto.styles.LineEndType
import com.carto.styles.LineStyleBuilder
import com.carto.vectorelements.Line

/**
 *
 * @describe LineStyle设置
 */
abstract class LineSRStyle : BaseElement() {

    /**
     * Square line ends are the default until setRMSLineEndType picks another.
     */
    val rmsLineStyleBuilder: LineStyleBuilder by lazy {
        LineStyleBuilder().apply {
            lineEndType = LineEndType.LINE_END_TYPE_SQUARE
        }
    }

    /**
     * The line starts with an empty point vector, so getPoints returns an empty list and getSize
     * returns 0 until points are set. The first access also creates the builder.
     */
    val lineSR: Line by lazy {
        Line(MapPosVector(), rmsLineStyleBuilder.buildStyle())
    }

    /**
     * 设置点击线的宽度
     */
    fun setClickSize(size: Float) {
        rmsLineStyleBuilder.clickWidth = size
        lineSR.style = rmsLineStyleBuilder.buildStyle()
    }

    /**
     *
     * 线渲染序列点的图片
     * @param bitmap Bitmap
     */
    fun setBitmap(bitmap: Bitmap) {
        rmsLineStyleBuilder.setBitmap(bitmap)
        lineSR.style = rmsLineStyleBuilder.buildStyle()
    }

    /**
     *
     * 线的渲染颜色
     * @param color Int
     */
    fun setColor(color: Int) {
        rmsLineStyleBuilder.setColor(color.toMapColor())
        lineSR.style = rmsLineStyleBuilder.buildStyle()
    }

    fun setColorStr(color: String) {
        rmsLineStyleBuilder.setColor(color.toMapColor())
        lineSR.style = rmsLineStyleBuilder.buildStyle()
    }

    /**
     *
     * 线的渲染的宽度
     */
    fun setWidth(width: Float) {
        rmsLineStyleBuilder.setWidth(width)
        lineSR.style = rmsLineStyleBuilder.buildStyle()
    }

    fun getWidth() = rmsLineStyleBuilder.width

    /**
     * Copies each position into a new ArrayList, so adding or removing entries in the result does
     * not change the line.
     */
    fun getPoints(): ArrayList<MapPos> {
        val list = ArrayList<MapPos>()
        for (i in 0 until lineSR.poses.size().toInt()) {
            list.add(lineSR.poses[i])
        }
        return list
    }

    fun getSize() = lineSR.poses.size().toInt()

    /**
     * Maps the app's end-type enum one to one onto the Carto end types, then rebuilds the style so
     * the line picks up the change.
     */
    fun setRMSLineEndType(type: MapEnum.LineEndType) {
        when (type) {
            MapEnum.LineEndType.NONE -> {
                rmsLineStyleBuilder.setLineEndType(LineEndType.LINE_END_TYPE_NONE)
            }
            MapEnum.LineEndType.SQUARE -> {
                rmsLineStyleBuilder.setLineEndType(LineEndType.LINE_END_TYPE_SQUARE)
            }
            MapEnum.LineEndType.ROUND -> {
                rmsLineStyleBuilder.setLineEndType(LineEndType.LINE_END_TYPE_ROUND)
            }
        }
        lineSR.style = rmsLineStyleBuilder.buildStyle()
    }
}
