/*
 * View model for the personal-info page. It passes name edits and account deregistration to
 * UserComponent, with results reported through HttpResCall.
 */
package com.welronex.aifarm.page.fragment.me.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.component.open.UserComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class PersonInfoViewModel(
    val userComponent: UserComponent,
) : BaseViewModel<Any>() {
    val state: State = State()

    /**
     * Hands over viewModelScope, which ties any coroutine launched in it to this view model's
     * lifetime.
     */
    fun editName(name: String, call: HttpResCall<String>) {
        userComponent.editName(viewModelScope, name, call)
    }

    /**
     * Unlike editName, no scope is passed here.
     */
    fun unRegisterSelf(call: HttpResCall<String>) {
        userComponent.unRegisterSelf(call)
    }


    class State()
}
