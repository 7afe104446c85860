/*
 * Connects the plot map screen to LocationComponent for device position and to FarmApiService for
 * the farm's stored location. requestLocationUpdates starts location tracking, and
 * getCurrentLocation reads the latest fix. getFarmLocation does not write farmPos; the caller
 * stores the result there.
 */
package com.welronex.aifarm.page.fragment.task.vm

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.FarmLocationVO
import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.api.FarmApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TaskPlotMapViewModel(
   val locationComponent: LocationComponent,
   val farmApiService: FarmApiService
) : BaseViewModel<Any>() {

   val state = TaskPlotMapViewModel.State()
   class State {
      var farmPos: FarmLocationVO? = null
   }

   fun requestLocationUpdates() {
      locationComponent.requestLocationUpdates()
   }

   fun getFarmLocation(call: HttpResCall<FarmLocationVO>) {
      farmApiService.getLocation(viewModelScope, call)
   }

   /**
    * Returns null while curLocation is null, so callers must handle the null case.
    */
   fun getCurrentLocation(): Location? {
   return locationComponent.curLocation
   }
}
