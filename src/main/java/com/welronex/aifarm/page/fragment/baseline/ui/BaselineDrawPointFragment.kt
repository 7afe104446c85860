/*
 * Lets the user define a baseline of two points, A and B, inside a plot on a map, either by
 * placing each point at the map centre or by tapping one side of the plot boundary. initData
 * copies the bundle into viewModel.state, and initView builds the title bar actions, back handling
 * and a map carrying a PlotFun and an ABLineFun. refreshPageData then draws the boundary and any
 * existing line and sets button labels and action visibility from that state. Button clicks move
 * through placing points, offset mode and saving, and the arrow buttons shift every point by the
 * typed offset. save checks that the line lies in the plot, then either calls the view model's add
 * or returns the points as a result.
 */
package com.welronex.aifarm.page.fragment.baseline.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.PointVO
import com.welronex.aifarm.databinding.FragmentBaselineDrawPointBinding
import com.welronex.aifarm.event.BaselineAddEvent
import com.welronex.aifarm.page.fragment.baseline.vm.BaselineDrawPointViewModel
import com.welronex.aifarm.utils.JTSUtil
import com.welronex.aifarm.view.map.func.ABLineFun
import com.welronex.aifarm.view.map.func.PlotFun
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.carto.core.ScreenPos
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.toast
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.locationtech.jts.geom.Coordinate

/**
 * 描述：绘制ab点的页面
 */
class BaselineDrawPointFragment: BaseUIFragment() {

    override val binding by FragmentViewBinding(FragmentBaselineDrawPointBinding::class.java, this)
    override val viewModel by viewModel< BaselineDrawPointViewModel>()

    /**
     * Bundle keys and mode values shared with callers that open this page and read its result.
     */
    companion object{
        // When this key is present, PARAM_PLOT must also be present, because initData asserts both
        // are non-null.
        val PARAM_NAME = "name"

        /**地块对象*/
        val PARAM_PLOT = "plot"

        /**地块边界点*/
        val PARAM_PLOT_POINTS = "plot_points"

        // Existing line points; refreshPageData uses the first and last entries as A and B.
        val PARAM_LINE_POINTS = "line_points"

        // Read with TYPE_DEUALT as the default, so a missing key means the point-by-point mode.
        val PARAM_TYPE = "type"

        // 默认：依次选取A、B两点
        val TYPE_DEUALT = 0

        // 点击地块边界选取一条边作为A、B点
        val TYPE_CLICK_SIDE = 1

        // Holds a list of two PointVO built from the original positions of A and B. It is only
        // returned when plot points were passed in.
        val RESULT_POINTS = "points"
    }

    /**
     * Hidden by refreshPageData until a line exists, and shown again once a point or side is
     * added.
     */
    val actionClear: TitleBar.ImageAction by lazy {
        object : TitleBar.ImageAction(R.mipmap.icon_delete) {
            override fun performAction(view: View) {
                clear()
            }

            override fun rightPadding(): Int = SizeUtils.dp2px(8f)

            override fun leftPadding(): Int = SizeUtils.dp2px(8f)
        }
    }

    /**
     * Undoes the last placed point and resets both buttons to the A/B labels, because the
     * offset/complete labels only apply while two points exist.
     */
    val actionReBack: TitleBar.ImageAction by lazy {
        object : TitleBar.ImageAction(R.mipmap.icon_reback) {
            override fun performAction(view: View) {
                // The size is read before the point is removed. Size 1 leaves zero points, so only
                // A is enabled; size 2 leaves one point, so only B is enabled.
                val size = binding.mapView.getFunc(ABLineFun::class.java)?.size() ?: 0
                binding.btnA.isEnabled = size == 1
                binding.btnB.isEnabled = size == 2
                binding.btnA.setText(R.string.point_A)
                binding.btnB.setText(R.string.point_B)
                binding.mapView.getFunc(ABLineFun::class.java)?.removePlotLastPoint()
            }

            override fun rightPadding(): Int = SizeUtils.dp2px(8f)

            override fun leftPadding(): Int = SizeUtils.dp2px(8f)
        }
    }

    val actionSave: TitleBar.ImageAction by lazy {
        object : TitleBar.ImageAction(R.mipmap.icon_save) {
            override fun performAction(view: View) {
                save()
            }

            override fun rightPadding(): Int = SizeUtils.dp2px(8f)

            override fun leftPadding(): Int = SizeUtils.dp2px(8f)
        }
    }

    /**
     * Called by PlotFun when a boundary side is tapped in click-side mode, with that side's two
     * endpoints as A and B. The buttons and the clear action are only enabled when addABPoint
     * reports success.
     */
    private val sideCall: ((point1:DoubleArray,point2:DoubleArray)->Unit) = { point1, point2 ->
        binding.mapView.getFunc(ABLineFun::class.java)?.let {
            if (it.addABPoint(point1,point2,true,false)) {
                binding.btnA.isEnabled = true
                binding.btnB.isEnabled = true
                mTitleBar?.getViewByAction(actionClear)?.visibility = View.VISIBLE
            }
        }
    }

    override fun getTitleId(): Int
        = R.string.add_point

    /**
     * Name and plot are read only when PARAM_NAME exists, and a missing plot then throws. Plot
     * points and line points may stay null.
     */
    override fun initData(bundle: Bundle) {
        if (bundle.containsKey(PARAM_NAME)) {
            viewModel.state.name = bundle.getString(PARAM_NAME)!!
            viewModel.state.plot = bundle.getParcelable<PlotVO>(PARAM_PLOT)!!
        }
        viewModel.state.plotPoints = bundle.getParcelableArrayList(PARAM_PLOT_POINTS)
        viewModel.state.linePoints = bundle.getParcelableArrayList<PointVO>(PARAM_LINE_POINTS)
        viewModel.state.type = bundle.getInt(PARAM_TYPE,TYPE_DEUALT)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    /**
     * The title actions are added here so that refreshPageData can later look up their views and
     * hide or show them.
     */
    private fun initPageView() {
        viewModel.apply {
            binding.apply {
                mTitleBar?.addAction(actionReBack)
                mTitleBar?.addAction(actionClear)
                mTitleBar?.addAction(actionSave)
                mTitleBar?.setLeftClickListener {
                    onBack()
                }

                // Both the system back press and the title bar's left button go through the onBack
                // confirmation. Tying the callback to viewLifecycleOwner removes it together with
                // the view.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                    onBack()
                }
                mapView.init()
                val plotFun = PlotFun()
                plotFun.showAreaText = false
                // Tapping a side only picks the line in click-side mode; in the default mode
                // PlotFun gets no side callback.
                if(state.type == TYPE_CLICK_SIDE){
                    plotFun.sideClickCall = sideCall
                }
                mapView.addFunc(
                    plotFun,
                    ABLineFun().apply {
                        canDrag = true
                        // A drag is accepted when the new position lies in the plot, or when the
                        // original position is not in the plot. If PlotFun is missing, the second
                        // test is null != true, so the drag is accepted.
                        checkTouchBoundary = { pos, oriPos ->
                            mapView.getFunc(PlotFun::class.java)?.isInPlot(pos) == true
                                || mapView.getFunc(PlotFun::class.java)?.isInPlot(oriPos) != true
                        }
                    }
                )
                mapView.map.setZoom(18f,0f)
                mapView.map.setBackgroundColor(Color.TRANSPARENT)

                etOffset.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                    // Truncates the text after the dot to 8 digits. For example, "1.1234567891"
                    // has its dot at index 1 and 10 fraction digits, so it becomes subSequence(0,
                    // 10) = "1.12345678". setText runs this watcher again, but 8 digits pass
                    // unchanged, so it does not loop, and the cursor is moved to the end.
                    override fun afterTextChanged(s: Editable?) {
                        // 偏移量最多保留8位小数
                        if(s != null && s.contains(".")){
                            val dot = s.indexOf(".")
                            var number = s.subSequence(dot+1,s.length).toString()
                            if(number.length > 8){
                                number = s.subSequence(0,dot + 9).toString()
                                etOffset.setText(number)
                                etOffset.setSelection(etOffset.length())
                            }
                        }
                    }
                })

                // When plot points are supplied, the page is treated as editing, which matches
                // save returning a result instead of calling add.
                if(!state.plotPoints.isNullOrEmpty()){
                    mTitleBar?.setTitle(R.string.edit_point)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    /**
     * The boundary comes from the supplied plot points when present, otherwise from the plot's
     * geoData.
     */
    private fun refreshPageData() {
        viewModel.apply {
            binding.apply {
                if(state.plotPoints == null){
                    mapView.getFunc(PlotFun::class.java)?.setPlotPointList(state.plot.geoData)
                }else{
                    mapView.getFunc(PlotFun::class.java)?.setPlotPointList(state.plotPoints)
                }

                // All three actions start hidden and are then shown according to the existing line
                // and the mode.
                mTitleBar?.getViewByAction(actionReBack)?.visibility = View.GONE
                mTitleBar?.getViewByAction(actionClear)?.visibility = View.GONE
                mTitleBar?.getViewByAction(actionSave)?.visibility = View.GONE
                if(!state.linePoints.isNullOrEmpty()){
                    // Only the first and last entries are used, so a one-element list puts A and B
                    // at the same point. With a line present, A switches to offset and B to
                    // complete.
                    mapView.getFunc(ABLineFun::class.java)?.addABPoint(state.linePoints!!.first(),state.linePoints!!.last(),false,false)
                    mTitleBar?.getViewByAction(actionReBack)?.visibility = View.VISIBLE
                    mTitleBar?.getViewByAction(actionClear)?.visibility = View.VISIBLE
                    binding.btnA.isEnabled = true
                    binding.btnB.isEnabled = true
                    binding.btnA.setText(R.string.offset)
                    binding.btnB.setText(R.string.complete1)
                }
                // Click-side mode overrides the labels set above, and undo is always hidden in
                // this mode. Without a line, a hint is shown and both buttons stay disabled until
                // a side is tapped.
                if(state.type == TYPE_CLICK_SIDE){
                    binding.btnB.backgroundTintList = ColorStateList.valueOf(getCompatColor(R.color.viewDelete))
                    binding.btnA.setText(R.string.clean_select)
                    binding.btnB.setText(R.string.next_step)
                    mTitleBar?.getViewByAction(actionReBack)?.visibility = View.GONE
                    if(!state.linePoints.isNullOrEmpty()){
                        binding.btnA.isEnabled = true
                        binding.btnB.isEnabled = true
                        mTitleBar?.getViewByAction(actionClear)?.visibility = View.VISIBLE
                    }else{
                        binding.tvClickSide.visibility = View.VISIBLE
                        binding.btnA.isEnabled = false
                        binding.btnB.isEnabled = false
                        mTitleBar?.getViewByAction(actionClear)?.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun doBusiness() {
    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    override fun refreshView(any: Any) {
    }

    override fun getClickViews(): Array<View> {
        return arrayOf(
            binding.btnA,
            binding.btnB,
            binding.ivNorth,
            binding.ivEast,
            binding.ivSouth,
            binding.ivWest
        )
    }

    /**
     * In click-side mode A clears the selection. B moves to the offset panel and detaches
     * sideCall, so the chosen side can no longer be replaced until clear re-attaches it.
     */
    override fun onViewClick(view: View) {
        binding.apply {
            view.let {
                if (it == btnA || it == btnB) {
                    if(viewModel.state.type == TYPE_CLICK_SIDE){
                        if(it == btnA){
                            clear()
                            return
                        }else{
                            tvClickSide.visibility = View.GONE
                            llyOffset.visibility = View.VISIBLE
                            llyABPoint.visibility = View.GONE
                            val plotFun = mapView.getFunc(PlotFun::class.java)
                            plotFun?.sideClickCall = null
                            mTitleBar?.getViewByAction(actionSave)?.visibility = View.VISIBLE
                            mTitleBar?.getViewByAction(actionReBack)?.visibility = View.GONE
                            return
                        }
                    }
                    // In the default mode, the number of points already placed decides the action.
                    // With two points, A enters offset mode and B saves; with fewer, a point is
                    // added at the screen centre.
                    val function = mapView.getFunc(ABLineFun::class.java)
                    val size = function?.size() ?: 0

                    if (size == 2) {
                        if (it == btnA) {
                            // 处于偏移操作
                            llyOffset.visibility = View.VISIBLE
                            llyABPoint.visibility = View.GONE
                            mTitleBar?.getViewByAction(actionReBack)?.visibility = View.GONE
                            mTitleBar?.getViewByAction(actionSave)?.visibility = View.VISIBLE
                            mTitleBar?.getViewByAction(actionClear)?.visibility = View.VISIBLE
                        }else{
                            save()
                        }
                    } else {

                        // Converts the centre of the map view from screen position to map
                        // coordinates; this is where the new point is placed.
                        val pos = mapView.map.screenToMap(
                                ScreenPos(
                                    mapView.width.toFloat() / 2,
                                    mapView.height.toFloat() / 2
                                )
                            )
                        // A missing PlotFun counts as outside the plot, so no point is added.
                        val isInPlot = mapView.getFunc(PlotFun::class.java)?.isInPlot(pos) ?: false
                        if (!isInPlot) {
                            toast(R.string.baseline_point_must_in_plot)
                            return
                        }
                        // These actions are shown before the result of addPoint is known.
                        mTitleBar?.getViewByAction(actionClear)?.visibility = View.VISIBLE
                        mTitleBar?.getViewByAction(actionReBack)?.visibility = View.VISIBLE
                        mTitleBar?.getViewByAction(actionSave)?.visibility = View.GONE

                        function?.let { func ->
                            if(func.addPoint(pos,true)){
                                // size is the count before adding. With 1, there are now two
                                // points, so the buttons offer offset and complete. With 0, the
                                // first point was placed, so A is disabled and B waits for the
                                // second point.
                                if (size == 1) {
                                    binding.btnA.isEnabled = true
                                    binding.btnB.isEnabled = true
                                    binding.btnA.setText(R.string.offset)
                                    binding.btnB.setText(R.string.complete1)
                                }
                                else {
                                    binding.btnA.isEnabled = false
                                    binding.btnB.isEnabled = true
                                }
                            }

                        }
                    }
                } else if (it == ivWest) {
                    // Direction codes passed to offsetAllPoint: 0 west, 1 north, 2 east, 3 south.
                    moveOffset(0)
                } else if (it == ivNorth) {
                    moveOffset(1)
                } else if (it == ivEast) {
                    moveOffset(2)
                } else if (it == ivSouth) {
                    moveOffset(3)
                }
            }
        }
    }

    private fun moveOffset(direction: Int) {
        // Empty or non-numeric text parses to 0.0 and is rejected with a toast. Negative values
        // are passed on as they are.
        val offset = binding.etOffset.text.toString().toDoubleOrNull() ?: 0.0
        if (offset == 0.0) {
            toast(R.string.please_input_correct_offset)
        } else {
            binding.mapView.getFunc(ABLineFun::class.java)?.offsetAllPoint(offset, direction)
        }
    }

    /**
     * Leaves the page only when the user confirms in the popup; cancelling keeps the page open.
     */
    private fun onBack(){
        SelectPop(
            requireContext(),
            R.string.edit_not_save_exit,
            R.string.common_quit,
            R.string.common_cancel
        ){
            finish()
        }.showPopupWindow()
    }

    /**
     * Returns the page to its starting layout for the current mode. In click-side mode, the side
     * callback removed by the next-step button is attached again.
     */
    fun clear() {
        binding.apply {
            btnA.isEnabled = true
            if(viewModel.state.type == TYPE_DEUALT){
                btnB.isEnabled = false
                btnA.setText(R.string.point_A)
                btnB.setText(R.string.point_B)
            }else{
                btnA.isEnabled = false
                btnB.isEnabled = false
                btnA.setText(R.string.clean_select)
                btnB.setText(R.string.next_step)
                val plotFun = mapView.getFunc(PlotFun::class.java)
                plotFun?.sideClickCall = sideCall
                tvClickSide.visibility = View.VISIBLE
            }
            llyABPoint.visibility = View.VISIBLE
            llyOffset.visibility = View.GONE
            // Removes every placed point from the map, so the next point placed will be A again.
            mapView.getFunc(ABLineFun::class.java)?.cleanPlotPoint()
            mTitleBar?.getViewByAction(actionReBack)?.visibility = View.GONE
            mTitleBar?.getViewByAction(actionClear)?.visibility = View.GONE
            mTitleBar?.getViewByAction(actionSave)?.visibility = View.GONE
        }
    }

    /**
     * The non-null assertions throw if ABLineFun is missing or either point is absent, so this
     * needs a complete A/B pair.
     */
    fun save() {
        val mapPosA = binding.mapView.getFunc(ABLineFun::class.java)?.getMapPosA()!!
        val mapPosB = binding.mapView.getFunc(ABLineFun::class.java)?.getMapPosB()!!
        val oriPosA = binding.mapView.getFunc(ABLineFun::class.java)?.getOriPosA()!!
        val oriPosB = binding.mapView.getFunc(ABLineFun::class.java)?.getOriPosB()!!
        // The coverage test uses the map positions, while the values that are stored or returned
        // are the original positions.
        val line = JTSUtil.createLine(
            Coordinate(mapPosA.x, mapPosA.y),
            Coordinate(mapPosB.x, mapPosB.y)
        )
        // 验证AB线是否在地块内
        if(binding.mapView.getFunc(PlotFun::class.java)?.getZone()?.covers(line) == true){
            if(viewModel.state.plotPoints == null){
                // add receives index 1 before index 0 for each point, while the PointVO result
                // below takes index 0 first. Only a success callback is overridden here.
                viewModel.add(oriPosA[1],oriPosA[0],oriPosB[1],oriPosB[0], object : HttpResCall<BaselineVO>(){
                    override fun success(data: BaselineVO?) {
                        // Announces the new baseline through BaselineAddEvent before closing the
                        // page.
                        BaselineAddEvent.send(data)
                        finish()
                    }

                })
            }else{
                // In edit mode nothing is sent; the caller receives the two points under
                // RESULT_POINTS.
                finishWithResult(
                    RESULT_POINTS to arrayListOf(
                        PointVO(oriPosA[0],oriPosA[1]),
                        PointVO(oriPosB[0],oriPosB[1])
                    )
                )
            }
        }else{
            toast(R.string.baseline_point_must_in_plot)

        }
    }

}
