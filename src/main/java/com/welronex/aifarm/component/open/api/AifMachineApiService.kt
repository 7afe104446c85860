/*
 * Wraps the farm-machine endpoints of IAifMachineApi so callers can start a request on their own
 * coroutine scope and get the result through an HttpResCall. Each method turns its arguments into
 * a string-keyed request map and passes a block that makes the api call to the inherited launch,
 * together with the scope and callback. The api object is inherited from BaseApiService, typed by
 * the IAifMachineApi class given to the superclass. Add and edit use the same rules for leaving
 * out blank optional fields. No other state is kept between calls.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IAifMachineApi
import com.welronex.aifarm.bean.vo.AifMachineDateWorkVO
import com.welronex.aifarm.bean.vo.AifMachineMonthWorkVO
import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.bean.vo.AreaWorkVO
import com.welronex.aifarm.bean.vo.BrandVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.bean.vo.NewTrackVO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

@Single
class AifMachineApiService : BaseApiService<IAifMachineApi>(IAifMachineApi::class.java) {
    fun getAifMachineList(viewModelScope: CoroutineScope, machineName: String, pageCount: Int, currentPage: Int, maxCreateAt: String, call: HttpResCall<NewList2VO<AifMachineVO>?>) {
        // The value returned from the block with return@launch is the api call's result, which
        // launch then receives along with call.
        launch(viewModelScope, call) {
            // Paging and filters are nested under "page" and "params", and machineName is sent
            // under the key "brand". For example, currentPage 2, pageCount 20 and machineName "X"
            // give {page:{currentPage:2,pageCount:20}, params:{brand:"X", maxCreateAt:...}}.
            return@launch api.getAifMachineList(hashMapOf<String, Any>("page" to hashMapOf("currentPage" to currentPage, "pageCount" to pageCount), "params" to hashMapOf("brand" to machineName, "maxCreateAt" to maxCreateAt)))
        }
    }


    fun addAifMachine(viewModelScope: CoroutineScope,
                      brand: String,
                      customImgUrl: String?,
                      imgUrl: String?,
                      machineName: String,
                      machineNum: String,
                      power: String,
                      powerUnit: String,
                      remark: String,
                      terminalId: Long,
                      type: String,
                      machineModel: String,
                      year: String,
                      call: HttpResCall<AifMachineVO>) {
        launch(viewModelScope, call) {
            // Brand, model and both image URLs are always put in the map, even when empty; a null
            // imgUrl or customImgUrl goes in as a null value rather than being left out.
            val map = hashMapOf<String, Any?>("brand" to brand,//品牌名称
                    "machineModel" to machineModel,//机械型号
                    "imgUrl" to imgUrl,//接口返回图片地址
                    "customImgUrl" to customImgUrl//客户自定义上传的图片地址
            )
            // Optional text fields are added only when non-empty, so an empty string leaves the
            // key out of the request instead of sending "".
            if (year.isNotEmpty()) {
                map.put("year", year)
            }
            if (type.isNotEmpty()) {
                map.put("type", type)
            }
            if (machineName.isNotEmpty()) {
                map.put("machineName", machineName)
            }
            if (machineNum.isNotEmpty()) {
                map.put("machineNum", machineNum)
            }
            if (remark.isNotEmpty()) {
                map.put("remark", remark)
            }
            // Power and its unit travel as a pair. If either is empty, neither is sent, so power
            // "50" with powerUnit "" sends no power at all.
            if (powerUnit.isNotEmpty() && power.isNotEmpty()) {
                map.put("power", power)
                map.put("powerUnit", powerUnit)
            }
            // A terminalId of 0 is treated as no terminal, and the key is omitted.
            if (terminalId!=0L) {
                map.put("terminalId", terminalId)
            }
            return@launch api.addAifMachine(map)
        }
    }

    fun editAifMachine(viewModelScope: CoroutineScope,
                       brand: String,
                       id: Long,
                       customImgUrl: String?,
                       imgUrl: String?,
                       machineName: String,
                       machineNum: String,
                       power: String,
                       powerUnit: String,
                       remark: String,
                       terminalId: Long,
                       type: String,
                       machineModel: String,
                       year: String,
                       call: HttpResCall<Any?>) {
        launch(viewModelScope, call) {
            // These are the same map rules as addAifMachine, plus id to select the record. Because
            // empty fields are omitted, an empty year, type, name, number or remark is not sent in
            // the edit request at all.
            val map = hashMapOf<String, Any?>("id" to id,
                    "brand" to brand,//品牌名称
                    "machineModel" to machineModel,//机械型号
                    "imgUrl" to imgUrl,//接口返回图片地址
                    "customImgUrl" to customImgUrl//客户自定义上传的图片地址
            )
            if (year.isNotEmpty()) {
                map.put("year", year)
            }
            if (type.isNotEmpty()) {
                map.put("type", type)
            }
            if (machineName.isNotEmpty()) {
                map.put("machineName", machineName)
            }
            if (machineNum.isNotEmpty()) {
                map.put("machineNum", machineNum)
            }
            if (remark.isNotEmpty()) {
                map.put("remark", remark)
            }
            if (powerUnit.isNotEmpty() && power.isNotEmpty()) {
                map.put("power", power)
                map.put("powerUnit", powerUnit)
            }
            if (terminalId!=0L) {
                map.put("terminalId", terminalId)
            }
            return@launch api.editAifMachine(map)
        }
    }

    fun deleteAifMachine(viewModelScope: CoroutineScope, id: Long, call: HttpResCall<Any?>) {
        launch(viewModelScope, call) {
            // The request carries only the record id.
            return@launch api.deleteAifMachine(hashMapOf("id" to id))
        }
    }

    fun getAifMachineInfo(viewModelScope: CoroutineScope, id: Long, call: HttpResCall<AifMachineVO>) {
        launch(viewModelScope, call) {
            // The request carries only the id, and the callback receives the machine as an
            // AifMachineVO.
            return@launch api.getAifMachineInfo(hashMapOf("id" to id))
        }
    }

    fun getWorkDay(viewModelScope: CoroutineScope, startTime: String, endTime: String, vmeId: String, call: HttpResCall<List<String>>) {
        launch(viewModelScope, call) {
            // The time range and vmeId are passed on as the strings given, with no format check
            // here. The callback receives a list of strings.
            return@launch api.getWorkDay(hashMapOf("startTime" to startTime,
                                               "endTime" to endTime,
                                               "vmeId" to vmeId))
        }
    }

    fun getTrackList(viewModelScope: CoroutineScope, start: String, end: String, vmeId: String, call: HttpResCall<List<NewTrackVO>>) {
        launch(viewModelScope, call) {
            // The parameters start and end are sent under the keys "startTime" and "endTime".
            return@launch api.getTrackList(hashMapOf("startTime" to start,
                                                 "endTime" to end,
                                                 "vmeId" to vmeId))
        }
    }

    fun getDateWorkList(viewModelScope: CoroutineScope,
                        vmeId: String,
                        startTime: String,
                        endTime: String,
                        call: HttpResCall<List<AifMachineDateWorkVO>>) {
        launch(viewModelScope, call) {
            // It sends the same three keys as getWorkDay, but the callback receives per-date work
            // records.
            return@launch api.getDateWorkList(hashMapOf("vmeId" to vmeId,
                                                    "startTime" to startTime,
                                                    "endTime" to endTime))
        }
    }

    fun getRealTimeTrackList(viewModelScope: CoroutineScope, vmeId: String, startTime: Long?, call: HttpResCall<List<NewTrackVO>>) {
        launch(viewModelScope, call) {
            // Only vmeId is certain to be in the request map.
            val map = hashMapOf<String, Any?>("vmeId" to vmeId
            )
            // A null startTime is left out, so the request then carries only vmeId. A given
            // startTime is sent as a Long, unlike the string times in the other methods.
            if ( startTime!=null) {
                map.put("startTime", startTime)
            }
            return@launch api.getRealTimeTrackList(map)
        }
    }

    fun getMonthWorkList(viewModelScope: CoroutineScope,
                         vmeId: String,
                         startTime: String,
                         endTime: String,
                         call: HttpResCall<AifMachineMonthWorkVO>) {
        launch(viewModelScope, call) {
            // The callback receives a single AifMachineMonthWorkVO rather than a list.
            return@launch api.getMonthWorkList(hashMapOf("vmeId" to vmeId,
                                                     "startTime" to startTime,
                                                     "endTime" to endTime))
        }
    }

    fun getWorkAreaStats(viewModelScope: CoroutineScope,
                         vmeId: String,
                         startTime: String,
                         endTime: String,
                         call: HttpResCall<AreaWorkVO>) {
        launch(viewModelScope, call) {
            // The callback receives one AreaWorkVO for the given vmeId and time range.
            return@launch api.getWorkAreaStats(hashMapOf("vmeId" to vmeId, "startTime" to startTime, "endTime" to endTime))
        }
    }

    fun getMachineBrandList(viewModelScope: CoroutineScope,  call: HttpResCall<List<BrandVO>>) {
        launch(viewModelScope, call) {
            // The api call takes no arguments, so no request map is built.
            return@launch api.getMachineBrandList()
        }
    }

    fun getMachinePicsList(viewModelScope: CoroutineScope, call: HttpResCall<List<String>>) {
        launch(viewModelScope, call) {
            // Like the brand list, this call needs no arguments, and the callback receives a list
            // of strings.
            return@launch api.getMachinePicsList()
        }
    }

    fun boundMachineTerminal(viewModelScope: CoroutineScope, id: Long, terminalId: Long, call: HttpResCall<Any?>) {
        launch(viewModelScope, call) {
            // Both ids are always sent. Unlike add and edit, a terminalId of 0 is sent as it is,
            // not omitted.
            return@launch api.boundMachineTerminal(hashMapOf("id" to id ,  "terminalId" to terminalId))
        }
    }

}
