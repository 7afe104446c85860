/*
 * Lets the user pick a plot file, has the view model analyze it, then previews the returned plots
 * and uploads them in batches. The file picker's callback passes the file to blockFileAnalyze with
 * uploadFile() as the response handler, and a successful response switches the page from the
 * select layout to the preview list. Confirming calls addPlots, and each successful batch response
 * advances viewModel.state.uploadIndex and calls addPlots again until the whole adapter list is
 * sent. Back steps from the preview to file selection before it leaves the page.
 */
package com.welronex.aifarm.page.fragment.plot.ui

import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.UploadPlotVO
import com.welronex.aifarm.databinding.FragmentPlotImportBinding
import com.welronex.aifarm.event.PlotBatchAddEvent
import com.welronex.aifarm.page.adapter.PlotAdapter
import com.welronex.aifarm.page.fragment.plot.vm.PlotImportViewModel
import com.welronex.aifarm.utils.PlotFileUtils
import com.welronex.aifarm.view.pop.AddPlotsPop
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class PlotImportFragment : BaseUIFragment() {

    override val binding: FragmentPlotImportBinding by FragmentViewBinding(FragmentPlotImportBinding::class.java, this)
    override val viewModel: PlotImportViewModel by viewModel()
    /**
     * The callback reads viewModel and builds a new response handler each time a file is
     * delivered, so the latest loading state is used for every analysis.
     */
    private val plotFileUtils: PlotFileUtils = PlotFileUtils(this) { file -> viewModel.blockFileAnalyze(file, uploadFile()) }

    override fun getTitleId(): Int {
        return R.string.import_plot
    }

    val adapter by lazy {
        PlotAdapter(requireContext()).apply {
            showMoreIcon = false
        }
    }

    /**
     * The first callback reruns addPlots from the current uploadIndex. The second opens a
     * confirmation popup whose confirm action finishes the page.
     */
    private val addPlotsPop by lazy {
        AddPlotsPop(requireContext(), {
            addPlots()
        }) {
            SelectPop(requireContext(), R.string.cancel_upload_plot, R.string.sure, R.string.cancel) { finish() }.showPopupWindow()
        }
    }

    private fun uploadFile(): HttpResCall<UploadPlotVO> {
        return object : HttpResCall<UploadPlotVO>(loading = loading) {
            override fun success(data: UploadPlotVO?) {
                binding.llySelect.visibility = View.GONE
                binding.llyPreview.visibility = View.VISIBLE
                // The count falls back to 0 when the response or its blocks are null, and the list
                // is filled only when there are blocks.
                binding.tvPlotCount.text = getString(R.string.count_num_format2).format(data?.blocks?.size ?: 0)
                if (!data?.blocks.isNullOrEmpty()) {
                    adapter.addAll(data!!.blocks)
                }
                cleanCache()
            }
        }
    }

    private fun addPlotsCall(): HttpResCall<Any> {
        return object : HttpResCall<Any>() {
            override fun success(data: Any?) {
                PlotBatchAddEvent.send()
                // The index moves forward by uploadCount even when the last batch was shorter.
                // With a size of 25, a count of 10 and an index of 20, the index becomes 30, which
                // fails the check below and leads to completion.
                viewModel.state.uploadIndex += viewModel.state.uploadCount
                if (viewModel.state.uploadIndex < adapter.list.size) {
                    addPlots()
                } else {
                    addPlotsPop.showComplete()
                    // The completion state stays visible for 1000 ms before the page closes.
                    binding.root.postDelayed({ finish() }, 1000)
                }
            }

            override fun failure(code: Int, msg: String): Boolean {
                // The popup shows the error state and the index is not advanced, so a later
                // addPlots call resends the same batch.
                addPlotsPop.showError()
                return super.failure(code, msg)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        viewModel
        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }
        mTitleBar?.setLeftClickListener { onBack() }
        // Tying the callback to viewLifecycleOwner makes the system back action go through onBack
        // like the title bar, but only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBack()
        }
    }

    private fun refreshPageData() {
        viewModel
        binding
    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    override fun getClickViews(): Array<View> {
        return arrayOf(binding.tvSelectFile, binding.tvConfirm, binding.tvCancel)
    }

    override fun onViewClick(view: View) {
        binding.run {
            when (view) {
                tvSelectFile -> {
                    plotFileUtils.openPicker()
                }
                tvConfirm -> {
                    addPlots()
                }

                tvCancel -> {
                    onBack()
                }
            }
        }
    }

    /**
     * Uploads the next batch of at most uploadCount plots, starting at uploadIndex.
     */
    internal fun addPlots() {
        // The popup is opened only once and stays up across the recursive batch calls.
        if (!addPlotsPop.isShowing) {
            addPlotsPop.showPopupWindow()
        }
        addPlotsPop.showLoading(getString(R.string.uploading).format(viewModel.state.uploadIndex, adapter.list.size))
        // The end of the sublist is clamped to the list size. With an index of 20, a count of 10
        // and a size of 25, it takes items 20 to 24.
        val sub = if (viewModel.state.uploadIndex + viewModel.state.uploadCount > adapter.list.size) adapter.list.subList(viewModel.state.uploadIndex, adapter.list.size) else adapter.list.subList(viewModel.state.uploadIndex, viewModel.state.uploadIndex + viewModel.state.uploadCount)
        viewModel.addPlots(sub.map { it.createBatch() }, addPlotsCall())
    }

    private fun cleanCache() {
        plotFileUtils.cleanCache()
    }

    private fun onBack() {
        binding.run {
            // The preview layout's visibility is the only record of which step the page is on.
            if (llyPreview.visibility == View.VISIBLE) {
                adapter.clear()
                llyPreview.visibility = View.GONE
                llySelect.visibility = View.VISIBLE
            } else {
                finish()
            }
        }
    }

    override fun doBusiness() {
    }

    override fun initData(bundle: Bundle) {
    }

    override fun refreshView(any: Any) {
    }
}
