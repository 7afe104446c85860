/*
 * Parcelable terminal code and user status info; userStatus defaults to -1.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnInfoVO (
    var firstAddFlag:Int = 0,
	var terminalCode: String= "", // 终端号
	var userStatus :Int = -1,//用户状态
): Parcelable
