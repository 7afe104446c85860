/*
 * Holds a mutable State whose shortChain string starts empty until callers assign it.
 */
package com.welronex.aifarm.page.fragment.device.vm

import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class ReportWebViewModel : BaseViewModel<Any>() {

    class State {
        var shortChain = ""

    }

    val state = State()
}
