/*
 * Runs the paged home search. search builds the same page/params nesting that
 * PlotApiService.getPlotList uses and passes the ISearchApi call to the inherited launch. The
 * callback receives a NewList2VO of HomeSearchVO.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.ISearchApi
import com.welronex.aifarm.bean.vo.HomeSearchVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

@Single
class SearchService: BaseApiService<ISearchApi>(ISearchApi::class.java) {

    fun search(viewModelScope: CoroutineScope,  // 搜索文本
               text: String,  // 每页条数
               pageCount: Int,  // 当前页
               currentPage: Int, // 类型
               valType: Int,
               maxCreateAt: String, call: HttpResCall<NewList2VO<HomeSearchVO>?>) {
        // For example, text "corn", valType 1, currentPage 1 and pageCount 10 give page
        // {currentPage 1, pageCount 10} and params {maxCreateAt, valType 1, text "corn"}.
        // maxCreateAt is passed through as a string.
        val params = hashMapOf<String, Any>(
            "page" to hashMapOf(
                "currentPage" to currentPage,
                "pageCount" to pageCount,
            ),
            "params" to hashMapOf(
                "maxCreateAt" to maxCreateAt,
                "valType" to valType,
                "text" to text
            )
        )
        launch(viewModelScope, call) {
            api.search(params)
        }
    }
}
