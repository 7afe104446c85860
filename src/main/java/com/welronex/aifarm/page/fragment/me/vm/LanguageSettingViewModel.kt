/*
 * Passes the language list and the current language between ConfigComponent and the
 * language-setting page. state.curLanguage is copied once, at construction, and setCurLanguage
 * does not refresh it.
 */
package com.welronex.aifarm.page.fragment.me.vm

import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.model.lslib.base.vm.BaseViewModel

import java.util.Locale

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class LanguageSettingViewModel(
    val configComponent: ConfigComponent,
) : BaseViewModel<Any>() {
    val state: State = State()

    fun getLanguageList(): List<Locale> {
        return configComponent.getLanguageList()
    }

    fun setCurLanguage(curLanguage: Locale) {
        configComponent.setCurLanguage(curLanguage)
    }

    /**
     * Reads ConfigComponent afresh on each call, unlike state.curLanguage.
     */
    fun getCurLanguage(): String {
        return configComponent.getCurLanguage()
    }

    class State(
        var curLanguage: String = "",
    )

    /**
     * Initializers and init blocks run in declaration order, so this must stay below state; placed
     * above it, state would still be null here.
     */
    init {
        state.curLanguage  = configComponent.getCurLanguage()
    }
}
