/*
 * Holds one date window, from midnight seven days before today to the last second of today, and
 * uses it to query a machine's monthly work list and its work-area statistics. Both request
 * methods read the same State window at call time, format both ends with
 * TimeZoneUtil.millis2StringByGMT8, and pass the caller's HttpResCall on to the API service.
 * Changing startMill or endMill before a call changes the range that call sends.
 */
package com.welronex.aifarm.page.fragment.device.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.AifMachineMonthWorkVO
import com.welronex.aifarm.bean.vo.AreaWorkVO
import com.welronex.aifarm.component.open.api.AifMachineApiService
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import java.util.Calendar

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class AifStatisticsViewModel(
    val machineApiService: AifMachineApiService
) : BaseViewModel<Any>() {
    val state = State()

    class State {
        var startMill = 0L
        var endMill = 0L

        // Runs once, at construction, in the device's default time zone; MILLISECOND is never set,
        // so both ends keep the current millisecond. Example: at 14:05 on the 10th, the end is the
        // 10th at 23:59:59 and the start is the 3rd at 00:00:00, which spans eight calendar days.
        init {
            var calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            endMill = calendar.timeInMillis

            // This reuses the same calendar after endMill is read, so the order matters: it moves
            // back seven days from the end, then zeroes the time.
            calendar.add(Calendar.DATE, -7)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            startMill = calendar.timeInMillis
        }
    }

    fun getMonthWorkList(vmeId: String, call: HttpResCall<AifMachineMonthWorkVO>) {
        machineApiService.getMonthWorkList(viewModelScope, vmeId,
            startTime = TimeZoneUtil.millis2StringByGMT8(state.startMill),
            endTime = TimeZoneUtil.millis2StringByGMT8(state.endMill),
            call = call
        )
    }

    fun getWorkAreaStats(vmeId: String, call: HttpResCall<AreaWorkVO>) {
        machineApiService.getWorkAreaStats(viewModelScope, vmeId,
            startTime = TimeZoneUtil.millis2StringByGMT8(state.startMill),
            endTime = TimeZoneUtil.millis2StringByGMT8(state.endMill),
            call = call
        )
    }
}
