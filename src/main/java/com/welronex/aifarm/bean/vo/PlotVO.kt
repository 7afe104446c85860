/*
 * Carries one farm plot's attributes and its geometry as a GeoJSON string, and passes the plot
 * between Android components as a Parcelable. The geom string is parsed into PolygonVO objects
 * only when geoData is first read, and the result is cached in the property's backing field.
 * writeToParcel and CREATOR.createFromParcel share one fixed field order, with lineInfo encoded as
 * a presence flag, a count and then the items, so any new field must go into both at the same
 * position.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable
import com.welronex.model.lslib.constants.Constants

data class PlotVO(
    /**
     * 面积
     */
    var area:Double,
    /**
     * 地块名称
     */
    var blockName:String,
    var createAt:String,
    var blockColor: String?,
    /**
     * 绘制方式，见 DRAWTYPE_DRIVING / DRAWTYPE_MANUAL
     */
    var drawType:Int,
    var blockSource:Int,
    val id:Long,
    /**
     * 所属农场id
     */
    val orgId:Long,
    var lineInfo: ArrayList<PlotLineInfoVO>?,
    var geom:String?

):Parcelable{

    var geoData:List<PolygonVO>? = null
        get() {
            // Parsing happens only while nothing is cached and geom is non-empty. A null or empty
            // geom leaves geoData null, and it is checked again on the next read. A cached list is
            // returned as is, even if geom changes later.
            if(field == null && geom?.isNotEmpty() == true) {
                field = PolygonVO.create(geom!!)
            }
            return field
        }

    /**
     * 简单地块，没有空洞
     */
    fun isSimplePlot():Boolean{
        // Returns true only for exactly one polygon whose holes are null or empty; a null geoData,
        // zero polygons or two polygons all give false.
        if(geoData?.size == 1){
            geoData?.forEach {
                if(it.holes?.isNotEmpty() == true){
                    return false
                }
            }
            return true
        }
        return false
    }

    fun blockColor():String{
        return if(blockColor.isNullOrEmpty()){
            Constants.DEFAULT_PLOT_COLOR
        }else{
            blockColor!!
        }
    }

    /**
     * 创建一个批量保存的模型
     */
    fun createBatch():BatchPlotVO{
        // id, orgId, createAt and lineInfo are not carried into the batch model.
        return BatchPlotVO(
            area,
            blockName,
            blockColor,
            drawType,
            blockSource,
            geom
        )
    }

    companion object {
        /**
         * 驾驶员拟合规划
         */
        val DRAWTYPE_DRIVING = 1

        /**
         * 手动绘制
         */
        val DRAWTYPE_MANUAL = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<PlotVO> {
            override fun createFromParcel(source: Parcel) = PlotVO(
                area = source.readDouble(),
                blockName = source.readString()!!,
                createAt = source.readString()!!,
                blockColor = source.readString(),
                drawType = source.readInt(),
                blockSource = source.readInt(),
                id = source.readLong(),
                orgId = source.readLong(),
                lineInfo = if (source.readInt() == 0) null else {
                    // A flag of 0 means writeToParcel saw a null lineInfo. Otherwise the count
                    // follows, and each item is read directly by PlotLineInfoVO.CREATOR, since no
                    // class name is stored.
                    val count = source.readInt()
                    ArrayList<PlotLineInfoVO>(count).apply {
                        for (i in 0 until count) {
                            add(PlotLineInfoVO.CREATOR.createFromParcel(source))
                        }
                    }
                },
                geom = source.readString()
            )
            override fun newArray(size: Int): Array<PlotVO?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(area)
        parcel.writeString(blockName)
        parcel.writeString(createAt)
        parcel.writeString(blockColor)
        parcel.writeInt(drawType)
        parcel.writeInt(blockSource)
        parcel.writeLong(id)
        parcel.writeLong(orgId)
        if (lineInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lineInfo!!.size)
            for (item in lineInfo!!) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(geom)
    }
}
