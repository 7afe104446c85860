/*
 * Shows a plot picker with two tabbed child pages, a list view and a map view, which share the
 * selection and plot list held in TaskPlotViewModel state. Ids passed in the arguments preselect
 * plots and turn on edit mode, and the plot list is requested when the view is set up. Every
 * selection change goes through updateIds, which refreshes the counter and both child pages
 * together. Confirming returns the loaded plots whose ids are selected.
 */
package com.welronex.aifarm.page.fragment.task.ui

import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.databinding.FragmentTaskPlotBinding
import com.welronex.aifarm.page.adapter.FragmentCacheAdapter
import com.welronex.aifarm.page.fragment.task.vm.TaskPlotViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.setFieldValue
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.ColorUtils
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.toast
import com.xuexiang.xui.widget.tabbar.TabSegment
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaskPlotFragment : BaseUIFragment() {
    companion object {
        /**
         * RESULT_LIST is the key under which the chosen plots are returned, and PARAM_IDS is the
         * argument key for the preselected ids.
         */
        val RESULT_LIST = "plot_list"
        val PARAM_IDS = "ids"
    }

    override val binding: FragmentTaskPlotBinding by FragmentViewBinding(FragmentTaskPlotBinding::class.java, this)

    override val viewModel: TaskPlotViewModel by viewModel()

    override fun getTitleId(): Int = R.string.select_plot
    override fun getLiveData(): Array<LiveData<*>> = arrayOf()
    override fun refreshView(any: Any) {

    }

    private val mPagerAdapter by lazy { FragmentCacheAdapter(childFragmentManager) }
    private val listFragment by lazy { TaskPlotListFragment() }
    private val mapFragment by lazy { TaskPlotMapFragment() }

    /**
     * Clears the cached list before adding, so a null response leaves no plots. It then redraws
     * both child pages and the counter through updateView.
     */
    private fun listCall() = object : HttpResCall<List<PlotVO>>(loading = loading) {
        override fun success(data: List<PlotVO>?) {
            viewModel.let { vm ->
                vm.state.list.clear()
                data?.let { pls ->
                    vm.state.list.addAll(pls)
                }
                updateView()
            }
        }
    }

    override fun initData(bundle: Bundle) {
        if (bundle.containsKey(PARAM_IDS)) {
            // Preselected ids are appended to whatever the view model already holds.
            viewModel.state.ids.addAll(bundle.getLongArray(PARAM_IDS)!!.toList())
        }
        // Edit mode is turned on only when at least one id is selected after the arguments are
        // read. Nothing in this class turns it off.
        if (viewModel.state.ids.isNotEmpty()) {
            viewModel.state.editMode = true
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        viewModel.let { vm ->
            binding.let { vb ->
                vb.vpRoot.adapter = mPagerAdapter
                mPagerAdapter.apply {
                    addFragment(listFragment, getString(R.string.list_mode))
                    addFragment(mapFragment, getString(R.string.map_mode))
                }
                vb.vpRoot.adapter = mPagerAdapter
                vb.vpRoot.offscreenPageLimit = 0
                vb.tsTab.apply {
                    setMode(TabSegment.MODE_FIXED)
                    setHasIndicator(true)
                    setIndicatorPosition(false)
                    setIndicatorDrawable(getCompatDrawable(R.drawable.shape_indicator_line))
                    // the indicator height has no public setter
                    setFieldValue(
                        "mIndicatorHeight",
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                    setHasIndicator(true)
                    setIndicatorPosition(false)
                    setIndicatorWidthAdjustContent(false)
                    notifyDataChanged()
                }
                // Links tab selection to the pager's page changes once the adapter holds both
                // pages.
                vb.tsTab.setupWithViewPager(vb.vpRoot)
            }
        }
    }

    private fun refreshPageData() {
        viewModel.let { vm ->
            binding.let { vb ->
                refreshList()
            }
        }
    }

    override fun getClickViews(): Array<View> {
        return arrayOf(
            binding.tvCancel,
            binding.tvOk
        )
    }

    override fun onViewClick(view: View) {
        binding.let { vb ->
            when (view) {
                // 取消
                vb.tvCancel -> {
                    // Cancel clears the whole selection rather than closing the page, then
                    // refreshes the counter and both child pages.
                    viewModel.state.ids.clear()
                    updateIds()
                }
                vb.tvOk -> {
                    viewModel.state.list.let { list ->
                        val list0 = list.distinctBy { it.id }
                        val ids = list0.filter { viewModel.state.ids.contains(it.id) }
                        if (ids.isNotEmpty()) {
                            viewModel.state.ids
                            finishWithResult(RESULT_LIST to ids)

                        } else {
                            toast(R.string.please_select_plot)
                        }
                    }

                }
            }
        }
    }

    private fun updateCountView() {
        val count = viewModel.state.ids.size
        val countStr = count.toString()
        val countText = String.format(getString(R.string.select_plot_format), count)
        // The first place the count's digits appear in the formatted text gets the accent color.
        // For example, a count of 12 colors the two characters starting where "12" first appears.
        val indexOfCount = countText.indexOf(countStr)
        val endPos = indexOfCount + countStr.length
        binding.tvCount.text = SpannableStringBuilder(countText).apply {
            setSpan(
                ForegroundColorSpan(ColorUtils.getColor(R.color.countAccent)),
                indexOfCount, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Both buttons are disabled while nothing is selected. This means the empty-result toast
        // on Ok appears only when the selected ids match no loaded plot.
        binding.tvCancel.isEnabled = count > 0
        binding.tvOk.isEnabled = count > 0
    }

    fun addId(id: Long) {
        // Every change to the selection goes through updateIds, so the counter and both child
        // pages stay in step.
        viewModel.state.ids.add(id)
        updateIds()
    }

    fun removeId(id: Long) {
        viewModel.state.ids.remove(id)
        updateIds()
    }


    fun refreshList() {
        viewModel.getPlotList(listCall())
    }

    /**
     * These return the view model's own collections, so callers that change them change the shared
     * state directly.
     */
    val ids get() = viewModel.state.ids
    val list get() = viewModel.state.list

    fun isEditMode() = viewModel.state.editMode

    /**
     * Redraws the content of both child pages, then refreshes the selection views.
     */
    fun updateView() {
        listFragment.updateView()
        mapFragment.updateView()
        updateIds()
    }

    fun updateIds() {
        updateCountView()
        listFragment.updateIds()
        mapFragment.updateIds()
    }

    override fun doBusiness() {

    }
}
