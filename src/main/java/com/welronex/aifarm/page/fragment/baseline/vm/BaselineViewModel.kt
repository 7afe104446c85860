/*
 * A baseline view model whose State has no fields, so it keeps no screen data.
 */
package com.welronex.aifarm.page.fragment.baseline.vm

import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class BaselineViewModel : BaseViewModel<Any>() {

    class State
    val state = State()
}
