/*
 * Imports plots in two steps: blockFileAnalyze sends a file and returns an UploadPlotVO, and
 * addPlots submits a list of BatchPlotVO in one call. Both use viewModelScope, and results go to
 * the caller's callback.
 */
package com.welronex.aifarm.page.fragment.plot.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.BatchPlotVO
import com.welronex.aifarm.bean.vo.UploadPlotVO
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel
import java.io.File

@KoinViewModel
class PlotImportViewModel(
    val plotApiService: PlotApiService
) : BaseViewModel<Any>() {
    val state = State()

    fun blockFileAnalyze(file: File, call: HttpResCall<UploadPlotVO>) {
        plotApiService.blockFileAnalyze(viewModelScope, file, call)
    }

    fun addPlots(plots: List<BatchPlotVO>, call: HttpResCall<Any>) {
        plotApiService.addPlots(viewModelScope, plots, call)
    }

    class State {
        /**
         * uploadCount is fixed at 5 and uploadIndex starts at 0, and neither is changed anywhere
         * in this class.
         */
        val uploadCount = 5
        var uploadIndex = 0
    }
}
