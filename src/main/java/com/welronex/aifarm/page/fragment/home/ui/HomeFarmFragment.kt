/*
 * Runs the farm home map: a map view with layers for plots, baselines, the device location,
 * machines and a ranging tool, whose data is loaded through the view model and kept in
 * viewModel.state. Each HttpResCall callback fills a state list and either redraws its layer or
 * sends an update event. refreshView turns those events into updatePlot, updateBaseline or
 * updateMachine, which filter the state and hand it to the map layers. Events listed in
 * getLiveData that arrive while the page is hidden are queued and replayed when it becomes
 * visible. A search mode saves the layer and camera state, shows only the layer of the chosen
 * type, runs a 300 ms debounced search, and restores the saved state on cancel or hide.
 */
package com.welronex.aifarm.page.fragment.home.ui

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.addTextChangedListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.FarmLocationVO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.SearchVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.databinding.FragmentHomeFarmBinding
import com.welronex.aifarm.databinding.ItemFramSearchBinding
import com.welronex.aifarm.event.BaselineAddEvent
import com.welronex.aifarm.event.BaselineDeleteEvent
import com.welronex.aifarm.event.BaselineMapSettingChangeEvent
import com.welronex.aifarm.event.BaselineUpdateEvent
import com.welronex.aifarm.event.FarmBaseLineUpdateEvent
import com.welronex.aifarm.event.FarmPlotUpdateEvent
import com.welronex.aifarm.event.MapSourceChangeEvent
import com.welronex.aifarm.event.PlotAddEvent
import com.welronex.aifarm.event.PlotBatchAddEvent
import com.welronex.aifarm.event.PlotDeleteEvent
import com.welronex.aifarm.event.PlotMapSettingChangeEvent
import com.welronex.aifarm.event.PlotUpdateEvent
import com.welronex.aifarm.event.UnitChangeEvent
import com.welronex.aifarm.livedata.event.LocationChangeEvent
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineAddFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceDetailFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceInfoFragment
import com.welronex.aifarm.page.fragment.home.vm.HomeFarmViewModel
import com.welronex.aifarm.page.fragment.machine.ui.AifCarInfoFragment
import com.welronex.aifarm.page.fragment.plot.ui.PlotBoundaryFragment
import com.welronex.aifarm.page.fragment.plot.ui.PlotInfoFragment
import com.welronex.aifarm.page.fragment.setting.ui.MapSourceSettingFragment
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.utils.mmkv.BusConfigStore
import com.welronex.aifarm.view.map.Constants
import com.welronex.aifarm.view.map.func.CarFun
import com.welronex.aifarm.view.map.func.LocationFun
import com.welronex.aifarm.view.map.func.MulBaselineFun
import com.welronex.aifarm.view.map.func.MulPlotFun
import com.welronex.aifarm.view.map.func.PlotFun
import com.welronex.aifarm.view.map.func.RangingFun
import com.welronex.aifarm.view.pop.FarmSearchPop
import com.welronex.aifarm.view.pop.HintPop
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.netlib.net.utils.LocationUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.carto.core.MapPos
import com.carto.core.ScreenPos
import com.dylanc.longan.activityresult.registerForRequestMultiplePermissionsResult
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.logI
import com.dylanc.longan.toast
import kotlin.math.PI
import org.koin.androidx.viewmodel.ext.android.viewModel
import razerdp.basepopup.BasePopupWindow

//地图首页
class HomeFarmFragment : BaseHomePageFragment() {
    public override val binding by FragmentViewBinding(FragmentHomeFarmBinding::class.java, this)
    override val viewModel by viewModel<HomeFarmViewModel>()
    /**
     * Becomes true once the camera has been moved to the farm or the device location, so that
     * later LocationChangeEvent deliveries only move the location marker and no longer move the
     * camera.
     */
    private var isMoveLocation = false
    /**
     * Built on first use. The lambda given to HintPop posts a dismiss of the popup it receives
     * 3000 ms later; the ranging click also posts its own dismiss after the same delay.
     */
    private val pop by lazy {
        HintPop(requireContext()) {
            mHandler.postDelayed({
                it.dismiss()
            }, 3000)
        }
    }
    /**
     * Delayed by one second instead of running at once, because refreshScaleRanging reads
     * vScaleMet.y and converts screen positions through the map, and both depend on layout.
     */
    override fun doBusiness() {
        mHandler.postDelayed({ this.refreshScaleRanging() }, 1 * 1000)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        with(binding) {

            mapView.isRotatable = true
            // The map reports its rotation in radians; it is turned into degrees and negated so
            // the compass icon counter-rotates, e.g. an angle of PI/2 gives -90. Machine tags are
            // repositioned because they follow the rotated map.
            mapView.cbRotation = { angle ->
                ivRotation.rotation = -(angle / PI * 180).toFloat()
                mapView.getFunc(CarFun::class.java)?.updateTagPos()
            }
            // Every zoom change recomputes both scale bars, because the ground distance covered by
            // the screen width changes with zoom.
            mapView.cbZoom = { refreshScaleRanging() }
            mapView.minZoom = 3f
            // Called after the rotation and zoom callbacks and minZoom are set and before any
            // layer is added.
            mapView.init()
            // Each layer class is added once here; everywhere else in the fragment a layer is
            // reached through getFunc with its class, and every such call is null-safe.
            mapView.addFunc(
                MulPlotFun().apply {
                    // The layer reports only a plot id; the PlotVO is looked up in state.plots by
                    // id, and if no plot matches, the click does nothing.
                    clickCall = { id ->
                        viewModel.state.plots.find { it.id == id }?.let {
                            startPageFragment(
                                PlotInfoFragment::class.java, PlotInfoFragment.PARAM_VO to it
                            )
                        }
                    }
                },
                MulBaselineFun(),
                LocationFun(),
                CarFun().apply {
                    // isAifCar chooses the detail page: AifCar machines open AifCarInfoFragment by
                    // machine id, other devices open DeviceDetailFragment with a TerminalVO
                    // holding only the vmeId, passed as JSON under "page_params".
                    setClickCall { machineId, terminalVmeId, isAifCar ->
                        if (isAifCar) {
                            startPageFragment(
                                DeviceInfoFragment::class.java,
                                DeviceInfoFragment.PARAM_FRAGMENT to AifCarInfoFragment::class.java,
                                AifCarInfoFragment.PARAM_ID to machineId,
                            )
                        } else {
                            startPageFragment(
                                DeviceInfoFragment::class.java,
                                DeviceInfoFragment.PARAM_FRAGMENT to DeviceDetailFragment::class.java,
                                "page_params" to TerminalVO(vmeId = terminalVmeId).toJsonStr()
                            )
                        }
                    }
                },

                RangingFun(),
            )
            // The ranging tool starts hidden with autoClose off, and it is shown and hidden only
            // through the ivRanging button.
            mapView.getFunc(RangingFun::class.java)?.autoClose = false
            mapView.getFunc(RangingFun::class.java)?.hide()
            // Plots are drawn in their small form without area labels, and baselines are drawn
            // with small lines.
            mapView.getFunc(MulPlotFun::class.java)?.showAreaText = false
            mapView.getFunc(MulPlotFun::class.java)?.useSmallPlot = true
            mapView.getFunc(MulBaselineFun::class.java)?.setUseSmallLine(true)
            // Only completed transitions matter. Reaching R.id.start hides the map controls, the
            // scale views and the logo; reaching R.id.end shows the location, tile, zoom and
            // rotation controls and the logo again.
            mlLayer.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(
                    motionLayout: MotionLayout?, startId: Int, endId: Int
                ) {
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float
                ) {
                }

                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    if (currentId == R.id.start) {
                        ivLocation.visibility = View.GONE
                        ivFarmTile.visibility = View.GONE
                        llyZoom.visibility = View.GONE
                        tvRotation.visibility = View.GONE
                        llyScaleRange.visibility = View.GONE
                        tvScaleMet.visibility = View.GONE
                        vScaleMet.visibility = View.GONE
                        tvLogo.visibility = View.GONE

                    } else if (currentId == R.id.end) {
                        ivLocation.visibility = View.VISIBLE
                        ivFarmTile.visibility = View.VISIBLE
                        llyZoom.visibility = View.VISIBLE
                        tvRotation.visibility = View.VISIBLE
                        tvLogo.visibility = View.VISIBLE

                    }
                }

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float
                ) {
                }

            })
            // Besides toggling the clear icon, every edit removes any pending searchRunnable and
            // posts a new one, so typing several characters within 300 ms of each other runs one
            // search for the final text.
            etSearch.addTextChangedListener(afterTextChanged = { s ->
                if (s.isNullOrEmpty()) {
                    ivSearchClear.visibility = View.GONE
                } else {
                    ivSearchClear.visibility = View.VISIBLE
                }
                mHandler.removeCallbacks(searchRunnable)
                mHandler.postDelayed(searchRunnable, 300)
            })
            // Runs once after the first layout. The ranging start point is the left edge of
            // ivABLine and the top of llyBottom, with the y value made relative to mapView; e.g.
            // llyBottom at screen y 1800 and mapView at screen y 100 give a start y of 1700.
            mapView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    ivABLine.post {
                        val location = IntArray(2)
                        ivABLine.getLocationOnScreen(location)
                        //获取到按钮的左侧X坐标和顶部Y坐标
                        val buttonLeftX: Int = location[0]
                        val outLocation = IntArray(2)
                        llyBottom.getLocationOnScreen(outLocation)
                        val rayleft = buttonLeftX.toFloat()
                        var raytop = outLocation[1]
                        val location2 = IntArray(2)
                        mapView.getLocationOnScreen(location2)
                        raytop -= location2[1]
                        mapView.getFunc(RangingFun::class.java)?.setStartPoint(
                            ScreenPos(
                                rayleft, raytop.toFloat()
                            )
                        )
                    }

                    // Removed at once so the start point is computed only for the first layout;
                    // the posted block still runs afterwards.
                    mapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })
        }
    }

    /**
     * The views whose taps are routed to onViewClick.
     */
    override fun getClickViews(): Array<View> {
        return with(binding) {
            arrayOf(
                ivRanging,
                ivFarmLocation,
                ivMachine,
                ivABLine,
                ivPlot,
                ivLocation,
                ivFarmTile,
                tvAddFarm,
                tvAddABLine,
                tvAddFarm,
                llyRotation,
                ivSearch,
                vBgSearchType,
                ivSearchClear,
                btnCancel,
                tvDeleteHistory,
                llyHistory,
                ivClose
            )
        }
    }

    /**
     * True until the page has become visible once; the farm location and the baselines are fetched
     * only on that first visibility.
     */
    private var firstLoad = true
    override fun onViewClick(view: View) {
        with(binding) {
            with(viewModel) {
                when (view) {
                    // Shows or hides the ranging tool; while it is shown, the hint popup appears
                    // for about three seconds and the icon switches to its selected image.
                    ivRanging -> {
                        mapView.getFunc(RangingFun::class.java)?.let {
                            it.showOrHide()
                            if (it.isShowing) {
                                pop.showPopupWindow()
                                mHandler.postDelayed({
                                    pop.dismiss()
                                }, 3000)
                                ivRanging.setImageResource(R.mipmap.map_icon_ranging_select)
                            } else {
                                ivRanging.setImageResource(R.mipmap.map_icon_ranging)
                            }
                        }
                    }

                    // When the farm location has not been loaded yet and plots exist, it is
                    // requested first, and farmLocationCall moves the camera once it arrives.
                    // Otherwise the camera moves now, falling back to the device location when the
                    // farm has no geometry.
                    ivFarmLocation -> {
                        if (viewModel.state.farmPos == null && viewModel.state.plots.isNotEmpty()) {
                            toast(R.string.requesting)
                            viewModel.getFarmLocation(farmLocationCall())
                            // Leaves onViewClick, so the camera is not moved before the farm
                            // location has loaded.
                            return
                        }
                        moveToFarmLocation()
                    }

                    ivLocation -> {
                        mapView.getFunc(LocationFun::class.java)?.moveLocation()
                    }

                    // An empty plot list is fetched in the background, and plotCall later sends
                    // FarmPlotUpdateEvent. After toggling, a now visible layer is redrawn from the
                    // current state without moving the camera, and onZoom lets it adapt to the
                    // current zoom.
                    ivPlot -> {
                        mapView.getFunc(MulPlotFun::class.java)?.let {
                            if (viewModel.state.plots.isEmpty()) {
                                viewModel.getPlotList(plotCall())
                            }
                            it.showOrHide()
                            if (it.isShowing) {
                                ivPlot.setImageResource(R.mipmap.map_icon_plot_select)
                                updatePlot(false)
                                it.onZoom()
                            } else {
                                ivPlot.setImageResource(R.mipmap.map_icon_plot)
                            }
                        }
                    }

                    ivABLine -> {
                        mapView.getFunc(MulBaselineFun::class.java)?.let {
                            // The check uses the number of lines drawn in the layer, not
                            // state.lines, so baselines are fetched again whenever the layer is
                            // empty.
                            if (it.count() == 0) {
                                viewModel.getBaseline(baselineCall())
                            }
                            it.showOrHide()
                            if (it.isShowing) {
                                updateBaseline(false)
                                ivABLine.setImageResource(R.mipmap.map_icon_baseline_select)
                                it.onZoom()
                            } else {
                                ivABLine.setImageResource(R.mipmap.map_icon_baseline)
                            }

                        }
                    }

                    ivMachine -> {
                        mapView.getFunc(CarFun::class.java)?.let {
                            // With no machines in state they are fetched, and machineCall draws
                            // them; when machines are stored but none are drawn, they are drawn
                            // from state without moving the camera.
                            if (viewModel.state.machines.isEmpty()) {
                                viewModel.getMachine(machineCall())
                            } else if (it.count() == 0) {
                                updateMachine(false)
                            }
                            it.showOrHide()
                            if (it.isShowing) {
                                ivMachine.setImageResource(R.mipmap.map_icon_machine_select)
                            } else {
                                ivMachine.setImageResource(R.mipmap.map_icon_machine)
                            }
                        }

                    }

                    ivFarmTile -> {
                        startPageFragment(MapSourceSettingFragment::class.java)
                    }

                    // The add menu is collapsed before the add page opens, so it is closed when
                    // the user comes back.
                    tvAddABLine -> {
                        mlyAdd.transitionToStart()
                        startPageFragment(BaselineAddFragment::class.java)
                    }

                    tvAddFarm -> {
                        mlyAdd.transitionToStart()
                        startPageFragment(
                            PlotBoundaryFragment::class.java,
                            PlotBoundaryFragment.PARAM_NEXT to PlotBoundaryFragment.NEXT_ADD
                        )
                    }

                    llyRotation -> {
                        // A tap while the reset animation is still running is ignored.
                        rotationAnimator?.run { return }
                        // The compass animates from its current angle to 0 over 500 ms while the
                        // map turns back to north over 0.5 s, so the two finish together.
                        ObjectAnimator.ofFloat(
                            ivRotation, "rotation", ivRotation.rotation, 0f
                        ).let {
                            it.duration = 500
                            it.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {

                                }

                                // Clearing rotationAnimator on end is what lets the next tap start
                                // a new reset.
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.ivRotation.rotation = 0f
                                    rotationAnimator = null
                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }

                            })
                            rotationAnimator = it
                        }
                        mapView.map.setMapRotation(0f, .5f)
                        rotationAnimator?.start()
                    }

                    ivSearch -> {
                        // The layer and camera state must be saved before initSearchView shows or
                        // hides layers, so that cancelling can restore them.
                        saveDefaultState()
                        ivSearch.visibility = View.GONE
                        mlLayer.visibility = View.GONE
                        mlyAdd.visibility = View.GONE
                        clySearch.visibility = View.VISIBLE
                        // While searching, tags are shown at every zoom, and the ranging tool is
                        // hidden with its icon reset.
                        mapView.getFunc(CarFun::class.java)?.showTagWithoutZoom = true
                        mapView.getFunc(MulPlotFun::class.java)?.showTagWithoutZoom = true
                        mapView.getFunc(MulBaselineFun::class.java)?.setShowTagWithoutZoom(true)
                        mapView.getFunc(RangingFun::class.java)?.hide()
                        ivRanging.setImageResource(R.mipmap.map_icon_ranging)
                        llySearchResult.visibility = View.GONE
                        ivClose.visibility = View.GONE
                        rcyResults.adapter = historyAdapter
                        historyAdapter.clear()
                        initSearchView()
                        // The history is loaded after a post, so the panel fills once the newly
                        // shown search views are laid out; the panel and its close button appear
                        // only when there is history for the current type.
                        ivSearch.post {
                            val list = viewModel.getHistory(type)
                            if (!list.isNullOrEmpty()) {
                                historyAdapter.addAll(list)
                                historyAdapter.notifyDataSetChanged()
                                llySearchResult.visibility = View.VISIBLE
                                ivClose.visibility = View.VISIBLE
                            }
                            this@HomeFarmFragment.view?.requestLayout()
                        }
                    }

                    // Opening the type chooser hides the result panel; dismissing the chooser
                    // schedules a fresh search.
                    vBgSearchType -> {
                        popSearchType.showPopupWindow(binding.vBgSearchType)
                        llySearchResult.visibility = View.GONE
                        ivClose.visibility = View.GONE
                    }

                    ivSearchClear -> {
                        // Goes through the text watcher, so the history list replaces the results
                        // after the usual 300 ms delay.
                        etSearch.setText("")
                    }

                    btnCancel -> {
                        // restoreDefaultState runs first because it needs the state saved on
                        // entry. closeSearchView then clears the text, which through the watcher
                        // schedules one more searchRunnable run that redraws the current type's
                        // layer without a filter.
                        restoreDefaultState()
                        closeSearchView()
                    }

                    tvDeleteHistory -> {
                        // Deletes the stored history of the current type only, then empties the
                        // list on screen.
                        viewModel.deleteHistory(type)
                        historyAdapter.clear()
                    }

                    llyHistory -> {
                        // Toggles the history list; the arrow icon turns 180 degrees while the
                        // list is collapsed.
                        if (rcyResults.visibility == View.VISIBLE) {
                            ivShowHistory.rotation = 180f
                            rcyResults.visibility = View.GONE
                            tvDeleteHistory.visibility = View.GONE
                        } else {
                            ivShowHistory.rotation = 0f
                            rcyResults.visibility = View.VISIBLE
                            tvDeleteHistory.visibility = View.VISIBLE
                        }
                    }

                    ivClose -> {
                        llySearchResult.visibility = View.GONE
                        ivClose.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Reverses the view changes made on entering search, clears the text and hides the keyboard.
     * It does not restore the layers or the camera; callers that need that call
     * restoreDefaultState.
     */
    private fun closeSearchView() {
        with(binding) {
            ivSearch.visibility = View.VISIBLE
            mlLayer.visibility = View.VISIBLE
            mlyAdd.visibility = View.VISIBLE
            clySearch.visibility = View.GONE
            mapView.getFunc(CarFun::class.java)?.showTagWithoutZoom = false
            mapView.getFunc(MulPlotFun::class.java)?.showTagWithoutZoom = false
            mapView.getFunc(MulBaselineFun::class.java)?.setShowTagWithoutZoom(false)
            etSearch.setText("")
            KeyboardUtils.hideSoftInput(requireActivity())
        }
    }

    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires. The first callback starts location updates through the view model; the other two
     * do nothing.
     */
    private val locationPermissionLauncher =
        registerForRequestMultiplePermissionsResult({
            viewModel.requestLocationUpdates()
        }, { _ ->
        }, { _ ->
        })


    /**
     * refreshView defers these events while the page is hidden and replays them in
     * onVisibilityChanged.
     */
    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf(
            LocationChangeEvent,
            FarmPlotUpdateEvent,
            FarmBaseLineUpdateEvent,
            UnitChangeEvent,
            MapSourceChangeEvent,
            PlotMapSettingChangeEvent,
            BaselineMapSettingChangeEvent
        )
    }

    /**
     * These events are absent from getLiveData, so refreshView never defers them. They only change
     * viewModel.state and send FarmPlotUpdateEvent or FarmBaseLineUpdateEvent, and those two can
     * be deferred.
     */
    override fun getForeverLiveData(): Array<LiveData<*>> {
        return arrayOf(
            PlotBatchAddEvent,
            PlotAddEvent,
            PlotUpdateEvent,
            PlotDeleteEvent,
            BaselineAddEvent,
            BaselineUpdateEvent,
            BaselineDeleteEvent
        )
    }

    /**
     * Deferred events in the order they first arrived; the contains check keeps each event once,
     * however often it fires while hidden.
     */
    private val visibleEvents = ArrayList<Any>()
    override fun refreshView(any: Any) {
        logI("refreshView ${any.javaClass.simpleName} ${isFragmentVisible()}")
        if (!isFragmentVisible() && getLiveData().contains(any)) {
            if (!visibleEvents.contains(any)) {
                visibleEvents.add(any)
            }
            logI("refreshView visibleEvents:${visibleEvents.size}")
            return
        }
        logI("refreshView do:${any.javaClass.simpleName}")

        with(binding) {
            when (any) {
                is LocationChangeEvent -> {
                    // A missing location is ignored. The first location received also moves the
                    // camera to the farm 100 ms later; isMoveLocation is set right away, so
                    // updates arriving within those 100 ms do not post another move.
                    LocationChangeEvent.locationVO?.let {
                        mapView.getFunc(
                            LocationFun::class.java
                        )?.updateLocation(
                            doubleArrayOf(it.lon, it.lat)
                        )
                        if (!isMoveLocation) {
                            mapView.postDelayed(
                                {
                                    moveToFarmLocation()
                                }, 100
                            )
                            isMoveLocation = true
                        }

                    }
                }

                is FarmPlotUpdateEvent -> {
                    // The farm outline may depend on the plots, so the farm location is fetched
                    // again without moving the camera, and the plots are redrawn in place.
                    viewModel.getFarmLocation(farmLocationCall(false))
                    updatePlot(false)
                }

                is FarmBaseLineUpdateEvent -> {
                    updateBaseline(false)
                }

                is UnitChangeEvent -> {
                    // Unit changes affect the ranging tool and the plot and baseline labels;
                    // resending both update events makes refreshView redraw both layers.
                    mapView.getFunc(RangingFun::class.java)?.refresh()
                    FarmPlotUpdateEvent.send()
                    FarmBaseLineUpdateEvent.send()
                }

                is PlotMapSettingChangeEvent -> {
                    FarmPlotUpdateEvent.send()
                }

                is BaselineMapSettingChangeEvent -> {
                    FarmBaseLineUpdateEvent.send()
                }

                is MapSourceChangeEvent -> {
                    mapView.changeTileBg()
                }

                is PlotBatchAddEvent -> {
                    // The whole plot list is fetched again on the next visibility; the current
                    // state is redrawn now.
                    viewModel.state.isNeedReLoadPlot = true
                    FarmPlotUpdateEvent.send()
                }

                is PlotAddEvent -> {
                    // Plots without geometry and plots whose id is already stored are ignored.
                    // When the list holds exactly one plot afterwards, the farm location is
                    // fetched without moving the camera.
                    PlotAddEvent.vo?.let {
                        if (it.geoData != null) {
                            viewModel.state.plots.let { lst ->
                                if (viewModel.containsPlots(it.id) < 0) {
                                    lst.add(it)
                                    FarmPlotUpdateEvent.send()
                                }
                            }
                            if (viewModel.state.plots.size == 1) {
                                viewModel.getFarmLocation(farmLocationCall(false))
                            }
                        }
                    }

                }

                is PlotUpdateEvent -> {
                    // A stored plot with the same id is removed and the new one appended, so the
                    // plot moves to the end of the list; an unknown id is simply added. With
                    // changeMap set, baselines tied to the plot are removed as well.
                    PlotUpdateEvent.vo?.let {
                        if (it.geoData != null) {
                            viewModel.containsPlots(it.id).let { index ->
                                if (index >= 0) {
                                    viewModel.state.plots.removeAt(index)
                                }
                                viewModel.state.plots.add(it)
                                FarmPlotUpdateEvent.send()
                                if (PlotUpdateEvent.changeMap) {
                                    deleteBaselineFromPlot(it.id)
                                }
                            }
                        }
                    }

                }

                is PlotDeleteEvent -> {
                    // A missing id still sends the update event and clears baselines tied to that
                    // id.
                    viewModel.containsPlots(PlotDeleteEvent.id).let {
                        if (it >= 0) {
                            viewModel.state.plots.removeAt(it)
                        }
                    }
                    FarmPlotUpdateEvent.send()
                    deleteBaselineFromPlot(PlotDeleteEvent.id)
                }

                is BaselineAddEvent -> {
                    // Added only when the baseline has points and its id is not stored yet.
                    BaselineAddEvent.vo?.let {
                        if (it.line?.isNotEmpty() == true) {
                            viewModel.state.lines.let { lst ->
                                if (viewModel.containsLines(it.id) < 0) {
                                    lst.add(it)
                                    FarmBaseLineUpdateEvent.send()
                                }
                            }
                        }
                    }
                }

                is BaselineUpdateEvent -> {
                    BaselineUpdateEvent.vo?.let {
                        // Ignored while no baselines are loaded, so an update never fills an empty
                        // list; otherwise the stored baseline with the same id is replaced and the
                        // new one appended at the end.
                        if (viewModel.state.lines.isNotEmpty()) {
                            viewModel.containsLines(it.id).let { index ->
                                if (index >= 0) {
                                    viewModel.state.lines.removeAt(index)
                                }
                                viewModel.state.lines.add(it)
                                FarmBaseLineUpdateEvent.send()
                            }
                        }
                    }

                }

                is BaselineDeleteEvent -> {
                    // Removes by id when present; the layer is redrawn either way.
                    viewModel.containsLines(BaselineDeleteEvent.id).let {
                        if (it >= 0) {
                            viewModel.state.lines.removeAt(it)
                        }
                    }
                    FarmBaseLineUpdateEvent.send()
                }

                else -> {}
            }
        }
    }

    /**
     * Removes every baseline whose blockId or landId equals plotId. The event is sent only when at
     * least one was removed.
     */
    private fun deleteBaselineFromPlot(plotId: Long) {
        val oSize = viewModel.state.lines.size
        var i = 0
        while (i < viewModel.state.lines.size) {
            if (viewModel.state.lines[i].blockId == plotId || viewModel.state.lines[i].landId == plotId) {
                viewModel.state.lines.removeAt(i)
                // removeAt shifts the next element into slot i, so i is stepped back before the
                // increment. For [A match, B match, C], A and B are removed at slot 0 and C stays.
                i--
            }
            i++
        }
        if (oSize != viewModel.state.lines.size) {
            FarmBaseLineUpdateEvent.send()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            // The location permissions are requested each time the page becomes visible, and
            // machines are fetched each time; plots are fetched only when a batch add set
            // isNeedReLoadPlot.
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            viewModel.getMachine(machineCall())
            if (viewModel.state.isNeedReLoadPlot) {
                viewModel.getPlotList(plotCall())
                viewModel.state.isNeedReLoadPlot = false
            }
            if (firstLoad) {
                viewModel.getFarmLocation(farmLocationCall())
                viewModel.getBaseline(baselineCall())
            }
            // Each layer adapts to the current zoom, which may have changed while the page was
            // hidden.
            binding.mapView.getFunc(CarFun::class.java)?.onZoom()
            binding.mapView.getFunc(MulBaselineFun::class.java)?.onZoom()
            binding.mapView.getFunc(MulPlotFun::class.java)?.onZoom()
            if (visibleEvents.isNotEmpty()) {
                logI("visiable visibleEvents:${visibleEvents.size}")
                // The page is visible by now, so refreshView handles each queued event instead of
                // queueing it again; the queue is then emptied.
                for (i in 0 until visibleEvents.size) {
                    logI("visiable do:${visibleEvents[i].javaClass.simpleName}")
                    refreshView(visibleEvents[i])
                }
                visibleEvents.clear()
            }
            firstLoad = false
        } else {
            // Read before closeSearchView hides clySearch; the saved layers and camera are
            // restored only when search mode was open.
            val isHidOpen = binding.clySearch.visibility == View.VISIBLE
            closeSearchView()
            if (isHidOpen) {
                restoreDefaultState()
            }
        }
    }

    //搜索==================

    override fun onDestroyView() {
        // A search still waiting in the handler would read the binding after the view is gone
        // (the page is recreated, e.g. by the dark-mode switch, within 300 ms of hiding it).
        mHandler.removeCallbacks(searchRunnable)
        super.onDestroyView()
    }

    /**
     * Set when a history or result entry is tapped, so that the next search shows a not-found
     * toast when nothing matches; each search with non-empty text resets it.
     */
    private var clickHistoryItem = false
    /**
     * Empty text shows the history of the current type, other text shows the view model's search
     * results, and the result panel appears only when its list is not empty. Then the current
     * type's layer is redrawn with movePos left at true, so the camera follows the filtered items
     * while search is open.
     */
    private val searchRunnable: Runnable = Runnable {
        with(binding) {
            val s = etSearch.text.toString()
            llySearchResult.visibility = View.GONE
            if (s.isEmpty()) {
                viewModel.getHistory(type).let { list ->
                    rcyResults.adapter = historyAdapter
                    historyAdapter.clear()
                    historyAdapter.addAll(list)
                    historyAdapter.notifyDataSetChanged()
                    if (!list.isNullOrEmpty()) {
                        llySearchResult.visibility = View.VISIBLE
                        ivClose.visibility = View.VISIBLE
                        rcyResults.visibility = View.VISIBLE
                    }
                    llyHistory.visibility = View.VISIBLE
                    tvDeleteHistory.visibility = View.VISIBLE
                }
            } else {
                viewModel.search(type, etSearch.text.toString()).let { list ->
                    rcyResults.adapter = resultAdapter
                    resultAdapter.clear()
                    resultAdapter.addAll(list)
                    resultAdapter.notifyDataSetChanged()
                    if (!list.isNullOrEmpty()) {
                        llySearchResult.visibility = View.VISIBLE
                        rcyResults.visibility = View.VISIBLE
                    }else{
                        if(clickHistoryItem){
                            toast(R.string.cant_find_data)
                        }
                    }
                    clickHistoryItem = false
                    llyHistory.visibility = View.GONE
                    tvDeleteHistory.visibility = View.GONE
                    ivClose.visibility = View.GONE
                }

            }
            when (type) {
                SearchVO.TYPE_MACHINE -> {
                    updateMachine()
                }

                SearchVO.TYPE_PLOT -> {
                    updatePlot()
                }

                SearchVO.TYPE_LINE -> {
                    updateBaseline()
                }
            }

        }
    }
    /**
     * The search target: machines, plots or lines. It decides the history, the search, which layer
     * the filters apply to and which layer search mode shows.
     */
    var type = SearchVO.TYPE_MACHINE
    //默认查询时状态缓存====================================
    private fun saveDefaultState() {
        viewModel.state.apply {
            saveMachineLayer = binding.mapView.getFunc(CarFun::class.java)?.isShowing == true
            savePlotLayer = binding.mapView.getFunc(MulPlotFun::class.java)?.isShowing == true
            saveLineLayer = binding.mapView.getFunc(MulBaselineFun::class.java)?.isShowing == true
            saveZoom = binding.mapView.map.zoom
            saveMapPos = binding.mapView.map.screenToMap(
                ScreenPos(
                    binding.mapView.width / 2f, binding.mapView.height / 2f
                )
            )
        }
    }

    /**
     * Does nothing until a state has been saved, since saveMapPos is only set by saveDefaultState.
     */
    private fun restoreDefaultState() {
        viewModel.state.apply {
            if (saveMapPos == null) {
                return
            }
            binding.mapView.getFunc(CarFun::class.java)?.let {
                if (saveMachineLayer) {
                    it.show()
                } else {
                    it.hide()
                }
                // The icons follow each layer's isShowing after show or hide, not the saved flag.
                if (it.isShowing) {
                    binding.ivMachine.setImageResource(R.mipmap.map_icon_machine_select)
                } else {
                    binding.ivMachine.setImageResource(R.mipmap.map_icon_machine)
                }
            }
            binding.mapView.getFunc(MulPlotFun::class.java)?.let {
                if (savePlotLayer) {
                    it.show()
                } else {
                    it.hide()
                }
                if (it.isShowing) {
                    binding.ivPlot.setImageResource(R.mipmap.map_icon_plot_select)
                } else {
                    binding.ivPlot.setImageResource(R.mipmap.map_icon_plot)
                }
            }
            binding.mapView.getFunc(MulBaselineFun::class.java)?.let {
                if (saveLineLayer) {
                    it.show()
                } else {
                    it.hide()
                }
                if (it.isShowing) {
                    binding.ivABLine.setImageResource(R.mipmap.map_icon_baseline_select)
                } else {
                    binding.ivABLine.setImageResource(R.mipmap.map_icon_baseline)
                }
            }
            // Focus and zoom are restored with a zero duration, so the camera jumps back without
            // animation.
            binding.mapView.map.setFocusPos(saveMapPos, 0f)
            binding.mapView.map.setZoom(saveZoom, 0f)
        }
    }

    //切换搜索对象============================================
    private val popSearchType by lazy {
        // On a new type the history list is switched to that type and the new type's layer is
        // redrawn. Picking the same type skips this but still runs initSearchView and the scale
        // check.
        FarmSearchPop(requireContext()) {
            if (type != it) {
                type = it
                binding.rcyResults.adapter = historyAdapter
                historyAdapter.clear()
                viewModel.getHistory(type).let { list ->
                    if (!list.isNullOrEmpty()) {
                        historyAdapter.addAll(list)
                        historyAdapter.notifyDataSetChanged()
                        binding.llySearchResult.visibility = View.VISIBLE
                        binding.ivClose.visibility = View.VISIBLE
                    }
                }
                when (type) {
                    SearchVO.TYPE_MACHINE -> {
                        updateMachine()
                    }

                    SearchVO.TYPE_PLOT -> {
                        updatePlot()
                    }

                    SearchVO.TYPE_LINE -> {
                        updateBaseline()
                    }
                }
            }
            // canShowTagView always returns true, so this makes clyScaleRange visible.
            if (canShowTagView()) {
                binding.clyScaleRange.visibility = View.VISIBLE
            } else {
                binding.clyScaleRange.visibility = View.GONE
            }
            initSearchView()
        }.apply {
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    // Every dismiss schedules a search 300 ms later, so the results match the type
                    // that was chosen.
                    mHandler.removeCallbacks(searchRunnable)
                    mHandler.postDelayed(searchRunnable, 300)
                }
            })
        }
    }

    /**
     * Each type shows its own layer and hides the other two, switches the three toolbar icons to
     * match, and fits that layer into the screen. For machines the tags are placed again 200 ms
     * later, after the layer has moved.
     */
    private fun initSearchView() {
        when (type) {
            SearchVO.TYPE_MACHINE -> {
                binding.ivSearchType.setImageResource(R.mipmap.map_search_machine)
                binding.mapView.getFunc(CarFun::class.java)?.show()
                binding.mapView.getFunc(MulBaselineFun::class.java)?.hide()
                binding.mapView.getFunc(MulPlotFun::class.java)?.hide()
                binding.ivMachine.setImageResource(R.mipmap.map_icon_machine_select)
                binding.ivPlot.setImageResource(R.mipmap.map_icon_plot)
                binding.ivABLine.setImageResource(R.mipmap.map_icon_baseline)
                binding.mapView.getFunc(CarFun::class.java)?.moveLayerScreen()
                binding.mapView.postDelayed({
                    binding.mapView.getFunc(CarFun::class.java)?.updateTagPos()
                }, 200)

            }

            SearchVO.TYPE_PLOT -> {
                binding.ivSearchType.setImageResource(R.mipmap.map_search_plot)
                binding.mapView.getFunc(CarFun::class.java)?.hide()
                binding.mapView.getFunc(MulPlotFun::class.java)?.show()
                binding.mapView.getFunc(MulBaselineFun::class.java)?.hide()
                binding.ivMachine.setImageResource(R.mipmap.map_icon_machine)
                binding.ivPlot.setImageResource(R.mipmap.map_icon_plot_select)
                binding.ivABLine.setImageResource(R.mipmap.map_icon_baseline)
                binding.mapView.getFunc(MulPlotFun::class.java)?.moveLayerScreen()
            }

            SearchVO.TYPE_LINE -> {
                binding.ivSearchType.setImageResource(R.mipmap.map_search_line)
                binding.mapView.getFunc(CarFun::class.java)?.hide()
                binding.mapView.getFunc(MulPlotFun::class.java)?.hide()
                binding.mapView.getFunc(MulBaselineFun::class.java)?.show()
                binding.ivMachine.setImageResource(R.mipmap.map_icon_machine)
                binding.ivPlot.setImageResource(R.mipmap.map_icon_plot)
                binding.ivABLine.setImageResource(R.mipmap.map_icon_baseline_select)
                binding.mapView.getFunc(MulBaselineFun::class.java)?.moveLayerScreen()
            }
        }
    }

    private val resultAdapter by lazy {
        BaseRVAdapter<SearchVO>(requireContext(), R.layout.item_fram_search) { holder, item, _ ->
            ItemFramSearchBinding.bind(holder.itemView).tvName.text = item.saveText
        }.apply {
            // Both adapters handle taps alike. The flag is set and a search scheduled before
            // setText; the watcher then cancels and reposts that search, so it runs once, 300 ms
            // after the text changes.
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    holder: RecyclerHolder,
                    postion: Int
                ) {
                    val item = list[postion]
                    clickHistoryItem = true
                    mHandler.removeCallbacks(searchRunnable)
                    mHandler.postDelayed(searchRunnable, 300)
                    binding.etSearch.setText(item.saveText)
                    // Moves the cursor to the end of the inserted text.
                    binding.etSearch.setSelection(binding.etSearch.length())
                    when (item.type) {
                        SearchVO.TYPE_MACHINE -> {
                            // The item is selected in its layer 100 ms later; search closes only
                            // when the selection succeeded, otherwise the search view stays open.
                            binding.mapView.postDelayed({
                                binding.mapView.getFunc(CarFun::class.java)?.selectMachine(item.sourceId)
                                if (binding.mapView.getFunc(CarFun::class.java)?.isSelectMachine == true) {
                                    closeSearchView()
                                }
                            }, 100)
                        }

                        SearchVO.TYPE_PLOT -> {
                            binding.mapView.postDelayed({
                                binding.mapView.getFunc(MulPlotFun::class.java)?.selectPlot(item.sourceId)
                                if (binding.mapView.getFunc(MulPlotFun::class.java)?.isSelectPlot == true) {
                                    closeSearchView()
                                }
                            }, 100)
                        }

                        SearchVO.TYPE_LINE -> {
                            binding.mapView.postDelayed({
                                binding.mapView.getFunc(MulBaselineFun::class.java)?.selectLine(item.sourceId)
                                if (binding.mapView.getFunc(MulBaselineFun::class.java)?.isSelectLine == true) {
                                    closeSearchView()
                                }
                            }, 100)
                        }
                    }
                }

            })
        }
    }

    private val historyAdapter by lazy {
        BaseRVAdapter<SearchVO>(requireContext(), R.layout.item_fram_search) { holder, item, _ ->
            ItemFramSearchBinding.bind(holder.itemView).tvName.text = item.saveText
        }.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    holder: RecyclerHolder, postion: Int
                ) {
                    // postion indexes the adapter's list, which holds the history entries shown
                    // for the current type.
                    val item = list[postion]
                    clickHistoryItem = true
                    mHandler.removeCallbacks(searchRunnable)
                    mHandler.postDelayed(searchRunnable, 300)
                    binding.etSearch.setText(item.saveText)
                    binding.etSearch.setSelection(binding.etSearch.length())
                    when (item.type) {
                        SearchVO.TYPE_MACHINE -> {
                            binding.mapView.postDelayed({
                                binding.mapView.getFunc(CarFun::class.java)?.selectMachine(item.sourceId)
                                if (binding.mapView.getFunc(CarFun::class.java)?.isSelectMachine == true) {
                                    closeSearchView()
                                }
                            }, 100)
                        }

                        SearchVO.TYPE_PLOT -> {
                            binding.mapView.postDelayed({
                                binding.mapView.getFunc(MulPlotFun::class.java)?.selectPlot(item.sourceId)
                                if (binding.mapView.getFunc(MulPlotFun::class.java)?.isSelectPlot == true) {
                                    closeSearchView()
                                }
                            }, 100)
                        }

                        SearchVO.TYPE_LINE -> {
                            binding.mapView.postDelayed({
                                binding.mapView.getFunc(MulBaselineFun::class.java)?.selectLine(item.sourceId)
                                if (binding.mapView.getFunc(MulBaselineFun::class.java)?.isSelectLine == true) {
                                    closeSearchView()
                                }
                            }, 100)
                        }
                    }
                }

            })
        }
    }

    //机器======================================
    internal fun updateMachine(movePos: Boolean = true) {
        // Tags use the display settings only while the search text is empty; movePos is honoured
        // only while the search panel is visible.
        binding.mapView.getFunc(CarFun::class.java)?.showTagInfoFromSetting = binding.etSearch.text.isEmpty()
        binding.mapView.getFunc(CarFun::class.java)?.showTag = canShowTagView()
        binding.mapView.getFunc(CarFun::class.java)?.setCars(viewModel.state.machines.filter {
            filterMachine(it)
        }.map {
            // A missing online state becomes -1 and a missing expiry becomes 0.
            CarFun.Info(
                it.online ?: -1,
                it.lat,
                it.lon,
                it.expired ?: 0,
                it.terminalVmeId,
                it.id,
                it.getUnitTitle(
                    BusConfigStore.farmMapShowMachineBrandModel,
                    BusConfigStore.farmMapShowMachineSn,
                    20
                ).run {
                    // Titles longer than 20 characters wrap after character 20. Over 40, the
                    // second line is cut to 17 characters plus "..."; e.g. 45 characters give 20,
                    // a newline, characters 20 to 36 and "...". 25 characters give 20, a newline
                    // and the last 5.
                    if (this.length > 40) {
                        val first = this.substring(0, 20)
                        val second = this.substring(20, 37)
                        "$first\n$second..."
                    } else if (this.length > 20) {
                        val first = this.substring(0, 20)
                        val second = this.substring(20)
                        "$first\n$second"
                    } else {
                        this
                    }
                },
            )
        }, movePos && binding.clySearch.visibility == View.VISIBLE)
    }

    /**
     * The search key filters only in machine mode with non-empty text.
     */
    private fun filterMachine(vo: AifMachineVO): Boolean {
        val etText = binding.etSearch.text.toString()
        val searchKey =
            if (etText.isEmpty() || type != SearchVO.TYPE_MACHINE) true else vo.containsSearchKey(
                etText
            )
        // A machine needs a terminalCode. While the search text is empty it also needs non-zero
        // latitude and longitude, so a machine at lat 0.0 and lon 10.0 is hidden; with any search
        // text the coordinate check is skipped.
        val hasLocation = !vo.terminalCode.isNullOrEmpty() && ((vo.lat != 0.0 && vo.lon != 0.0) || etText.isNotEmpty())

        return searchKey && hasLocation
    }

    //地块======================================
    internal fun updatePlot(movePos: Boolean = true) {
        val etText = binding.etSearch.text.toString()
        binding.mapView.getFunc(MulPlotFun::class.java)?.showTagInfoFromSetting = binding.etSearch.text.isEmpty()
        binding.mapView.getFunc(MulPlotFun::class.java)?.showTag = canShowTagView()
        binding.mapView.getFunc(MulPlotFun::class.java)?.setPlotPointList(
            viewModel.state.plots.filter {
                // Plots without geometry are never drawn. Name filtering ignores case, as the
                // search results do, and applies only in plot search mode.
                it.geoData != null && (etText.isEmpty() || type != SearchVO.TYPE_PLOT || (it.blockName
                    .contains(etText, true)))
            }.map {
                // Each plot keeps its raw geoData, polygons whose boundary and holes are converted
                // to map positions, and the PlotVO itself.
                MulPlotFun.Plot(
                    it.id,
                    it.geoData!!,
                    it.geoData!!.map { pts ->
                        PlotFun.PolygonMapPos(
                            pts.boundary.map { ds ->
                                binding.mapView.coordinateConvert(ds[0], ds[1])
                            },
                            pts.holes?.map { holes ->
                                holes.map { ds ->
                                    binding.mapView.coordinateConvert(ds[0], ds[1])
                                }
                            }
                        )
                    },
                    it
                )
            },
            movePos && binding.clySearch.visibility == View.VISIBLE
        )
    }

    //基线===============================
    internal fun updateBaseline(movePos: Boolean = true) {
        val etText = binding.etSearch.text.toString()
        binding.mapView.getFunc(MulBaselineFun::class.java)?.setShowTagInfoFromSetting(binding.etSearch.text.isEmpty())
        binding.mapView.getFunc(MulBaselineFun::class.java)?.setShowTag(canShowTagView())
        binding.mapView.getFunc(MulBaselineFun::class.java)?.setPlotLineList(viewModel.state.lines.filter {
            // Baselines with no points are never drawn. Name filtering ignores case, as the
            // search results do, and applies only in line search mode.
            it.line?.isNotEmpty() == true && (etText.isEmpty() || type != SearchVO.TYPE_LINE || (it.lineName
                .contains(etText, true)))
        }.map {
            // Each baseline carries its points twice: converted map positions for drawing and the
            // raw lon and lat pairs.
            MulBaselineFun.Line(it.id,
                it.lineName,
                it.line!!.map { pt ->
                    binding.mapView.coordinateConvert(pt.lon, pt.lat)
                },
                it.line!!.map { pt ->
                    doubleArrayOf(pt.lon, pt.lat)
                })
        }, movePos && binding.clySearch.visibility == View.VISIBLE)
    }

    //比例尺==========================
    private val scaleOptions: ArrayList<Int> by lazy {
        // Metric scale values in metres, reversed into descending order from 25000 to 1, so
        // refreshMet picks the longest length that fits.
        arrayListOf(
            1, 3, 5, 10, 25, 50, 60, 100, 300, 500, 1000, 1500, 3000, 5000, 10000, 25000
        ).also {
            it.reverse()
        }
    }

    /**
     * Imperial scale values in feet. The metric values are first converted to whole feet, e.g. 100
     * m becomes 328 and 25000 m becomes 82020; plain foot values are appended and the whole list
     * reversed.
     */
    private val scaleOptionsImp: ArrayList<Int> by lazy {
        arrayListOf(
            1, 3, 5, 10, 25, 50, 100, 300, 500, 1000, 1500, 3000, 5000, 10000, 25000
        ).also {
            for (i in it.indices) {
                it[i] = (it[i] / 0.3048).toInt()
            }
            it.addAll(
                arrayListOf(
                    1, 3, 5, 10, 15, 30, 50, 75, 100, 500, 1000, 2000, 3000, 5000, 10000, 20000
                )
            )
            // After the reverse, the plain values come first, from 20000 down to 1, followed by
            // the converted ones from 82020 down to 3. refreshImp takes the first value that fits,
            // so a plain value wins when both fit.
            it.reverse()
        }
    }

    internal fun refreshScaleRanging() {
        // It is reached through delayed posts and zoom callbacks, so it returns when the fragment
        // is no longer attached.
        if (!isAdded) return
        if (binding.clyScaleRange.visibility == View.GONE) {
            binding.clyScaleRange.visibility = View.VISIBLE
        }
        // The ground distance is measured between the map points under x = 0 and x = the app
        // screen width at the scale bar's height; the lon and lat results are passed to
        // LocationUtils.distance as index 1 first, then index 0.
        val w = ScreenUtils.getAppScreenWidth()
        val leftPtMet =
            binding.mapView.map.screenToMap(ScreenPos(0f, binding.vScaleMet.y))
        val rightPtMet =
            binding.mapView.map.screenToMap(ScreenPos(w.toFloat(), binding.vScaleMet.y))
        val leftPtMap = binding.mapView.coordinateMapToLonLat(leftPtMet)
        val rightPtMap = binding.mapView.coordinateMapToLonLat(rightPtMet)
        val dis = LocationUtils.distance(
            leftPtMap[1], leftPtMap[0], rightPtMap[1], rightPtMap[0]
        )

        // Both bars use the same distance and width, so the metric and imperial bars are sized
        // from one measurement.
        refreshMet(dis, w)
        refreshImp(dis, w)
    }

    /**
     * Picks a foot value whose bar length falls between a tenth and a fifth of the width. With w =
     * 1080 and 1640.4 ft across, about 1.519 ft per pixel, no plain value fits, and converted 328
     * gives 216 px, so "328ft" is shown.
     */
    private fun refreshImp(dis: Double, w: Int) {
        val disFt = UnitUtil.mToFt(dis)
        // Feet per pixel.
        val scaleRealFt = disFt / w
        val l1 = w / 10.0
        val l2 = w / 5.0
        for (target in scaleOptionsImp) {
            val len = target / scaleRealFt
            if (len in l1..l2) {
                // 5280 ft per mile, shown to a tenth: 10000 ft gives 1.9mi.
                val title = if (target >= 5280) {
                    "${Math.round(target / 528.0) / 10.0}mi"
                } else {
                    "${target}ft"
                }
                binding.tvScaleImp.text = title
                binding.vScaleImp.layoutParams = binding.vScaleImp.layoutParams.apply {
                    this.width = (len).toInt()
                }
                return
            }
        }

        // When nothing fits, the last entry, 3 ft, is shown with whatever width it works out to.
        val target = scaleOptionsImp.last()
        binding.tvScaleImp.text = "${target}ft"
        binding.vScaleImp.layoutParams = binding.vScaleImp.layoutParams.apply {
            this.width = (target / scaleRealFt).toInt()
        }
    }

    /**
     * Picks a metre value whose bar length falls between a tenth and a quarter of the width. With
     * w = 1080 and 500 m across, 0.463 m per pixel, 300 m would need 648 px and 100 m needs 216
     * px, so "100m" is shown. Values of 1000 and above show as km, e.g. 1500 as "1.5km" and 3000
     * as "3km". Returns whether a value fit.
     */
    private fun refreshMet(dis: Double, w: Int): Boolean {
        val scaleRealMet = dis / w
        val l1 = w / 10.0
        val l2 = w / 4.0
        for (target in scaleOptions) {
            val len = target / scaleRealMet
            if (len in l1..l2) {
                val title = if (target >= 1000) {
                    "${if (target % 1000 == 0) target / 1000 else target / 1000.0}km"
                } else {
                    "${target}m"
                }
                binding.tvScaleMet.text = title
                binding.vScaleMet.layoutParams = binding.vScaleMet.layoutParams.apply {
                    this.width = (len).toInt()
                }
                return true
            }
        }

        // When nothing fits, the smallest value, 1 m, is shown with its computed width.
        val target = scaleOptions.last()
        binding.tvScaleMet.text = "${target}m"
        binding.vScaleMet.layoutParams = binding.vScaleMet.layoutParams.apply {
            this.width = (target / scaleRealMet).toInt()
        }
        return false
    }

    private fun moveToFarmLocation() {
        // Posted with a delay from the location event, so the fragment may already be detached.
        if (!isAdded) return
        // Without farm geometry the camera goes to the device location; otherwise the boundary
        // points of every farm polygon, holes left out, are fitted into the screen and the zoom is
        // capped.
        if (viewModel.state.farmPos?.geoData.isNullOrEmpty()) {
            binding.mapView.getFunc(LocationFun::class.java)?.moveLocation()
        } else {
            val lst = mutableListOf<MapPos>()
            viewModel.state.farmPos!!.geoData?.forEach {
                lst.addAll(it.boundary.map { pt ->
                    binding.mapView.coordinateConvert(pt[0], pt[1])
                })
            }
            binding.mapView.setLayerInTheScreen(lst)
            setMaxZoom()
            isMoveLocation = true
        }
    }

    /**
     * Only lowers the zoom: a zoom above maxZoom is set to maxZoom at once, and a lower zoom is
     * left alone.
     */
    internal fun setMaxZoom(maxZoom: Float = Constants.maxZoom) {
        if (binding.mapView.map.zoom > maxZoom) binding.mapView.map.setZoom(maxZoom, 0f)
    }

    private fun canShowTagView(): Boolean {
        // Returns true unconditionally, so tags are always allowed.
        return true
    }

    /**
     * Non-null while the compass reset animation runs; the llyRotation tap uses it to ignore
     * repeated taps.
     */
    private var rotationAnimator: ObjectAnimator? = null
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The title bar colours are read again from resources so they match the new configuration.
        binding.titleBar.setBackgroundColor(getCompatColor(R.color.colorTitleBarBg))
        binding.tvTitle.setTextColor(getCompatColor(R.color.textPrimary))
    }

    override fun getTitleId(): Int {
        return R.string.title
    }

    /**
     * The result is stored even when null. Background refreshes pass false, so the camera moves
     * only for the first load and for the farm button.
     */
    private fun farmLocationCall(movePos: Boolean = true): HttpResCall<FarmLocationVO> {
        return object : HttpResCall<FarmLocationVO>(loading = loading) {
            override fun success(data: FarmLocationVO?) {
                viewModel.state.farmPos = data
                if (movePos) {
                    moveToFarmLocation()
                }
            }
        }
    }

    /**
     * Replaces the machine list, treating null as empty, and redraws the layer without moving the
     * camera.
     */
    private fun machineCall() = object : HttpResCall<List<AifMachineVO>>(loading = loading) {
        override fun success(data: List<AifMachineVO>?) {
            viewModel.state.machines.clear()
            viewModel.state.machines.addAll(data.orEmpty())
            updateMachine(false)
        }
    }

    /**
     * Replaces the baseline list, treating null as empty. The redraw happens when refreshView
     * handles the event, and it waits for visibility while the page is hidden.
     */
    private fun baselineCall() = object : HttpResCall<List<BaselineVO>>(loading = loading) {
        override fun success(data: List<BaselineVO>?) {
            viewModel.state.lines.clear()
            viewModel.state.lines.addAll(data.orEmpty())
            FarmBaseLineUpdateEvent.send()
        }
    }

    /**
     * Replaces the plot list, treating null as empty; the redraw comes through
     * FarmPlotUpdateEvent, as for baselines.
     */
    private fun plotCall() = object : HttpResCall<List<PlotVO>>(loading = loading) {
        override fun success(data: List<PlotVO>?) {
            viewModel.state.plots.clear()
            viewModel.state.plots.addAll(data.orEmpty())
            FarmPlotUpdateEvent.send()
        }
    }

    /**
     * Left empty; the fragment takes nothing from its arguments bundle.
     */
    override fun initData(bundle: Bundle) {

    }


}
