/*
 * Shows a searchable list of the plots held by the parent TaskPlotFragment, with a name, an area,
 * a checkbox and a small map preview on each row. The plot list and the set of selected ids both
 * live in the parent. This fragment reads them through getTaskPlotFragment, and checkbox taps
 * write back through addId and removeId. Typing in the search box schedules a delayed runnable
 * that stores the key in the view model state and rebuilds the rows, filtered by name and with
 * selected plots moved to the top. updateView rebuilds the rows, while updateIds only redraws
 * them.
 */
package com.welronex.aifarm.page.fragment.task.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.databinding.FragmentTaskPlotListBinding
import com.welronex.aifarm.page.fragment.task.vm.TaskPlotListViewModel
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.map.CommonMapView
import com.welronex.aifarm.view.map.func.PlotFun
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 用途：地块列表
 **/
class TaskPlotListFragment :
    BaseUIFragment() {
    override val binding by FragmentViewBinding(FragmentTaskPlotListBinding::class.java, this)

    override val viewModel by viewModel<TaskPlotListViewModel>()


    override fun initView(savedInstanceState: Bundle?) {
        mPageConfig.isSetTitleBar = false
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    override fun getTitleId(): Int {
        return 0
    }

    private fun initPageView() {
        with(viewModel) {
            binding.apply {
                refreshLayout.setEnableRefresh(false)
                refreshLayout.setEnableLoadMore(false)
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool().apply {
                    // Keeps up to 16 recycled views of view type 0, so rows that scroll off can be
                    // reused along with the map views already built inside their cards.
                    setMaxRecycledViews(0, 16)
                })
                recyclerView.adapter = adapter
                etSearch.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Each edit cancels the pending search and schedules a new one, so only
                        // the last edit within TIME_DELAY_SEARCH milliseconds runs a search.
                        etSearch.removeCallbacks(searchRunnable)
                        etSearch.postDelayed(searchRunnable, viewModel.state.TIME_DELAY_SEARCH)
                        ivClear.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }
                })
            }

        }
    }

    private fun refreshPageData() {
        viewModel.apply {
            binding.apply {
                updateView()
            }
        }

    }

    override fun getClickViews(): Array<View> {
        return arrayOf(
            binding.ivClear
        )
    }

    override fun onViewClick(v: View) {
        binding.apply {
            when (v) {
                ivClear -> {
                    // Emptying the text fires afterTextChanged, which schedules a search with an
                    // empty key and so brings back the full list.
                    etSearch.setText("")
                }
            }
        }

    }

    /**
     * Built on first access, so it needs the fragment attached for requireContext to succeed.
     */
    val adapter: BaseRVAdapter<PlotVO> by lazy {
        BaseRVAdapter<PlotVO>(requireContext(), R.layout.item_task_plot_list) { h, t, pos ->
            h.setText(R.id.tvName, t.blockName)
            h.setText(R.id.tvArea, UnitUtil.getAreaM2ToSelect(t.area))
            h.getView<CheckBox>(R.id.cbSelect).apply {
                // The checked state is read from the parent's id set on every bind; with no parent
                // the box is unchecked.
                val isSel = getTaskPlotFragment()?.ids?.contains(t.id) == true
                isChecked = isSel
            }
            h.getView<CardView>(R.id.cardMapView).apply card@{
                // The map view is created once per card and stays in the recycled holder, so later
                // binds only update its colour and points.
                if (childCount == 0) {
                    CommonMapView(context, null).apply {
                        // Touch is disabled so the preview does not take scroll or tap gestures
                        // from the list row.
                        isTouch = false
                        smallIconMode = true
                        init()
                        val fun1 = PlotFun().apply {
                            showBorder = false
                            showAreaText = false
                        }
                        addFunc(fun1)
                        this@card.addView(this)
                    }
                }

                (getChildAt(0) as? CommonMapView)?.getFunc(PlotFun::class.java)
                    ?.apply {
                        updatePlotColor(t.blockColor())
                        setPlotPointList(t.geoData)
                    }
            }
        }.apply {
            addOnItemChildClickListener(
                R.id.cbSelect
            ) { adapter1, view, position ->
                if (view is CheckBox) {
                    if (view.isChecked == true)
                        // The position indexes adapter.list, which holds the filtered and sorted
                        // order, so the id belongs to the tapped row. The list is not re-sorted
                        // here.
                        getTaskPlotFragment()?.addId(adapter.list[position].id)
                    else
                        getTaskPlotFragment()?.removeId(adapter.list[position].id)
                }
            }
        }
    }


    private val keyBoardListener = KeyboardUtils.OnSoftInputChangedListener {
        // A height of zero or less means the keyboard was hidden, so focus leaves the search box.
        if (it <= 0) {
            binding.etSearch.clearFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyboardUtils.registerSoftInputChangedListener(requireActivity().window, keyBoardListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener that onCreate registered on the same window.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible)
            // Rebinds all rows when the page is shown again, so checkboxes match any ids changed
            // while it was hidden.
            adapter.notifyDataSetChanged()

    }

    /**
     * 搜索ID列表,并把已选择的置顶
     */
    private fun refreshListView() {
        // The name match is case-sensitive. In the sort, vo2 is passed first, so true sorts before
        // false and selected plots come first, with input order kept inside each group. For
        // example, [p1, p2 selected, p3] becomes [p2, p1, p3].
        adapter.clear()
        val list = getTaskPlotFragment()?.list?.filter { vo ->
            viewModel.state.key.isEmpty() || vo.blockName.contains(
                viewModel.state.key,
                false
            )
        }?.sortedWith { vo1, vo2 ->
            compareValues(
                getTaskPlotFragment()?.ids?.contains(vo2.id) == true,
                getTaskPlotFragment()?.ids?.contains(vo1.id) == true,
            )
        }
        list?.let { adapter.addAll(it) }
    }

    fun updateView() {
        // A missing parent or an empty list both show the empty state.
        if (getTaskPlotFragment()?.list.isNullOrEmpty()) {
            binding.llStateful.showEmpty()
        } else {
            binding.llStateful.showContent()
            binding.refreshLayout.finishRefresh()
            refreshListView()
        }
    }

    fun updateIds() {
        // Only rebinds the rows; the order is not recomputed, so newly selected plots stay where
        // they are until the next search or updateView.
        adapter.notifyDataSetChanged()
    }


    private fun getTaskPlotFragment(): TaskPlotFragment? {
        return (parentFragment as? TaskPlotFragment)
    }

    private val searchRunnable = Runnable {
        viewModel.state.apply {
            val text = binding.etSearch.text.toString()
            // Skips the rebuild when the key did not change, for example when text was typed and
            // deleted within the delay.
            if (text == viewModel.state.key)
                return@Runnable
            viewModel.state.key = text
            refreshListView()
        }
    }

    private fun refreshList() {}

    override fun refreshView(any: Any) {}

    override fun initData(bundle: Bundle) {

    }

    override fun doBusiness() {

    }

    /**
     * No LiveData is observed here; the data comes from the parent fragment.
     */
    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()

    }
}
