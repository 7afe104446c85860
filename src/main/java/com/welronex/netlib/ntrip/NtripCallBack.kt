/*
 * Declares methods only: an implementer receives state, correction data and mount-point events,
 * and through getGGA supplies the position sentence on request.
 */
package com.welronex.netlib.ntrip

/**
 * NtripUtils 的回调：连接状态、差分数据、挂载点列表，以及要上报给基站的 GGA 语句。
 */
interface NtripCallBack {

    enum class NtripState {
        NETWORKERROR, DISCONNTET, ACCOUNTERROR, PASSWORDERROR, STARTSUCCESS, SUCCESS
    }

    fun onStateChange(state: NtripState)

    fun onDiffDataBack(bytes: ByteArray)

    fun onMountPointsBack(mountPoints: List<String>)

    /**
     * 当前位置的 NMEA GGA 语句（不带结尾换行）
     */
    fun getGGA(): String
}
