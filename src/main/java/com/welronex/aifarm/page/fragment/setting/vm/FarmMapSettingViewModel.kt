/*
 * Koin-created view model that holds an empty State object and adds no behavior.
 */
package com.welronex.aifarm.page.fragment.setting.vm

import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class FarmMapSettingViewModel : BaseViewModel<Any>() {

    class State

    val state = State()
}
