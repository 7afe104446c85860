/*
 * Connects the home plot screen to plot network calls and map navigation. Delete, upload and list
 * requests are forwarded to PlotApiService together with viewModelScope, and map jumps go to
 * LocationComponent. State holds the search key and page size that getPlotList reads on each call.
 * getPlotList wraps the caller's callback: on success, each plot's geoData is read on the IO
 * dispatcher before the caller sees the page, and failures pass straight through.
 */
package com.welronex.aifarm.page.fragment.home.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.fragment.home.ui.HomePlotFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class HomePlotViewModel(val locationComponent: LocationComponent, val plotApiService: PlotApiService) : BaseViewModel<Any?>() {
    class State {
        var POP_TYPE_NAVIGATION = 0
            private set
        val POP_TYPE_EDIT: Int = 1
        val POP_TYPE_DELETE: Int = 2
        val POP_TYPE_SEND_2_TERMINAL: Int = 3

        var key: String = ""
        /**
         * Not read by getPlotList, which takes its page as a parameter.
         */
        var page: Int = 1
        val limit: Int = 20


        // 显示方式
        var type: Int = HomePlotFragment.Companion.TYPE_DEFAULT

        val TIME_DELAY_SEARCH: Long = 500
    }

    val state: State = State()

    fun gotoMapApp(lat: Double, lng: Double, tag: String) {
        locationComponent.gotoMapApp(lat, lng, tag)
    }


    fun delete(id: Long, call: HttpResCall<Any?>) {
        plotApiService.deletePlot(viewModelScope, id, call)
    }
    fun uploadPlot(id: Long, call: HttpResCall<Any?>) {
        plotApiService.uploadBlock(viewModelScope, id, call)
    }
    /**
     * A null firstVO or a null createAt sends an empty string in its place. The wrapper reuses the
     * caller's loading popup so the caller's loading UI stays in charge.
     */
    fun getPlotList(page: Int, firstVO: PlotVO?, call: HttpResCall<NewList2VO<PlotVO>>) {
        plotApiService.getPlotList(
            viewModelScope, state.key, state.limit, page,firstVO?.createAt?:"",
            object : HttpResCall<NewList2VO<PlotVO>?>(loadingPop = call.loadingPop.get()) {
                override fun success(data: NewList2VO<PlotVO>?) {
                    viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            // Reading geoData here means any work its getter does runs off the
                            // main thread. call.success runs only after every item has been read,
                            // back on viewModelScope's main dispatcher.
                            data?.datas?.forEach {
                                // 在 IO 线程中预先读取地块的 geoData
                               it.geoData
                            }
                        }
                        call.success(data)
                    }

                }

                // Hands the caller's own result back unchanged, so the caller decides how the
                // failure is handled.
                override fun failure(code: Int, msg: String): Boolean {
                    return call.failure(code, msg)
                }
            })
    }

}
