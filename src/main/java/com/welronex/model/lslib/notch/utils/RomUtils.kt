package com.welronex.model.lslib.notch.utils

/**
 * 厂商 ROM 判断，交给 AndroidUtilCode 的 RomUtils
 */
object RomUtils {

    @JvmStatic
    fun isXiaomi(): Boolean = com.blankj.utilcode.util.RomUtils.isXiaomi()
}
