/*
 * Shows one device on a map above a tabbed pager: tab 0 is an info fragment whose class arrives in
 * the bundle, and tabs 1 and 2 are work-track and statistics pages that are added unless only the
 * info view is requested. The map carries a location marker, a park marker, a car marker and two
 * trace layers, one for the whole selected day and one for a time segment picked from it;
 * getShowTrackFun decides which layer the play button, seek bar and speed chart act on. Track
 * points come from the view model through getTrackCall, and for a device that is online, not
 * expired and viewed for today, a Runnable posted on the map view asks again every 5000 ms and
 * appends the new points. initData must run before initView because nearly every method reads
 * infoFragment, and viewModel.state.dateTime is the shared key that decides which answers are
 * kept. A zoom-out button hides the pager for a full-screen map, and back or the title-bar arrow
 * restores it before the page is left.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.NewTrackVO
import com.welronex.aifarm.bean.vo.ReportVO
import com.welronex.aifarm.databinding.FragmentAifMachineInfoBinding
import com.welronex.aifarm.event.TestEvent
import com.welronex.aifarm.livedata.event.LocationChangeEvent
import com.welronex.aifarm.page.adapter.FragmentCacheAdapter
import com.welronex.aifarm.page.fragment.device.imp.IDeviceInfo
import com.welronex.aifarm.page.fragment.device.imp.IInfo
import com.welronex.aifarm.page.fragment.device.vm.DeviceInfoViewModel
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.func.CarFun
import com.welronex.aifarm.view.map.func.LocationFun
import com.welronex.aifarm.view.map.func.MarkFun
import com.welronex.aifarm.view.map.func.TraceFun
import com.welronex.aifarm.view.pop.DefaultBottomOptionPop
import com.welronex.aifarm.view.pop.HintPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.setFieldValue
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.logI
import com.dylanc.longan.toast
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.tabbar.TabSegment

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.min

/**
 * The IDeviceInfo overrides further down (updateView, updateDate, resetTrack, onTrackClick,
 * onParkClick and the others) are how code holding this fragment through that interface drives the
 * map and track state; they all assume initData has already set infoFragment.
 */
class DeviceInfoFragment : BaseUIFragment(), IDeviceInfo {

    companion object {
        /**
         * Bundle key for a Class object whose no-argument instance must be a Fragment implementing
         * IInfo; initData throws NullPointerException when it is absent and
         * IllegalArgumentException when the instance is not an IInfo.
         */
        val PARAM_FRAGMENT = "fragment"

        /**
         * Bundle key for a Boolean, default false; when true only the info tab is added, the tab
         * strip is hidden, no title-bar menu is added, updateView skips the device-change reset
         * and canJumpToOtherInfo returns false.
         */
        val PARAM_JUST_INFO = "just_info"
    }

    public override val binding: FragmentAifMachineInfoBinding by FragmentViewBinding(
        FragmentAifMachineInfoBinding::class.java,
        this
    )

    override val viewModel: DeviceInfoViewModel by viewModel()

    /**
     * Assigned only in initData; any read before that throws UninitializedPropertyAccessException,
     * so initView and the listeners depend on initData having run first.
     */
    internal lateinit var infoFragment: IInfo

    /**
     * Names under which the two TraceFun layers are registered in the map view and fetched back
     * with getFunc; the day layer holds every point of the selected date, the select layer only
     * the segment chosen in onTrackClick.
     */
    internal val funNameDayTrack = "dayTrack"
    internal val funNameSelectTrack = "selectTrack"
    /**
     * Set true by the first track answer for the current date; selecting tab 1 fetches tracks only
     * while it is false, and updateView clears it when the device changes.
     */
    internal var isLoadedTrack = false
    private val deviceWorkTrackFragment by lazy { DeviceWorkTrackFragment() }
    private val deviceStatisticsFragment by lazy { DeviceStatisticsFragment() }
    /**
     * Last value reported by the seek bar on its 0..1000 scale; it starts at -1, and
     * onStopTrackingTouch treats -1 as no position and resumes play instead of seeking.
     */
    internal var touchProgress = -1
    /**
     * True while a seek started by the user is being drawn, so that the play callback does not
     * overwrite the seek bar progress during that redraw.
     */
    internal var isTouchProgress = false
    private var justShowInfoView = false
    /**
     * Mirrors whether the park marker was last shown by onParkClick; onTrackClick and
     * onResetTimeLineClick set it back to false when they hide the marker.
     */
    internal var parkMarkShow = false

    /**
     * Evaluated once, on first access, with the default locale and time zone;
     * isOnlineAndTodayAndNotExpired compares viewModel.state.dateTime to this string, so both must
     * keep the same yyyy-MM-dd pattern.
     */
    private val dateNow: String by lazy {
        SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault()
        ).format(Calendar.getInstance().time)
    }

    /**
     * True until getTracks has run once for the current device; while it is true, getHistoryTrack
     * first asks for the device's last job time and uses that date instead of the selected one.
     */
    private var firstGetTrack = true

    private val mPagerAdapter by lazy { FragmentCacheAdapter(childFragmentManager) }

    /**
     * Builds the info tab from the Class in the bundle through its no-argument constructor and
     * hands it the whole bundle as its arguments, so any key given to this fragment also reaches
     * the info fragment.
     */
    override fun initData(bundle: Bundle) {
        justShowInfoView = bundle.getBoolean(PARAM_JUST_INFO, false)
        val fragmentClass = bundle.getSerializable(PARAM_FRAGMENT) as Class<*>?
            ?: throw NullPointerException("you must add param \"${PARAM_FRAGMENT}\" when start DeviceInfoFragment")
        val fragment = fragmentClass.newInstance() as Fragment
        if (fragment !is IInfo) throw IllegalArgumentException("\"${PARAM_FRAGMENT}\" must implement IInfo")
        fragment.arguments = bundle
        infoFragment = fragment
    }

    /**
     * initPageView must come first because it sets up the map functions and tabs that later calls
     * look up; getMachineInfo only starts location updates.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
        getMachineInfo()
        TestEvent.send()
    }

    /**
     * Points held by the day layer; real-time answers append to it, and all other answers replace
     * its content (see getTrackCall).
     */
    private var tmp = arrayListOf<NewTrackVO>()


    private fun initPageView() {
        //标题栏
        mTitleBar?.setLeftClickListener {
            onBack()
        }
        initTitleBarAction()
        with(viewModel) {
            with(binding) {
                // The map is initialised and zoomed before functions are added, and every later
                // getFunc lookup returns null for a function not registered here.
                mapView.init()
                mapView.map.setZoom(17f, 0f)
                // Two TraceFun instances are registered and told apart only by the names given in
                // their constructors, which is why they are always fetched by name and cast.
                mapView.addFunc(
                    LocationFun(),
                    MarkFun(R.mipmap.track_park, MapEnum.MarkerPosition.BOTTOM),
                    TraceFun(funNameDayTrack),
                    TraceFun(funNameSelectTrack),
                    CarFun()
                )
                // The park marker and the segment layer start hidden; the segment layer is shown
                // only after onTrackClick gives it data.
                mapView.getFunc(CarFun::class.java)?.markSize = 30f
                mapView.getFunc(MarkFun::class.java)?.hide()
                (mapView.getFunc(funNameSelectTrack) as TraceFun?)?.showSETag = true
                (mapView.getFunc(funNameSelectTrack) as TraceFun?)?.hide()

                //底部图表
                mPagerAdapter.addFragment(
                    infoFragment as Fragment,
                    getString(R.string.car_info)
                )
                // Tabs 1 and 2 are added only in full mode; in info-only mode the pager holds one
                // page and the tab strip is hidden.
                if (!justShowInfoView) {
                    mPagerAdapter.addFragment(
                        deviceWorkTrackFragment,
                        getString(R.string.work_track)
                    )
                    mPagerAdapter.addFragment(
                        deviceStatisticsFragment,
                        getString(R.string.statistics_data)
                    )
                } else {
                    tsTab.visibility = View.GONE
                }
                vpRoot.adapter = mPagerAdapter
                // With at most three pages, a limit of 3 keeps every page alive while the user
                // switches tabs.
                vpRoot.offscreenPageLimit = 3
                tsTab.setMode(TabSegment.MODE_FIXED)
                tsTab.setHasIndicator(true)
                tsTab.setIndicatorPosition(false)
                tsTab.setIndicatorDrawable(tsTab.getCompatDrawable(R.drawable.shape_indicator_line))
                // Converts 2 dp to pixels with the system display metrics; for example a density
                // of 3.0 gives 2 * 3.0 = 6 px as the indicator height.
                val res = Resources.getSystem()
                val newVal = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f, res.displayMetrics
                ).toInt()
                // Writes the computed height into the tab strip's mIndicatorHeight field by name.
                tsTab.setFieldValue("mIndicatorHeight", newVal)
                tsTab.setHasIndicator(true)
                tsTab.setIndicatorPosition(false)
                tsTab.setIndicatorWidthAdjustContent(true)
                // Both refresh calls get the new index passed in explicitly rather than reading
                // tsTab.selectedIndex.
                tsTab.addOnTabSelectedListener(object : TabSegment.OnTabSelectedListener {
                    override fun onTabSelected(index: Int) {
                        refreshTrackBarVis(index)
                        refreshMapCarIcon(index)
                        when (index) {
                            0 -> {
                                getPicView().visibility = View.VISIBLE
                                if (infoFragment.picMode() == 1) {
                                    ivPicMatchBg.visibility = View.VISIBLE
                                }
                            }
                            1 -> {
                                // Track data is requested on tab 1 only until an answer has
                                // arrived for the current date; after that, switching back to the
                                // tab reuses what the map already holds.
                                if (!isLoadedTrack) {
                                    deviceWorkTrackFragment.updateMachineInfo()
                                    getTracks()
                                }
                            }
                            2 -> {
                                deviceStatisticsFragment.updateMachineInfo()
                            }
                        }
                    }

                    // Leaving tab 0 hides the device picture (and its background in pic mode 1),
                    // mirroring what onTabSelected shows for index 0.
                    override fun onTabUnselected(index: Int) {
                        if (index == 0) {
                            getPicView().visibility = View.GONE
                            if (infoFragment.picMode() == 1) {
                                binding.ivPicMatchBg.visibility = View.GONE
                            }
                        }
                    }

                    override fun onTabReselected(index: Int) {}

                    override fun onDoubleTap(index: Int) {}

                })
                // The tab strip is refreshed after the indicator settings and then bound to the
                // pager, so its tabs take their titles from the adapter.
                tsTab.notifyDataChanged()
                tsTab.setupWithViewPager(binding.vpRoot)

                //轨迹播放
                (mapView.getFunc(funNameDayTrack) as TraceFun?)?.playTraceCall = { _, _ ->
                    getShowTrackFun()?.run {
                        // The seek bar follows playback as ceil(min((index + 1) / max, 1) * 1000);
                        // for example index 49 of max 200 gives ceil(0.25 * 1000) = 250, and the
                        // update is skipped while a user seek is being drawn.
                        if (!isTouchProgress) {
                            progressTrack.progress = Math.ceil(
                                min((getIndex() + 1).toDouble() / getMax(), 1.0) * 1000
                            ).toInt()
                        }
                    }
                    setCarTrackIndexPos()
                }
                (mapView.getFunc(funNameSelectTrack) as TraceFun?)?.playTraceCall =
                    (mapView.getFunc(funNameDayTrack) as TraceFun?)?.playTraceCall
                (mapView.getFunc(funNameDayTrack) as TraceFun?)?.playStateCall = { _ ->
                    val playing = getShowTrackFun()?.isPlaying() == true
                    binding.ivPlayTrace.setImageResource(if (playing) getPauseIcon() else getPlayIcon())
                    if (!playing) {
                        // When playback stops, the car marker is moved to the point at the current
                        // play index; the select layer reuses this same callback.
                        setCarTrackIndexPos()
                    }
                }
                (mapView.getFunc(funNameSelectTrack) as TraceFun?)?.playStateCall =
                    (mapView.getFunc(funNameDayTrack) as TraceFun?)?.playStateCall

                //点击进度拖拽
                progressTrack.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        progressBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Records every change, including those made by the play callback, so the
                        // seek in onStopTrackingTouch uses the last position the bar showed.
                        touchProgress = progress
                    }

                    override fun onStartTrackingTouch(progressBar: SeekBar) {
                        // Playback is paused while the user drags, so the play callback and the
                        // finger do not fight over the progress.
                        playTrace(false)
                    }

                    override fun onStopTrackingTouch(progressBar: SeekBar) {
                        // With a recorded position the shown layer is redrawn up to it under a
                        // loading view, and the callback clears isTouchProgress, moves the car and
                        // refreshes markers; without one, play resumes and the map zooms to 17
                        // unless the park marker is showing.
                        if (touchProgress != -1) {
                            isTouchProgress = true
                            showLoading()
                            getShowTrackFun()?.drawTo(touchProgress) {
                                hideLoading()
                                isTouchProgress = false
                                setCarTrackIndexPos()
                                getShowTrackFun()?.refreshMarkView()
                            }
                        } else {
                            playTrace(true)
                            if (mapView.getFunc(MarkFun::class.java)?.isShowing != true) {
                                mapView.map.setZoom(17f, 0f)
                            }
                        }
                    }

                })

                // Bound to viewLifecycleOwner, so the back callback goes away with the view; both
                // back and the title-bar arrow go through onBack.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                    onBack()
                }
                // The unit symbol comes from UnitUtil.currentSpeed when the view is built, so a
                // later unit change is not reflected here until the view is recreated.
                tvSpeedUnit.text = "${getString(R.string.speed)}:${UnitUtil.currentSpeed.unitSymbol}"
                // A click on either motion layout's region toggles it between its start and end
                // states.
                motionLayout.regionViewClick = {
                    if (motionLayout.currentState == R.id.start) {
                        motionLayout.transitionToEnd()
                    } else {
                        motionLayout.transitionToStart()
                    }
                }
                motionColorIllustrate.regionViewClick = {
                    if (motionColorIllustrate.currentState == R.id.start) {
                        motionColorIllustrate.transitionToEnd()
                    } else {
                        motionColorIllustrate.transitionToStart()
                    }
                }

                // icon taken from the day-mode resources
                val iconNoShadow = resources.run {
                    val configuration = Configuration(resources.configuration)
                    val orMask = Configuration.UI_MODE_NIGHT_NO
                    val andClear = Configuration.UI_MODE_NIGHT_MASK.inv()
                    // Clears only the night bits of uiMode and sets UI_MODE_NIGHT_NO, so other
                    // bits such as the UI type are kept and the configured context resolves
                    // day-mode resources.
                    configuration.uiMode = (configuration.uiMode and andClear) or orMask
                    val configurationContext = requireContext().createConfigurationContext(configuration)
                    val resources = configurationContext.resources
                    // getIdentifier returns 0 when no mipmap named icon_info exists in the
                    // package, and getDrawable would then throw Resources.NotFoundException.
                    val iconInfo = resources.getIdentifier("icon_info", "mipmap", requireContext().packageName)
                    resources.getDrawable(iconInfo, null)
                }
                ivChartAreaInfo.setImageDrawable(iconNoShadow)

                // Seeds the location marker with the last known position; the array order is
                // longitude first, then latitude, as in refreshView.
                if (viewModel.getCurrentLocation() != null) {
                    binding.mapView.getFunc(LocationFun::class.java)?.updateLocation(
                        doubleArrayOf(
                            viewModel.getCurrentLocation()!!.longitude,
                            viewModel.getCurrentLocation()!!.latitude
                        )
                    )
                }
            }
        }
    }

    /**
     * Pic mode 1 uses the matching image view (with its background view), any other mode uses
     * ivPic11; callers also toggle ivPicMatchBg only for mode 1.
     */
    internal fun getPicView(): ImageView =
        if (infoFragment.picMode() == 1) {
            binding.ivPicMatch
        } else {
            binding.ivPic11
        }

    /**
     * A hidden pager means the full-screen map set by ivZoomOut is showing; this branch undoes
     * that layout instead of leaving, and only with the pager visible does back pop the page.
     */
    private fun onBack() {
        binding.run {
            if (vpRoot.visibility != View.VISIBLE) {
                tsTab.visibility = View.VISIBLE
                vpRoot.visibility = View.VISIBLE
                ivZoomOut.visibility = View.VISIBLE
                ivTrack.visibility = View.GONE
                vSpeedChart.visibility = View.GONE
                motionColorIllustrate.visibility = View.GONE
                lyChart.visibility = View.GONE
                tvWorSpeed.updateLayoutParams {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                llyPlayTrack.setBackgroundColor(getCompatColor(R.color.bgMapInfo))
                progressTrack.progressDrawable =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.progress_bar_machine_play
                    )
                motionLayout.jumpToState(R.id.start)
                // The trace is shown first, so the track icon below reflects the state right after
                // showTrace.
                getShowTrackFun()?.showTrace()
                if (getShowTrackFun()?.isShowTrace == true) {
                    ivTrack.setImageResource(R.mipmap.map_track_select)
                } else {
                    ivTrack.setImageResource(R.mipmap.map_track)
                }
                // getPlayIcon and getPauseIcon depend on tsTab visibility, so this must run after
                // tsTab is made visible again to pick the light icons.
                ivPlayTrace.setImageResource(
                    if (getShowTrackFun()?.isPlaying() == true) {
                        getPauseIcon()
                    } else {
                        getPlayIcon()
                    }
                )
            } else {
                popToBack()
            }
        }
    }

    private fun refreshPageData() = with(viewModel) {
        with(binding) {

        }
    }

    override fun getClickViews() = with(binding) {
        arrayOf<View>(ivZoomOut, ivTrack, ivLocation, ivCar, ivPlayTrace, tvChartScan, ivChartAreaInfo)
    }

    override fun onViewClick(view: View) = with(binding) {
        when (view) {
            // Enters full-screen map mode: the pager and tabs are hidden, the light background and
            // progress drawable are used, and onBack reverses each of these changes.
            ivZoomOut -> {
                tsTab.visibility = View.GONE
                vpRoot.visibility = View.GONE
                ivZoomOut.visibility = View.GONE
                tvWorSpeed.updateLayoutParams {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                llyPlayTrack.setBackgroundColor(getCompatColor(R.color.bgMapInfoWhite))
                progressTrack.progressDrawable =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.progress_bar_machine_play_light
                    )
                // The track toggle appears only on the work-track tab and only for a device that
                // is not expired.
                if (tsTab.selectedIndex == 1) {
                    if (infoFragment.isNotExpired()) {
                        ivTrack.visibility = View.VISIBLE
                    }
                }
                // Runs after tsTab is hidden, so the dark play and pause icons are chosen.
                ivPlayTrace.setImageResource(
                    if ((getShowTrackFun())?.isPlaying() == true) {
                        getPauseIcon()
                    } else {
                        getPlayIcon()
                    }
                )
                // The area label is shown only for a live device viewed today and only while no
                // segment is selected, because area is summed only for live answers in
                // calcTrackArea.
                if (isOnlineAndTodayAndNotExpired() && ((mapView.getFunc(
                        funNameSelectTrack
                    ) as TraceFun?)?.hadTrace() != true)
                ) {
                    tvChartArea.visibility = View.VISIBLE
                    ivChartAreaInfo.visibility = View.VISIBLE
                } else {
                    tvChartArea.visibility = View.GONE
                    ivChartAreaInfo.visibility = View.GONE
                }
                // The speed chart opens only when the shown layer has points and is visible;
                // showSpeedViewChart further limits it to tab 1.
                getShowTrackFun()?.run {
                    if (hadTrace() && isShowing) {
                        showSpeedViewChart()
                    }
                }
            }
            ivLocation -> {
                (mapView.getFunc(funNameDayTrack) as TraceFun?)?.isPlayingAutoMoving = false
                mapView.getFunc(LocationFun::class.java)?.moveLocation()
            }
            ivTrack -> {
                getShowTrackFun()?.changeTraceShow()
                if (getShowTrackFun()?.isShowTrace == true) {
                    ivTrack.setImageResource(R.mipmap.map_track_select)
                } else {
                    ivTrack.setImageResource(R.mipmap.map_track)
                }
            }
            ivCar -> {
                (mapView.getFunc(funNameDayTrack) as TraceFun?)?.isPlayingAutoMoving = true
                mapView.getFunc(CarFun::class.java)?.moveCar(0)
                mapView.map.setZoom(18f, 0f)
            }
            ivPlayTrace -> {
                // After toggling play, the map zooms to 17 only when playback is now on and the
                // shown layer is not marked as showing.
                getShowTrackFun()?.changePlay()
                if (getShowTrackFun()?.isPlaying() == true && getShowTrackFun()?.isShowing != true) {
                    mapView.map.setZoom(17f, 0f)
                }
            }
            tvChartScan -> {
                // Requests a short link for the device's vme id and opens ReportWebFragment with
                // it; a null answer does nothing.
                viewModel.shortChain(infoFragment.getVmeId(), object :
                    HttpResCall<ReportVO>(loading = loading) {
                    override fun success(data: ReportVO?) {
                        data ?: return
                        startPageFragment(
                            ReportWebFragment::class.java,
                            ReportWebFragment.PARAM_SHORT_CHAIN to data.shortChain
                        )
                    }
                })
            }
            ivChartAreaInfo -> {
                // Opens a hint popup explaining how the track area is calculated.
                HintPop(requireActivity()) {
                    it.binding.run {
                        tvTitle.text = getString(R.string.track_cal_ins)
                        tvHint.text = getString(R.string.track_cal_ins_content)
                    }
                }.showPopupWindow()
            }
        }
        Unit
    }

    internal fun showSpeedViewChart() {
        // The chart views are shown only on the work-track tab; on other tabs the call does
        // nothing.
        if (binding.tsTab.selectedIndex != 1) return
        binding.vSpeedChart.visibility = View.VISIBLE
        binding.lyChart.visibility = View.VISIBLE
        binding.motionColorIllustrate.visibility = View.VISIBLE
    }

    override fun getLiveData(): Array<LiveData<out Any?>> {
        return arrayOf(LocationChangeEvent)
    }

    /**
     * Only LocationChangeEvent is handled; a null locationVO leaves the location marker where it
     * was.
     */
    override fun refreshView(any: Any) {
        if (any is LocationChangeEvent) {
            val locationVO = LocationChangeEvent.locationVO
            if (locationVO != null) binding.run {
                mapView.getFunc(LocationFun::class.java)?.updateLocation(
                    doubleArrayOf(
                        locationVO.lon,
                        locationVO.lat
                    )
                )
            }
        }
    }

    /**
     * Starts or stops whichever layer getShowTrackFun returns, so a selected segment takes
     * precedence over the day track.
     */
    internal fun playTrace(isStart: Boolean) {
        if (isStart) {
            getShowTrackFun()?.start()
        } else {
            getShowTrackFun()?.stop()
        }
    }

    @SuppressLint("MissingPermission")
    private fun getMachineInfo() = with(viewModel) {
        requestLocationUpdates()
    }

    override fun doBusiness() {
    }

    private fun initTitleBarAction() {
        // The actionCount check keeps a recreated view from adding a second menu button to the
        // same title bar, and info-only mode gets no menu.
        if (mTitleBar?.actionCount == 0 && !justShowInfoView) {
            mTitleBar?.addAction(object : TitleBar.ImageAction(R.mipmap.more_action_h) {
                override fun performAction(view: View) {
                    val item =
                        arrayListOf(
                            DefaultBottomOptionPop.ItemInfo(
                                viewModel.state.ITEM_TYPE_EDIT_INFO,
                                infoFragment.getEditIcon(),
                                infoFragment.getEditRes()
                            ),
                            DefaultBottomOptionPop.ItemInfo(
                                viewModel.state.ITEM_TYPE_DELETE,
                                R.mipmap.pop_icon_delete,
                                infoFragment.getDeleteRes()
                            )
                        )
                    // Navigation is offered only when the info page allows the map and has a vme
                    // id and a coordinate not exactly at 0,0; for example lat 0.0 and lon 12.5
                    // still shows the item.
                    if (infoFragment.showToMap()) {
                        if (infoFragment.getVmeId().isNotEmpty() &&
                            (infoFragment.getLat() != 0.0 || infoFragment.getLon() != 0.0)
                        ) {
                            item.add(
                                DefaultBottomOptionPop.ItemInfo(
                                    viewModel.state.ITEM_TYPE_NAVIGATION,
                                    R.mipmap.pop_icon_navigation_target,
                                    R.string.navigation_target
                                )
                            )
                        }
                    }
                    DefaultBottomOptionPop(
                        requireContext(),
                        R.string.fuction_menu,
                        item
                    ).run {
                        // A null choice just dismisses the popup; any other choice is handled by a
                        // new BottomOptionItemHandler built with this fragment and the popup.
                        setOnSelectListener { chosen, position ->
                            if (chosen == null) dismiss()
                            else BottomOptionItemHandler(this@DeviceInfoFragment, this)(chosen, position)
                        }
                        showPopupWindow()
                    }
                }
            })
        }
    }

    override fun getInfo(): IInfo {
        return infoFragment
    }

    override fun updateView(isChangeDevice: Boolean) {
        // Nothing happens until the info page reports its data as loaded; then the title, car id
        // and picture are refreshed on every call.
        if (infoFragment.dataLoaded()) {
            mTitleBar?.setTitle(infoFragment.getTitleText())

            if (isChangeDevice && !justShowInfoView) {
                // A device change resets track state in this order: flags, map layers, car
                // position, bar and icon visibility, speed text, date set to today, timeline, then
                // fresh data for whichever tab is open.
                firstGetTrack = true
                isLoadedTrack = false
                resetTrack()
                setCarMachinePos()
                refreshTrackBarVis()
                refreshMapCarIcon()
                binding.tvWorSpeed.text = "--"
                // Uses the same yyyy-MM-dd pattern as dateNow, so after a device change
                // isOnlineAndTodayAndNotExpired can match today.
                viewModel.state.dateTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
                onResetTimeLineClick(false)
                deviceWorkTrackFragment.run {
                    updateDate(this@DeviceInfoFragment.viewModel.state.dateTime)
                }
                if (binding.tsTab.selectedIndex == 1) {
                    deviceWorkTrackFragment.updateMachineInfo()
                    getTracks()
                }
                if (binding.tsTab.selectedIndex == 2) {
                    deviceStatisticsFragment.updateMachineInfo()
                }
            }

            // Car index 0 is the only car set by resetTrack, so the id update goes to that entry.
            binding.mapView.getFunc(CarFun::class.java)?.updateCarId(0, infoFragment.getAifId())
            if (binding.tsTab.selectedIndex == 0) {
                getPicView().visibility = View.VISIBLE
                if (infoFragment.picMode() == 1) {
                    binding.ivPicMatchBg.visibility = View.VISIBLE
                }
            }
            // Loads the picture into the view picked by getPicView, so picMode must already be
            // known when this runs.
            Glide.with(requireContext()).load(infoFragment.getImageUrl()).into(getPicView())
        }
    }

    override fun showErrorView(message: String) {
        binding.llStateful.showError(message, StringUtils.getString(R.string.close)) { finish() }
    }

    override fun showContentView() {
        binding.llStateful.showContent()
    }

    override fun updateDate(dateTime: String) {
        // The date is stored before getTracks, because getTrackCall captures it and drops answers
        // whose date no longer matches.
        viewModel.state.dateTime = dateTime
        resetTrack()
        getTracks()
    }

    /**
     * Returns the map to the day view: segment cleared and hidden, park marker hidden, polling
     * stopped, chart cleared, area total and previous trace point reset, and the car placed at the
     * device's reported position when it has a vme id.
     */
    override fun resetTrack() {
        (binding.mapView.getFunc(funNameSelectTrack) as TraceFun?)?.reset()
        (binding.mapView.getFunc(funNameSelectTrack) as TraceFun?)?.hide()
        (binding.mapView.getFunc(funNameDayTrack) as TraceFun?)?.show()
        binding.mapView.getFunc(MarkFun::class.java)?.hide()
        binding.mapView.getFunc(CarFun::class.java)?.show()
        binding.mapView.removeCallbacks(runnableTrack)
        binding.mapView.reset()
        binding.speedChart.resetSync()
        viewModel.state.totalArea = 0.0
        viewModel.state.preTracePoint = null
        if (infoFragment.getVmeId().isNotEmpty()) {
            binding.mapView.getFunc(CarFun::class.java)?.setCars(
                arrayListOf(
                    CarFun.Info(
                        -1,
                        infoFragment.getLat(),
                        infoFragment.getLon(),
                        infoFragment.getExpired(),
                        infoFragment.getVmeId(),
                        infoFragment.getAifId(),
                        infoFragment.getTitleText()
                    )
                )
            )
        }
    }


    /**
     * Posted on the map view; pollingRealTrack reposts it after every run, so one removeCallbacks
     * on the map view stops the loop, and callers remove it before posting to avoid two chains at
     * once.
     */
    private val runnableTrack: Runnable = Runnable { pollingRealTrack() }
    private fun pollingRealTrack() {
        // Passes the msgTime of the day layer's last point (null when the layer is empty) and
        // captures the current date, so answers for an older date are dropped.
        viewModel.getRealTrackList(
            (binding.mapView.getFunc(funNameDayTrack) as TraceFun?)?.getLastTrace()?.msgTime,
            infoFragment.getVmeId(), getTrackCall(true, viewModel.state.dateTime)
        )
        binding.mapView.postDelayed(runnableTrack, 5000)
    }

    /**
     * Real-time calls run without the loading view, so polling every 5000 ms does not flash a
     * loader.
     */
    private fun getTrackCall(isRealCall: Boolean, date: String) =
        object : HttpResCall<List<NewTrackVO>>(loading = if (isRealCall) null else loading) {
            override fun success(data: List<NewTrackVO>?) {
                // answers for a date that is no longer selected are dropped
                if (date != viewModel.state.dateTime) return
                isLoadedTrack = true
                val dayTrackFun = binding.mapView.getFunc(funNameDayTrack) as TraceFun?
                if (!isRealCall || dayTrackFun?.getLastTrace() == null) {
                    tmp.clear()
                }
                data?.let { tmp.addAll(it) }
                // The layer and the chart each get a copy, so later appends to tmp do not change
                // lists they already hold.
                dayTrackFun?.setPlayTraceData(ArrayList(tmp))
                binding.speedChart.resetSync()
                binding.speedChart.initData(ArrayList(tmp))
                // Only the points in this answer are sent for area, which calcTrackArea adds to
                // the running total, so earlier points are not counted again.
                if (!data.isNullOrEmpty()) {
                    calcTrackArea(data)
                }
                setCarTrackIndexPos()
                refreshTrackBarVis()
                refreshMapCarIcon()
            }
        }

    /**
     * Leaves a selected segment for the whole day: the segment's play callback is removed, layers
     * and markers are reset, the car returns to the day layer's play index and the seek bar is set
     * from that index.
     */
    override fun onResetTimeLineClick(fromTrackLine: Boolean) {
        (binding.mapView.getFunc(funNameSelectTrack) as TraceFun?)?.playTraceCall = null
        (binding.mapView.getFunc(funNameSelectTrack) as TraceFun?)?.reset()
        (binding.mapView.getFunc(funNameSelectTrack) as TraceFun?)?.hide()
        binding.mapView.getFunc(MarkFun::class.java)?.hide()
        parkMarkShow = false
        setCarTrackIndexPos()
        binding.mapView.getFunc(CarFun::class.java)?.show()
        (binding.mapView.getFunc(funNameDayTrack) as TraceFun?)?.run {
            show()
            binding.progressTrack.progress = Math.ceil(
                min((getIndex() + 1).toDouble() / getMax(), 1.0) * 1000
            ).toInt()
        }
        // Polling restarts only when the reset came from the track line and the device is live
        // today; the repost is preceded by removeCallbacks.
        if (fromTrackLine && isOnlineAndTodayAndNotExpired()) {
            val mapView = binding.mapView
            mapView.removeCallbacks(runnableTrack)
            mapView.postDelayed(runnableTrack, 5000)
        }
        binding.speedChart.resetSync()
        // After the segment layer is reset, getShowTrackFun falls back to the day layer, so the
        // chart is rebuilt from the whole day.
        getShowTrackFun()?.getList()?.run {
            binding.speedChart.initData(this)
        }
        refreshTrackBarVis()
        refreshMapCarIcon()
    }

    /**
     * start and end are server times (GMT+8). Points count when msgTime lies in start..end,
     * both ends included. Returns true when a segment was shown; otherwise it toasts and returns
     * false, with the map left unchanged.
     */
    override fun onTrackClick(startTime: String, endTime: String): Boolean {
        val start = TimeZoneUtil.string2MillisByGMT8(startTime)
        val end = TimeZoneUtil.string2MillisByGMT8(endTime)
        // Takes the points of the day layer inside the range; if the day layer is missing the
        // result is null and the else branch toasts.
        val filterTrackData =
            (binding.mapView.getFunc(funNameDayTrack) as TraceFun?)?.getList()?.filter {
                it.msgTime in start..end
            }

        return if (!filterTrackData.isNullOrEmpty()) {
            // Polling stops while a segment is shown, so new points do not change the day layer
            // behind it.
            binding.mapView.removeCallbacks(runnableTrack)
            showLoading()
            (binding.mapView.getFunc(funNameDayTrack) as TraceFun?)?.hide()
            (binding.mapView.getFunc(funNameDayTrack) as TraceFun?)?.stop()
            binding.mapView.getFunc(MarkFun::class.java)?.hide()
            parkMarkShow = false
            binding.mapView.getFunc(CarFun::class.java)?.hide()
            (binding.mapView.getFunc(funNameSelectTrack) as TraceFun?)?.playTraceCall =
                (binding.mapView.getFunc(funNameDayTrack) as TraceFun?)?.playTraceCall
            (binding.mapView.getFunc(funNameSelectTrack) as TraceFun?)?.show()
            (binding.mapView.getFunc(funNameSelectTrack) as TraceFun?)?.setPlayTraceData(
                filterTrackData.filterNot { it.lon == 0.0 && it.lat == 0.0 }
            )
            // drawTo(1000) draws to the end of the 0..1000 progress scale, so the full segment is
            // drawn before loading is hidden and the camera moves to it.
            logI("onTrackClick list: ${filterTrackData.size}")
            (binding.mapView.getFunc(funNameSelectTrack) as TraceFun?)?.drawTo(1000) {
                hideLoading()
                (binding.mapView.getFunc(funNameSelectTrack) as TraceFun?)?.refreshMarkView()
                (binding.mapView.getFunc(funNameSelectTrack) as TraceFun?)?.moveLayerScreen()
            }
            // Points at exactly 0,0 are removed only from the map layer; the chart still gets
            // every point in the range.
            binding.speedChart.resetSync()
            if (filterTrackData.isNotEmpty()) {
                binding.llyPlayTrack.visibility = View.VISIBLE
                binding.speedChart.initData(filterTrackData)
            } else {
                refreshTrackBarVis()
            }
            refreshMapCarIcon()
            true
        } else {
            toast(R.string.warn_no_track_in_time_range)
            false
        }
    }

    override fun onParkClick(lat: Double, lon: Double) {
        // The timeline is reset unless the day layer exists and holds an empty list.
        val function = binding.mapView.getFunc(funNameDayTrack) as TraceFun?
        val list = function?.getList()
        if (function == null || list == null || list.isNotEmpty()) {
            onResetTimeLineClick()
        }
        binding.mapView.getFunc(CarFun::class.java)?.show()
        binding.mapView.getFunc(MarkFun::class.java)?.updateLocation(
            doubleArrayOf(lon, lat)
        )
        binding.mapView.getFunc(MarkFun::class.java)?.show()
        parkMarkShow = true
        // Focusing is delayed by 100 ms so it runs after the marker and car updates above.
        binding.mapView.postDelayed({
            binding.mapView.focusPos(doubleArrayOf(lon, lat))
        }, 100)
        refreshMapCarIcon()
    }

    override fun getMapBinding() = binding

    override fun noTrackDay() {
        refreshTrackBarVis()
    }

    override fun canJumpToOtherInfo() = !justShowInfoView

    override fun getTitleId(): Int {
        return 0
    }

    /**
     * The play bar shows only on tab 1 for a device with a vme id that is not expired, and then
     * only when the day layer has points while not live, or a segment is selected; by operator
     * precedence a selected segment alone is enough. For example, a live device today with no
     * segment keeps the bar hidden.
     */
    internal fun refreshTrackBarVis(selectedIndex: Int = binding.tsTab.selectedIndex): Unit =
        binding.run {
            val expired =
                !(infoFragment.getVmeId()?.isNotEmpty() == true && selectedIndex == 1 && infoFragment.isNotExpired())
            val draw = !isOnlineAndTodayAndNotExpired() && (mapView.getFunc(
                funNameDayTrack
            ) as TraceFun?)?.hadTrace() == true || (mapView.getFunc(
                funNameSelectTrack
            ) as TraceFun?)?.hadTrace() == true
            if (!expired && draw) {
                tvWorSpeed.visibility = View.VISIBLE
                llyPlayTrack.visibility = View.VISIBLE
            } else {
                tvWorSpeed.visibility = View.GONE
                llyPlayTrack.visibility = View.GONE
            }
            Unit
        }

    /**
     * Tab 0 changes nothing; on tab 1 the car and track buttons follow whether a segment is
     * selected; on tab 2 the car shows only when the device has a vme id.
     */
    internal fun refreshMapCarIcon(selectedIndex: Int = binding.tsTab.selectedIndex) =
        binding.run {
            when (selectedIndex) {
                0 -> {
                }
                1 -> {
                    if (infoFragment.getVmeId().isNotEmpty() &&
                        ((mapView.getFunc(funNameSelectTrack) as TraceFun?)?.hadTrace() != true)
                    ) {
                        ivCar.visibility = View.VISIBLE
                        if (infoFragment.isNotExpired()) {
                            ivTrack.visibility = View.VISIBLE
                        } else {
                            ivTrack.visibility = View.GONE
                        }
                        mapView.getFunc(CarFun::class.java)?.show()
                    } else {
                        // With a segment selected, the car button and marker hide once that
                        // segment's playback has completed or is idle, and the track toggle is
                        // always hidden.
                        if ((mapView.getFunc(funNameSelectTrack) as TraceFun?)?.isPlayCompletedOrIdle() == true) {
                            ivCar.visibility = View.GONE
                            mapView.getFunc(CarFun::class.java)?.hide()
                        } else {
                            ivCar.visibility = View.VISIBLE
                            mapView.getFunc(CarFun::class.java)?.show()
                        }
                        ivTrack.visibility = View.GONE
                    }
                }
                2 -> {
                    if (infoFragment.getVmeId().isEmpty()) {
                        ivCar.visibility = View.GONE
                        ivTrack.visibility = View.GONE
                        mapView.getFunc(CarFun::class.java)?.hide()
                    } else {
                        ivCar.visibility = View.VISIBLE
                        ivTrack.visibility = View.GONE
                        mapView.getFunc(CarFun::class.java)?.show()
                    }
                }
            }
            Unit
        }

    /**
     * Moves car 0 to the shown layer's point at the play index; the move is skipped when either
     * coordinate is exactly 0.0, and the last argument is true only while the park marker is not
     * showing.
     */
    internal fun setCarTrackIndexPos() {
        val data = getShowTrackFun()?.getIndexTrace()
        if (data != null && data.lat != 0.0 && data.lon != 0.0) {
            binding.mapView.getFunc(CarFun::class.java)
                ?.updatePosition(
                    0, data.workStatus, data.lat, data.lon,
                    binding.mapView.getFunc(MarkFun::class.java)?.isShowing != true
                )
        }
    }

    internal fun setCarMachinePos() {
        // Without loaded data or a vme id the camera moves to the user's location instead of the
        // device.
        if (infoFragment.dataLoaded() && !infoFragment.getVmeId().isNullOrEmpty()) {
            binding.mapView.getFunc(CarFun::class.java)
                ?.updatePosition(0, infoFragment.getOnLine(), infoFragment.getExpired(), infoFragment.getLat(), infoFragment.getLon())
        } else {
            binding.mapView.getFunc(LocationFun::class.java)?.moveLocation()
        }
    }

    /**
     * The segment layer takes precedence whenever it has points; otherwise the day layer is used,
     * and the result is null only when that layer is not registered.
     */
    internal fun getShowTrackFun(): TraceFun? {
        val d = (binding.mapView.getFunc(funNameSelectTrack) as TraceFun?)
        return if (d?.hadTrace() == true) {
            d
        } else {
            binding.mapView.getFunc(funNameDayTrack) as TraceFun?
        }
    }

    /**
     * A visible tab strip means the normal layout with its dark map panel, which uses these icons;
     * in full-screen mode the dark-named variants are used on the white panel.
     */
    internal fun getPlayIcon() = if (binding.tsTab.visibility == View.VISIBLE) {
        R.mipmap.aif_machine_map_play_track
    } else {
        R.mipmap.aif_machine_map_play_track_dark
    }

    internal fun getPauseIcon() = if (binding.tsTab.visibility == View.VISIBLE) {
        R.mipmap.aif_machine_map_play_pause
    } else {
        R.mipmap.aif_machine_map_play_pause_dark
    }

    /**
     * Compares against dateNow as strings, so both must use yyyy-MM-dd; a negative getOnLine value
     * counts as offline.
     */
    internal fun isOnlineAndTodayAndNotExpired(): Boolean =
        infoFragment.getOnLine() >= 0 //离线不画轨迹
                && viewModel.state.dateTime == dateNow
                && infoFragment.isNotExpired()

    private var tmpIndex = 0

    /**
     * Returns early without a vme id or for an expired device; a live device viewed today gets a
     * real-time fetch plus polling, any other case goes to getHistoryTrack, and both paths clear
     * firstGetTrack.
     */
    internal fun getTracks() {
        logI("getTracks ${infoFragment.getVmeId()}")
        if (infoFragment.getVmeId().isNullOrEmpty()) return
        if (!infoFragment.isNotExpired()) return
        if (isOnlineAndTodayAndNotExpired()) {
            deviceWorkTrackFragment.updateDate(viewModel.state.dateTime)
            deviceWorkTrackFragment.getWorkTimeInfo()
            binding.tvChartTime.text = UnitUtil.getDateFormatSelect(viewModel.state.dateTime)
            // Marked as real-time so it runs without the loading view; as the day layer is still
            // empty after resetTrack, this first answer replaces tmp rather than appending.
            viewModel.getTrackList(infoFragment.getVmeId(), getTrackCall(true, viewModel.state.dateTime)) //首次初始化
            binding.mapView.removeCallbacks(runnableTrack)
            binding.mapView.postDelayed(runnableTrack, 5000)
        } else {
            getHistoryTrack()
        }
        firstGetTrack = false
    }

    /**
     * On the first fetch the date is taken from the device's last job time: a null answer passes
     * null to the work-track page and loads nothing, while a failure still loads the selected date
     * and keeps the default failure handling.
     */
    private fun getHistoryTrack() {
        logI("getHistoryTrack")
        val trackRun = {
            deviceWorkTrackFragment.updateDate(viewModel.state.dateTime)
            deviceWorkTrackFragment.getWorkTimeInfo()
            binding.tvChartTime.text = UnitUtil.getDateFormatSelect(viewModel.state.dateTime)
            viewModel.getTrackList(infoFragment.getVmeId(), getTrackCall(false, viewModel.state.dateTime)) //历史轨迹
        }
        if (firstGetTrack) {
            viewModel.getTerminalLastJobTime(infoFragment.getVmeId(), object :
                HttpResCall<Long>(loading = loading) {
                override fun success(data: Long?) {
                    if (data == null) {
                        deviceWorkTrackFragment.updateDate(null)
                    } else {
                        // The selected date becomes the last job day, so the trackRun call after
                        // it captures that date in getTrackCall.
                        viewModel.state.dateTime = TimeUtils.millis2String(data, "yyyy-MM-dd")
                        trackRun()
                    }
                }

                override fun failure(code: Int, msg: String): Boolean {
                    trackRun()
                    return super.failure(code, msg)
                }
            })
        } else {
            trackRun()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the 5000 ms polling loop so it does not keep running after the fragment is gone.
        binding.mapView.removeCallbacks(runnableTrack)
    }

    /**
     * Area is added only for a live device viewed today; each answer from getTraceArea adds to the
     * total, for example 1.5 then 0.75 shows 2.25, and resetTrack sets it back to 0.0.
     */
    internal fun calcTrackArea(list: List<NewTrackVO>) {
        if (!isOnlineAndTodayAndNotExpired()) return
        viewModel.getTraceArea(list) { area ->
            viewModel.state.totalArea += area
            binding.run {
                tvChartArea.text = viewModel.state.totalArea.toString()
            }
        }
    }

}
