/*
 * Lets the user edit an existing plot's name, colour and boundary on a map, then saves the changes
 * through the view model. viewModel.state.vo is the shared state. initData loads it from the
 * arguments and refreshVO copies it into the map and fields. The colour picker and the
 * boundary-editor result change it, and the save action writes the name into it before sending it.
 * Saving runs a name check only when the name changed, then the update, then broadcasts
 * PlotUpdateEvent and closes the page.
 */
package com.welronex.aifarm.page.fragment.plot.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotGeomVO
import com.welronex.aifarm.bean.vo.PointVO
import com.welronex.aifarm.bean.vo.PolygonVO
import com.welronex.aifarm.databinding.FragmentPlotModifyBinding
import com.welronex.aifarm.event.PlotUpdateEvent
import com.welronex.aifarm.page.fragment.plot.vm.PlotModifyViewModel
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.map.func.PlotFun
import com.welronex.aifarm.view.pop.ColorPickerPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.constants.Constants
import com.dylanc.longan.toast
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlotModifyFragment : BaseUIFragment() {

    companion object {
        val PARAM_VO = "vo"
    }

    override val binding: FragmentPlotModifyBinding by FragmentViewBinding(FragmentPlotModifyBinding::class.java, this)
    override val viewModel: PlotModifyViewModel by viewModel()

    /**
     * Created lazily because it needs a Context. The callback stores the picked colour in vo, so
     * the next save sends it, and recolours the map at once.
     */
    private val colorPicker by lazy {
        ColorPickerPop(requireContext()) {
            viewModel.state.vo.blockColor = it
            binding.mapView.getFunc(PlotFun::class.java)?.updatePlotColor(it)
        }
    }

    override fun getTitleId(): Int {
        return R.string.modify_plot
    }

    override fun getLiveData(): Array<LiveData<*>> {
        return emptyArray()
    }

    override fun initData(bundle: Bundle) {
        // The non-null assertion throws if the argument is missing. This must run before initView,
        // because refreshPageData reads vo.
        viewModel.state.vo = bundle.getParcelable(PlotInfoFragment.PARAM_VO)!!
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    override fun doBusiness() {
    }

    override fun refreshView(any: Any) {
    }

    private fun initPageView() {
        mTitleBar?.addAction(object : TitleBar.ImageAction(R.mipmap.icon_save) {
            override fun performAction(view: View) {
                // isEmpty checks length only, so a name of only spaces still passes.
                if (binding.etName.et.text.isEmpty()) {
                    toast(R.string.please_input_name)
                    return
                }
                // The comparison must come before the next line overwrites blockName, or it would
                // always find the names equal.
                val nameChanged = viewModel.state.vo.blockName != binding.etName.et.text.toString()
                viewModel.state.vo.blockName = binding.etName.et.text.toString()

                // Local function, so the same update can run directly or from inside the
                // name-check callback.
                fun next() = viewModel.updatePlot(object :
                    HttpResCall<Any>(loading = this@PlotModifyFragment.loading) {
                    override fun success(data: Any?) {
                        // changeMap is set to 1 only in onLauncherResult, when the boundary points
                        // actually changed. In that case lineInfo is cleared before the event
                        // carries vo and the changed flag.
                        if (viewModel.state.changeMap == 1) {
                            viewModel.state.vo.lineInfo = null
                        }
                        PlotUpdateEvent.send(viewModel.state.vo, viewModel.state.changeMap == 1)
                        finish()
                    }
                })

                // A changed name must pass the server-side name check before saving
                if (nameChanged) {
                    viewModel.checkName(viewModel.state.vo.blockName, object : HttpResCall<Any>(loading = this@PlotModifyFragment.loading) {
                        override fun success(data: Any?) {
                            next()
                        }
                    })
                } else {
                    next()
                }
            }
        })
        // The map is initialised and PlotFun is registered here, before refreshPageData, because
        // refreshVO looks PlotFun up through getFunc.
        binding.mapView.init()
        binding.mapView.addFunc(PlotFun().apply { showAreaText = false })
    }

    private fun refreshPageData() {
        // Only simple plots may have their boundary edited; onViewClick repeats this check with a
        // toast.
        if (!viewModel.state.vo.isSimplePlot()) {
            binding.ivEdit.visibility = View.GONE
        }
        refreshVO()
    }

    override fun getClickViews(): Array<View> {
        return arrayOf(binding.ivEdit, binding.ivColorPicker)
    }

    override fun onViewClick(view: View) {
        when (view) {
            binding.ivEdit -> {
                if (!viewModel.state.vo.isSimplePlot()) {
                    toast(R.string.cant_modify_more_b_and_h)
                } else {
                    startPageFragment(PlotBoundaryFragment::class.java, PlotBoundaryFragment.PARAM_VO to viewModel.state.vo, PlotBoundaryFragment.PARAM_NEXT to PlotBoundaryFragment.NEXT_BACK)
                }
            }
            binding.ivColorPicker -> {
                // The picker opens with the plot's current colour.
                colorPicker.showPopupWindow(viewModel.state.vo.blockColor())
            }
        }
    }

    private fun refreshVO() {
        binding.mapView.getFunc(PlotFun::class.java)?.apply {
            updatePlotColor(viewModel.state.vo.blockColor())
            setPlotPointList(viewModel.state.vo.geoData)
        }
        binding.etName.et.setText(viewModel.state.vo.blockName.orEmpty())
        // A null area is shown as 0.0.
        binding.tvArea.text = UnitUtil.getAreaM2ToSelect(viewModel.state.vo?.area ?: 0.0)
    }

    override fun onLauncherResult(it: ActivityResult) {
        super.onLauncherResult(it)
        it.data?.let { data ->
            if (data.hasExtra(PlotBoundaryFragment.RESULT_POINTS)) {
                // Each returned point becomes a [lon, lat] pair, all wrapped in one PolygonVO. For
                // example, a point with lon 120.1 and lat 30.2 becomes doubleArrayOf(120.1, 30.2).
                // The assertion throws if the extra is present but null.
                val geoData = data.getParcelableArrayListExtra<PointVO>(PlotBoundaryFragment.RESULT_POINTS)!!.map { doubleArrayOf(it.lon, it.lat) }.let { listOf(PolygonVO(it, null)) }
                // Geometry, area and drawType are replaced only when the points differ. geom is
                // rebuilt from the first polygon's boundary as a single ring, and drawType keeps
                // its old value if no type was returned.
                if (!PolygonVO.isSamePoints(viewModel.state.vo.geoData, geoData)) {
                    viewModel.state.vo.geoData = geoData
                    viewModel.state.vo.geom = PlotGeomVO(coordinates = listOf(listOf(viewModel.state.vo.geoData!![0].boundary))).toJsonStr()
                    viewModel.state.vo.area = data.getDoubleExtra(PlotBoundaryFragment.RESULT_AREA, 0.0)
                    viewModel.state.vo.drawType = data.getIntExtra(PlotBoundaryFragment.RESULT_TYPE, viewModel.state.vo.drawType)
                    viewModel.state.changeMap = 1
                }
                // The colour is always overwritten from the result; a missing extra resets it to
                // the default colour.
                viewModel.state.vo.blockColor = data.getStringExtra(PlotBoundaryFragment.RESULT_COLOR) ?: Constants.DEFAULT_PLOT_COLOR
                binding.mapView.getFunc(PlotFun::class.java)?.updatePlotColor(viewModel.state.vo.blockColor())
            }
            // Runs for any result that carries data, even one without points.
            refreshVO()
        }
    }

}
