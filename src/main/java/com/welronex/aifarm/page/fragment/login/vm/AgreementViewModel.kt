/*
 * Exposes the current language from ConfigComponent so the agreement page can choose its text.
 */
package com.welronex.aifarm.page.fragment.login.vm

import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class AgreementViewModel(
    val configComponent: ConfigComponent
) : BaseViewModel<Any>() {

    val language get() = configComponent.getCurLanguage()

}
