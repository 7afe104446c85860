/*
 * View model for the password-change page. Format checks come by delegation to the injected
 * FormatCheckComponent, and password changes are passed on to UserComponent.
 */
package com.welronex.aifarm.page.fragment.me.vm

import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.base.IFormatCheckComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class ChangePsdViewModel(
    val userComponent: UserComponent,
    formatCheckComponent: FormatCheckComponent,
) : BaseViewModel<Any>(),
    IFormatCheckComponent by formatCheckComponent {

    val state: State = State()

    /**
     * The result reaches the page only through call.
     */
    fun changePsd(psd: String, call: HttpResCall<String>) {
        userComponent.changePsd(psd, call)
    }

    class State(
    )
}
