/*
 * Keeps the chosen app language and an optional custom locale in LanguageSp preferences, and
 * builds Context copies that use a given Locale. changeLanguage and getCurrentLanguage write and
 * read the Language by its enum name. setLocal and getLocal store a LocalModel as JSON and parse
 * it back.
 */
package com.welronex.model.lslib.helper

import android.content.Context
import android.content.res.Configuration
import com.welronex.model.lslib.enum_.Language
import com.welronex.model.lslib.model.LocalModel
import com.welronex.model.lslib.sp.LanguageSp
import com.blankj.utilcode.util.GsonUtils
import java.util.Locale

object LanguageHelper {
    private var languageSp = LanguageSp()

    private fun wrapConfiguration(context: Context, config: Configuration): Context {
        return context.createConfigurationContext(config)
    }

    /**
     * 重置Locale
     */
    fun wrapLocale(context: Context, locale: Locale): Context {
        // Sets the locale on the Configuration object from resources before a context is built
        // from it; the !! throws if that configuration is null.
        val config: Configuration? = context.resources.configuration
        config?.setLocale(locale)
        return wrapConfiguration(context, config!!)
    }

    /**
     * 设置语言
     */
    fun changeLanguage(language: Language) {
        // Only these three constants are written; any other Language leaves the stored value
        // unchanged.
        when(language) {
            Language.Uighur -> languageSp.setCurrentLanguage(language.name) // 维语
            Language.System -> languageSp.setCurrentLanguage(language.name) //设置跟随系统
            Language.ConfigSelf -> languageSp.setCurrentLanguage(language.name) // 自定义
            else -> {}
        }
    }

    fun getCurrentLanguage(): Language {
        // Any stored name other than Uighur or ConfigSelf, including an unknown one, reads back as
        // System.
        return when(languageSp.getCurrentLanguage()) {
            Language.Uighur.name -> Language.Uighur
            Language.ConfigSelf.name -> Language.ConfigSelf
            else -> Language.System
        }
    }

    /**
     * 设置自定义语言
     */
    fun setLocal(local: LocalModel) {
        languageSp.setCurrentLocal(GsonUtils.toJson(local))
    }

    fun getLocal(): LocalModel? {
        val localJson = languageSp.getCurrentLocal()
        // An empty stored string means no custom locale was saved, so null is returned without
        // parsing.
        return if (localJson.isNotEmpty()) {
            GsonUtils.fromJson(localJson, LocalModel::class.java)
        } else {
            null
        }
    }
}
