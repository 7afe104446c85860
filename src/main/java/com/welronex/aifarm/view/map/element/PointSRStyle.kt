/*
 * Owns one point and the style builder behind it; each setter changes the builder and reassigns a
 * rebuilt style to the point. The builder is public so subclasses such as PointSR can rebuild the
 * style themselves after moving the point.
 */
package com.welronex.aifarm.view.map.element

import com.welronex.aifarm.view.map.base.toMapColor
import com.carto.core.MapPos
import com.carto.graphics.Bitmap
import com.carto.styles.PointStyleBuilder
import com.carto.vectorelements.Point

/**
 * 点属性
 */
abstract class PointSRStyle : BaseElement() {
    val rmsPointStyleBuilder: PointStyleBuilder by lazy {
        PointStyleBuilder()
    }

    /**
     * 点位元素
     */
    val pointSR: Point by lazy {
        Point(MapPos(), rmsPointStyleBuilder.buildStyle())
    }

    /**
     * 点的点击半径
     */
    fun setClickSize(size: Float) {
        rmsPointStyleBuilder.clickSize = size
        pointSR.setStyle(rmsPointStyleBuilder.buildStyle())
    }

    //点的位图
    fun setBitmap(bitmap: Bitmap?) {
        rmsPointStyleBuilder.setBitmap(bitmap)
        pointSR.setStyle(rmsPointStyleBuilder.buildStyle())
    }

    //点的颜色
    fun setColor(color: Int) {
        // PointSR passes a color resource id here; it is converted with toMapColor before reaching
        // the builder.
        rmsPointStyleBuilder.color = color.toMapColor()
        pointSR.setStyle(rmsPointStyleBuilder.buildStyle())
    }

    //点的尺寸
    var size: Float
        get() = rmsPointStyleBuilder.size
        set(size) {
            rmsPointStyleBuilder.size = size
            pointSR.setStyle(rmsPointStyleBuilder.buildStyle())
        }
}
