/*
 * Holds only the plot being shown, which stays null until the screen assigns it.
 */
package com.welronex.aifarm.page.fragment.plot.vm

import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class PlotDetailViewModel : BaseViewModel<Any>() {
    val state = State()

    class State {
        var vo: PlotVO? = null
    }
}
