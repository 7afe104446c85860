/*
 * Persists screen orientation and font scale as typed properties, each reading or writing the
 * preference store directly on every access.
 */
package com.welronex.model.lslib.sp

import com.blankj.utilcode.util.SPUtils
import com.welronex.model.lslib.enum_.App

/**
 * 应用配置存储（屏幕方向、字体缩放）
 * Every instance reads and writes the same SharedPreferences file.
 */
class AppSp {

    private val sp: SPUtils get() = SPUtils.getInstance(SP_NAME)

    /** App.ScreenOrientation 的序号，默认横屏 */
    var orientation: Int
        get() = sp.getInt(KEY_ORIENTATION, App.ScreenOrientation.LANDSCAPE.ordinal)
        set(value) = sp.put(KEY_ORIENTATION, value)

    /** 字体缩放，0 表示未设置 */
    var fontScale: Float
        get() = sp.getFloat(KEY_FONT_SCALE, 0f)
        set(value) = sp.put(KEY_FONT_SCALE, value)

    companion object {
        private const val SP_NAME = "lslib_app"
        private const val KEY_ORIENTATION = "orientation"
        private const val KEY_FONT_SCALE = "font_scale"

        // Created on first call; lazy's default locking makes that happen once even across
        // threads.
        private val instance by lazy { AppSp() }

        // Shared instance; orientation reads as ordinal 1, LANDSCAPE, until set.
        @JvmStatic
        fun getSignedInstance(): AppSp = instance
    }
}
