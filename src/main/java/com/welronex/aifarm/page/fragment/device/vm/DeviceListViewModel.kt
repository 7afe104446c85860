/*
 * Backs a device list with paged terminal queries filtered by state, and binds a chosen terminal
 * to the machine in state.machineId. bindMachine chains bind, then getInfo, then
 * MachineUpdateEvent.send, and only then the caller's success, so listeners see refreshed machine
 * data before the caller continues.
 */
package com.welronex.aifarm.page.fragment.device.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.bean.vo.ListVO
import com.welronex.aifarm.bean.vo.TerminalStatisticsVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.component.open.api.AifMachineApiService
import com.welronex.aifarm.component.open.api.DeviceApiService
import com.welronex.aifarm.event.MachineUpdateEvent
import com.welronex.aifarm.page.fragment.device.ui.DeviceListFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class DeviceListViewModel(
    val deviceApiService: DeviceApiService,
    val machineApiService: AifMachineApiService
) :
    BaseViewModel<Any>() {

    val state = State()

    class State {
        var search = ""
        var expiredFlag: Int? = null
        var show_bind: Boolean = false
        var show_online: Boolean = false

        var machineId: Long = 0L

        var type = DeviceListFragment.TYPE_DEFAULT
        var select_mode = DeviceListFragment.SELECT_MODE_DEFAULT
    }

    fun getUserTerminalList(
        pageNum: Int,
        vo: TerminalVO?,
        call: HttpResCall<ListVO<TerminalVO, TerminalStatisticsVO>>
    ) {
        // In select mode the expired filter is forced to 0; otherwise state.expiredFlag is sent,
        // which may be null.
        val expired_flag =
            if (DeviceListFragment.TYPE_SELECT == state.type) {
                0
            } else {
                state.expiredFlag
            }

        // Page size is fixed at 20, and createAt is sent as an empty string when no item is given.
        deviceApiService.getUserTerminalList(
            viewModelScope,
            pageNum,
            20,
            expired_flag,
            vo?.createAt ?: "",
            state.search,
            call
        )
    }

    /**
     * 描述 机器绑定设备
     */
    fun bindMachine(deviceId: Long, call: HttpResCall<Any?>) {
        machineApiService.boundMachineTerminal(
            viewModelScope,
            state.machineId,
            deviceId,
            object : HttpResCall<Any?>(
                loading = call.loadingPop.get()
            ) {
                override fun success(data: Any?) {
                    getInfo(call)
                }
            }
        )
    }

    fun getInfo(call: HttpResCall<Any?>) {
        machineApiService.getAifMachineInfo(
            viewModelScope,
            state.machineId,
            object : HttpResCall<AifMachineVO>() {
                override fun success(data: AifMachineVO?) {
                    MachineUpdateEvent.send(data)
                    // Signals completion with null whatever machine data arrived, since that data
                    // goes out through the event instead.
                    call.success(null)
                }
            })
    }
}
