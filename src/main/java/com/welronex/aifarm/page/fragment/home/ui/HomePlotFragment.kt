/*
 * Shows a paged, searchable list of plots. It runs in one of two modes: a browsing list with a
 * per-item action menu, or, when opened with TYPE_SELECT, a picker that returns the plot the user
 * taps. refreshList and loadMoreList ask the view model for a page, and the callback built by
 * listCall uses its tag (0 for refresh, 1 for load more) to decide whether the adapter is cleared
 * or appended to and how state.page moves. Typing in the search box is debounced through
 * searchRunnable, and a changed key reloads from page 1. Plot events raised elsewhere arrive in
 * refreshView and patch the adapter list in place.
 */
package com.welronex.aifarm.page.fragment.home.ui

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.databinding.FragmentHomePlotBinding
import com.welronex.aifarm.event.PlotAddEvent
import com.welronex.aifarm.event.PlotBatchAddEvent
import com.welronex.aifarm.event.PlotDeleteEvent
import com.welronex.aifarm.event.PlotUpdateEvent
import com.welronex.aifarm.event.UnitChangeEvent
import com.welronex.aifarm.page.adapter.PlotAdapter
import com.welronex.aifarm.page.fragment.home.vm.HomePlotViewModel
import com.welronex.aifarm.page.fragment.plot.ui.PlotBoundaryFragment
import com.welronex.aifarm.page.fragment.plot.ui.PlotImportFragment
import com.welronex.aifarm.page.fragment.plot.ui.PlotInfoFragment
import com.welronex.aifarm.page.fragment.plot.ui.PlotModifyFragment
import com.welronex.aifarm.view.pop.DefaultBottomOptionPop
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.KeyboardUtils
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 首页地块列表，也可作为地块选择页使用
 */
class HomePlotFragment : BaseHomePageFragment() {
    override val binding by FragmentViewBinding(FragmentHomePlotBinding::class.java, this)
    override val viewModel by viewModel<HomePlotViewModel>()
    override fun getTitleId() = 0

    /**
     * Built once, on first access, so showMoreIcon and the click listeners follow whatever
     * state.type holds at that moment; changing the type later does not rewire them.
     */
    val adapter by lazy {
        PlotAdapter(requireContext()).apply {
            showMoreIcon = viewModel.state.type != TYPE_SELECT
            if (viewModel.state.type == TYPE_SELECT) {
                setOnItemClickListener(object : OnItemClickListener{
                    override fun onItemClick(holder: RecyclerHolder, position: Int) {
                        // Picker mode: the tapped plot goes back to the caller under RESULT_VO.
                        finishWithResult(RESULT_VO to this@apply.list[position])
                    }

                })
            }else {
                // Both child listeners share the same body. Each first collapses the expanded add
                // menu (mlyAdd) and then branches on the clicked view's id, so a tap on the row
                // opens the info page.
                addOnItemChildClickListener(
                    R.id.llyItem,
                    BaseRVAdapter.OnItemChildClickListener { _, view, position ->
                        if (binding.mlyAdd.currentState == binding.mlyAdd.endState) binding.mlyAdd.transitionToStart()
                        when (view.id) {
                            R.id.llyItem -> startPageFragment(
                                PlotInfoFragment::class.java,
                                PlotInfoFragment.PARAM_VO to this@apply.list[position]
                            )
                            R.id.ivMore -> this@apply.list[position].run {
                                showMorePop(this)
                            }
                            else -> {}
                        }
                    }
                )

                // A tap on ivMore reaches the same body, and its id routes it to showMorePop for
                // that row's plot.
                addOnItemChildClickListener(
                    R.id.ivMore,
                    BaseRVAdapter.OnItemChildClickListener { _, view, position ->
                        if (binding.mlyAdd.currentState == binding.mlyAdd.endState) binding.mlyAdd.transitionToStart()
                        when (view.id) {
                            R.id.llyItem -> startPageFragment(
                                PlotInfoFragment::class.java,
                                PlotInfoFragment.PARAM_VO to this@apply.list[position]
                            )
                            R.id.ivMore -> this@apply.list[position].run {
                                showMorePop(this)
                            }
                            else -> {}
                        }
                    }
                )
            }
        }
    }

    override fun initData(bundle: Bundle) {
        // getInt returns 0 when the key is missing, which equals TYPE_DEFAULT, so a bundle without
        // a type opens browsing mode.
        viewModel.state.type = bundle.getInt(PARAM_TYPE)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        viewModel.run {
            binding.run {
                // 初始化控件
                refreshLayout.setEnableRefresh(true)
                refreshLayout.setEnableLoadMore(true)
                // Pull-to-refresh and load-more each collapse the add menu first; refresh always
                // restarts from page 1.
                refreshLayout.setOnRefreshListener {
                    if (mlyAdd.currentState == mlyAdd.endState) mlyAdd.transitionToStart()
                    refreshList()
                }
                refreshLayout.setOnLoadMoreListener {
                    if (mlyAdd.currentState == mlyAdd.endState) mlyAdd.transitionToStart()
                    loadMoreList()
                }

                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.setRecycledViewPool(
                    RecyclerView.RecycledViewPool().apply {
                        setMaxRecycledViews(
                            0,
                            16
                        )//同一viewType最多缓存16个view供复用
                    })
                recyclerView.adapter = adapter

                etSearch.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        text: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(text: Editable?) {
                        // Debounce: removing the pending runnable before posting it again means
                        // only the last edit inside TIME_DELAY_SEARCH triggers a search, so three
                        // quick keystrokes cause one request.
                        etSearch.removeCallbacks(searchRunnable)
                        etSearch.postDelayed(
                            searchRunnable,
                            state.TIME_DELAY_SEARCH
                        )

                        // The clear icon is visible only while there is text to clear.
                        if (text.isNullOrEmpty()) {
                            ivClear.visibility = View.GONE
                        } else {
                            ivClear.visibility = View.VISIBLE
                        }
                    }

                })

                // Picker mode shows a back button instead of the add button, and
                // setFitsSystemWindows makes the root pad itself for the system bars.
                if (viewModel.state.type == TYPE_SELECT){
                    ivBack.visibility = View.VISIBLE
                    ivAdd.visibility = View.GONE
                    root.setFitsSystemWindows(true)
                }
            }

        }
    }

    private fun refreshPageData() {
        viewModel.run {
            binding.run {
            }
        }
    }

    override fun doBusiness() {}

    /**
     * The first fetch of the list happens here, always as a page-1 refresh.
     */
    override fun load() {
        super.load()
        refreshList()
    }

    override fun getClickViews() =
        binding.run { arrayOf(tvAdd1, tvAdd2, ivClear, ivBack) }

    override fun onViewClick(view: View) {
        // Any click on these views first closes the add menu if it is open.
        if (binding.mlyAdd.currentState == binding.mlyAdd.endState) binding.mlyAdd.transitionToStart()
        when (view) {
            binding.tvAdd1 -> {
                // Adding a plot by hand opens the boundary page, with NEXT_ADD telling it what to
                // do next.
                startPageFragment(PlotBoundaryFragment::class.java,PlotBoundaryFragment.PARAM_NEXT to PlotBoundaryFragment.NEXT_ADD)
            }
            binding.tvAdd2 -> {
                startPageFragment(PlotImportFragment::class.java)
            }
            binding.ivClear -> {
                // Setting empty text fires afterTextChanged, which hides the clear icon and
                // schedules a search with an empty key.
                binding.etSearch.setText("")
            }
            binding.ivBack -> {
                finish()
            }
        }
    }

    /**
     * Each of these events is delivered to refreshView below.
     */
    override fun getLiveData() = arrayOf(
        PlotAddEvent,//地块添加
        PlotUpdateEvent,//地块修改
        PlotDeleteEvent,//地块删除
        UnitChangeEvent,//数量单位变化
        PlotBatchAddEvent,//地块批量新增
    )

    override fun refreshView(any: Any) {
        if (any is PlotAddEvent) {
            PlotAddEvent.vo?.run {
                // A new plot is put at the top only if the search box is blank or the plot's name
                // contains the search text. With the search "east", a plot named "east field"
                // appears and one named "north" does not. The match is case-sensitive.
                if (binding.etSearch.text.toString().isBlank() || blockName.contains(binding.etSearch.text.toString())) {
                    adapter.addHead(this)
                    binding.llStateful.showContent()
                }
            }
        } else if (any is PlotUpdateEvent) {
            PlotUpdateEvent.vo?.run {
                // Replaces the first row with the same id at the same index, so the list order is
                // kept; if no row matches, nothing changes.
                for (i in 0 until adapter.list.size) {
                    if (adapter.list[i].id==id) {
                        adapter.list.removeAt(i)
                        adapter.list.add(i,this)
                        adapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        } else if (any is PlotDeleteEvent) {
            // Removes only the first row whose id matches the deleted one.
            for (i in 0 until adapter.list.size) {
                if (adapter.list[i].id==PlotDeleteEvent.id) {
                    adapter.list.removeAt(i)
                    adapter.notifyDataSetChanged()
                    break
                }
            }
        } else if (any is UnitChangeEvent) {
            // Nothing in the data changes; all rows are rebound so they redraw.
            adapter.notifyDataSetChanged()
        } else if (any is PlotBatchAddEvent) {
            // A batch add reloads from page 1 instead of inserting rows one by one.
            refreshList()
        }
    }

    private val searchRunnable = Runnable {
        viewModel.run {
            // If the text equals the last searched key, nothing is fetched, so typing a letter and
            // deleting it again inside the delay causes no request.
            if (binding.etSearch.text.toString().equals(state.key)) return@run
            state.key = binding.etSearch.text.toString()
            refreshList()
        }

    }

    /**
     * Offers four actions for one plot; each option is identified by a POP_TYPE constant from the
     * view model state, which the select listener matches on.
     */
    private fun showMorePop(vo: PlotVO) {
        DefaultBottomOptionPop(
            requireActivity(),
            R.string.fuction_menu,
            arrayListOf(
                DefaultBottomOptionPop.ItemInfo(
                    viewModel.state.POP_TYPE_NAVIGATION,
                    R.mipmap.pop_icon_navigation_target,
                    R.string.navigation_target
                ),
                DefaultBottomOptionPop.ItemInfo(
                    viewModel.state.POP_TYPE_EDIT,
                    R.mipmap.pop_icon_edit,
                    R.string.edit_info
                ),
                DefaultBottomOptionPop.ItemInfo(
                    viewModel.state.POP_TYPE_DELETE,
                    R.mipmap.pop_icon_delete,
                    R.string.common_del
                ),
                DefaultBottomOptionPop.ItemInfo(
                    viewModel.state.POP_TYPE_SEND_2_TERMINAL,
                    R.mipmap.pop_icon_send_2_terminal,
                    R.string.upload_plot
                ),
            )
        ).apply {
            setOnSelectListener { item, position ->
                when (item.type) {
                    viewModel.state.POP_TYPE_NAVIGATION
                    -> vo.geoData?.firstOrNull()?.boundary?.firstOrNull()?.run {
                        viewModel.gotoMapApp(this[0], this[1], vo.blockName)
                    }
                    viewModel.state.POP_TYPE_EDIT
                    -> startPageFragment(PlotModifyFragment::class.java, PlotModifyFragment.PARAM_VO to vo)
                    viewModel.state.POP_TYPE_DELETE
                    -> SelectPop(
                        requireActivity(),
                        R.string.confirm_delete,
                        clickOk = {
                            viewModel.delete(vo.id, deleteCall(vo.id))
                        }).showPopupWindow()
                    viewModel.state.POP_TYPE_SEND_2_TERMINAL -> viewModel.uploadPlot(
                        vo.id,
                        object : HttpResCall<Any>(loading = loading) {
                            override fun success(data: Any?) {
                                toast(R.string.upload_scuccess)
                            }
                        })
                }
                // The menu closes after any choice, so a confirmation popup appears alone.
                dismiss()
            }
        }.showPopupWindow()
    }

    /**
     * On success it broadcasts PlotDeleteEvent, which comes back through refreshView and removes
     * the row, so the list changes only after the server accepts the delete.
     */
    private fun deleteCall(id: Long) = object : HttpResCall<Any>(loading = loading) {
        override fun success(data: Any?) {
            PlotDeleteEvent.send(id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity window here and unregistered in onDestroy, so each
        // registration is paired with one removal.
        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity().window,
            keyBoardListener
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    private val keyBoardListener = KeyboardUtils.OnSoftInputChangedListener {
        // A height of 0 or less means the keyboard has closed, so the search box drops its focus.
        if (it <= 0) {
            binding.etSearch.clearFocus()
        }
    }

    /**
     * Tag 0 marks a refresh: page 1, with null as the second argument.
     */
    private fun refreshList(): Unit = viewModel.getPlotList(1, null, listCall(0))

    /**
     * Requests state.page + 1 and passes the current first row. state.page moves only in the
     * success callback, so a failed load-more asks for the same page again.
     */
    private fun loadMoreList(): Unit = viewModel.getPlotList(
        viewModel.state.page + 1,
        adapter.list.firstOrNull(),
        listCall(1)
    )

    /**
     * The tag is fixed per request and decides how the result is merged: 0 replaces the list, 1
     * appends to it.
     */
    private fun listCall(tag: Int) = object : HttpResCall<NewList2VO<PlotVO>>(tag, loading) {
        override fun success(data: NewList2VO<PlotVO>?) {
            // On a refresh, a null body counts as an empty result: show the empty state, stop the
            // spinner and block further load-more. On a load-more, a null body only stops the
            // footer spinner.
            if (data == null && tag == 0) {
                binding.llStateful.showEmpty()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.setNoMoreData(true)
                return
            }
            if (data == null) binding.refreshLayout.finishLoadMore()
            data?.run {
                if (tag == 0) {
                    // A refresh resets the page counter and empties the adapter before the new
                    // rows are added.
                    viewModel.state.page = 1
                    adapter.clear()
                    binding.refreshLayout.finishRefresh()
                } else {
                    viewModel.state.page += 1
                    binding.refreshLayout.finishLoadMore()
                }
                // A page shorter than limit is taken as the last one. With a limit of 20 and 7
                // rows returned, further load-more is blocked; null datas counts as 0 rows.
                if ((data.datas?.size ?: 0) < viewModel.state.limit)
                    binding.refreshLayout.setNoMoreData(true)

                if (!data.datas.isNullOrEmpty())
                    adapter.addAll(data.datas)

                // The stateful layout follows the merged list, not the page that just arrived, so
                // an empty load-more page still shows the earlier content.
                if (adapter.list.isEmpty()) binding.llStateful.showEmpty()
                else binding.llStateful.showContent()
            }
        }

        override fun failure(code: Int, msg: String): Boolean {
            // A failed refresh clears the list, while a failed load-more keeps the rows already
            // shown. The error view with its retry appears only when the list ends up empty, and
            // retry repeats the same kind of request.
            if (tag == 0) {
                viewModel.state.page = 1
                adapter.clear()
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            if (adapter.list.isEmpty()) binding.llStateful.showError(msg) {
                if (tag == 0) refreshList() else loadMoreList()
            }
            // The return value is whatever the base callback returns for this failure.
            return super.failure(code, msg)
        }
    }

    /**
     * PARAM_TYPE is the argument key for the mode, RESULT_VO is the key of the plot returned in
     * picker mode, and the TYPE values are the two modes.
     */
    companion object {
        val PARAM_TYPE: String = "type"
        val RESULT_VO: String = "vo"
        val TYPE_DEFAULT: Int = 0
        val TYPE_SELECT: Int = 1
    }

    /**
     * Reapplies colours and the back icon from the current resources, for example after a
     * day/night switch. Assigning the adapter again makes the RecyclerView drop its item views and
     * rebind them, so the rows pick up the new colours.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.run {
            root.setBackgroundColor(getCompatColor(R.color.colorMainBg))
            titleBar.setBackgroundColor(getCompatColor(R.color.colorTitleBarBg))
            tvTitle.setTextColor(getCompatColor(R.color.textPrimary))
            ivBack.setImageResource(com.welronex.common.R.mipmap.common_ic_nav_back)
            vSearch.setBackgroundTintList(ColorStateList.valueOf(getCompatColor(R.color.bgItem)))
            etSearch.setTextColor(getCompatColor(R.color.textPrimary))

            recyclerView.adapter = adapter

        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Hiding the page collapses an expanded add menu, so it is closed when the page shows
        // again.
        if (!visible && binding.mlyAdd.currentState == binding.mlyAdd.endState) binding.mlyAdd.transitionToStart()
    }
}
