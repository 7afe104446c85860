/*
 * Supplies the home equipment screen with a Koin-provided view model whose State holds no data.
 */
package com.welronex.aifarm.page.fragment.home.vm

import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class HomeEquipmentViewModel : BaseViewModel<Any>() {

    val state: State = State()

    class State

}
