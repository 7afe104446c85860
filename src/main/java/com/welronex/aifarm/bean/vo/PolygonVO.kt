/*
 * Represents one polygon as an outer boundary ring plus optional hole rings, with each point
 * stored as a DoubleArray, and builds lists of them from GeoJSON through GeoJSONUtils.getPlots.
 * The companion's isSamePoints compares two such lists position by position, going from polygons
 * to boundary and holes, then to point arrays, and finally to single doubles within the tolerance
 * EPSILON. Parcelling writes the boundary count and its arrays, then a holes flag, the hole count
 * and, for each hole, its point count and arrays; CREATOR reads them back in that order.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

import com.welronex.common.utils.GeoJSONUtils

data class PolygonVO(
    /**
     * GeoJson几何对象 : coordinates : [
        [[lon, lat], [lon, lat], ...],
        [[lon, lat], [lon, lat], ...]
       ]
    Polygon对象的数据格式
     第一个数组是地块
     第二个数组是地块中间的空洞
     第二个数组可以有多个
    */
    val boundary:List<DoubleArray>,
    var holes:List<List<DoubleArray>>?
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 写入 boundary (List<DoubleArray>)
        dest.writeInt(boundary.size)
        boundary.forEach {
            dest.writeDoubleArray(it)
        }
        // 写入 holes
        if (holes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // holes is a mutable property, so the compiler can't smart-cast it here, and the
            // null-safe calls are needed for this to compile.
            dest.writeInt(holes?.size ?: 0)
            holes?.forEach { polygon ->
                dest.writeInt(polygon.size)
                polygon.forEach {
                    dest.writeDoubleArray(it)
                }
            }
        }
    }


    companion object {

        fun create(geoJson:String): List<PolygonVO> {
            return GeoJSONUtils.getPlots(geoJson)
        }

        /**
         * 比较两个多边形集合的点是否相同（坐标误差小于 EPSILON 视为相同）
         * @param preP 前一个点集合
         * @param newP 后一个点集合
         * @return 两个点集合是否相同
         */
        fun isSamePoints(preP: List<PolygonVO>?, newP: List<PolygonVO>?): Boolean{
            // Polygons are matched by index, so the same polygons in another order compare as
            // different.
            if(preP == null && newP == null){
                return true
            }
            if(preP == null || newP == null){
                return false
            }
            if(preP.size != newP.size){
                return false
            }
            for (i in preP.indices) {
                val preVO = preP[i]
                val newVO = newP[i]
                if(!isSameBoundary(preVO.boundary,newVO.boundary)){
                    return false
                }
                if(!isSameHoles(preVO.holes,newVO.holes)){
                    return false
                }
            }
            return true
        }

        private fun isSameBoundary(preBoundary:List<DoubleArray>, newBoundary:List<DoubleArray>):Boolean{
            if(preBoundary.size != newBoundary.size){
                return false
            }
            // The size check must come first, because zip stops at the shorter list and would
            // otherwise ignore extra points.
            preBoundary.zip(newBoundary).forEach { (pre, new) ->
                if(!isSameDoubleArray(pre, new)){
                    return false
                }
            }
            return true
        }

        private fun isSameHoles(preHoles: List<List<DoubleArray>>?, newHoles: List<List<DoubleArray>>?):Boolean{
            if(preHoles == null && newHoles == null){
                return true
            }
            if(preHoles == null || newHoles == null){
                return false
            }
            if(preHoles.size != newHoles.size){
                return false
            }
            preHoles.zip(newHoles).forEach { (pre, new) ->
                if(pre.size != new.size){
                    return false
                }
                pre.zip(new).forEach { (preD, newD) ->
                    if(!isSameDoubleArray(preD, newD)){
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Arrays of different length differ, so [1.0, 2.0] and [1.0, 2.0, 0.0] are not the same
         * point.
         */
        private fun isSameDoubleArray(preArray: DoubleArray, newArray: DoubleArray): Boolean{
            if (preArray.size != newArray.size) {
                return false
            }
            preArray.zip(newArray).forEach { (pre, new) ->
                if (!isSameDouble(pre, new)) {
                    return false
                }
            }
            return true
        }

        private fun isSameDouble(pre: Double, new: Double): Boolean{
            // The comparison is strictly less than EPSILON: 10.0 and 10.0 + 5e-12 match, but 10.0
            // and 10.0 + 2e-11 do not. A NaN never matches, not even another NaN.
            return Math.abs(pre - new) < EPSILON
        }

        private const val EPSILON = 1e-11

        @JvmField
        val CREATOR = object : Parcelable.Creator<PolygonVO> {
            override fun createFromParcel(source: Parcel): PolygonVO {
                // 读取 boundary
                val boundarySize = source.readInt()
                val boundaryList = ArrayList<DoubleArray>(boundarySize).apply {
                    repeat(boundarySize) {
                        // The !! assumes each array was written non-null, which holds for arrays
                        // written by writeToParcel.
                        add(source.createDoubleArray()!!)
                    }
                }

                // 读取 holes
                val holesFlag = source.readInt()
                // Flag 0 restores null; any other flag gives a list, which may be empty.
                val holesList = if (holesFlag == 0) {
                    null
                } else {
                    val holesSize = source.readInt()
                    ArrayList<MutableList<DoubleArray>>(holesSize).apply {
                        repeat(holesSize) {
                            val polygonSize = source.readInt()
                            val polygon = ArrayList<DoubleArray>(polygonSize).apply {
                                repeat(polygonSize) {
                                    add(source.createDoubleArray()!!)
                                }
                            }
                            add(polygon)
                        }
                    }
                }

                return PolygonVO(boundaryList, holesList)
            }

            override fun newArray(size: Int): Array<PolygonVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
