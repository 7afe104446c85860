/*
 * Shows a searchable, paged two-column grid of farm tools. Tapping a tool opens its detail page,
 * or in select mode returns the tool's id and name to the caller. Pull-to-refresh, load-more and a
 * delayed search all call viewModel.getList with a listCall callback whose tag decides whether old
 * rows are dropped and which refresh-layout animation is finished. The page number, page size,
 * search key and mode live in viewModel.state and are read and written between requests. Add,
 * update and delete events from other pages arrive through getLiveData and are applied to the list
 * in refreshView.
 */
package com.welronex.aifarm.page.fragment.farmtools.ui

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.FarmToolsVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.databinding.FragmentFarmToolsBinding
import com.welronex.aifarm.ex.setImageUrl
import com.welronex.aifarm.event.FarmToolsAddEvent
import com.welronex.aifarm.event.FarmToolsDeleteEvent
import com.welronex.aifarm.event.FarmToolsUpdateEvent
import com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsViewModel
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.KeyboardUtils
import com.dylanc.longan.getCompatColor
import org.koin.androidx.viewmodel.ext.android.viewModel

class FarmToolsFragment : BaseUIFragment() {

    /**
     * Argument and result keys used by callers: PARAM_TYPE selects TYPE_DEFAULT (open details) or
     * TYPE_SELECT (return a result), and RESULT_ID and RESULT_NAME name the two returned values.
     */
    companion object {
        val PARAM_TYPE = "param_type"

        /** default type */
        val TYPE_DEFAULT = 0

        /** select type */
        val TYPE_SELECT = 1

        val RESULT_ID = "tools_id"
        val RESULT_NAME = "tools_name"

        /** show title bar */
        val PARAM_SHOW_TITLE = "show_title"
    }

    override val binding: FragmentFarmToolsBinding by FragmentViewBinding(FragmentFarmToolsBinding::class.java, this)
    override val viewModel: FarmToolsViewModel by viewModel()

    override fun getTitleId(): Int
        = R.string.main_farm_tools

    /**
     * Missing arguments fall back to the default mode and a visible title bar; showTitle is later
     * copied into the page config in initView.
     */
    override fun initData(bundle: Bundle) {
        viewModel.state.type = bundle.getInt(PARAM_TYPE, TYPE_DEFAULT)
        showTitle = bundle.getBoolean(PARAM_SHOW_TITLE, true)
    }

    /**
     * Created lazily on first use, because requireContext needs an attached fragment; the click
     * handler reads state.type when the tap happens, not when the adapter is built.
     */
    val adapter by lazy {
        BaseRVAdapter<FarmToolsVO>(
            requireContext(), R.layout.item_farm_tools
        ) { holder, data, _ ->
            holder.getView<ImageView>(R.id.ivMachine).setImageUrl(data.imgUrl)
            holder.getView<TextView>(R.id.tvName).text = data.toolName
        }.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, position: Int) {
                    if (viewModel.state.type == TYPE_SELECT) {
                        finishWithResult(
                            RESULT_ID to list[position].id,
                            RESULT_NAME to list[position].toolName
                        )
                    } else {
                        startPageFragment(
                            FarmToolsInfoFragment::class.java,
                            FarmToolsInfoFragment.PARAM_ID to list[position].id
                        )
                    }
                }
            })
        }
    }

    /** tag 0: refresh, 1: load more */
    private fun listCall(tag: Int): HttpResCall<NewList2VO<FarmToolsVO>> =
        object : HttpResCall<NewList2VO<FarmToolsVO>>(tag, loading) {

            override fun success(data: NewList2VO<FarmToolsVO>?) {
                // A null body on refresh means there is nothing to show, so the empty state is
                // shown and the refresh animation stops.
                if (data == null && tag == 0) {
                    binding.llStateful.showEmpty()
                    binding.refreshLayout.finishRefresh()
                    return
                }
                // A null body on load-more only stops the animation; page is not advanced, so the
                // next load-more asks for the same page again.
                if (data == null) {
                    binding.refreshLayout.finishLoadMore()
                    return
                }
                data?.let {
                    // Refresh resets page to 1 and drops old rows, while load-more advances page
                    // only once a page has actually arrived.
                    if (tag == 0) {
                        viewModel.state.page = 1
                        adapter.clear()
                        binding.refreshLayout.finishRefresh()
                    } else {
                        viewModel.state.page++
                        binding.refreshLayout.finishLoadMore()
                    }
                    // A short page marks the end, e.g. limit 10 with 7 rows returned disables
                    // further load-more; null datas counts as 0 rows.
                    if ((it.datas?.size ?: 0) < viewModel.state.limit) {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                    // Checked before the new rows are added: with no existing rows an empty page
                    // shows the empty state, and every other case shows content.
                    if (adapter.list.isEmpty()) {
                        if (it.datas?.isEmpty() == true) {
                            binding.llStateful.showEmpty()
                        } else {
                            binding.llStateful.showContent()
                        }
                    } else {
                        binding.llStateful.showContent()
                    }
                    // The size is captured before addAll, so adapterNotify (full redraw and scroll
                    // to the top) runs only when the list was empty before this page.
                    val size = adapter.list.size
                    if (it.datas?.isNotEmpty() == true) {
                        adapter.addAll(it.datas)
                    }
                    if (size == 0) {
                        adapterNotify()
                    }
                }
            }

            // Refresh failure clears the list and resets page, while load-more failure keeps the
            // rows already shown; the error view with a retry action appears only when no rows
            // remain, and retry repeats the same kind of request.
            override fun failure(code: Int, msg: String): Boolean {
                if (tag == 0) {
                    viewModel.state.page = 1
                    adapter.clear()
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                if (adapter.list.isEmpty()) {
                    binding.llStateful.showError(msg) {
                        if (tag == 0) {
                            refreshList()
                        } else {
                            loadMoreList()
                        }
                    }
                }
                return super.failure(code, msg)
            }
        }

    /**
     * The title-bar flag must be set before super.initView, which reads mPageConfig.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mPageConfig.isSetTitleBar = showTitle
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {

        viewModel.apply {
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.setOnRefreshListener { refreshList() }
            binding.refreshLayout.setOnLoadMoreListener { loadMoreList() }
            binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            binding.recyclerView.adapter = adapter
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Each edit cancels any pending search and reschedules it, so only the last edit
            // within TIME_DELAY_SEARCH runs a search; the clear icon is shown only while there is
            // text.
            override fun afterTextChanged(p0: Editable?) {
                /** search */
                binding.etSearch.removeCallbacks(searchRunnable)
                binding.etSearch.postDelayed(
                    searchRunnable, viewModel.state.TIME_DELAY_SEARCH
                )
                binding.ivClear.visibility = if (p0.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        /** default show content */
        binding.llStateful.showContent()
    }

    var showTitle = true

    /**
     * Skips the request when the text equals the stored key, so a change that ends on the same
     * text does not reload; otherwise it stores the key and reloads from page 1.
     */
    private val searchRunnable = Runnable {
        val state = viewModel.state
        val key = binding.etSearch.text.toString()
        if (key == viewModel.state.key) {
            return@Runnable
        }
        state.key = key
        refreshList()
    }

    override fun doBusiness() {}

    /**
     * Only references binding inside viewModel.apply and issues no request.
     */
    private fun refreshPageData() {
        viewModel.apply {
            binding
        }
    }

    override fun load() {
        super.load()
        // The first load of the list happens here, through the same path as pull-to-refresh.
        refreshList()
    }

    override fun getClickViews(): Array<View?> = arrayOf(binding.ivClear, binding.ivAdd)

    override fun onViewClick(view: View) {
        if (view == binding.ivAdd) {
            startPageFragment(FarmToolsModifyFragment::class.java)
        } else if (view == binding.ivClear) {
            // Emptying the field fires the text watcher, which hides the clear icon and schedules
            // a search with an empty key.
            binding.etSearch.setText("")
        }
    }

    override fun getLiveData(): Array<LiveData<out Any>> {
        return arrayOf(
            FarmToolsAddEvent, FarmToolsUpdateEvent, FarmToolsDeleteEvent
        )
    }

    /**
     * Receives the events listed in getLiveData.
     */
    override fun refreshView(any: Any) {
        if (any is FarmToolsAddEvent) {
            // In select mode a newly added tool is returned at once as the selection; if the event
            // carries no vo, handling falls through to the reload check.
            if (viewModel.state.type == TYPE_SELECT) {
                FarmToolsAddEvent.vo?.let {
                    finishWithResult(
                        RESULT_ID to it.id,
                        RESULT_NAME to it.toolName
                    )
                    return
                }
            }
            // Reloads only when no search text is set, so a filtered result list is left as it is.
            if (binding.etSearch.text.toString().isBlank()) refreshList()
        } else if (any is FarmToolsUpdateEvent) {
            // Replaces the first row with the same id at the same index and scrolls to it; if no
            // row matches, nothing changes.
            val updateVO = FarmToolsUpdateEvent.vo ?: return
            val size = adapter.list.size
            for (i in 0 until size) {
                if (adapter.list[i].id == updateVO.id) {
                    adapter.list.removeAt(i)
                    adapter.list.add(i, updateVO)
                    adapterNotify(i)
                    break
                }
            }
        } else if (any is FarmToolsDeleteEvent) {
            // Removes the first row whose id matches, then redraws and scrolls to the top.
            val size = adapter.list.size
            for (i in 0 until size) {
                if (adapter.list[i].id == FarmToolsDeleteEvent.id) {
                    adapter.list.removeAt(i)
                    adapterNotify()
                    break
                }
            }
        }
    }

    /** drop the search focus once the soft keyboard is hidden */
    private val keyBoardListener: KeyboardUtils.OnSoftInputChangedListener =
        KeyboardUtils.OnSoftInputChangedListener { height ->
            if (height <= 0) {
                binding.etSearch.clearFocus()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity window here and unregistered on that same window in
        // onDestroy, so the listener does not outlive the fragment.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity().window, keyBoardListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    private fun refreshList() {
        // Refresh always asks for page 1 and passes null where load-more passes the first row.
        viewModel.getList(1, null, listCall(0))
    }

    private fun loadMoreList() {
        // Asks for the page after the stored one and passes the first loaded row, or null if the
        // list is empty; state.page itself changes only in success.
        viewModel.getList(viewModel.state.page + 1, adapter.list.firstOrNull(), listCall(1))
    }

    /**
     * Redraws every row and smooth-scrolls to p, which defaults to the top.
     */
    private fun adapterNotify(p: Int = 0) {
        adapter.notifyDataSetChanged()
        binding.recyclerView.smoothScrollToPosition(p)
    }

    /**
     * Colors are read again from resources so the root, title bar and search views take on the
     * values for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.root.setBackgroundColor(getCompatColor(R.color.colorMainBg))
        mTitleBar?.setBackgroundColor(getCompatColor(R.color.colorTitleBarBg))
        mTitleBar?.setTitleColor(getCompatColor(R.color.textPrimary))
        binding.vSearch.backgroundTintList =
            ColorStateList.valueOf(getCompatColor(R.color.bgItem))
        binding.etSearch.setTextColor(getCompatColor(R.color.textPrimary))
    }

}
