/*
 * Edits an existing task. The caller fills State, including the task id, and then calls update.
 * update cuts both times to whole minutes, formats them for GMT+8 and sends the update request.
 * When that request succeeds, it fetches the task again through getInfo with the caller's original
 * callback. As a result, call receives the freshly loaded TaskVO, not the update response, and
 * gets no success call if the update itself fails.
 */
package com.welronex.aifarm.page.fragment.task.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.TaskVO
import com.welronex.aifarm.component.open.api.TaskApiService
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.view.pop.LoadingPop
import com.welronex.model.lslib.base.vm.BaseViewModel
import java.util.Calendar
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TaskModifyViewModel(
   val taskApiService: TaskApiService
) : BaseViewModel<Any>() {

   val state = TaskModifyViewModel.State()

   fun update(name: String, remark: String, call: HttpResCall<TaskVO>) {
      val c = Calendar.getInstance()
      c.timeInMillis = state.startTime
      c.set(Calendar.SECOND, 0)
      c.set(Calendar.MILLISECOND, 0)
      val start = TimeZoneUtil.millis2StringByGMT8(c.timeInMillis,  TimeZoneUtil.yyMMddHHmmFormat)

      c.timeInMillis = state.endTime
      c.set(Calendar.SECOND, 0)
      c.set(Calendar.MILLISECOND, 0)
      val end = TimeZoneUtil.millis2StringByGMT8(c.timeInMillis, TimeZoneUtil.yyMMddHHmmFormat)

      taskApiService.update(viewModelScope,
         id = state.id,
         startTime = start,
         endTime = end,
         taskName = name,
         taskType = state.typeCode,
         blockIds = state.plotList.map { it.id }.toTypedArray(),
         machineToolId = if (state.farmToolsDelete) 0 else state.farmToolsId,
         terminalId = state.terminalId,
         remark = remark, object : HttpResCall<Any>(loadingPop = call.loadingPop.get() as LoadingPop) {
            override fun success(data: Any?) {
               // reload the task after a successful update
               getInfo(state.id, call)
            }
         })
   }

   class State {
      var id = 0L
      var startTime = 0L
      var endTime = 0L
      var farmToolsId = 0L
      var terminalId = 0L
      var farmToolsDelete = false
      var terminalDelete = false
      var typeCode: String = ""
      var plotList =  ArrayList<PlotVO>()
   }

   fun getInfo(id: Long, call: HttpResCall<TaskVO>) {
      taskApiService.getInf(viewModelScope, id, call)
   }

}
