/*
 * Maps each MenuType to its icon and title resource ids; exhaustive when means a new constant
 * fails compilation until mapped here.
 */
package com.welronex.aifarm.ex

import com.welronex.aifarm.R
import com.welronex.aifarm.type.MenuType
import com.welronex.aifarm.type.MenuType.*

fun MenuType.getIconId() = when (this) {
    BASELINE -> R.mipmap.home_baseline
    TASK -> R.mipmap.home_task
    SETTINGS -> R.mipmap.home_settings
    MESSAGE -> R.mipmap.home_message
}

fun MenuType.getTitleId() = when (this) {
    BASELINE -> R.string.main_baseline
    TASK -> R.string.main_task
    SETTINGS -> R.string.main_settings
    MESSAGE -> R.string.msg_msg
}
