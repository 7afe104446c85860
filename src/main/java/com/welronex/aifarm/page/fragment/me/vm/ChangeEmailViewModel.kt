/*
 * View model for the change-email page, injected by Koin, holding an empty state and no behavior.
 */
package com.welronex.aifarm.page.fragment.me.vm

import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class ChangeEmailViewModel : BaseViewModel<Any>() {

    val state: State = State()

    class State(
    )
}
