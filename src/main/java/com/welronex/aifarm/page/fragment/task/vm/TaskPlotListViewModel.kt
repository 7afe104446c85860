/*
 * State holds the current search key and a fixed 500 ms value named for search delay; the class
 * itself makes no calls.
 */
package com.welronex.aifarm.page.fragment.task.vm

import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TaskPlotListViewModel : BaseViewModel<Any>() {

   val state = TaskPlotListViewModel.State()
   class State {
      var key = ""

      val TIME_DELAY_SEARCH = 500L
   }

}
