/*
 * Lets the user outline a plot boundary on the map in one of two modes: tab 0 appends the device
 * position from each location update while collecting, and tab 1 adds the map point under the
 * screen centre on each button press. Each mode keeps its own point list and its own state
 * (stateLocation or stateAdd) in the view model's state, while GeoEditFun on the map view holds
 * the points actually drawn. After every edit, updatePointsList copies GeoEditFun's points back
 * into the active list, and getArea recomputes the area from that list. save asks for the area
 * once more, closes the ring, and then either returns the result to the caller or opens
 * PlotAddFragment.
 */
package com.welronex.aifarm.page.fragment.plot.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.FarmLocationVO
import com.welronex.aifarm.bean.vo.PointVO
import com.welronex.aifarm.databinding.FragmentPlotBoundaryBinding
import com.welronex.aifarm.event.PlotAddEvent
import com.welronex.aifarm.livedata.event.LocationChangeEvent
import com.welronex.aifarm.page.fragment.plot.vm.PlotBoundaryViewModel
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.map.func.GeoEditFun
import com.welronex.aifarm.view.map.func.LocationFun
import com.welronex.aifarm.view.pop.ColorPickerPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.constants.Constants
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.carto.core.ScreenPos
import com.dylanc.longan.logI
import com.dylanc.longan.toast
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.tabbar.TabSegment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlotBoundaryFragment : BaseUIFragment() {

    companion object {
        /**
         * PARAM_VO carries an existing plot to edit; without it the page starts empty in location
         * mode. PARAM_NEXT decides what save does: NEXT_BACK returns through finishWithResult, and
         * any other value (NEXT_ADD by default) opens PlotAddFragment.
         */
        val PARAM_VO = "vo"
        val PARAM_NEXT = "next"
        val NEXT_ADD = "add"
        val NEXT_BACK = "back"

        //回调值
        val RESULT_POINTS = "points"
        /**
         * Together with RESULT_POINTS, these keys name the extras that save hands back through
         * finishWithResult. RESULT_COLOR is also used as the colour key when PlotAddFragment is
         * opened.
         */
        val RESULT_AREA = "area"
        val RESULT_TYPE = "type"
        val RESULT_COLOR = "color"
    }

    override fun getTitleId(): Int {
        return 0
    }


    /**
     * Index of the selected tab: 0 is location-driven collection and 1 is manual drawing.
     * isLocationView and getCurrentPoints read it to pick which list and which state every action
     * works on.
     */
    private var viewType = 0
    override val binding: FragmentPlotBoundaryBinding by FragmentViewBinding(FragmentPlotBoundaryBinding::class.java, this)
    override val viewModel: PlotBoundaryViewModel by viewModel()

    override fun initData(bundle: Bundle) {
        viewModel.state.vo = bundle.getParcelable(PARAM_VO)
        // A missing PARAM_NEXT falls back to NEXT_ADD, so save opens PlotAddFragment unless the
        // caller asked for NEXT_BACK.
        viewModel.state.nextStep = bundle.getString(PARAM_NEXT) ?: NEXT_ADD
        logI("nextStep:${viewModel.state.nextStep} defaultPoints:${viewModel.state.vo?.geom}")
    }

    /**
     * initPageView must run first because it installs LocationFun and GeoEditFun, which
     * refreshPageData looks up. Location updates are requested straight away, so the marker and
     * accuracy text refresh before any collection is started.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
        //获取中心点
        viewModel.getFarmLocation(farmLocationCall())
        viewModel.requestLocationUpdates()
    }

    /**
     * The three title actions are added and then hidden; updateLocationView and updateDrawView
     * reveal them later, based on the current state and the point list.
     */
    private fun initPageView() {
        mTitleBar?.run {
            addAction(actionReback)
            addAction(actionDelete)
            addAction(actionSave)
            getViewByAction(actionSave).setVisibility(View.GONE)
            getViewByAction(actionDelete).setVisibility(View.GONE)
            getViewByAction(actionReback).setVisibility(View.GONE)
        }

        binding.tsTab.apply {
            setMode(TabSegment.MODE_FIXED)
            //添加两个选项卡
            addTab(TabSegment.Tab(StringUtils.getString(R.string.driving)))
            addTab(TabSegment.Tab(StringUtils.getString(R.string.drawing)))
            setOnTabClickListener {

                viewType = it
            }
            // The selection listener is added only after this call, so this initial selection does
            // not go through onTabSelected; refreshPageData sets up the first view instead.
            selectTab(0)
            setIndicatorWidthAdjustContent(false)
            addOnTabSelectedListener(object : TabSegment.OnTabSelectedListener {
                // Switching tabs swaps which list GeoEditFun shows: the collected list is
                // read-only and the drawn list can be edited. The zoom is reset to 16, and the
                // area is recomputed for the list now shown.
                override fun onTabSelected(index: Int) {
                    viewType = index
                    if (index == 0) {
                        binding.mapView.run {
                            getFunc(GeoEditFun::class.java)?.run {
                                setPoints(viewModel.state.listLocation)
                                setCanEditPoint(false)
                            }
                            map.setZoom(16f, 0f)
                        }
                        updateLocationView()
                        getArea()
                    } else {
                        // Leaving location mode while collecting pauses it, which cancels the 5 s
                        // request loop. refreshView then stops appending positions while the
                        // drawing tab is shown.
                        if (viewModel.state.stateLocation == viewModel.state.STATE_START)
                            pauseLocation()  //暂停
                        binding.mapView.run {
                            getFunc(GeoEditFun::class.java)?.run {
                                setPoints(viewModel.state.listAdd)
                                setCanEditPoint(true)
                            }
                            map.setZoom(16f, 0f)
                        }
                        updateDrawView()
                        getArea()
                    }
                }

                override fun onTabUnselected(index: Int) {
                }

                override fun onTabReselected(index: Int) {
                }

                override fun onDoubleTap(index: Int) {
                }
            })
        }.notifyDataChanged()
        binding.mapView.init()
        binding.mapView.run {
            val geoEditFun = GeoEditFun().apply {
                // When the reported state is 0, the area text is replaced by a placeholder. For
                // any other state, the moved points are copied back into the active list and the
                // area is recomputed.
                setDragPointActionChange { state ->
                    if (state == 0) {
                        setAreaText(" -- ")
                    } else {
                        updatePointsList()
                        getArea()
                    }
                }
            }
            // Every later getFunc lookup relies on these two registrations; if a lookup returns
            // null, the ?. call is skipped.
            var funs = arrayOf(LocationFun(), geoEditFun)
            addFunc(*funs)
            map.setZoom(18f, 0f)  //设置地图级别
            //获取之前的位置
            val current = viewModel.getCurrentLocation()
            if (current != null) {
                getFunc(LocationFun::class.java)?.updateLocation(
                    binding.mapView.coordinateConvert(
                        current.longitude,
                        current.latitude
                    )
                )
            }
        }

    }


    private fun refreshPageData() {
        if (viewModel.state.vo == null) {
            updateLocationView()
        } else {
            // Editing an existing plot opens in drawing mode already in STATE_START, so the start
            // button adds points immediately instead of first arming drawing.
            viewModel.state.stateAdd = viewModel.state.STATE_START
            viewModel.state.vo?.run {
                // When isSimplePlot() is false, no corners are loaded and drawing starts from an
                // empty list. Boundary entries are passed as longitude then latitude, in the same
                // order as the coordinateConvert call in initPageView. A stored ring of 5 entries
                // whose last entry equals its first yields 4 corners.
                if (isSimplePlot()) {
                    viewModel.state.listAdd.addAll(
                        // The stored ring repeats its first corner at the end; the editor takes the corners alone.
                        geoData?.firstOrNull()?.boundary?.let { if (it.size > 1 && it.first().contentEquals(it.last())) it.dropLast(1) else it }?.map {
                            binding.mapView.coordinateConvert(
                                it[0],
                                it[1]
                            )
                        } ?: listOf()
                    )
                }
            }
            binding.mapView.getFunc(GeoEditFun::class.java)
                ?.setPolygonColor(viewModel.state.vo?.blockColor ?: "")
            // This selection does reach onTabSelected, which hands listAdd to GeoEditFun and calls
            // updateDrawView and getArea.
            binding.tsTab.selectTab(1)
            viewType = 1
            // Fitting the camera to the loaded corners is posted 250 ms later, so it runs after
            // the tab switch above has reset the zoom to 16.
            binding.mapView.postDelayed({
                binding.mapView.setLayerInTheScreen(viewModel.state.listAdd)
            }, 250)
        }
    }


    override fun getClickViews(): Array<out View> {
        return arrayOf(
            binding.ivLocation,
            binding.ivFarmLocation,
            binding.btnComplete,
            binding.btnStart,
            binding.ivColorPicker
        )
    }


    /**
     * The complete button works in two steps: the first press marks the mode complete, which
     * closes the polygon, and a second press saves. The start button toggles start and pause in
     * location mode. In drawing mode, its first press arms drawing and each later press adds a
     * point.
     */
    override fun onViewClick(view: View) {
        if (view == binding.ivFarmLocation) {
            moveToFarmLocation()
        } else if (view == binding.ivLocation) {
            binding.mapView.getFunc(LocationFun::class.java)?.moveLocation()

        } else if (view == binding.btnComplete) {
            if (isLocationView) {

                if (viewModel.state.stateLocation != viewModel.state.STATE_COMPLETE) {
                    viewModel.state.stateLocation = viewModel.state.STATE_COMPLETE
                    //完成了，停止定位
                    binding.mapView.removeCallbacks(locationRunnable)
                    updateLocationView()
                } else {
                    save()
                }
            } else {
                //绘制的完成
                if (viewModel.state.stateAdd != viewModel.state.STATE_COMPLETE) {
                    viewModel.state.stateAdd = viewModel.state.STATE_COMPLETE
                    updateDrawView()
                } else {
                    //保存啦
                    save()
                }
            }

        } else if (view == binding.btnStart) {
            if (isLocationView) {
                // An idle or paused collection starts, a running one pauses, and a completed one
                // refuses more points and returns before the view is refreshed.
                if (viewModel.state.stateLocation == viewModel.state.STATE_IDEL || viewModel.state.stateLocation == viewModel.state.STATE_PAUSE) {
                    //开启定位
                    startLocation()
                } else if (viewModel.state.stateLocation == viewModel.state.STATE_START) {
                    //暂停
                    pauseLocation()
                } else {
                    toast(R.string.plot_over_cant_add)
                    return
                }
                updateLocationView()
            } else {
                if (viewModel.state.stateAdd == viewModel.state.STATE_START) {
                    // The screen-centre point is where ivTarget is shown while drawing is armed,
                    // so the point is added under the crosshair.
                    val mapPosition = binding.mapView.map.screenToMap(
                        ScreenPos(
                            binding.mapView.width / 2f, binding.mapView.height / 2f
                        )
                    )
                    // A result of 0 means GeoEditFun accepted the point, so the list and area are
                    // refreshed. A result of 1 means the point was too close to an existing one.
                    // Any other result, or a null from a missing GeoEditFun, changes nothing.
                    when (binding.mapView.getFunc(GeoEditFun::class.java)
                        ?.addPointCheckDistance(mapPosition)) {

                        0 -> {
                            updatePointsList()
                            getArea()
                        }

                        1 -> toast(R.string.too_close)
                    }
                } else if (viewModel.state.stateAdd == viewModel.state.STATE_COMPLETE) {
                    toast(R.string.plot_over_cant_add)
                    return
                } else {
                    // The first press in STATE_IDEL only arms drawing and adds no point.
                    viewModel.state.stateAdd = viewModel.state.STATE_START
                }
                updateDrawView()
            }

        } else if (view == binding.ivColorPicker) {
            // The picker opens with GeoEditFun's current fill colour. The chosen colour goes back
            // to GeoEditFun, and save later reads fillColor from there.
            colorPicker.showPopupWindow(binding.mapView.getFunc(GeoEditFun::class.java)?.fillColor!!)
        }
    }


    private val colorPicker by lazy {
        // The popup is created on first use, so requireContext is only called once the user taps
        // the picker.
        ColorPickerPop(requireContext()) { color ->
            binding.mapView.getFunc(GeoEditFun::class.java)?.run {
                setPolygonColor(color)
            }
        }
    }

    /**
     * This flag is set after the first camera move, so later automatic triggers (location updates
     * or the farm-location reply) do not pull the camera away again.
     */
    private var firstAutoMoved = false

    /**
     * from is 1 for a user tap (the default), 0 for the farm-location reply and 2 for each
     * location update. Existing points take priority: 1 or 2 points focus on the last one at zoom
     * 20, and 3 or more are fitted to the screen. Next comes a farm position whose source is 1,
     * and otherwise the device location. For example, a first update with no points and no farm
     * position moves to the device and sets the flag, so the next update returns at once.
     */
    private fun moveToFarmLocation(from: Int = 1) {
        val currentPoints = getCurrentPoints()
        if (from != 1 && firstAutoMoved) {
            return
        }

        // A farm-location reply never moves the camera away from points the user has already
        // placed.
        if (from == 0 && currentPoints.isNotEmpty()) {
            return
        }
        when {
            currentPoints.isNotEmpty() -> {
                if (currentPoints.size <= 2) {
                    binding.mapView.map.setFocusPos(currentPoints.last(), 0f)
                    binding.mapView.map.setZoom(20f, 0f)

                } else {
                    binding.mapView.setLayerInTheScreen(currentPoints)
                }

            }

            viewModel.state.farmPos != null && viewModel.state.farmPos!!.source == 1 -> {
                val farmPos = viewModel.state.farmPos!!
                if (from == 1 || !firstAutoMoved) {
                    binding.mapView.focusPos(
                        doubleArrayOf(farmPos.lon, farmPos.lat),
                    )

                }
                firstAutoMoved = true
            }

            from == 1 || !firstAutoMoved -> {
                binding.mapView.getFunc(LocationFun::class.java)?.moveLocation()
            }
        }
        firstAutoMoved = true
    }


    private fun farmLocationCall(): HttpResCall<FarmLocationVO> {
        return object : HttpResCall<FarmLocationVO>(loading = loading) {
            /**
             * A null reply is ignored. Otherwise the farm position is stored for later taps on
             * ivFarmLocation, and the camera moves once.
             */
            override fun success(data: FarmLocationVO?) {
                data?.run {
                    viewModel.state.farmPos = data
                    moveToFarmLocation(0)
                }
            }
        }
    }

    //获取并显示面积
    fun getArea() {
        // An area needs at least 3 points. While the request is pending the text shows a
        // placeholder, and with fewer points the text is cleared. Points are converted from map
        // coordinates to lon/lat before the request, and the same lon/lat list is given to
        // areaCall for its local fallback.
        if (isLocationView) {
            if (viewModel.state.listLocation.size > 2) {
                //计算面积
                val points = viewModel.state.listLocation.map {
                    binding.mapView.coordinateMapToLonLat(it)
                }
                val points1 = points.map { PointVO(it[0], it[1]) }
                val geoEditFun =
                    binding.mapView.getFunc(GeoEditFun::class.java)
                geoEditFun?.setAreaText(" -- ")
                viewModel.getArea(
                    points1.toTypedArray(),
                    areaCall(isLocationView, points)
                )
            } else {
                binding.mapView.getFunc(GeoEditFun::class.java)?.setAreaText("")
            }

        } else {
            if (viewModel.state.listAdd.size > 2) {
                //计算面积
                val points = viewModel.state.listAdd.map { binding.mapView.coordinateMapToLonLat(it) }
                val points1 = points.map { PointVO(it[0], it[1]) }
                binding.mapView.getFunc(GeoEditFun::class.java)?.setAreaText(" -- ")
                viewModel.getArea(
                    points1.toTypedArray(),
                    areaCall(isLocationView, points)
                )
            } else {
                binding.mapView.getFunc(GeoEditFun::class.java)?.setAreaText("")
            }
        }

    }

    /**
     * The mode is captured when the request is made, and the result is shown only if the user is
     * still on that tab. This keeps a late reply for one list from overwriting the area of the
     * other. Both a null result and a failure fall back to the map view's countArea for the same
     * points.
     */
    private fun areaCall(locationView: Boolean, array: List<DoubleArray>): HttpResCall<Double> =
        object : HttpResCall<Double>() {
            override fun success(data: Double?) {
                if (isLocationView == locationView) {
                    binding.mapView.getFunc(GeoEditFun::class.java)?.setAreaText(
                        if (data != null) {
                            logI("local:${binding.mapView.countArea(array)}  service:$data")
                            UnitUtil.getAreaM2ToSelect(data)
                        } else {
                            UnitUtil.getAreaM2ToSelect(
                                binding.mapView.countArea(
                                    array
                                )
                            )
                        }
                    )
                }

            }

            override fun failure(code: Int, msg: String): Boolean {
                val area = binding.mapView.countArea(array)
                if (isLocationView == locationView) binding.mapView.getFunc(GeoEditFun::class.java)?.setAreaText(
                    UnitUtil.getAreaM2ToSelect(
                        area
                    )
                )
                return true
            }
        }

    /**
     * Location changes and PlotAddEvent are both delivered to refreshView.
     */
    override fun getLiveData(): Array<LiveData<out Any>?> {
        return arrayOf(LocationChangeEvent, PlotAddEvent)
    }

    /**
     * Every location update moves the marker and may move the camera, but a position is appended
     * only while collection is in STATE_START. A PlotAddEvent closes this page.
     */
    override fun refreshView(any: Any) {
        if (any is LocationChangeEvent) {
            LocationChangeEvent.locationVO?.run {
                val mapPos =
                    binding.mapView.coordinateConvert(this.lon, this.lat)
                binding.mapView.getFunc(LocationFun::class.java)?.updateLocation(mapPos)
                moveToFarmLocation(2)
                // 采集中，将当前位置加入边界
                if (viewModel.state.stateLocation == viewModel.state.STATE_START) {
                    when (binding.mapView.getFunc(GeoEditFun::class.java)
                        ?.addPointCheckDistance(mapPos)) {

                        0 -> {
                            updatePointsList()
                            //居中
                            binding.mapView.post {
                                binding.mapView.getFunc(LocationFun::class.java)?.moveLocation()
                            }
                            mTitleBar?.getViewByAction(actionDelete)?.run {visibility = View.VISIBLE }
                            // The complete button turns on with the third accepted point; with 2
                            // points it stays disabled.
                            binding.btnComplete.isEnabled = viewModel.state.listLocation.size > 2
                        }

                        else -> toast(R.string.too_close)
                    }
                }
                binding.tvAccuracy.text = UnitUtil.getDistanceMToSelect(this.accuracy.toDouble())
            }
        } else if (any is PlotAddEvent) {
            finish()
        }
    }

    val isLocationView
        get() = viewType == 0


    /**
     * Maps stateLocation to the button labels: idle and paused show start or continue, running
     * shows pause, and complete turns the complete button into save. In the complete state the
     * save action appears, the start button is greyed and GeoEditFun closes the polygon. Undo is
     * always hidden in this mode, and delete shows once any point exists.
     */
    fun updateLocationView() {
        //底部
        if (viewModel.state.stateLocation == viewModel.state.STATE_IDEL) {
            binding.btnStart.setText(R.string.start)
            binding.btnComplete.setText(R.string.complete1)
        } else if (viewModel.state.stateLocation == viewModel.state.STATE_PAUSE) {
            binding.btnStart.setText(R.string.continue1)
            binding.btnComplete.setText(R.string.complete1)
        } else if (viewModel.state.stateLocation == viewModel.state.STATE_COMPLETE) {
            binding.btnStart.setText(R.string.start)
            binding.btnComplete.setText(R.string.common_save)
        } else {
            binding.btnStart.setText(R.string.pause)
            binding.btnComplete.setText(R.string.complete1)
        }
        binding.ivTarget.setVisibility(View.GONE)
        binding.btnComplete.visibility = View.VISIBLE
        binding.btnComplete.isEnabled = viewModel.state.listLocation.size > 2
        val undo = mTitleBar?.getViewByAction(actionReback)
        undo?.run { visibility = View.GONE }
        if (viewModel.state.stateLocation == viewModel.state.STATE_COMPLETE) {
            mTitleBar?.getViewByAction(actionSave)?.run { visibility = View.VISIBLE }
            binding.btnStart.setBackgroundResource(R.drawable.shape_999999_radius_4dp)
            binding.mapView.getFunc(GeoEditFun::class.java)
                ?.run { setClosure(true) }
        } else {
            mTitleBar?.getViewByAction(actionSave)?.run { visibility = View.GONE }
            binding.btnStart.setBackgroundResource(R.drawable.shape_accent_radius_4dp)
        }
        if (viewModel.state.listLocation.isNotEmpty()) {
            mTitleBar?.getViewByAction(actionDelete)?.run { visibility = View.VISIBLE }
        } else {
            mTitleBar?.getViewByAction(actionDelete)?.run { visibility = View.GONE }
        }
// 顶部
        if (viewModel.state.nextStep == NEXT_BACK)
            mTitleBar?.setTitle(R.string.edit_boundary)
        else
            mTitleBar?.setTitle(R.string.add_boundary)
    }


    /**
     * In STATE_IDEL the complete button and the crosshair are hidden; in STATE_START and
     * STATE_COMPLETE both are shown. STATE_COMPLETE closes the polygon and turns the complete
     * button into save. Undo and delete show whenever listAdd has points, and complete is enabled
     * from 3 points.
     */
    fun updateDrawView() {

        //底部
        if (viewModel.state.stateAdd == viewModel.state.STATE_IDEL) {
            binding.btnComplete.visibility = View.GONE
            binding.btnStart.setText(R.string.start)
            if (viewModel.state.nextStep == NEXT_BACK)
                mTitleBar?.setTitle(R.string.edit_boundary)
            else
                mTitleBar?.setTitle(R.string.draw_boundary)
            binding.ivTarget.setVisibility(View.GONE)
        } else {
            binding.btnComplete.visibility = View.VISIBLE
            binding.btnStart.setText(R.string.add_point)
            if (viewModel.state.nextStep == NEXT_BACK)
                mTitleBar?.setTitle(R.string.edit_boundary)
            else
                mTitleBar?.setTitle(R.string.add_point)
            binding.ivTarget.setVisibility(View.VISIBLE)
        }
        if (viewModel.state.stateAdd == viewModel.state.STATE_COMPLETE) {
            mTitleBar?.getViewByAction(actionSave)?.run { visibility = View.VISIBLE }
            binding.btnStart.setBackgroundResource(R.drawable.shape_999999_radius_4dp)
            binding.btnComplete.setText(R.string.common_save)
            binding.mapView.getFunc(GeoEditFun::class.java)
                ?.run { setClosure(true) } // 绘制完成 该点连接到起点
        } else {
            mTitleBar?.getViewByAction(actionSave)?.run { visibility = View.GONE }
            binding.btnStart.setBackgroundResource(R.drawable.shape_accent_radius_4dp)
            binding.btnComplete.setText(R.string.complete1)
        }
        if (viewModel.state.listAdd.isNotEmpty()) {
            mTitleBar?.getViewByAction(actionReback)?.run { visibility = View.VISIBLE }
            mTitleBar?.getViewByAction(actionDelete)?.run { visibility = View.VISIBLE }
        } else {
            mTitleBar?.getViewByAction(actionReback)?.run { visibility = View.GONE }
            mTitleBar?.getViewByAction(actionDelete)?.run { visibility = View.GONE }
        }
        binding.btnComplete.isEnabled =  viewModel.state.listAdd.size > 2
    }


    /**
     * While collection stays in STATE_START, the runnable calls startLocation again, which
     * requests updates and re-posts the runnable. The chain repeats every 5 s until pause,
     * complete or onDestroy removes it.
     */
    private val locationRunnable = Runnable {
        if (viewModel.state.stateLocation == viewModel.state.STATE_START) {
            startLocation()
        }
    }

    /**
     * The state is set before the runnable is posted, so the first run sees STATE_START and keeps
     * the loop going.
     */
    private fun startLocation() {
        viewModel.state.stateLocation = viewModel.state.STATE_START
        viewModel.requestLocationUpdates()
        binding.mapView.postDelayed(locationRunnable, 5000)
    }

    private fun pauseLocation() {
        binding.btnStart.setText(R.string.pause)
        viewModel.state.stateLocation = viewModel.state.STATE_PAUSE
        binding.mapView.removeCallbacks(locationRunnable)
    }

    /**
     * Pending runs are dropped so that startLocation cannot run after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //暂停智能定位
        binding.mapView.removeCallbacks(locationRunnable)
    }


    /**
     * The area is requested for the active list with the loading indicator, and the page moves on
     * only when a non-null area comes back. The points are read and converted again inside the
     * reply, so edits made while waiting are included.
     */
    fun save() {
        viewModel.getArea(getCurrentPoints().map {
            binding.mapView.coordinateMapToLonLat(it)
        }.map { PointVO(it[0], it[1]) }.toTypedArray(), object : HttpResCall<Double>(loading = loading) {
            override fun success(data: Double?) {
                if (data != null) {
                    val pointList = getCurrentPoints().map {
                        binding.mapView.coordinateMapToLonLat(it)
                    }.map { PointVO(it[0], it[1]) }
                    // 转为可追加的 ArrayList
                    val points: ArrayList<PointVO> =
                        if (pointList.isNotEmpty() && pointList[0] is PointVO && pointList.javaClass == ArrayList::class.java) {
                            try {
                                pointList as ArrayList<PointVO>
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            } ?: ArrayList()
                        } else {
                            ArrayList()
                        }
                    // 首尾不重合时闭合边界
                    if (points.first().lat != points.last().lat || points.first().lon != points.last().lon) {
                        // Corners A, B, C, D become A, B, C, D, A; a list that already ends on its
                        // first point is left as it is.
                        points.add(points.first())
                    }
                    // Both branches pass the same points, area and colour. The colour falls back
                    // to Constants.DEFAULT_PLOT_COLOR when GeoEditFun is missing, and the type is
                    // chosen by the active tab: driver for location mode, manual for drawing.
                    if (viewModel.state.nextStep == NEXT_BACK) {
                        finishWithResult(
                            RESULT_POINTS to points,
                            RESULT_AREA to data,
                            RESULT_COLOR to (binding.mapView.getFunc(GeoEditFun::class.java)?.fillColor ?: Constants.DEFAULT_PLOT_COLOR),
                            RESULT_TYPE to if (isLocationView) PlotAddFragment.TYPE_DRIVER else PlotAddFragment.TYPE_MANUAL,
                        )
                    } else {
                        startPageFragment(
                            PlotAddFragment::class.java,
                            PlotAddFragment.PARAM_POINTS to points,
                            PlotAddFragment.PARAM_AREA to data,
                            RESULT_COLOR to (binding.mapView.getFunc(GeoEditFun::class.java)?.fillColor ?: Constants.DEFAULT_PLOT_COLOR),
                            PlotAddFragment.PARAM_TYPE to if (isLocationView) PlotAddFragment.TYPE_DRIVER else PlotAddFragment.TYPE_MANUAL,
                        )
                    }
                }
            }
        })

    }

    /**
     * Returns the live list held in the view model state, so callers see later edits.
     */
    private fun getCurrentPoints() =
        if (isLocationView) viewModel.state.listLocation else viewModel.state.listAdd

    /**
     * The active list is cleared and refilled from GeoEditFun; if GeoEditFun is missing, the list
     * stays empty. Button enabling, area and save all read these lists, so this must follow every
     * GeoEditFun edit.
     */
    fun updatePointsList() {
        if (isLocationView) {
            viewModel.state.listLocation.clear()
            binding.mapView.getFunc(GeoEditFun::class.java)?.run {
                getPoints().run {
                    viewModel.state.listLocation.addAll(this)
                }
            }
        } else {
            viewModel.state.listAdd.clear()
            binding.mapView.getFunc(GeoEditFun::class.java)?.run {
                getPoints().run {
                    viewModel.state.listAdd.addAll(this)
                }
            }
        }
    }

    /**
     * Saves exactly as a second press of the complete button does.
     */
    val actionSave by lazy {
        object : TitleBar.ImageAction(R.mipmap.icon_save) {
            override fun performAction(view: View) {
                save()
            }

            override fun rightPadding(): Int {
                return SizeUtils.dp2px(8f)
            }

            override fun leftPadding(): Int {
                return SizeUtils.dp2px(8f)
            }
        }
    }

    /**
     * Clears every point and resyncs the active list. A completed mode goes back to STATE_IDEL,
     * while a running or paused collection keeps its state, so collection that is running keeps
     * appending new positions.
     */
    val actionDelete by lazy {
        object : TitleBar.ImageAction(R.mipmap.icon_delete) {
            override fun performAction(view: View) {
                binding.mapView.getFunc(GeoEditFun::class.java)?.run {
                    clear()
                }
                updatePointsList()
                if (isLocationView) {
                    if (viewModel.state.stateLocation == viewModel.state.STATE_COMPLETE) {
                        viewModel.state.stateLocation = viewModel.state.STATE_IDEL
                    }
                    updateLocationView()
                } else {
                    if (viewModel.state.stateAdd == viewModel.state.STATE_COMPLETE) {
                        viewModel.state.stateAdd = viewModel.state.STATE_IDEL
                    }
                    updateDrawView()
                }

            }

            override fun rightPadding(): Int {
                return SizeUtils.dp2px(8f)
            }

            override fun leftPadding(): Int {
                return SizeUtils.dp2px(8f)
            }
        }
    }

    /**
     * Undoes the last GeoEditFun edit. In drawing mode, if the polygon was complete but is no
     * longer closed after the undo, the state goes back to STATE_START so points can be added
     * again. The area is then recomputed for the shorter list.
     */
    val actionReback by lazy {
        object : TitleBar.ImageAction(R.mipmap.icon_reback) {
            override fun performAction(view: View) {
                binding.mapView.getFunc(GeoEditFun::class.java)?.run { undo() }
                updatePointsList()
                if (isLocationView) {
                    updateLocationView()
                } else {
                    if (viewModel.state.stateAdd == viewModel.state.STATE_COMPLETE) {
                        if (binding.mapView.getFunc(GeoEditFun::class.java)?.isClosure() == false) {
                            viewModel.state.stateAdd = viewModel.state.STATE_START
                        }
                    }
                    updateDrawView()
                }
                getArea()
            }

            override fun rightPadding(): Int {
                return SizeUtils.dp2px(8f)
            }

            override fun leftPadding(): Int {
                return SizeUtils.dp2px(8f)
            }
        }
    }

    override fun doBusiness() {
    }

}
