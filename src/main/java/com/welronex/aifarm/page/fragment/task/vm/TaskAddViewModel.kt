/*
 * Collects the form values for a new task and submits them through TaskApiService. The caller
 * fills State first: start and end times as epoch millis, tool id, terminal id, type code and the
 * selected plots. add then cuts both times to the whole minute and formats them with
 * TimeZoneUtil's GMT+8 formatter in the yyMMddHHmm pattern. It sends everything under
 * viewModelScope and hands the result to the caller's callback.
 */
package com.welronex.aifarm.page.fragment.task.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.component.open.api.TaskApiService
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import java.util.Calendar
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TaskAddViewModel(
   val taskApiService: TaskApiService
) : BaseViewModel<Any>() {

   val state = TaskAddViewModel.State()
   class State {
      var startTime = 0L
      var endTime = 0L
      var farmToolsId = 0L
      var terminalId = 0L
      var typeCode: String = ""
      var plotList =  ArrayList<PlotVO>()
   }

   fun add(name: String, remark: String, call: HttpResCall<Any>) {
      val c = Calendar.getInstance()
      c.timeInMillis = state.startTime
      // Zeroing seconds and millis turns, say, 10:15:42.500 into 10:15:00.000, so the string
      // carries only whole minutes. If State was never set, 0L formats the epoch instant.
      c.set(Calendar.SECOND, 0)
      c.set(Calendar.MILLISECOND, 0)
      val start = TimeZoneUtil.millis2StringByGMT8(c.timeInMillis,  TimeZoneUtil.yyMMddHHmmFormat)

      c.timeInMillis = state.endTime
      c.set(Calendar.SECOND, 0)
      c.set(Calendar.MILLISECOND, 0)
      val end = TimeZoneUtil.millis2StringByGMT8(c.timeInMillis, TimeZoneUtil.yyMMddHHmmFormat)

      taskApiService.add(viewModelScope,
         startTime = start,
         endTime = end,
         taskName = name,
         taskType = state.typeCode,
         blockIds = state.plotList.map { it.id }.toTypedArray(),
         machineToolId = state.farmToolsId,
         terminalId = state.terminalId,
         remark = remark,
         call
      )
   }



}
