/*
 * Backs a device detail screen by forwarding location, track, report-link and last-job-time
 * requests to injected components, and by summing a work area from track points. The day-based
 * requests parse state.dateTime as "yyyy-MM-dd" and build a window from that day's midnight to one
 * second before the next midnight. getTraceArea keeps state.totalArea and state.preTracePoint
 * between calls, so each new batch of points continues the previous sum and segment, and
 * traceMutex makes batches run one after another. Network results come back through the
 * HttpResCall passed in, with requests started in viewModelScope.
 */
package com.welronex.aifarm.page.fragment.device.vm

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.NewTrackVO
import com.welronex.aifarm.bean.vo.ReportVO
import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.api.AifMachineApiService
import com.welronex.aifarm.component.open.api.DeviceApiService
import com.welronex.aifarm.component.open.api.ReportApiService
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import com.welronex.netlib.net.utils.LocationUtils
import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class DeviceInfoViewModel(
    val locationComponent: LocationComponent,
    val machineApiService: AifMachineApiService,
    val deviceApiService: DeviceApiService,
    val reportApiService: ReportApiService
) :
    BaseViewModel<Any>() {

    val state = State()

    /**
     * Held around the whole accumulation pass in getTraceArea, so two overlapping calls cannot
     * interleave their reads and writes of preTracePoint and totalArea.
     */
    private val traceMutex = Mutex()

    class State {
        val ITEM_TYPE_NAVIGATION = 0
        val ITEM_TYPE_EDIT_INFO = 1
        val ITEM_TYPE_DELETE = 2


        // Running area sum that getTraceArea adds to and never resets; a new day or device needs
        // it cleared by the caller.
        var totalArea = 0.0
        var dateTime = ""
        var firstLocation: NewTrackVO? = null
        // Last point seen by getTraceArea, including skipped ones; the next point's segment is
        // measured from it.
        var preTracePoint: NewTrackVO? = null
    }

    //请求定位
    fun requestLocationUpdates() {
        locationComponent.requestLocationUpdates()
    }

    //获取当前定位
    fun getCurrentLocation(): Location? {
        return locationComponent.curLocation
    }

    //实时轨迹
    fun getRealTrackList(
        msgTime: Long? = null,
        vmeId: String,
        call: HttpResCall<List<NewTrackVO>>
    ) {
        machineApiService.getRealTimeTrackList(viewModelScope, vmeId, msgTime, call = call)
    }

    /**
     * 描述 根据日期获取该天下工作的轨迹，包含时区（默认+8）
     */
    fun getTrackList(vmeId: String, call: HttpResCall<List<NewTrackVO>>) {
        // Parsed in the device's default time zone; the same millis are then formatted by
        // TimeZoneUtil for the request.
        val dateTime = TimeUtils.string2Millis(state.dateTime, "yyyy-MM-dd")
        val beginTime = TimeZoneUtil.millis2StringByGMT8(dateTime)

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateTime
        // Adding one day and then subtracting one second gives the last second of the same day,
        // for example 00:00:00 to 23:59:59.
        calendar.add(Calendar.DATE, 1)
        calendar.add(Calendar.SECOND, -1)

        val endTime = TimeZoneUtil.millis2StringByGMT8(calendar.timeInMillis)
        machineApiService.getTrackList(
            viewModelScope,
            beginTime,
            endTime,
            vmeId,
            call
        )
    }

    /**
     * 描述 获取当天报告的短链
     */
    fun shortChain(vmeId: String, call: HttpResCall<ReportVO?>) {
        val dateTime = TimeUtils.string2Millis(state.dateTime, "yyyy-MM-dd")

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateTime
        calendar.add(Calendar.DATE, 1)
        calendar.add(Calendar.SECOND, -1)
        // Passes raw millis rather than formatted strings, with the end of the day before the
        // start.
        reportApiService.getReportShortChain(
            viewModelScope,
            calendar.timeInMillis,
            dateTime,
            vmeId,
            call
        )
    }

    fun getTerminalLastJobTime(vmeId: String, call: HttpResCall<Long>) {
        deviceApiService.getTerminalLastJobTime(viewModelScope, vmeId, call)
    }

    /**
     * 描述 根据轨迹计算作业面积
     */
    fun getTraceArea(list: List<NewTrackVO>, call: (Double) -> Unit) {
        viewModelScope.launch {

            // An empty list returns the current total unchanged and does not touch the lock or
            // preTracePoint.
            if (list.isEmpty()) {
                call(state.totalArea)
            } else {
                traceMutex.withLock { withContext(Dispatchers.IO) {
                    // The loop runs over a snapshot taken on the IO dispatcher.
                    val copyList = ArrayList(list)
                    copyList.forEach {
                        // With no previous point, a point at (0,0) or workStatus 0, nothing is
                        // added, but the point still becomes the new segment start.
                        if (state.preTracePoint == null || (it.lat == 0.0 && it.lon == 0.0)
                            || it.workStatus == 0
                        ) {   //跳过无效点和空闲点
                            state.preTracePoint = it
                        } else {
                            // A gap over 120000 ms (two minutes) breaks the segment, so no area
                            // spans that gap.
                            if (it.msgTime - state.preTracePoint!!.msgTime > 1000 * 60 * 2) {   //点时间差大于2分钟 上一个点不做计算
                                state.preTracePoint = it
                            } else {
                                val distance = LocationUtils.distance(
                                    state.preTracePoint!!.lat,
                                    state.preTracePoint!!.lon,
                                    it.lat,
                                    it.lon
                                )
                                // Segments longer than 2000 in LocationUtils.distance units are
                                // dropped as jumps, again only moving the start point.
                                if (distance > 2000) {  //距离大于2公里是否有问题
                                    state.preTracePoint = it
                                } else {
                                    //中途计算面积
                                    state.totalArea += distance * it.width / 100
                                    state.preTracePoint = it
                                }
                            }
                        }
                    }
                } }
                // Runs after the lock is released, back in viewModelScope's dispatcher, and
                // reports the cumulative total rather than this batch's share.
                call(state.totalArea)
            }
        }
    }

    //跳转地图应用
    fun gotoMapApp(lat: Double, lng: Double, tag: String) {
        locationComponent.gotoMapApp(lat, lng, tag)
    }
}
