/*
 * Names and saves a plot whose points, area, color and type arrive in the argument bundle.
 * initData copies those arguments into the view model state, and initView shows the area. The
 * title bar's save action requires a name, runs checkName, and only on its success calls addPlot.
 * When the plot is created it is sent through PlotAddEvent and the screen closes.
 */
package com.welronex.aifarm.page.fragment.plot.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LiveData

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.databinding.FragmentPlotAddBinding
import com.welronex.aifarm.event.PlotAddEvent
import com.welronex.aifarm.page.fragment.plot.vm.PlotAddViewModel
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.toast
import com.xuexiang.xui.widget.actionbar.TitleBar

import org.koin.androidx.viewmodel.ext.android.viewModel

class PlotAddFragment : BaseUIFragment() {
    /**
     * Bundle keys read in initData; TYPE_DRIVER and TYPE_MANUAL are the values used under
     * PARAM_TYPE.
     */
    companion object {
        val PARAM_POINTS = "points"

        val PARAM_AREA = "area"

        val PARAM_COLOR = "color"

        val PARAM_TYPE = "type"

        val TYPE_DRIVER = 1

        val TYPE_MANUAL = 2
    }

    override val binding by FragmentViewBinding(FragmentPlotAddBinding::class.java, this)

    override val viewModel: PlotAddViewModel by viewModel()

    override fun getTitleId() = R.string.add_plot

    override fun getClickViews() = binding.run { arrayOf<View>() }

    override fun initData(bundle: Bundle) {
        // A bundle without PARAM_POINTS throws on the non-null assertion. A missing area or type
        // reads as 0.0 or 0, and a missing color keeps the state's existing value.
        viewModel.state.let { state ->
            state.points = bundle.getParcelableArrayList(PARAM_POINTS)!!
            state.area = bundle.getDouble(PARAM_AREA)
            state.type = bundle.getInt(PARAM_TYPE)
            state.color = bundle.getString(PARAM_COLOR) ?: state.color
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        viewModel
        binding.apply {
            mTitleBar?.addAction(object : TitleBar.ImageAction(R.mipmap.icon_save) {
                override fun performAction(v: View?) {
                    // Only an empty field is rejected; a name made of spaces still goes to
                    // checkName.
                    if (etName.et.text.isEmpty()) {
                        toast(R.string.please_input_name)
                        return
                    }
                    // Check the name first, then create the plot
                    viewModel.checkName(etName.et.text.toString(), object : HttpResCall<Any>(loading = loading) {
                        override fun success(data: Any?) {
                            // Runs only after checkName succeeds and reads the field again, so it
                            // sends whatever text the field holds at that moment.
                            viewModel.addPlot(etName.et.text.toString(), object : HttpResCall<PlotVO>(loading = loading) {
                                override fun success(data: PlotVO?) {
                                    // data is nullable here and is sent as is before finish closes
                                    // the screen.
                                    PlotAddEvent.send(data)
                                    finish()
                                }
                            })
                        }
                    })
                }

            })
        }
    }

    private fun refreshPageData() {
        viewModel.apply {
            // Shows the area taken from the bundle, formatted by UnitUtil; this runs once when the
            // view is set up.
            binding.tvArea.text = UnitUtil.getAreaM2ToSelect(state.area)
        }
    }

    override fun onViewClick(view: View) {
        binding.apply {
        }
    }

    /**
     * No LiveData is observed; results arrive only through the HttpResCall callbacks.
     */
    override fun getLiveData(): Array<LiveData<*>?> = arrayOf()

    override fun doBusiness() {}
    override fun refreshView(data: Any) {}
}
