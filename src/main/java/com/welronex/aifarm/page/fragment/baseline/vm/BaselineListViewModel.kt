/*
 * Pages, deletes, sends to a terminal and unbinds baselines for a list screen, reading its filters
 * from a shared State. getList uses the plot-scoped query when state.plotId is non-zero and the
 * type-filtered query otherwise. Both queries use a page size of 20 and an anchor taken from the
 * first list item.
 */
package com.welronex.aifarm.page.fragment.baseline.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.component.open.api.BaselineApiService
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineListFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class BaselineListViewModel(
    val baselineApiService: BaselineApiService,
    val plotApiService: PlotApiService
) : BaseViewModel<Any>() {

    class State {
        var total = 0
        var type = BaselineListFragment.TYPE_ONLINE
        var key = ""
        var page = 1
        val limit = 20

        val TIME_DELAY_SEARCH = 500L

        var plotId: Long = 0L
    }

    val state = State()

    fun getList(page: Int, firstVO: BaselineVO?, call: HttpResCall<NewList2VO<BaselineVO>>) {
        // A plotId of 0 means no plot filter. The anchor is firstVO's createAt, or an empty string
        // when firstVO is null.
        if (state.plotId != 0L) {
            baselineApiService.getPlotBaselineList(
                viewModelScope,
                state.key,
                state.plotId,
                state.limit,
                page,
                firstVO?.createAt ?: "",
                call
            )
        } else {
            // The terminal type sends an empty createAt and firstVO's id. The online type sends
            // createAt with id 0. A null firstVO sends an empty string and 0. For example, online
            // with a first item created at T with id 7 sends T and 0.
            baselineApiService.getList(
                viewModelScope,
                state.key,
                state.type,
                state.limit,
                page,
                if (state.type == BaselineListFragment.TYPE_TERMINAL || firstVO == null) "" else firstVO.createAt,
                if (state.type == BaselineListFragment.TYPE_ONLINE || firstVO == null) 0L else firstVO.id,
                call
            )
        }
    }

    fun delete(id: Long, call: HttpResCall<Any>) {
        baselineApiService.delete(viewModelScope, id, state.type, call)
    }

    fun send2Terminal(id: Long, vmeId: String, call: HttpResCall<Any>) {
        baselineApiService.send2Terminal(viewModelScope, id, vmeId, call)
    }

    fun unbind(id: Long, call: HttpResCall<Any>) {
        plotApiService.unbind(viewModelScope, id, state.plotId, call)
    }
}
