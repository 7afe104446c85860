/*
 * Shows a plot's block name, area and the name of its first bound baseline, taking the plot from
 * the PlotInfoFragment given to the constructor. initView copies that page's vo into this page's
 * view model state and renders it; after the fragment is added, updateVO can replace the state.
 * When BaselineDeleteEvent or BaselineUpdateEvent reaches refreshView, the vo's lineInfo list is
 * edited in place and only the baseline text is redrawn. Tapping the baseline text opens
 * BaselineListFragment for the plot, and a result that flags a change makes the info page request
 * its data again.
 */
package com.welronex.aifarm.page.fragment.plot.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.databinding.FragmentPlotDetailBinding
import com.welronex.aifarm.event.BaselineDeleteEvent
import com.welronex.aifarm.event.BaselineUpdateEvent
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineListFragment
import com.welronex.aifarm.page.fragment.plot.vm.PlotDetailViewModel
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlotDetailFragment(val infoFragment: PlotInfoFragment) : BaseUIFragment() {

    override val binding by FragmentViewBinding(FragmentPlotDetailBinding::class.java, this)

    override val viewModel: PlotDetailViewModel by viewModel()

    override fun getTitleId(): Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        // The flag is set ahead of super.initView so it is already false when the base setup runs.
        mPageConfig.isSetTitleBar = false
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    override fun initData(bundle: Bundle) {
    }

    private fun initPageView() {
        viewModel.apply {
        }
        binding.apply {

        }
    }

    private fun refreshPageData() {
        viewModel.apply {
            // The plot its info page holds: a vo handed over before this page was added was dropped.
            state.vo = infoFragment.viewModel.state.vo
        }
        binding.apply {
        }
        refreshVO()
    }

    override fun getClickViews(): Array<out View> {
        return listOf(binding.tvBaseline).toTypedArray()
    }

    override fun onViewClick(view: View) {
        when (view) {
            binding.tvBaseline -> {
                // A null vo also counts as empty here, so it shows the toast instead of opening
                // the list.
                if (viewModel.state.vo?.lineInfo.isNullOrEmpty()) {
                    toast(R.string.no_bind_baseline)
                } else {
                    // Reaching this branch means the vo is non-null with at least one line, so the
                    // plot id passed comes from a real vo.
                    startPageFragment(
                        BaselineListFragment::class.java,
                        Pair(BaselineListFragment.PARAM_PLOT_ID, viewModel.state.vo?.id)
                    )
                }
            }
        }
    }

    override fun getLiveData(): Array<LiveData<*>> {
        return listOf(
            BaselineDeleteEvent,
            BaselineUpdateEvent
        ).toTypedArray()
    }

    override fun refreshView(any: Any) {
        when (any) {
            BaselineDeleteEvent -> {
                for (index in 0 until (viewModel.state.vo?.lineInfo?.size ?: 0)) {
                    if (viewModel.state.vo?.lineInfo?.get(index)?.id == BaselineDeleteEvent.id) {
                        viewModel.state.vo?.lineInfo?.removeAt(index)
                        refreshLineName()
                        break
                    }
                }
            }

            BaselineUpdateEvent -> {
                for (index in 0 until (viewModel.state.vo?.lineInfo?.size ?: 0)) {
                    // A null name in the event becomes an empty string. Renaming any entry past
                    // index 0 leaves the visible text unchanged, since only the first line is
                    // shown.
                    if (viewModel.state.vo?.lineInfo?.get(index)?.id == BaselineUpdateEvent.vo?.id) {
                        viewModel.state.vo?.lineInfo?.get(index)?.lineName =
                            BaselineUpdateEvent.vo?.lineName ?: ""
                        refreshLineName()
                        break
                    }
                }
            }

            else -> {}
        }
    }

    override fun doBusiness() {
    }

    fun updateVO(vo: PlotVO) {
        // Before the fragment is added, the vo is dropped rather than stored. initView then takes
        // the info page's vo.
        if (!isAdded) {
            return
        }
        viewModel.state.vo = vo
        refreshVO()
    }

    private fun refreshVO() {
        binding.tvName.text = viewModel.state.vo?.blockName ?: ""
        // A missing area is formatted as 0.0.
        binding.tvArea.text = UnitUtil.getAreaM2ToSelect(viewModel.state.vo?.area ?: 0.0)
        refreshLineName()
    }

    private fun refreshLineName() {
        if (viewModel.state.vo?.lineInfo.isNullOrEmpty()) {
            binding.tvBaseline.text = ""
        } else {
            // Only the first bound line's name is displayed, whatever the list size.
            binding.tvBaseline.text =
                viewModel.state.vo?.lineInfo?.get(0)?.lineName ?: ""
        }
    }

    override fun onLauncherResult(it: ActivityResult) {
        super.onLauncherResult(it)
        it.data?.apply {
            // This passes only when the extra is present and true; a missing extra falls back to
            // false.
            if (hasExtra(BaselineListFragment.RESULT_CHANGE) && getBooleanExtra(
                    BaselineListFragment.RESULT_CHANGE,
                    false
                )
            ) {
                // The refetch goes through the info page; this page does not reload its own vo
                // here.
                infoFragment.reqInfo()
            }
        }
    }
}
