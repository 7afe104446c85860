/*
 * Concrete point element. Its init block sets a size of 3, a white color and a click size of 8
 * through the inherited setters, which creates the point and its style during construction.
 * Positions are then applied with change detection, and metadata is stored on the point as Variant
 * values.
 */
package com.welronex.aifarm.view.map.element

import com.welronex.aifarm.R
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.core.Variant
import com.carto.vectorelements.VectorElement

/**
 * 点 生成方法
 */
class PointSR : PointSRStyle() {

    //初始化赋值
    init {
        size = 3f
        setColor(R.color.ColorFFFFFF)
        setClickSize(8f)
    }

    //点的坐标
    private var mapPos: MapPos? = null

    @Suppress("unused")
    private var mapPosVector: MapPosVector? = null

    /**
     * 设置点的坐标,并通知点已更新
     */
    fun setPointSRPoints(
        mapPos: MapPos,
        callBack: (() -> Unit)? = null
    ) {
        setPointSRPoints(mapPos, true, callBack)
    }

    /**
     * 设置点的坐标,refreshView 是否通知点已更新
     */
    fun setPointSRPoints(
        mapPos: MapPos,
        refreshView: Boolean,
        callBack: (() -> Unit)? = null
    ) {
        try {
            // Only x and y are compared, so a new position that differs only in z is ignored; for
            // example, current (10, 20) and new (10, 20) leaves the point untouched.
            val currentPos = this.mapPos
            // 坐标未变化时不更新
            if (currentPos == null || currentPos.x != mapPos.x || currentPos.y != mapPos.y) {
                this.mapPos = mapPos
                // The style is rebuilt from the shared builder before an optional notify; with
                // refreshView false the position is stored without notifyElementChanged.
                pointSR.pos = mapPos
                pointSR.setStyle(rmsPointStyleBuilder.buildStyle())
                if (refreshView) pointSR.notifyElementChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs whatever the outcome, including an unchanged position or a caught exception.
        callBack?.invoke()
    }

    /**
     * 给点元素设置元数据
     */
    fun setPointData(key: String, value: String) {
        // Every metadata write notifies the point as changed, whereas for positions that step is
        // optional.
        pointSR.setMetaDataElement(key, Variant(value))
        pointSR.notifyElementChanged()
    }

    fun setPointData(key: String, value: Double) {
        pointSR.setMetaDataElement(key, Variant(value))
        pointSR.notifyElementChanged()
    }

    fun setPointData(key: String, value: Long) {
        pointSR.setMetaDataElement(key, Variant(value))
        pointSR.notifyElementChanged()
    }

    fun setPointData(key: String, value: Boolean) {
        pointSR.setMetaDataElement(key, Variant(value))
        pointSR.notifyElementChanged()
    }

    fun getPointDataToStr(key: String): String {
        return pointSR.getMetaDataElement(key).string
    }

    fun getPointDataToDouble(key: String): Double {
        return pointSR.getMetaDataElement(key).double
    }

    fun getPointDataToLong(key: String): Long {
        return pointSR.getMetaDataElement(key).long
    }

    fun getPointDataToBoolean(key: String): Boolean {
        return pointSR.getMetaDataElement(key).getBool()
    }

    /**
     * Only the point is exposed as a vector element.
     */
    override fun getVectorElements(): List<VectorElement> {
        return listOf(pointSR)
    }

}
