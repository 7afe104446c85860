/*
 * Shows the plots of the parent TaskPlotFragment on a map and lets the user toggle plot selection
 * by tapping. A device-location marker is kept current from the view model and from
 * LocationChangeEvent. initView sets up the map with a MulPlotFun and a LocationFun, then draws
 * the current position and calls updateView, which frames one randomly chosen selected plot.
 * doBusiness fetches the farm location into viewModel.state.farmPos, which moveToFarmLocation uses
 * to frame the farm boundary. The plot list and selected ids live in the parent and are read
 * through getTaskPlotFragment; updateView and updateIds are public so the drawing can be refreshed
 * after they change.
 */
package com.welronex.aifarm.page.fragment.task.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.carto.core.MapPos
import com.welronex.aifarm.bean.vo.FarmLocationVO
import com.welronex.aifarm.databinding.FragmentTaskPlotMapBinding
import com.welronex.aifarm.livedata.event.LocationChangeEvent
import com.welronex.aifarm.page.fragment.task.vm.TaskPlotMapViewModel
import com.welronex.aifarm.view.map.func.LocationFun
import com.welronex.aifarm.view.map.func.MulPlotFun
import com.welronex.aifarm.view.map.func.PlotFun
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 任务地块-地图
 */
class TaskPlotMapFragment : BaseUIFragment() {
    override val binding by FragmentViewBinding(FragmentTaskPlotMapBinding::class.java, this)
    override val viewModel by viewModel<TaskPlotMapViewModel>()
    override fun getTitleId(): Int = 0

    /**
     * Upper zoom bound enforced by setMaxZoom after framing, so a tiny boundary cannot leave the
     * map zoomed in past 18.
     */
    private val maxZoom = 18f

    private fun farmLocationCall(): HttpResCall<FarmLocationVO> {
        return object : HttpResCall<FarmLocationVO>(loading = loading) {
            override fun success(data: FarmLocationVO?) {
                // A null body leaves farmPos as it was, so moveToFarmLocation keeps falling back
                // to the device location.
                data ?: return
                viewModel.state.farmPos = data
            }
        }
    }

    override fun doBusiness() {
        viewModel.requestLocationUpdates()
        viewModel.getFarmLocation(farmLocationCall())
    }

    override fun initData(bundle: Bundle) = Unit

    override fun initView(savedInstanceState: Bundle?) {
        // The flag is set ahead of super.initView so it is already in place when the base setup
        // runs.
        mPageConfig.isSetTitleBar = false
        super.initView(savedInstanceState)

        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        val viewModel = viewModel
        val binding = binding

        // The map is initialised before any function is added to it.
        binding.mapView.init()

        binding.mapView.addFunc(
            MulPlotFun().apply {
                showBorder = false
                focusDefaultColor = true
                // A tapped id already in the parent's ids is removed, otherwise it is added; with
                // no TaskPlotFragment parent the tap changes nothing.
                clickCall = click@{ plotID: Long ->
                    // 如果点击了选中的地块，直接取消选中
                    if (getTaskPlotFragment()?.ids.let { it != null && it.contains(plotID) }) {
                        getTaskPlotFragment()?.removeId(plotID)
                        return@click
                    }

                    getTaskPlotFragment()?.addId(plotID)
                }
            },
            LocationFun()
        )

        // These flags are set on the instance found by class through getFunc, after it has been
        // registered.
        binding.mapView.getFunc(MulPlotFun::class.java)?.showAreaText = false
        binding.mapView.getFunc(MulPlotFun::class.java)?.useSmallPlot = true
    }

    private fun refreshPageData() {
        val viewModel = viewModel
        val binding = binding

        viewModel.requestLocationUpdates()

        // With no current location, the marker is left unchanged but updateView still runs.
        viewModel.getCurrentLocation()?.let {
            binding.mapView.getFunc(LocationFun::class.java)?.updateLocation(
                doubleArrayOf(
                    it.longitude,
                    it.latitude
                )
            )
        }
        updateView()
    }

    override fun getClickViews() = binding.run {
        arrayOf<View>(
            ivLocation,
            ivFarmLocation,
        )
    }

    override fun onViewClick(view: View) {
        val binding = binding
        val viewModel = viewModel

        when (view) {
            binding.ivFarmLocation -> {
                moveToFarmLocation()
            }

            binding.ivLocation -> {
                binding.mapView.getFunc(LocationFun::class.java)?.moveLocation()
            }
        }
    }

    override fun getLiveData() = arrayOf<LiveData<*>>(
        LocationChangeEvent,
    )

    override fun refreshView(any: Any) {
        when (any) {
            is LocationChangeEvent -> {
                LocationChangeEvent.locationVO?.let {
                    binding.mapView.getFunc(LocationFun::class.java)
                        ?.updateLocation(doubleArrayOf(it.lon, it.lat))
                }
            }
        }
    }

    private fun moveToFarmLocation() {
        val viewModel = viewModel
        val binding = binding

        // A null farmPos, or null or empty geoData, sends the map to the device location instead.
        if (viewModel.state.farmPos?.geoData.isNullOrEmpty()) {
            binding.mapView.getFunc(LocationFun::class.java)?.moveLocation()
        } else {
            // 修改当前地图范围
            val list = mutableListOf<MapPos>()
            // The outer boundaries of all farm polygons are merged into one point list so the
            // screen fits the whole farm; holes are not included.
            viewModel.state.farmPos!!.geoData?.forEach { vo ->
                list += vo.boundary.map { binding.mapView.coordinateConvert(it[0], it[1]) }
            }
            binding.mapView.setLayerInTheScreen(list)

            setMaxZoom()
        }

        // Also runs after moving to the device location, so both branches end with the zoom
        // capped.
        setMaxZoom()
    }

    private fun setMaxZoom() {
        val binding = binding

        // The zoom can only be lowered, for example 20 becomes 18 while 15 stays, and the 0f
        // duration applies it at once.
        if (binding.mapView.map.zoom > maxZoom) {
            binding.mapView.map.setZoom(maxZoom, 0f)
        }
    }

    /**
     * Does nothing when the parent or its list is null. Plots without geoData are skipped, and
     * each boundary and hole point is converted from its [0], [1] pair into a MapPos.
     */
    fun updateView() {
        val binding = binding
        val taskPlotFragment = getTaskPlotFragment()

        taskPlotFragment?.list?.let { list ->
            binding.mapView.getFunc(MulPlotFun::class.java)?.setPlotPointList(
                list
                    .filter { it.geoData != null }
                    .map { vo ->
                        MulPlotFun.Plot(
                            vo.id,
                            vo.geoData!!,
                            vo.geoData!!.map { polygon ->
                                PlotFun.PolygonMapPos(
                                    polygon.boundary.map {
                                        binding.mapView.coordinateConvert(
                                            it[0],
                                            it[1]
                                        )
                                    },
                                    polygon.holes?.map { hole ->
                                        hole.map {
                                            binding.mapView.coordinateConvert(
                                                it[0],
                                                it[1]
                                            )
                                        }
                                    },
                                )
                            },
                            vo,
                        )
                    },
                false
            )

            // A null ids set counts as empty, so no plot matches and the map falls back to the
            // farm view.
            list.filter {
                getTaskPlotFragment()?.ids.let { ids ->
                    if (ids == null) {
                        emptySet<Long>()
                    } else {
                        ids
                    }
                }.contains(it.id)
            }.randomOrNull()?.let { vo ->
                mutableListOf<MapPos>().let { points ->
                    vo.geoData?.forEach { polygon ->
                        polygon.boundary.mapTo(points) {
                            binding.mapView.coordinateConvert(it[0], it[1])
                        }
                    }
                    binding.mapView.setLayerInTheScreen(points)
                }
            }.also {
                // When no listed plot is selected, randomOrNull gives null and the farm or device
                // location is framed instead.
                if (it == null) {
                    moveToFarmLocation()
                }
            }
        }
    }

    fun updateIds() {
        // The parent's ids are handed over as they are, null included.
        binding.mapView.getFunc(MulPlotFun::class.java)?.setSelectIds(getTaskPlotFragment()?.ids)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Reframes a random selected plot each time the page becomes visible; unlike updateView,
        // nothing moves when no plot is selected.
        if (visible) {
            getTaskPlotFragment()?.list?.filter {
                getTaskPlotFragment()?.ids.let { ids ->
                    if (ids == null) {
                        emptySet<Long>()
                    } else {
                        ids
                    }
                }.contains(it.id)
            }?.randomOrNull()?.let { vo ->
                mutableListOf<MapPos>().let { points ->
                    vo.geoData?.forEach { polygon ->
                        polygon.boundary.mapTo(points) {
                            binding.mapView.coordinateConvert(it[0], it[1])
                        }
                    }
                    binding.mapView.setLayerInTheScreen(points)
                }
            }
        }
    }

    private fun getTaskPlotFragment(): TaskPlotFragment? {
        // Returns null when the fragment is not hosted by a TaskPlotFragment, and every caller
        // goes through safe calls.
        return parentFragment as? TaskPlotFragment
    }
}
