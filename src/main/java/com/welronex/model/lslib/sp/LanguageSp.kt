/*
 * Reads and writes the chosen language and custom locale strings straight through to the
 * preference store, with nothing cached.
 */
package com.welronex.model.lslib.sp

import com.blankj.utilcode.util.SPUtils

/**
 * 语言存储：当前语言（Language 的名称）和自定义语言（LocalModel 的 JSON）
 * Both read back as "" when nothing was saved.
 */
class LanguageSp {

    private val sp: SPUtils get() = SPUtils.getInstance(SP_NAME)

    fun getCurrentLanguage(): String = sp.getString(KEY_LANGUAGE, "")

    fun setCurrentLanguage(language: String) = sp.put(KEY_LANGUAGE, language)

    fun getCurrentLocal(): String = sp.getString(KEY_LOCAL, "")

    /**
     * Stores the JSON as given; nothing here checks that it parses.
     */
    fun setCurrentLocal(local: String) = sp.put(KEY_LOCAL, local)

    /**
     * Keys stay private to this class.
     */
    private companion object {
        const val SP_NAME = "lslib_language"
        const val KEY_LANGUAGE = "current_language"
        const val KEY_LOCAL = "current_local"
    }
}
