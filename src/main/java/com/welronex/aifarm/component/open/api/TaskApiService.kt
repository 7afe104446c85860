/*
 * Wraps the task endpoints of ITaskApi for callers that supply a coroutine scope and a typed
 * HttpResCall. Each method passes both to the inherited launch, with a block whose last expression
 * is the api call. All but the two sync methods first build a string-keyed parameter map. add and
 * update send the same fields, and update also sends the id.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.ITaskApi
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.bean.vo.TaskVO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall

import kotlinx.coroutines.CoroutineScope

import org.koin.core.annotation.Single

/**
 * Koin keeps one instance, so every injection point shares this service.
 */
@Single
class TaskApiService : BaseApiService<ITaskApi>(ITaskApi::class.java) {

    /**
     * Creates a task. The map always has seven keys, and machineToolId is added as an eighth only
     * when it is nonzero. For example, machineToolId = 0 sends seven keys and machineToolId = 12
     * sends eight.
     */
    fun add(
        viewModelScope: CoroutineScope,
        startTime: String,
        endTime: String,
        taskName: String,
        taskType: String,
        blockIds: Array<Long>,
        machineToolId: Long,
        terminalId: Long,
        remark: String,
        call: HttpResCall<Any>
    ) {
        launch(viewModelScope, call) {
            val param = hashMapOf<String, Any>(
                "startTime" to startTime,
                "endTime" to endTime,
                "taskName" to taskName,
                "taskType" to taskType,
                "blockIds" to blockIds,
                "terminalId" to terminalId,
                "remark" to remark
            )

            // 0 means no machine tool selected
            if (machineToolId != 0L) {
                param["machineToolId"] = machineToolId
            }
            api.add(param)
        }
    }

    /**
     * Deletes the task whose id is sent as the only map key.
     */
    fun del(viewModelScope: CoroutineScope, id: Long, call: HttpResCall<Any>) {
        launch(viewModelScope, call) {
            val param = hashMapOf<String, Any>(
                "id" to id
            )

            api.delete(param)
        }
    }

    /**
     * Sends the same body as add plus the id: eight keys always, and nine when machineToolId is
     * nonzero.
     */
    fun update(
        viewModelScope: CoroutineScope,
        id: Long,
        startTime: String,
        endTime: String,
        taskName: String,
        taskType: String,
        blockIds: Array<Long>,
        machineToolId: Long,
        terminalId: Long,
        remark: String,
        call: HttpResCall<Any>
    ) {
        launch(viewModelScope, call) {
            val param = hashMapOf<String, Any>(
                "id" to id,
                "startTime" to startTime,
                "endTime" to endTime,
                "taskName" to taskName,
                "taskType" to taskType,
                "blockIds" to blockIds,
                "terminalId" to terminalId,
                "remark" to remark
            )

            // 0 means no machine tool selected
            if (machineToolId != 0L) {
                param["machineToolId"] = machineToolId
            }
            api.update(param)
        }
    }

    /**
     * Requests one page of tasks as a two-level map, with paging under "page" and filters under
     * "params". For example, currentPage 2, pageCount 20 and sortRule 1 send page {currentPage 2,
     * pageCount 20} and params {maxCreateAt, taskName, sortRule 1}.
     */
    fun getList(
        viewModelScope: CoroutineScope,
        taskName: String,
        sortRule: Int,
        pageCount: Int,
        currentPage: Int,
        maxCreateAt: String,
        call: HttpResCall<NewList2VO<TaskVO>>
    ) {
        launch(viewModelScope, call) {
            val param = hashMapOf<String, Any>(
                "page" to hashMapOf(
                    "currentPage" to currentPage,
                    "pageCount" to pageCount
                ),
                "params" to hashMapOf(
                    "maxCreateAt" to maxCreateAt,
                    "taskName" to taskName,
                    "sortRule" to sortRule
                )
            )
            api.getList(param)
        }
    }

    /**
     * Fetches one task by id, using the same single-key map as del.
     */
    fun getInf(viewModelScope: CoroutineScope, id: Long, call: HttpResCall<TaskVO>) {
        launch(viewModelScope, call) {
            val param = hashMapOf<String, Any>(
                "id" to id
            )
            api.getInfo(param)
        }
    }

    /**
     * Sends no parameters, and the callback is typed Any.
     */
    fun synchronous(viewModelScope: CoroutineScope, call: HttpResCall<Any>) {
        launch(viewModelScope, call) {
            api.synchronous()
        }
    }

    /**
     * The result type is Int?, so the callback must handle null as well as a status value.
     */
    fun getSyncStatus(viewModelScope: CoroutineScope, call: HttpResCall<Int?>) {
        launch(viewModelScope, call) {
            api.getSyncStatus()
        }
    }


}
