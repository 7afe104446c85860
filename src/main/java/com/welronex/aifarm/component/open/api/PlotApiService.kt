/*
 * Sends the plot (block) requests of IPlotApi. Each method packs its arguments into a string-keyed
 * map, or into a multipart part for the file upload. It then passes a block that calls the
 * matching api method to the inherited launch, along with the caller's scope and a callback typed
 * to that call's result. No state is kept between calls apart from the api instance that
 * BaseApiService builds from IPlotApi::class.java. Koin's @Single makes the container hand out one
 * shared instance.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IPlotApi
import com.welronex.aifarm.bean.vo.BatchPlotVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.PointVO
import com.welronex.aifarm.bean.vo.UploadPlotVO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.core.annotation.Single
import java.io.File

@Single
class PlotApiService: BaseApiService<IPlotApi>(IPlotApi::class.java) {

    fun addPlot(viewModelScope: CoroutineScope,  // 面积
                area: Double,  // 名称
                blockName: String,  //颜色
                blockColor: String,  //绘制方式
                drawType: Int,  //地块几何数据
                geom: String, call: HttpResCall<PlotVO?>) {
        // The map keys reach api.addPlot unchanged, so renaming a key changes the request.
        // blockSource is always 1 here, while every other value comes from the caller.
        val map = hashMapOf<String, Any>(
            "area" to area,
            "blockName" to blockName,
            "blockColor" to blockColor,
            "drawType" to drawType,
            "blockSource" to 1,
            "geom" to geom
        )
        // The api call runs only inside the block given to launch. Its PlotVO? result matches the
        // type parameter of call.
        launch(viewModelScope, call) {
            api.addPlot(map)
        }
    }

    fun getPlotList(viewModelScope: CoroutineScope,  // 地块名称
                    blockName: String,  // 每页条数
                    pageCount: Int,  // 当前页
                    currentPage: Int,
                    maxCreateAt: String, call: HttpResCall<NewList2VO<PlotVO>?>) {
        // Paging sits under "page" and filters under "params". For example, currentPage 2,
        // pageCount 20 and blockName "A" give page {currentPage 2, pageCount 20} and params
        // {maxCreateAt, blockName "A"}.
        val params = hashMapOf<String, Any>(
            "page" to hashMapOf(
                "currentPage" to currentPage,
                "pageCount" to pageCount,
            ),
            "params" to hashMapOf(
                "maxCreateAt" to maxCreateAt,
                "blockName" to blockName
            )
        )
        launch(viewModelScope, call) {
            api.getPlotList(params)
        }
    }


    fun deletePlot(viewModelScope: CoroutineScope,  //地块ID
                    id: Long, call: HttpResCall<Any?>) {
        // deletePlot, getPlot and uploadBlock all send the same single-key map with "id". Only the
        // api method they call differs.
        launch(viewModelScope, call) {
            api.deletePlot(
                hashMapOf<String, Any>(
                    "id" to id,
                )
            )
        }
    }


    fun updatePlot(viewModelScope: CoroutineScope,  //地块ID
                   id: Long,  //是否编辑边界
                   editBorderFlag: Int,  //面积
                   area: Double,  //地块名称
                   blockName: String,  //颜色
                   blockColor: String,  //绘制方式
                   drawType: Int,  //地块几何数据
                   geom: String, call: HttpResCall<Any?>) {
        // Unlike addPlot, this map carries id and editBorderFlag and leaves out blockSource. area
        // and geom are sent whatever the value of editBorderFlag.
        val map = hashMapOf<String, Any>(
            "id" to id,
            "editBorderFlag" to editBorderFlag,
            "area" to area,
            "blockName" to blockName,
            "blockColor" to blockColor,
            "drawType" to drawType,
            "geom" to geom
        )
        launch(viewModelScope, call) {
            api.updatePlot(map)
        }
    }


    fun getPlot(viewModelScope: CoroutineScope,  //地块ID
                id: Long, call: HttpResCall<PlotVO?>) {
        launch(viewModelScope, call) {
            api.getPlot(
                hashMapOf<String, Any>(
                    "id" to id,
                )
            )
        }
    }


    fun uploadBlock(viewModelScope: CoroutineScope,  //地块ID
                    id: Long, call: HttpResCall<Any?>) {
        launch(viewModelScope, call) {
            api.uploadBlock(
                hashMapOf<String, Any>(
                    "id" to id,
                )
            )
        }
    }

    fun unbind(viewModelScope: CoroutineScope,  //关联设备ID
               lineId: Long,  //地块ID
               blockId: Long, call: HttpResCall<Any?>) {
        launch(viewModelScope, call) {
            // The parameters come in the order lineId, blockId, but both are Long. Swapping them
            // at a call site still compiles and sends each id under the other key.
            api.unbind(
                hashMapOf<String, Any>(
                    "blockId" to blockId,
                    "lineId" to lineId,
                )
            )
        }
    }


    fun getArea(viewModelScope: CoroutineScope,  //圈地的点
                points: Array<out PointVO?>, call: HttpResCall<Double?>) {
        launch(viewModelScope, call) {
            // The array goes into the map as given, null elements included. No points are filtered
            // or checked here.
            api.getArea(
                hashMapOf<String, Any>(
                    "points" to points,
                )
            )
        }
    }

    fun addPlots(viewModelScope: CoroutineScope,
                 points: List<BatchPlotVO>, call: HttpResCall<Any?>) {
        launch(viewModelScope, call) {
            // The list passed as points is sent under the key "blocks".
            api.addPlots(
                hashMapOf<String, Any>(
                    "blocks" to points,
                )
            )
        }
    }


    fun checkName(viewModelScope: CoroutineScope,
                 blockName: String, call: HttpResCall<Any?>) {
        launch(viewModelScope, call) {
            // Only the name is sent. The outcome reaches the caller through call, typed Any?.
            api.checkName(
                hashMapOf<String, Any>(
                    "blockName" to blockName,
                )
            )
        }
    }


    fun blockFileAnalyze(viewModelScope: CoroutineScope,
                 file: File, call: HttpResCall<UploadPlotVO?>) {

        launch(viewModelScope, call) {
            api.blockFileAnalyze(
                MultipartBody.Part.createFormData("file",
                    file.name, RequestBody.create(
                        "multipart/form-data".toMediaType(), file)
                )
            )
        }
    }

}
