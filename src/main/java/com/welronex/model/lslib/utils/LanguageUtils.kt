package com.welronex.model.lslib.utils

import java.util.Locale

/**
 * 语言工具，交给 AndroidUtilCode 的 LanguageUtils
 */
object LanguageUtils {

    /** 系统语言（不受应用内设置影响） */
    @JvmStatic
    fun getSystemLanguage(): Locale = com.blankj.utilcode.util.LanguageUtils.getSystemLanguage()
}
