/*
 * Shows one baseline record, an A–B line, on a map with its name, plot or device, length and
 * endpoint coordinates, and lets the user edit and save it. initData loads the record by id
 * through the view model. infoCall stores it in viewModel.state.vo, and updateVO copies it into
 * the views and into viewModel.state.points, the point list that the coordinate watchers, the
 * drawing-page result and the save action all read or change. isEditMode decides which title
 * actions and fields are live, and updateEditMode must run after it changes. Saving checks the
 * points on the map, sends them through the view model and broadcasts BaselineUpdateEvent.
 */
package com.welronex.aifarm.page.fragment.baseline.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.PointVO
import com.welronex.aifarm.databinding.FragmentBaselineInfoBinding
import com.welronex.aifarm.event.BaselineUpdateEvent
import com.welronex.aifarm.page.fragment.baseline.vm.BaselineInfoViewModel
import com.welronex.aifarm.utils.JTSUtil
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.DefaultTextWatcher
import com.welronex.aifarm.view.map.func.ABLineFun
import com.welronex.aifarm.view.map.func.MulPlotFun
import com.welronex.aifarm.view.map.func.PlotFun
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.round
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.netlib.net.utils.LocationUtils
import com.dylanc.longan.toast
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.locationtech.jts.geom.Coordinate
import kotlin.math.abs

@SuppressLint("SetTextI18n")
class BaselineInfoFragment :
    BaseUIFragment() {
    override val binding: FragmentBaselineInfoBinding by FragmentViewBinding(FragmentBaselineInfoBinding::class.java, this)
    override val viewModel by viewModel<BaselineInfoViewModel>()

    override fun getTitleId() = R.string.baseline_info

    /**
     * Builds the callback for viewModel.update. It receives the same name and endpoint values that
     * were sent, so on success the local vo is patched with those values without reading the
     * fields again.
     */
    private fun saveCall(
        name: String,
        alat: Double,
        alon: Double,
        blat: Double,
        blon: Double
    ) =
        object : HttpResCall<Any>() {
            override fun success(data: Any?) {
                // Applies the saved values to the local vo before broadcasting it, so listeners
                // see the new name, line and length. The length is rounded to 3 decimals. The line
                // gets a copy of the points, which a discarded edit clears.
                if (viewModel.state.points.size >= 2)
                    viewModel.state.vo?.line = viewModel.state.points.toList()
                viewModel.state.vo?.lineName = name
                viewModel.state.vo?.lineLength =
                    LocationUtils.distance(alat, alon, blat, blon).round(3)
                BaselineUpdateEvent.send(viewModel.state.vo)
                // A page opened with TYPE_EDIT closes after one save. Otherwise it stays open and
                // returns to read-only mode.
                if (viewModel.state.type == TYPE_EDIT) {
                    finish()
                } else {
                    isEditMode = false
                    updateEditMode()
                }
            }
        }

    /**
     * Result of getInfo. A null body is ignored and the page stays unfilled. Otherwise the record
     * becomes state.vo, then the views and then the edit mode are refreshed, in that order:
     * updateVO re-adds the coordinate watchers, and updateEditMode then keeps or removes them.
     */
    private fun infoCall() = object :
        HttpResCall<BaselineVO>() {
        override fun success(data: BaselineVO?) {
            data?.let {
                viewModel.state.vo = it
                updateVO()
                updateEditMode()
            }
        }
    }

    /**
     * Enters edit mode. changePlot is reset, so saveAction's re-bind warning is off at the start
     * of each edit.
     */
    private val editAction by lazy {
        object : TitleBar.ImageAction(R.mipmap.icon_edit) {
            override fun performAction(view: View) {
                isEditMode = true
                changePlot = false
                updateEditMode()
            }
        }
    }

    private val saveAction by lazy {
        object : TitleBar.ImageAction(R.mipmap.icon_save) {
            override fun performAction(view: View) {
                // Does nothing while no record is loaded.
                viewModel.state.vo?.run {
                    // With changePlot set, fewer than two points gets a toast. Without it, the
                    // next check drops the save silently.
                    if (changePlot && viewModel.state.points.size < 2) {
                        toast(R.string.need_re_set_bind_baseline)
                        return
                    }
                    if (viewModel.state.points.size < 2)
                        return
                    val alat = viewModel.state.points.first().lat
                    val alon = viewModel.state.points.first().lon
                    val blat = viewModel.state.points.last().lat
                    val blon = viewModel.state.points.last().lon

                    // Converts both endpoints to map coordinates, passing longitude first. The
                    // checks below work in these map units, not degrees.
                    val app = binding.mapView.coordinateConvert(alon, alat)
                    val bpp = binding.mapView.coordinateConvert(blon, blat)
                    if (app.x == bpp.x && app.y == bpp.y) {
                        toast(R.string.a_and_b_point_is_equal)
                        return
                    }
                    // This is the sum of the x and y gaps, not straight-line distance. For A at
                    // (100, 100) and B at (100.4, 100.5) the sum is 0.9, so the save is refused as
                    // too close.
                    if (abs(app.x - bpp.x) + abs(app.y - bpp.y) < 1) {
                        toast(R.string.too_close)
                        return
                    }
                    val line = JTSUtil.createLine(Coordinate(app.x, app.y), Coordinate(bpp.x, bpp.y))
                    // The whole segment must lie inside the zone of PlotFun. With no PlotFun or no
                    // zone the result falls back to false and the save is refused.
                    val isCoversBase = binding.mapView.getFunc(PlotFun::class.java)?.let {
                        it.getZone()?.covers(line)
                    } ?: false
                    if (isCoversBase) {
                        // The name is read from the field here. The same value goes into saveCall
                        // so the local vo gets it on success.
                        val name = binding.etName.et.text.toString()
                        viewModel.update(
                            name,
                            alat,
                            alon,
                            blat,
                            blon,
                            saveCall(name, alat, alon, blat, blon)
                        )
                    } else {
                        toast(R.string.baseline_point_must_in_plot)
                    }
                }
            }
        }
    }

    /**
     * type decides whether the page starts in edit mode, while the record arrives through
     * infoCall. A missing id reads as 0, and so does a missing source.
     */
    override fun initData(bundle: Bundle) {
        viewModel.state.id = bundle.getLong(PARAM_ID)
        viewModel.state.source = bundle.getInt(PARAM_SOURCE)
        viewModel.state.type = bundle.getInt(PARAM_TYPE, TYPE_DEFAULT)
        viewModel.getInfo(infoCall())
        isEditMode = viewModel.state.type == TYPE_EDIT
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    /**
     * Sets up the title actions, back handling, map layers and coordinate fields. Both title
     * actions start hidden until updateEditMode shows one of them.
     */
    private fun initPageView() {
        val vm = viewModel
        val binding = this.binding

        mTitleBar?.addAction(editAction)
        mTitleBar?.addAction(saveAction)
        mTitleBar?.getViewByAction(saveAction)?.visibility = View.GONE
        mTitleBar?.getViewByAction(editAction)?.visibility = View.GONE
        mTitleBar?.setLeftClickListener {
            onBack()
        }

        // Bound to the view lifecycle. The system back gesture goes through the same discard
        // prompt as the title bar's left button, and the callback is dropped with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBack()
        }

        binding.mapView.init()
        // PlotFun draws the record's own plot, MulPlotFun the nearby plots and ABLineFun the line.
        // Other methods look these up by class with getFunc and a safe call, so a layer that is
        // not added turns those calls into no-ops.
        binding.mapView.addFunc(
            PlotFun(),
            MulPlotFun(),
            ABLineFun()
        )
        binding.mapView.map.setZoom(18F, 0F)
        binding.mapView.map.setBackgroundColor(Color.TRANSPARENT)

        binding.mapView.getFunc(PlotFun::class.java)?.showAreaText = false
        binding.mapView.getFunc(MulPlotFun::class.java)?.showAreaText = false
        binding.mapView.getFunc(MulPlotFun::class.java)?.useSmallPlot = true

        // Signed decimal keyboards allow negative coordinates.
        binding.etLonA.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.etLatA.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.etLonB.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.etLatB.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL

        // These clamp-and-trim watchers stay attached for the life of the view. The four point
        // watchers, by contrast, are added and removed by updateEditPoint and updateEditMode.
        binding.etLonA.addTextChangedListener(DecimalsTextWatcher(binding.etLonA, rangeLon))
        binding.etLatA.addTextChangedListener(DecimalsTextWatcher(binding.etLatA, rangeLat))
        binding.etLonB.addTextChangedListener(DecimalsTextWatcher(binding.etLonB, rangeLon))
        binding.etLatB.addTextChangedListener(DecimalsTextWatcher(binding.etLatB, rangeLat))
    }

    /**
     * Pads a leading or trailing dot so partial input still parses: ".5" becomes "0.5", "12."
     * becomes "12.0" and a lone "." becomes "0.0". Input such as "-" still throws, and the
     * watchers catch it.
     */
    private fun stringToDouble(value: CharSequence): Double {
        var valueT = value
        if (valueT.startsWith(".")) {
            valueT = "0$valueT"
        }
        if (valueT.endsWith(".")) {
            valueT = "${valueT}0"
        }
        return valueT.toString().toDouble()
    }

    /**
     * In edit mode, back asks before discarding the edit. Otherwise it leaves the page.
     */
    private fun onBack() {
        if (isEditMode) {
            SelectPop(
                requireContext(),
                R.string.exit_edit_mode,
                R.string.common_quit,
                R.string.common_edit
            ) {
                // Confirming discards the edit. Points are cleared and then refilled by updateVO
                // from vo.line, so the fields return to the last loaded or saved line. If there is
                // no stored line, the points stay empty and the coordinate fields are blanked.
                isEditMode = false
                viewModel.state.points.clear()
                updateEditMode()
                updateVO()
            }.showPopupWindow()
        } else {
            finish()
        }
    }

    private fun refreshPageData() {
        val vm = viewModel
        val binding = this.binding

    }

    override fun getClickViews(): Array<View> {
        return arrayOf(binding.ivEdit)
    }

    override fun onViewClick(view: View) {
        when (view) {
            binding.ivEdit -> {
                // Opens the point-drawing page with the plot outline and the stored line. Its
                // result comes back through onLauncherResult. vo must be loaded, since it is read
                // with !!. lineCreateMode 2 selects TYPE_CLICK_SIDE, and any other value selects
                // the default type.
                startPageFragment(
                    BaselineDrawPointFragment::class.java,
                    BaselineDrawPointFragment.PARAM_PLOT_POINTS to viewModel.state.vo!!.geoData,
                    BaselineDrawPointFragment.PARAM_LINE_POINTS to viewModel.state.vo!!.line,
                    BaselineDrawPointFragment.PARAM_TYPE to if (viewModel.state.vo!!.lineCreateMode == 2)
                        BaselineDrawPointFragment.TYPE_CLICK_SIDE
                    else
                        BaselineDrawPointFragment.TYPE_DEUALT
                )
            }
        }
    }

    /**
     * True while the name and coordinates can be changed. Each change must be followed by
     * updateEditMode.
     */
    private var isEditMode = false
    /**
     * Read only by saveAction. It is reset to false when editing starts and when points arrive
     * from the drawing page.
     */
    private var changePlot = false
    /**
     * Copies state.vo into the page. Source 0 shows the plot row, and any other source shows the
     * device serial instead.
     */
    private fun updateVO() {
        binding.apply {

            viewModel.state.vo?.let {
                etName.et.setText(it.lineName)
                tvPlot.setText(it.blockName)
                tvType.setText(it.typeName)
                tvLength.setText(UnitUtil.getDistanceMToSelect(it.lineLength))
                if (viewModel.state.source == 0) {
                    tvDevice.visibility = View.GONE
                    tvDeviceTag.visibility = View.GONE
                    llyPlot.visibility = View.VISIBLE
                    tvPlot.visibility = View.VISIBLE
                } else {
                    tvDevice.visibility = View.VISIBLE
                    tvDeviceTag.visibility = View.VISIBLE
                    tvDevice.setText(it.sn)
                    llyPlot.visibility = View.GONE
                    tvPlot.visibility = View.GONE
                }
                // The record's own plot comes first. Nearby plots are drawn only when it has none,
                // and with neither the plot row is hidden.
                if (it.geoData != null) {
                    mapView.getFunc(PlotFun::class.java)?.setPlotPointList(it.geoData)
                } else if (it.nearBlockGeoData != null) {
                    // Each nearby plot list becomes one MulPlotFun.Plot tagged with the record's
                    // blockId. Its rings are converted with ds[0] in the longitude position, the
                    // same order the save check uses.
                    mapView.getFunc(MulPlotFun::class.java)
                        ?.setPlotPointList(
                            it.nearBlockGeoData!!.map { plotVoList ->
                                MulPlotFun.Plot(
                                    it.blockId,
                                    plotVoList,
                                    plotVoList.map { plotVO ->
                                        PlotFun.PolygonMapPos(
                                            plotVO.boundary.map { ds ->
                                                mapView.coordinateConvert(ds[0], ds[1])
                                            },
                                            plotVO.holes?.map { holes ->
                                                holes.map { ds ->
                                                    mapView.coordinateConvert(ds[0], ds[1])
                                                }
                                            }
                                        )
                                    },
                                    PlotVO(0.0, "", "", null, 1, 1, 0L, 0L, null, null)
                                )
                            },
                            false
                        )
                } else {
                    llyPlot.visibility = View.GONE
                    tvPlot.visibility = View.GONE
                }
                // Only the first and last line points are kept, as new PointVO objects. Watcher
                // edits therefore change state.points but not vo.line, until a save copies the
                // points back.
                if (!it.line.isNullOrEmpty()) {
                    viewModel.state.points.clear()
                    viewModel.state.points.add(PointVO(it.line!!.first().lon, it.line!!.first().lat))
                    viewModel.state.points.add(PointVO(it.line!!.last().lon, it.line!!.last().lat))
                    updateLinePoint()
                }
                // Runs even when there is no line, and then blanks the coordinate fields.
                updateEditPoint()
            }
        }
    }

    /**
     * Applies isEditMode to the fields and title actions. It only reads isEditMode and never
     * changes it.
     */
    private fun updateEditMode() {
        binding.apply {
            viewModel.state.apply {
                if (isEditMode) {
                    etName.et.isEnabled = true
                    etName.et.requestFocus()
                    // Puts the cursor at the end of the name.
                    etName.et.setSelection(etName.et.length())
                    etName.et.isFocusableInTouchMode = true
                    etName.tvNum.visibility = View.VISIBLE
                    ivEdit.visibility = View.VISIBLE
                    mTitleBar?.getViewByAction(editAction)?.visibility = View.GONE
                    mTitleBar?.getViewByAction(saveAction)?.visibility = View.VISIBLE
                    etLonA.isEnabled = true
                    etLatA.isEnabled = true
                    etLonB.isEnabled = true
                    etLatB.isEnabled = true
                    // Attaches the point watchers so typed coordinates move the line.
                    addTextWatcher()
                } else {
                    etName.et.isEnabled = false
                    etName.tvNum.visibility = View.GONE
                    ivEdit.visibility = View.GONE
                    if (viewModel.state.source == 0)
                        mTitleBar?.getViewByAction(editAction)?.visibility = View.VISIBLE
                    else
                        mTitleBar?.getViewByAction(editAction)?.visibility = View.GONE
                    mTitleBar?.getViewByAction(saveAction)?.visibility = View.GONE
                    removeTextWatcher()
                    etLonA.isEnabled = false
                    etLatA.isEnabled = false
                    etLonB.isEnabled = false
                    etLatB.isEnabled = false
                }
            }
        }
    }

    /**
     * Takes the points chosen on the drawing page. The extra is read with !!, so it is assumed
     * non-null when present. The list must hold at least one point, since updateLinePoint reads
     * first(). The whole list replaces state.points, but only its first and last entries are
     * drawn, shown and saved.
     */
    override fun onLauncherResult(it: ActivityResult) {
        super.onLauncherResult(it)
        it.data?.run {
            if (hasExtra(BaselineDrawPointFragment.RESULT_POINTS)) {
                val list = getParcelableArrayListExtra<PointVO>(BaselineDrawPointFragment.RESULT_POINTS)
                viewModel.state.points.clear()
                viewModel.state.points.addAll(list!!)
                updateLinePoint()
                updateEditPoint()
                changePlot = false
            }
        }
    }

    /**
     * Bundle keys and TYPE values read in initData. TYPE_EDIT opens straight into edit mode and
     * closes the page after one save.
     */
    companion object {
        val PARAM_ID = "id"
        val PARAM_SOURCE = "source"
        val PARAM_TYPE = "type"

        val TYPE_EDIT = 1
        val TYPE_DEFAULT = 0
    }

    /**
     * Redraws the A–B line from the first and last points and refreshes the length label, so
     * state.points must not be empty. For source TYPE_TERMINAL, the stored lineLength is shown and
     * also labels the map line, so coordinate edits do not change it. Otherwise the length is
     * recomputed from the points and rounded to 3 decimals.
     */
    private fun updateLinePoint() {
        binding.mapView.getFunc(ABLineFun::class.java)?.addABPoint(
            viewModel.state.points.first(),
            viewModel.state.points.last(),
            false
        )
        if (viewModel.state.source == BaselineListFragment.TYPE_TERMINAL) {
            val distance = UnitUtil.getDistanceMToSelect(viewModel.state.vo?.lineLength ?: 0.0)
            binding.mapView.getFunc(ABLineFun::class.java)?.distanceText = distance
            binding.tvLength.text = distance
        } else {
            val distance = LocationUtils.distance(
                viewModel.state.points.first().lat,
                viewModel.state.points.first().lon,
                viewModel.state.points.last().lat,
                viewModel.state.points.last().lon,
            ).round(3)
            binding.tvLength.text = UnitUtil.getDistanceMToSelect(distance)
        }
    }

    /**
     * Writes the first and last points into the four fields. The point watchers are removed first
     * because setText fires them, and each would write its value back into state.points and redraw
     * the line. They are added back at the end.
     */
    private fun updateEditPoint() {
        removeTextWatcher()
        if (viewModel.state.points.size >= 2) {
            setEditValue(
                viewModel.state.points.first().lon.toString(),
                binding.etLonA
            )
            setEditValue(
                viewModel.state.points.first().lat.toString(),
                binding.etLatA
            )
            setEditValue(
                viewModel.state.points.last().lon.toString(),
                binding.etLonB
            )
            setEditValue(
                viewModel.state.points.last().lat.toString(),
                binding.etLatB
            )
        } else {
            binding.etLonA.setText("")
            binding.etLatA.setText("")
            binding.etLonB.setText("")
            binding.etLatB.setText("")
        }
        addTextWatcher()
    }
    
    /**
     * Attaches the four point watchers. removeTextWatcher detaches the same instances, which is
     * why the watchers are held in fields.
     */
    private fun addTextWatcher() {
        binding.etLonA.addTextChangedListener(aLonTextWatcher)
        binding.etLatA.addTextChangedListener(aLatTextWatcher)
        binding.etLonB.addTextChangedListener(bLonTextWatcher)
        binding.etLatB.addTextChangedListener(bLatTextWatcher)
    }

    private fun removeTextWatcher() {
        binding.etLonA.removeTextChangedListener(aLonTextWatcher)
        binding.etLatA.removeTextChangedListener(aLatTextWatcher)
        binding.etLonB.removeTextChangedListener(bLonTextWatcher)
        binding.etLatB.removeTextChangedListener(bLatTextWatcher)
    }

    private fun setEditValue(s: String, et: EditText) {
        et.setText(s)
    }

    override fun doBusiness() {}

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    override fun refreshView(any: Any) {
    }

    /**
     * Clamp bounds for typed latitude and longitude, shared by the point watchers and
     * DecimalsTextWatcher.
     */
    private val rangeLat = 85.0
    private val rangeLon = 180.0
    /**
     * Moves point A's longitude as the user types: the text is parsed, clamped to ±rangeLon and
     * the line is redrawn, so "-200" sets -180.0. Empty text leaves the point unchanged. Parse
     * failures, and an empty state.points where first() throws, are swallowed so typing can
     * continue.
     */
    private val aLonTextWatcher = object : DefaultTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!s.isNullOrEmpty()) {
                try {
                    var value = stringToDouble(s)
                    if (value > rangeLon)
                        value = rangeLon
                    else if (value < -rangeLon)
                        value = -rangeLon
                    viewModel.state.points.first().lon = value
                    updateLinePoint()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Works like the A longitude watcher but sets point A's latitude, clamped to ±rangeLat, so 90
     * becomes 85.0.
     */
    private val aLatTextWatcher = object : DefaultTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!s.isNullOrEmpty()) {
                try {
                    var value = stringToDouble(s)
                    if (value > rangeLat)
                        value = rangeLat
                    else if (value < -rangeLat)
                        value = -rangeLat
                    viewModel.state.points.first().lat = value
                    updateLinePoint()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Sets point B's longitude, on the last entry of state.points, clamped to ±rangeLon.
     */
    private val bLonTextWatcher = object : DefaultTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!s.isNullOrEmpty()) {
                try {
                    var value = stringToDouble(s)
                    if (value > rangeLon)
                        value = rangeLon
                    else if (value < -rangeLon)
                        value = -rangeLon
                    viewModel.state.points.last().lon = value
                    updateLinePoint()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Sets point B's latitude, on the last entry of state.points, clamped to ±rangeLat.
     */
    private val bLatTextWatcher = object : DefaultTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!s.isNullOrEmpty()) {
                try {
                    var value = stringToDouble(s)
                    if (value > rangeLat)
                        value = rangeLat
                    else if (value < -rangeLat)
                        value = -rangeLat
                    viewModel.state.points.last().lat = value
                    updateLinePoint()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Keeps a field's text within ±max and at most 16 digits after the dot. It acts in
     * afterTextChanged, after the point watchers' onTextChanged has run. Its own setText fires
     * every watcher again with the corrected text, and that second pass makes no further change
     * because the text is now in range. For example, typing 190 in a longitude field is rewritten
     * to 180.0.
     */
    class DecimalsTextWatcher(
        val et: EditText,
        val max: Double
    ) : DefaultTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            val temp = s
            if (temp.isNullOrEmpty())
                return
            // Text that does not parse, such as "-" or ".", is left alone so partial input can
            // still be typed.
            val tempDouble = try {
                temp.toString().toDouble()
            } catch (e: Exception) {
                return
            }
            if (tempDouble > max) {
                et.setText(max.toString())
                et.setSelection(et.length())
            } else if (tempDouble < -max) {
                et.setText((-max).toString())
                et.setSelection(et.length())
            }
            /**
             * 判断小数点后只能输入16位
             */
            if (temp.contains(".")) {
                val posDot = temp.indexOf(".")
                // posDot + 17 keeps the dot and 16 digits, so "1." followed by 17 digits loses its
                // last digit.
                if (temp.subSequence(posDot + 1, temp.length).toString().length > 16) {
                    s?.let {
                        et.setText(s.subSequence(0, posDot + 17))
                        et.setSelection(et.length())
                    }
                }
            }
        }
    }
}
