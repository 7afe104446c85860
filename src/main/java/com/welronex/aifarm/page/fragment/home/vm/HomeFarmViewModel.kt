/*
 * Backs the home farm map screen by forwarding location requests to LocationComponent, fetching
 * the farm position, machines, baselines and plots through FarmApiService, and keeping search
 * history in SearchComponent. Fetched results go back only through the caller's HttpResCall, and
 * this class never stores them. The caller must therefore fill State's lists before search and the
 * lookup methods can find anything. All of those methods read the one lazily created State
 * instance.
 */
package com.welronex.aifarm.page.fragment.home.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.FarmLocationVO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.SearchVO
import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.SearchComponent
import com.welronex.aifarm.component.open.api.FarmApiService
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import com.carto.core.MapPos
import com.dylanc.longan.logI

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class HomeFarmViewModel(
    val locationComponent: LocationComponent,
    val farmApiService: FarmApiService,
    val searchComponent: SearchComponent
) : BaseViewModel<Any>() {

    val state: State by lazy { State() }

    class State {
        var farmPos: FarmLocationVO? = null

        var saveMapPos: MapPos? = null

        var machines: ArrayList<AifMachineVO> = arrayListOf()
        var plots: ArrayList<PlotVO> = arrayListOf()
        var lines: ArrayList<BaselineVO> = arrayListOf()

        var saveMachineLayer = true
        var savePlotLayer = true
        var saveLineLayer = true

        var saveZoom = 18F

        var isNeedReLoadPlot = true
    }

    fun requestLocationUpdates() {
        locationComponent.requestLocationUpdates()
    }

    fun gotoMapApp(lat: Double, lng: Double, tag: String) {
        locationComponent.gotoMapApp(lat, lng, tag)
    }

    /**获取农场位置*/
    fun getFarmLocation(call: HttpResCall<FarmLocationVO>) {
        // Runs in viewModelScope, so a request still in flight is cancelled when the view model is
        // cleared; the three list fetches below behave the same way.
        farmApiService.getLocation(viewModelScope, call)
    }

    /**获取设备列表*/
    fun getMachine(call: HttpResCall<List<AifMachineVO>>) {
        farmApiService.queryMachineList(viewModelScope, call)
    }

    /**获取基线列表*/
    fun getBaseline(call: HttpResCall<List<BaselineVO>>) {
        farmApiService.getBaselineList(viewModelScope, call)
    }

    /**获取地块列表*/
    fun getPlotList(call: HttpResCall<List<PlotVO>>) {
        farmApiService.getPlotList(viewModelScope, call)
    }

    fun getHistory(type: Int): List<SearchVO> {
        return searchComponent.getHistory(type)
    }

    fun addOrUpdateHistory(vo: SearchVO) {
        searchComponent.insertHistory(vo)
    }

    /**删除搜索历史*/
    fun deleteHistory(type: Int) {
        searchComponent.deleteHistory(type)
    }

    /**
     * Filters the cached list for the given type and wraps each hit as a new SearchVO with id 0,
     * the item's id and title, and the current time. Plot and line names match case-insensitively,
     * so key "ab" finds a plot named "FarmAB". Plots without geoData and lines with a null or
     * empty line are left out. An unknown type returns null, while a known type with no hits
     * returns an empty list.
     */
    fun search(type: Int, key: String): List<SearchVO>? {
        return when (type) {
            SearchVO.TYPE_MACHINE -> {
                state.machines.filter { it -> it.containsSearchKey(key) }
                    .map { SearchVO(0, it.id, it.searchTitle, SearchVO.TYPE_MACHINE, System.currentTimeMillis()) }
            }

            SearchVO.TYPE_PLOT -> {
                state.plots.filter { it -> it.blockName.contains(key, true) && it.geoData != null }
                    .map { SearchVO(0, it.id, it.blockName, SearchVO.TYPE_PLOT, System.currentTimeMillis()) }
            }

            SearchVO.TYPE_LINE -> {
                state.lines.filter { it -> it.lineName.contains(key, true) && !(it.line.isNullOrEmpty()) }
                    .map { SearchVO(0, it.id, it.lineName, SearchVO.TYPE_LINE, System.currentTimeMillis()) }
            }

            else -> {
                null
            }
        }
    }

    /**是否有此设备*/
    fun containsMachines(id: Long): Int {
        return state.machines.indexOfFirst { it.id == id }
    }

    /**是否有此基线*/
    fun containsLines(id: Long): Int {
        return state.lines.indexOfFirst { it.id == id }
    }

    /**是否有此地块*/
    fun containsPlots(id: Long): Int {
        return state.plots.indexOfFirst { it.id == id }
    }

    /**
     * An id not found in machines counts as bound and returns true; a known machine is bound only
     * when its terminalCode is non-empty.
     */
    fun hadBindDevice(id: Long): Boolean {
        val aifMachineVO = state.machines.firstOrNull { it -> it.id == id }
            ?: return true
        return !aifMachineVO.terminalCode.isNullOrEmpty()/*机器是否绑定*/
    }

    /**获取设备信息*/
    fun getMachineByKey(saveText: String): AifMachineVO? {
        val firstOrNull = state.machines.firstOrNull { it -> it.containsSearchKey(saveText) }
        logI("testaaa getMachine:${firstOrNull?.toJsonStr()}")
        return firstOrNull
    }

    /**获取地块信息*/
    fun getPlot(id: Long): PlotVO? {
        return state.plots.firstOrNull { it -> it.id == id }
    }

    /**获取基线信息*/
    fun getLine(id: Long): BaselineVO? {
        return state.lines.firstOrNull { it -> it.id == id }
    }

}
