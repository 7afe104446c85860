/*
 * Wraps the IFarmApi farm queries: the farm location and the lists of machines, baselines and
 * plots. Each method passes the caller's scope, its HttpResCall and a block that calls the
 * inherited api to the inherited launch. The Koin single instance keeps no state.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IFarmApi
import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.FarmLocationVO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

@Single
class FarmApiService : BaseApiService<IFarmApi>(IFarmApi::class.java) {
    fun getLocation(viewModelScope: CoroutineScope, call: HttpResCall<FarmLocationVO>) =
        launch(viewModelScope, call) {
            api.getLocation()
        }

    fun queryMachineList(viewModelScope: CoroutineScope, call: HttpResCall<List<AifMachineVO>>) =
        launch(viewModelScope, call) {
            // Each of the three list queries sends its name filter (machineName, lineName or
            // blockName) and maxCreateAt as empty strings. Callers therefore cannot narrow these
            // lists through this service.
            api.getMachineList(hashMapOf<String, Any>("machineName" to "", "maxCreateAt" to ""))
        }


    fun getBaselineList(viewModelScope: CoroutineScope, call: HttpResCall<List<BaselineVO>>) =
        launch(viewModelScope, call) {
            api.getBaselineList(hashMapOf<String, Any>("lineName" to "", "maxCreateAt" to ""))
        }


    fun getPlotList(viewModelScope: CoroutineScope, call: HttpResCall<List<PlotVO>>) =
        launch(viewModelScope, call) {
            api.getPlotList(hashMapOf<String, Any>("blockName" to "", "maxCreateAt" to ""))
        }
}
