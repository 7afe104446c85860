/*
 * Reads and writes account and language settings held in ConfigStore. Changing the language
 * updates both the UI locale through MultiLanguages and the stored code that the HTTP header
 * interceptor sends.
 */
package com.welronex.aifarm.component.open

import com.welronex.aifarm.base.BaseApp
import com.welronex.aifarm.function.store.ConfigStore
import com.welronex.aifarm.function.store.po.AccountInfoPO
import com.welronex.common.base.BaseComponent
import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages
import org.koin.core.annotation.Single
import java.util.Locale

// 外部组件
// 负责管理配置信息
@Single
class ConfigComponent : BaseComponent() {

    fun setAccountInfo(accountInfo: AccountInfoPO) {
        ConfigStore.accountInfo = accountInfo
    }

    // 获取用户信息
    fun getAccountInfo() = ConfigStore.accountInfo

    // 语言列表
    fun getLanguageList(): List<Locale> {
        // The list order sets the order in which the choices are shown to callers: Russian,
        // Simplified Chinese, then English.
        val languageList = listOf(
            LocaleContract.getRussiaLocale(),
            LocaleContract.getSimplifiedChineseLocale(),
            LocaleContract.getEnglishLocale()
        )

        return languageList
    }

    // 设置App语言
    fun setCurLanguage(curLanguage: Locale) {
        MultiLanguages.setAppLanguage(
            BaseApp.appContext,
            curLanguage
        )
        // Only the language code is kept, so a Locale of "zh_CN" is stored as "zh".
        ConfigStore.language = curLanguage.language
    }

    fun getCurLanguageDisplay(): String {
        return MultiLanguages.getAppLanguage(
            BaseApp.appContext
        ).run {
            // Names the language in its own locale, for example "English" for English or "русский"
            // for Russian.
            getDisplayLanguage(this)
        }
    }

    // 获取App语言设置
    fun getCurLanguage(): String {
        return ConfigStore.language
    }
}
