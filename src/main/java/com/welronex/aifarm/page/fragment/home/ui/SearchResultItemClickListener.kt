/*
 * Handles a tap on a search result for a machine, plot or baseline. If the entry's text differs
 * from the search box, the tap only copies that text into the box. If it already matches, the
 * fragment's current search type picks the machine, plot or baseline map func and the map moves to
 * it. Either way, the entry is then recorded in the view model's search history.
 */
package com.welronex.aifarm.page.fragment.home.ui

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.SearchVO
import com.welronex.aifarm.view.map.func.CarFun
import com.welronex.aifarm.view.map.func.MulBaselineFun
import com.welronex.aifarm.view.map.func.MulPlotFun
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.ex.toJsonStr
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.dylanc.longan.LogLevel
import com.dylanc.longan.isIgnorable
import com.dylanc.longan.log
import com.dylanc.longan.simpleClassName
import com.dylanc.longan.toast

//设备、地块、预铺线的单项点击事件
internal class SearchResultItemClickListener(
    private val adapter: BaseRVAdapter<SearchVO>,
    private val fragment: HomeFarmFragment
) : OnItemClickListener {
    override fun onItemClick(holder: RecyclerHolder, position: Int) {
        // The saved text must equal the box contents exactly, so once the else branch has filled
        // the box, a second tap on the same entry navigates.
        if (adapter.list[position].saveText == fragment.binding.etSearch.text.toString()) {
            when (fragment.type) {
                SearchVO.TYPE_MACHINE -> {
                    // An unbound machine is never located, and the user only gets a no-location
                    // toast.
                    if (fragment.viewModel.hadBindDevice(adapter.list[position].sourceId)) {
                        fragment.binding.mapView.getFunc(CarFun::class.java)?.let { carFun ->
                            //以调用处的类名作为日志标签
                            val tag = Thread.currentThread().stackTrace
                                .find { !it.isIgnorable }?.simpleClassName ?: ""
                            log(LogLevel.INFO, tag, "testaaa id:${adapter.list[position].toJsonStr()}", null)
                            // The machine is looked up by sourceId, as plots are; titles can match
                            // several machines.
                            val machineItem = fragment.viewModel.state.machines.firstOrNull { it.id == adapter.list[position].sourceId }
                            // If the id is absent from the view model's machine list, the whole
                            // car layer is brought on screen instead.
                            if (null == machineItem) {
                                carFun.moveLayerScreen()
                            } else {
                                // Zoom is raised to the maximum, then the view is centred on the
                                // machine's lon/lat converted to map coordinates.
                                fragment.setMaxZoom()
                                fragment.binding.mapView.setFocusPos(
                                    fragment.binding.mapView.coordinateConvert(machineItem.lon, machineItem.lat)
                                )
                            }
                        }
                    } else {
                        fragment.toast(R.string.no_location)
                    }
                }

                SearchVO.TYPE_PLOT -> {
                    fragment.binding.mapView.getFunc(MulPlotFun::class.java)?.let { plotFun ->
                        val plot = fragment.viewModel.getPlot(adapter.list[position].sourceId)
                        if (null == plot) {
                            plotFun.moveLayerScreen()
                        } else {
                            // Every boundary point of every geometry is converted from its [lon,
                            // lat] pair. A plot with null geoData gives an empty list.
                            val posArray = plot.geoData.orEmpty().flatMap {
                                it.boundary.map { bl ->
                                    fragment.binding.mapView.coordinateConvert(
                                        bl[0],
                                        bl[1]
                                    )
                                }
                            }
                            fragment.binding.mapView.setLayerInTheScreen(posArray)
                            fragment.setMaxZoom()
                        }
                    }
                }

                // Baselines are not looked up by id, so every matching tap just brings the whole
                // baseline layer into view.
                SearchVO.TYPE_LINE -> {
                    fragment.binding.mapView.getFunc(MulBaselineFun::class.java)?.let { baselineFun ->
                        baselineFun.moveLayerScreen()
                    }
                }
            }
        } else {
            // Fills the box with the entry's text and puts the cursor at its end, so the next tap
            // on this entry takes the navigation branch.
            fragment.binding.etSearch.setText(adapter.list[position].saveText)
            fragment.binding.etSearch.setSelection(adapter.list[position].saveText.length)
            // Unbound machines get the no-location warning even on this first tap.
            if (fragment.type == SearchVO.TYPE_MACHINE && !fragment.viewModel.hadBindDevice(
                    adapter.list[position].sourceId
                )
            ) {
                fragment.toast(R.string.no_location)
            }
        }
        // Runs after both branches, so every tap updates the history, including one that only
        // fills the box.
        fragment.viewModel.addOrUpdateHistory(adapter.list[position])
    }
}
