/*
 * Provides a reusable pull-to-refresh list screen. A caller first passes the adapter, listeners
 * and options to initRefreshStatusLayout, and initPageView then applies them to the refresh layout
 * and recycler view when the view is built. The refresh and load-more listeners belong to the
 * caller, who hands results back through refreshData (replace the list and restart paging) or
 * addData (append one page). nextPage counts the page to request next. showOffline, showError and
 * reqError switch the status layout or stop loading, and the retry actions start a refresh again.
 */
package com.welronex.aifarm.page.fragment.common.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welronex.aifarm.databinding.FragmentRefreshStatusLayoutBinding
import com.welronex.aifarm.page.fragment.common.vm.RefreshStatusLayoutViewModel
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager
import com.xuexiang.xui.utils.ViewUtils
import com.xuexiang.xui.widget.layout.XUILinearLayout

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * T is the item type of the adapter. The class is open so subclasses can supply another layout
 * manager.
 */
open class RefreshStatusLayoutFragment<T> : BaseUIFragment() {

    var mAdapter: BaseRVAdapter<T>? = null
    var onRefresh: OnRefreshListener? = null
    var onLoadMore: OnLoadMoreListener? = null
    /**
     * autoRefresh and dividerHeight are read only in initPageView, so changing them after the view
     * is built has no effect.
     */
    var autoRefresh: Boolean = false
    var dividerHeight: Int = 0
    var onInitViewCall: (() -> Unit)? = null

    override fun initData(bundle: Bundle) {
    }

    init {
        // The list is shown without this page's own title bar.
        mPageConfig.isSetTitleBar = false
    }

    override val binding: FragmentRefreshStatusLayoutBinding by FragmentViewBinding(FragmentRefreshStatusLayoutBinding::class.java, this)

    override val viewModel: RefreshStatusLayoutViewModel by viewModel()

    var nextPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The views are configured before onInitViewCall runs, so the callback sees the adapter
        // and listeners already attached.
        initPageView()
        onInitViewCall?.invoke()
    }

    private fun initPageView() {
        // make sure the view model is created
        viewModel
        // Each gesture is enabled only when its listener is set, so a null listener turns that
        // gesture off.
        binding.refreshLayout.setEnableRefresh(onRefresh != null)
        binding.refreshLayout.setEnableLoadMore(onLoadMore != null)
        binding.recyclerView.layoutManager = getLayoutManager()
        // The default of 0 adds no divider. Only a positive height adds a vertical divider.
        if (dividerHeight > 0) {
            binding.recyclerView.addItemDecoration(
                DividerItemDecoration(
                    binding.recyclerView.context,
                    LinearLayoutManager.VERTICAL,
                    dividerHeight
                )
            )
        }
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = mAdapter
        //设置Fragment内一些控件的字体
        ViewUtils.setViewsFont(binding.refreshLayout)
        binding.refreshLayout.setOnRefreshListener(onRefresh)//刷新
        binding.refreshLayout.setOnLoadMoreListener(onLoadMore)//加载
        // autoRefresh plays the refresh animation and calls the onRefresh listener, which loads
        // the first page.
        if (autoRefresh) binding.refreshLayout.autoRefresh()

    }

    fun setNestedScrollingEnabled(isNestedScrollingEnabled: Boolean) {
        binding.recyclerView.isNestedScrollingEnabled = isNestedScrollingEnabled
    }

    /**
     * Override point. initPageView installs the returned manager on the recycler view.
     */
    open fun getLayoutManager(): LinearLayoutManager {
        return XLinearLayoutManager(requireContext())
    }

    override fun refreshView(any: Any) {

    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    fun getRootView():XUILinearLayout {
        return binding.llRoot
    }

    fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    fun showOffline() {
        binding.apply {
            llStateful.showOffline {
                refreshLayout.autoRefresh()
            }
            // Load-more is turned off in the error state. refreshData turns it back on when a
            // later refresh returns items.
            refreshLayout.setEnableLoadMore(false)
        }
    }

    fun showError() {
        binding.apply {
            llStateful.showError {
                refreshLayout.autoRefresh()
            }
            refreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * Stops any load-more in progress and turns off further paging.
     */
    fun reqError(code:Int, msg:String) {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.finishLoadMore()
    }

    fun refreshData(data: List<T>) {
        // Once the first page is loaded, the next request is page 2. Each non-empty addData then
        // moves it on: 2, 3, 4, and so on.
        nextPage = 2
        mAdapter?.let {
            it.clear()
            it.addAll(data)
        }
        // An empty first page shows the empty state and turns off paging. A non-empty page clears
        // the no-more-data flag left by an earlier addData.
        if (data.isEmpty()) {
            binding.llStateful.showEmpty()
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            binding.refreshLayout.resetNoMoreData()
            binding.llStateful.showContent()
            if (onLoadMore != null)
                binding.refreshLayout.setEnableLoadMore(true)
        }
        // The refresh animation is finished in both branches.
        binding.refreshLayout.finishRefresh()
    }

    fun addData(data: List<T>) {
        mAdapter?.addAll(data)

        // An empty page marks the end of the data and leaves nextPage unchanged.
        if (data.isEmpty()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            nextPage++
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun doBusiness() {
    }

    override fun getClickViews(): Array<View> {
        binding
        return arrayOf()
    }

    override fun onViewClick(view: View) {
        binding
    }

    /**
     * Call this before the view is initialised, because initPageView reads these fields only once.
     */
    fun initRefreshStatusLayout(
        mAdapter: BaseRVAdapter<T>,
        onRefresh: OnRefreshListener? = null,
        onLoadMore: OnLoadMoreListener? = null,
        autoRefresh: Boolean = false,
        dividerHeight: Int = 0,
        onInitViewCall: (() -> Unit)? = null
    ) {
        this.mAdapter = mAdapter
        this.onRefresh = onRefresh
        this.onLoadMore = onLoadMore
        this.autoRefresh = autoRefresh
        this.dividerHeight = dividerHeight
        this.onInitViewCall = onInitViewCall
    }

}
