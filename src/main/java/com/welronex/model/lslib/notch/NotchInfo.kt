package com.welronex.model.lslib.notch

import android.graphics.Rect

/**
 * 刘海信息：notchRects 为刘海区域（窗口坐标）
 */
data class NotchInfo(
    val hasNotch: Boolean,
    val notchRects: List<Rect>
)
