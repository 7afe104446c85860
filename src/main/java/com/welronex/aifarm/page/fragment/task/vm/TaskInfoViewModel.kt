/*
 * Fetches one task by id and deletes the task held in state. vo is lateinit and getInfo does not
 * assign it, so the caller must store vo before calling delete; otherwise reading it throws
 * UninitializedPropertyAccessException.
 */
package com.welronex.aifarm.page.fragment.task.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.TaskVO
import com.welronex.aifarm.component.open.api.TaskApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TaskInfoViewModel(
   val taskApiService: TaskApiService
) : BaseViewModel<Any>() {

   val state = TaskInfoViewModel.State()
   class State {
      lateinit var vo: TaskVO
   }

   fun getInfo(id: Long, call: HttpResCall<TaskVO>) {
      taskApiService.getInf(viewModelScope, id, call)
   }

   fun delete(call: HttpResCall<Any>) {
      taskApiService.del(viewModelScope, state.vo.id, call)
   }
}
