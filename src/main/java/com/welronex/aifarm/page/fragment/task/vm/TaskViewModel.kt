/*
 * Runs a paged task-list search and task sync by forwarding calls to TaskApiService on
 * viewModelScope. The search key, sort rule and page size are kept in State and read on every
 * getList call. A stored last-sync time limits how often a sync is allowed.
 */
package com.welronex.aifarm.page.fragment.task.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.bean.vo.TaskVO
import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.component.open.api.TaskApiService
import com.welronex.aifarm.utils.mmkv.BusConfigStore
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TaskViewModel(
    val taskService: TaskApiService,
    val configComponent: ConfigComponent
) : BaseViewModel<Any>() {

    val state = State()

    class State {
        var noMoreData = false
        var key = ""
        var page = 1
        val limit = 20

        val list = arrayListOf<BaselineVO>()

        var sortRule = 1

        val TIME_DELAY_SEARCH = 500L
    }

    fun getList(page: Int, firstVO: TaskVO?, call: HttpResCall<NewList2VO<TaskVO>>) {
        taskService.getList(
            viewModelScope,
            state.key,
            state.sortRule,
            state.limit,
            page,
            if (state.sortRule == 0 && firstVO != null) firstVO.createAt else "",
            call
        )
    }

    fun synchronous(call: HttpResCall<Any>) {
        taskService.synchronous(viewModelScope, call)
    }

    fun getSyncStatus(call: HttpResCall<Int>) {
        taskService.getSyncStatus(viewModelScope, call)
    }

    fun updateSyncTime() {
        BusConfigStore.lastSyncTaskTime = System.currentTimeMillis()
    }

    fun isCanSync():Boolean{
        // 1000 * 60 * 30 = 1,800,000 ms, so sync is allowed only once more than 30 minutes have
        // passed since updateSyncTime last stored the time.
        return System.currentTimeMillis() - BusConfigStore.lastSyncTaskTime > 1000 * 60 * 30
    }
}
