/*
 * View model for the user-center page. It passes sign-out, user-info loading, the language label
 * and update checks to the injected user, config and update components.
 */
package com.welronex.aifarm.page.fragment.me.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.UpdateVO
import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.component.open.UpdateComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class UserCenterViewModel(
    val userComponent: UserComponent,
    val configComponent: ConfigComponent,
    val updateComponent: UpdateComponent,
) : BaseViewModel<Any>() {

    fun signOut() {
        userComponent.signOut()
    }

    /**
     * Returns nothing, so the page cannot read the loaded info from here; UserComponent receives
     * viewModelScope for the work.
     */
    fun getUserInfo() {
        userComponent.getUserInfo(viewModelScope)
    }

    /**
     * Returns the display form of the language, not the getCurLanguage value that
     * LanguageSettingViewModel exposes.
     */
    fun getCurLanguage(): String {
        return configComponent.getCurLanguageDisplay()
    }

    /**
     * The update info is delivered only through call.
     */
    fun checkUpdateInfo(call: HttpResCall<UpdateVO>) {
        updateComponent.getInfo(viewModelScope, call)
    }
}
