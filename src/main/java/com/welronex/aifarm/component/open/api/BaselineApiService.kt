/*
 * A Koin singleton that builds request bodies for the baseline endpoints of IBaselineApi and sends
 * them. Each method packs its arguments into a string-keyed hashMapOf and makes the matching api
 * call inside the launch block inherited from BaseApiService. The caller's CoroutineScope and
 * HttpResCall go straight into launch, so the result is delivered to that callback. The service
 * keeps no state of its own between calls.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IBaselineApi
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.bean.BaseRes
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class BaselineApiService :
    BaseApiService<IBaselineApi>(IBaselineApi::class.java) {
    //新增
    fun add(
        viewModelScope: CoroutineScope,
        /**纬度 */
        alat: Double,
        /**经度 */
        alon: Double,
        /**纬度 */
        blat: Double,
        /**经度 */
        blon: Double,
        /**地块编号 */
        landId: Long,
        /**长度 米 */
        lineLength: Double,
        /**名字 */
        lineName: String,
        /**1是组队编辑 2是整队编辑 */
        lineCreateMode: Int,
        call: HttpResCall<BaselineVO>,
    ) = launch(viewModelScope, call) {
        // The body has the two endpoints (a and b), the land number, the length and the name, and
        // always sends "type" as 1. It has no id key, unlike update.
        api.add(
            hashMapOf(
                "alat" to alat,
                "alon" to alon,
                "blat" to blat,
                "blon" to blon,
                "landId" to landId,
                "lineLength" to lineLength,
                "lineName" to lineName,
                "type" to 1,
                "lineCreateMode" to lineCreateMode
            )
        )
    }

    //删除
    fun delete(
        viewModelScope: CoroutineScope,
        /**编号 */
        id: Long,
        /**  地图用 1 列表用 2    */
        source: Int,
        call: HttpResCall<Any>,
    ) = launch(viewModelScope, call) {
        // The body holds only the baseline id and the source flag. Per the parameter comment,
        // source is 1 when called from the map and 2 when called from the list.
        api.delete(
            hashMapOf(
                "id" to id,
                "source" to source
            )
        )
    }

    //修改
    fun update(
        viewModelScope: CoroutineScope,
        /**纬度 */
        alat: Double,
        /**经度 */
        alon: Double,
        /**纬度 */
        blat: Double,
        /**经度 */
        blon: Double,
        /**地块编号 */
        landId: Long,
        /**长度 米 */
        lineLength: Double,
        /**名字 */
        lineName: String,
        /**id */
        id: Long,
        /**1是组队编辑 2是整队编辑 */
        lineCreateMode: Int,
        call: HttpResCall<Any>,
    ) = launch(viewModelScope, call) {
        // The body uses the same keys as add, including the fixed "type" of 1, plus the "id" of
        // the baseline being changed.
        api.update(
            hashMapOf(
                "alat" to alat,
                "alon" to alon,
                "blat" to blat,
                "blon" to blon,
                "landId" to landId,
                "lineLength" to lineLength,
                "lineName" to lineName,
                "type" to 1,
                "id" to id,
                "lineCreateMode" to lineCreateMode
            )
        )
    }

    //查询基线列表
    fun getList(
        viewModelScope: CoroutineScope,
        lineName: String,
        /**  地图用 1  列表用 2   */
        source: Int,
        pageCount :Int,
        currentPage :Int,
        maxCreateAt :String,
        /**地块编号 */
        id: Long?,

        call: HttpResCall<NewList2VO<BaselineVO>>,
    ) = launch(viewModelScope, call) {
        // The paging values are nested under "page" and the filters under "params". For example,
        // currentPage=1 and pageCount=20 give
        // {"page":{"currentPage":1,"pageCount":20},"params":{...}}. maxCreateAt is passed through
        // as given.
        api.getList(
            hashMapOf(
                "page" to hashMapOf(
                    "currentPage" to currentPage,
                    "pageCount" to pageCount,
                ),
                "params" to hashMapOf(
                    "maxCreateAt" to maxCreateAt,
                    "lineName" to lineName,
                    "source" to source,

                ).also {
                    // The land id is added only when it is non-null. When it is null, the "id" key
                    // is left out instead of being sent as null, so params then holds just three
                    // keys.
                    if (id != null)
                        it["id"] =id
                }
            )
        )
    }



    //查询基线详情
    fun getInf(
        viewModelScope: CoroutineScope,
        id: Long,
        source: Int,
        call: HttpResCall<BaselineVO>,
    ) = launch(viewModelScope, call) {
        // The body uses the same id and source pair as delete.
        api.getInfo(
            hashMapOf(
                "id" to id,
                "source" to source,
            )
        )
    }

    //查询地块关联基线
    fun getPlotBaselineList(
        viewModelScope: CoroutineScope,
        lineName: String,
        /**  地块id   */
        blockId: Long,
        pageCount :Int,
        currentPage :Int,
        maxCreateAt :String,

        call: HttpResCall<NewList2VO<BaselineVO>>,
    ) = launch(viewModelScope, call) {
        // The page and params nesting matches getList, but the filter is a non-null blockId that
        // is always present, and no source key is sent.
        api.getPlotLines(
            hashMapOf(
                "page" to hashMapOf(
                    "currentPage" to currentPage,
                    "pageCount" to pageCount,
                ),
                "params" to hashMapOf(
                    "maxCreateAt" to maxCreateAt,
                    "lineName" to lineName,

                    "blockId" to blockId
                )
            )
        )
    }

    //发送到终端
    fun send2Terminal(
        viewModelScope: CoroutineScope,
        id: Long,
        vmeId: String,
        call: HttpResCall<Any>,
    ) = launch(viewModelScope, call) {
        // The body pairs the baseline id with the vmeId string of the target terminal.
        api.send2Terminal(
            hashMapOf(
                "id" to id,
                "vmeId" to vmeId
            )
        )
    }

}
