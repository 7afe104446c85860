/*
 * Wraps the terminal (device) endpoints of IDeviceApi for callers that hold a coroutine scope and
 * an HttpResCall callback. Each method builds its request as a string-keyed map, or passes no
 * arguments. It then hands the caller's scope, the callback and a block that calls the inherited
 * api to the inherited launch. The service keeps no state of its own, so its methods need no call
 * order. Koin's @Single annotation registers one shared instance.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IDeviceApi
import com.welronex.aifarm.bean.vo.ListVO
import com.welronex.aifarm.bean.vo.SnInfoVO
import com.welronex.aifarm.bean.vo.TerminalInfoVO
import com.welronex.aifarm.bean.vo.TerminalStatisticsVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single
import retrofit2.http.GET
import retrofit2.http.POST

@Single
class DeviceApiService : BaseApiService<IDeviceApi>(IDeviceApi::class.java) {

    @POST("api/agmachine/v1/terminal/deleteTerminalInfo")
    fun deleteTerminalInfo(viewModelScope: CoroutineScope, vmeId: String, call: HttpResCall<String>) =
        launch(viewModelScope, call) {
            // The terminal is identified only by vmeId, sent as a one-entry map.
            api.deleteTerminalInfo(hashMapOf("vmeId" to vmeId))
        }

    fun getSnInfo(viewModelScope: CoroutineScope, call: HttpResCall<SnInfoVO>) =
        launch(viewModelScope, call) {
            // Takes no request arguments; the result type is SnInfoVO.
            api.getSnInfo()
        }

    @GET("api/agmachine/v1/terminal/getTerminalInfo")
    fun getTerminalInfo(viewModelScope: CoroutineScope, vmeId: String, call: HttpResCall<TerminalInfoVO>) =
        launch(viewModelScope, call) {
            api.getTerminalInfo(hashMapOf("vmeId" to vmeId))
        }

    @GET("api/agmachine/v1/terminal/getUserOwnCodeNum")
    fun getUserOwnCodeNum(viewModelScope: CoroutineScope,  call: HttpResCall<Int>) =
        launch(viewModelScope, call) {
            // No body is sent; the callback is typed to an Int count.
            api.getUserOwnCodeNum()
        }

    @POST("api/agmachine/v1/terminal/submitTerminalInfo")
    fun submitTerminalInfo(
        viewModelScope: CoroutineScope,
        activeCode: String,
        activeType: Int,
        areaCode: String,
        equipName: String,
        mobile: String,
        terminalCode: String,
        verifyCode: String,
        call: HttpResCall<TerminalVO>
    ) =
        launch(viewModelScope, call) {
            // All seven fields are always sent, even when a string is empty. Because activeType is
            // an Int among Strings, the map's value type is inferred as a common supertype.
            api.submitTerminalInfo(
                hashMapOf(
                    "activeCode" to activeCode,
                    "activeType" to activeType,
                    "areaCode" to areaCode,
                    "mobile" to mobile,
                    "equipName" to equipName,
                    "terminalCode" to terminalCode,
                    "verifyCode" to verifyCode
                )
            )
        }

    fun activeRenewalTerminal(
        viewModelScope: CoroutineScope,
        activeCode: String,
        activeType: Int,
        terminalCode: String,
        vmeId: String,
        call: HttpResCall<String>
    ) =
        launch(viewModelScope, call) {
            // The map is typed HashMap<String, Any> explicitly so that a key can still be added in
            // the also block.
            api.activeRenewalTerminal(
                hashMapOf<String, Any>(
                    "activeCode" to activeCode,
                    "activeType" to activeType,
                    "vmeId" to vmeId
                ).also {
                    // An empty terminalCode leaves the key out. For example, "" sends only
                    // activeCode, activeType and vmeId, while "T1" sends all four keys.
                    if (terminalCode.isNotEmpty()) it["terminalCode"] = terminalCode
                }
            )
        }

    @POST("api/agmachine/v1/terminal/updateTerminalInfo")
    fun updateTerminalInfo(
        viewModelScope: CoroutineScope,
        equipName: String?,
        autoRenewal: Int?,
        machineId: Long?,
        vmeId: String,
        call: HttpResCall<String>
    ) =
        launch(viewModelScope, call) {
            // Only vmeId is required; every other field is optional.
            api.updateTerminalInfo(
                hashMapOf<String, Any>(
                    "vmeId" to vmeId
                ).also {
                    // Each null argument leaves its key out of the map. For example, equipName =
                    // null, autoRenewal = 1 and machineId = null send just vmeId and autoRenewal.
                    if (equipName != null) it["equipName"] = equipName
                    if (autoRenewal != null) it["autoRenewal"] = autoRenewal
                    if (machineId != null) it["machineId"] = machineId
                }
            )
        }

    @POST("api/agmachine/v1/terminal/page/getUserTerminalList")
    fun getUserTerminalList(
        viewModelScope: CoroutineScope,
        currentPage: Int,
        pageCount: Int,
        expiredFlag: Int?,
        maxCreateAt: String,
        terminalCode: String,
        call: HttpResCall<ListVO<TerminalVO, TerminalStatisticsVO>?>
    ) =
        launch(viewModelScope, call) {
            // The body nests two maps: "page" holds currentPage and pageCount, and "params" holds
            // the filters. maxCreateAt and terminalCode are always sent, even when empty.
            api.getUserTerminalList(
                hashMapOf("page" to hashMapOf<String, Any>("currentPage" to currentPage, "pageCount" to pageCount),
                "params" to hashMapOf<String, Any>(
                    "maxCreateAt" to maxCreateAt,
                    "terminalCode" to terminalCode
                ).also {
                    // A null expiredFlag omits the key rather than sending a null value.
                    if (expiredFlag != null) {
                        it["expiredFlag"] = expiredFlag
                    }
                })
            )
        }

    fun verifyTerminalMobile(
        viewModelScope: CoroutineScope,
        terminalCode: String,
        areaCode: String,
        mobile: String,
        call: HttpResCall<Any>
    ) =
        launch(viewModelScope, call) {
            // All three fields are always sent; the callback is typed Any, so the result is not
            // read as a specific type.
            api.verifyTerminalMobile(
                hashMapOf(
                    "terminalCode" to terminalCode,
                    "areaCode" to areaCode,
                    "mobile" to mobile
                )
            )
        }

   fun getTerminalLastJobTime(viewModelScope: CoroutineScope, vmeId: String, call: HttpResCall<Long?>) =
        launch(viewModelScope, call) {
            // The callback is typed Long?, so callers must handle a null last job time.
            api.getTerminalLastJobTime(hashMapOf("vmeId" to vmeId))
        }

}
