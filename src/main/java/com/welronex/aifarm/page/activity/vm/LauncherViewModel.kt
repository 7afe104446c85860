/*
 * A Koin view model that exposes the phone and user component interfaces by forwarding every call
 * on them to the injected PhoneComponent and UserComponent. It also keeps a FormatCheckComponent
 * as a private field.
 */
package com.welronex.aifarm.page.activity.vm

import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.PhoneComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.base.IPhoneComponent
import com.welronex.aifarm.component.open.base.IUserComponent
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class LauncherViewModel(
    phoneComponent: PhoneComponent,
    userComponent: UserComponent,
    private val formatCheckComponent: FormatCheckComponent
) : BaseViewModel<Any>(), IPhoneComponent by phoneComponent,
    IUserComponent by userComponent {
}
