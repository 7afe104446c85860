package com.welronex.model.lslib.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 数字格式化
 */
object FormatUtils {

    /**
     * Rounds half up to scale decimals and keeps trailing zeros: (1.005, 2) gives "1.01",
     * (2.0, 2) gives "2.00". The value must be finite.
     */
    @JvmStatic
    fun getDoubleWithScale(value: Double, scale: Int): String {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString()
    }
}
