/*
 * Holds the mutable screen state for adding a baseline: an optional plot and a mode that starts at
 * the fragment's default type.
 */
package com.welronex.aifarm.page.fragment.baseline.vm

import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineDrawPointFragment
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class BaselineAddViewModel() : BaseViewModel<Any>() {

    class State {
        var vo: PlotVO? = null
        var type: Int = BaselineDrawPointFragment.TYPE_DEUALT
    }

    val state = State()
}
