/*
 * Lets the user pick a plot and a baseline name, then opens the point-drawing page with both.
 * initData stores the incoming type in the view model state. Tapping the plot field opens
 * HomePlotFragment in select mode, and onLauncherResult stores the returned plot and shows its
 * block name. Save checks both inputs, then forwards name, plot and type to
 * BaselineDrawPointFragment. The page closes itself when refreshView receives a BaselineAddEvent
 * value.
 */
package com.welronex.aifarm.page.fragment.baseline.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentBaselineAddBinding
import com.welronex.aifarm.event.BaselineAddEvent
import com.welronex.aifarm.page.fragment.baseline.vm.BaselineAddViewModel
import com.welronex.aifarm.page.fragment.home.ui.HomePlotFragment
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

class BaselineAddFragment : BaseUIFragment() {
    override fun getTitleId(): Int
        = R.string.add_baseline
    override val binding: FragmentBaselineAddBinding by FragmentViewBinding(FragmentBaselineAddBinding::class.java, this)
    override val viewModel: BaselineAddViewModel by viewModel()

    override fun getClickViews(): Array<View>
        = arrayOf(binding.tvPlot, binding.btnSave)

    override fun getLiveData(): Array<LiveData<*>>?
        = arrayOf(BaselineAddEvent)

    override fun doBusiness() = Unit


    override fun initData(bundle: Bundle) {
        // The type falls back to TYPE_DEUALT when the argument is missing. It is kept in state
        // only so that Save can pass it on unchanged.
        viewModel.state.type = bundle.getInt(BaselineDrawPointFragment.PARAM_TYPE, BaselineDrawPointFragment.TYPE_DEUALT)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        val _bVM = viewModel
        val _bView = binding
    }

    private fun refreshPageData() {
        // Fills in a default name so the user can save without typing: "GL" followed by fourteen
        // digits of the current time, from year to second.
        binding.etName.et.setText("GL${TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMddHHmmss")}")
    }

    override fun onViewClick(view: View) {
        if (view == binding.tvPlot) {
            startPageFragment(
                HomePlotFragment::class.java,
                HomePlotFragment.PARAM_TYPE to HomePlotFragment.TYPE_SELECT
            )
        } else if (view == binding.btnSave) {
            // The plot is checked before the name. Each failed check shows a toast and returns
            // before any navigation, so the drawing page never opens without a plot and a
            // non-empty name.
            if (viewModel.state.vo == null) {
                toast(R.string.please_select_plot)
                return
            }
            if (binding.etName.et.text.toString().isEmpty()) {
                toast(R.string.please_input_name)
                return
            }
            startPageFragment(
                BaselineDrawPointFragment::class.java,
                BaselineDrawPointFragment.PARAM_NAME to binding.etName.et.text.toString(),
                BaselineDrawPointFragment.PARAM_PLOT to viewModel.state.vo,
                BaselineDrawPointFragment.PARAM_TYPE to viewModel.state.type
            )
        }
    }

    override fun onLauncherResult(it: ActivityResult) {
        super.onLauncherResult(it)
        // Only results that carry RESULT_VO replace the plot. Any other result leaves the earlier
        // selection and label as they were.
        if (it.data?.hasExtra(HomePlotFragment.RESULT_VO) == true) {
            viewModel.state.vo = it.data?.getParcelableExtra(HomePlotFragment.RESULT_VO)
            binding.tvPlot.text = viewModel.state.vo?.blockName
        }
    }

    override fun refreshView(any: Any) {
        if (any is BaselineAddEvent) {
            // Closes the add page once the add event arrives, so the user does not come back to a
            // stale form.
            finish()
        }
    }
}
