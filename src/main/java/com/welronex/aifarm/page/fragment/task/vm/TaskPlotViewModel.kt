/*
 * Backs plot selection. State tracks edit mode, the chosen plot ids and the loaded plots.
 * getPlotList fetches plots under viewModelScope, and the caller fills list from the callback.
 */
package com.welronex.aifarm.page.fragment.task.vm

import android.util.ArraySet
import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.component.open.api.FarmApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TaskPlotViewModel(
   val farmApiService: FarmApiService
) : BaseViewModel<Any>() {

   val state = TaskPlotViewModel.State()
   class State {
      var editMode = false
      // Kept in an ArraySet, so selecting the same id twice keeps only one entry.
      val ids = ArraySet<Long>()
      val list = ArrayList<PlotVO>()
   }

   fun getPlotList(call: HttpResCall<List<PlotVO>>) {
      farmApiService.getPlotList(viewModelScope, call)
   }
}
