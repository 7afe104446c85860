/*
 * Holds app-wide enums.
 */
package com.welronex.model.lslib.enum_

/**
 * 应用级枚举
 */
object App {

    /**
     * 屏幕方向；AppSp 保存的是序号，不要调整顺序
     */
    enum class ScreenOrientation {
        /**
         * Ordinal 0; LANDSCAPE is 1, AppSp's default.
         */
        PORTRAIT,
        LANDSCAPE
    }
}
