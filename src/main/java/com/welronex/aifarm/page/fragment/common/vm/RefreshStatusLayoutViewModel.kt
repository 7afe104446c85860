/*
 * View model with a lazily created, currently empty State object and no other members.
 */
package com.welronex.aifarm.page.fragment.common.vm

import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class RefreshStatusLayoutViewModel : BaseViewModel<Any>() {


    val state by lazy { State() }

    class State {

    }

}
