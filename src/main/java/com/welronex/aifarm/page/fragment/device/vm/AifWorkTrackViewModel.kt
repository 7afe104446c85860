/*
 * Keeps today's date and queries a machine's work in one of two ways: for a single day, or as the
 * list of work days within a range. getWorkTimeInfo works out the day's end from a start time,
 * while getWorkDay passes both ends unchanged. Both format times with millis2StringByGMT8 and
 * return results through the caller's HttpResCall.
 */
package com.welronex.aifarm.page.fragment.device.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.AifMachineDateWorkVO
import com.welronex.aifarm.component.open.api.AifMachineApiService
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import java.util.Calendar

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class AifWorkTrackViewModel(
    val machineApiService: AifMachineApiService
) : BaseViewModel<Any>() {
    val state = State()

    class State {
        var year = 2024
        var month = 1
        var date = 1

        // The init block always overwrites the 2024/1/1 defaults. Calendar.MONTH counts from zero,
        // so the +1 gives a value from 1 to 12.
        init {
            val calendar = Calendar.getInstance()
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH) + 1
            date = calendar.get(Calendar.DAY_OF_MONTH)
        }
    }

    /**
     * The end is the start plus one calendar day, minus one second. A start of 5 Mar 00:00:00
     * gives an end of 5 Mar 23:59:59. Adding DATE, rather than a fixed number of milliseconds,
     * follows the default zone's day length. A start that is not at midnight still gives a window
     * from that time to the same time the next day, less one second.
     */
    fun getWorkTimeInfo(startMill: Long, vmeId: String, call: HttpResCall<List<AifMachineDateWorkVO>>) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startMill
        calendar.add(Calendar.DATE, 1)
        calendar.add(Calendar.SECOND, -1)
        machineApiService.getDateWorkList(viewModelScope, vmeId, startTime = TimeZoneUtil.millis2StringByGMT8(startMill),
            endTime = TimeZoneUtil.millis2StringByGMT8(calendar.timeInMillis), call)
    }

    /**
     * The range goes out exactly as given. vmeId is passed by position after the named time
     * arguments.
     */
    fun getWorkDay(startMill: Long, endMill: Long, vmeId: String, call: HttpResCall<List<String>>) {
        machineApiService.getWorkDay(viewModelScope, startTime = TimeZoneUtil.millis2StringByGMT8(startMill),
            endTime = TimeZoneUtil.millis2StringByGMT8(endMill), vmeId, call)
    }
}
