package com.welronex.model.lslib.enum_

/**
 * 语言选择；LanguageSp 保存的是名称
 */
enum class Language {
    /** 维语 */
    Uighur,
    /** 跟随系统 */
    System,
    /** 自定义（LocalModel） */
    ConfigSelf
}
