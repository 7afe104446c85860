/*
 * Backs the add and edit machine form. State holds what the form picks outside the text fields:
 * the existing machine, the bound terminal, the type code and one picture with a flag saying
 * whether it is custom. The text fields arrive as method arguments. Both submit methods send the
 * picture in one of two slots, depending on isCustom. getMachinePics fetches a list of picture
 * URLs for the user to choose from.
 */
package com.welronex.aifarm.page.fragment.machine.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.component.open.api.AifMachineApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class AifMachineModifyViewModel(
    val machineApiService: AifMachineApiService
) : BaseViewModel<Any>() {
    val state = State()

    fun getMachinePics(call: HttpResCall<List<String>>) {
        machineApiService.getMachinePicsList(viewModelScope, call)
    }

    /**
     * With no machineInfo set, id 0 is requested.
     */
    fun getAifMachineInfo(call: HttpResCall<AifMachineVO>) {
        machineApiService.getAifMachineInfo(
            viewModelScope,
            state.machineInfo?.id ?: 0,
            call
        )
    }

    /**
     * Edits the machine in state.machineInfo; its id falls back to 0 when machineInfo is null.
     */
    fun modifyMachine(
        brand: String,
        machineName: String,
        machineNum: String,
        power: String,
        powerUnit: String,
        remark: String,
        model: String,
        year: String,
        call: HttpResCall<Any>
    ) {
        // state.pic goes into exactly one of the two picture arguments, the first when isCustom is
        // true and the second otherwise; the other one is null.
        machineApiService.editAifMachine(
            viewModelScope,
            brand,
            state.machineInfo?.id ?: 0,
            if (state.isCustom) {
                state.pic
            } else {
                null
            },
            if (!state.isCustom) {
                state.pic
            } else {
                null
            },
            machineName,
            machineNum,
            power,
            powerUnit,
            remark,
            state.terminalId,
            state.typeCode,
            model,
            year,
            call
        )
    }

    /**
     * Same picture split as modifyMachine, but no machine id is sent, and the callback expects the
     * created AifMachineVO.
     */
    fun addMachine(
        brand: String,
        machineName: String,
        machineNum: String,
        power: String,
        powerUnit: String,
        remark: String,
        model: String,
        year: String,
        call: HttpResCall<AifMachineVO>
    ) {
        // Example: isCustom false with pic set to a chosen URL sends null first and the URL
        // second.
        machineApiService.addAifMachine(
            viewModelScope,
            brand,
            if (state.isCustom) {
                state.pic
            } else {
                null
            },
            if (!state.isCustom) {
                state.pic
            } else {
                null
            },
            machineName,
            machineNum,
            power,
            powerUnit,
            remark,
            state.terminalId,
            state.typeCode,
            model,
            year,
            call
        )
    }

    //region             ----------------------------------------------
    class State {
        /** 是否自定义图片*/
        var isCustom = false

        /** 机器信息 */
        var machineInfo: AifMachineVO? = null

        /** 绑定终端id*/
        var terminalId: Long = 0

        /** 图片链接 */
        var pic = ""

        /** 农机类型 */
        var typeCode = ""
    }
//endregion             ----------------------------------------------

}
