/*
 * Shows a paged, searchable list of baselines, and each row draws a small segment from the first
 * to the last point of its line. Pull-to-refresh and load-more call viewModel.getList with a
 * callback built by listCall. That callback resets or advances state.page, fills the adapter,
 * switches the stateful layout and rewrites the count text. Typing in the search box is debounced
 * through searchRunnable, which stores the key in viewModel.state and refreshes. Add, update and
 * delete events from getLiveData are applied to the adapter in refreshView without a new request,
 * and the row's "more" popup leads to editing, deleting, sending to a chosen terminal or
 * unbinding.
 */
package com.welronex.aifarm.page.fragment.baseline.ui

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.databinding.FragmentBaselineListBinding
import com.welronex.aifarm.event.BaselineAddEvent
import com.welronex.aifarm.event.BaselineDeleteEvent
import com.welronex.aifarm.event.BaselineUpdateEvent
import com.welronex.aifarm.page.fragment.baseline.vm.BaselineListViewModel
import com.welronex.aifarm.page.fragment.device.ui.DeviceListFragment
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.ThumbLineView
import com.welronex.aifarm.view.pop.BaseLineMorePop
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 基线列表页面
 */
class BaselineListFragment : BaseUIFragment() {
    override val binding: FragmentBaselineListBinding by FragmentViewBinding(FragmentBaselineListBinding::class.java, this)

    override val viewModel: BaselineListViewModel by viewModel()

    /**
     * Set to true only after a successful unbind; it is returned as RESULT_CHANGE when the page is
     * left while a plot id is set.
     */
    var finishChange = false

    /**
     * Lazy because requireContext needs the fragment to be attached. The terminal number is shown
     * only for TYPE_TERMINAL, and row thumbnails use coordinates converted by the page's map view.
     */
    val adapter by lazy {
        BaseRVAdapter<BaselineVO>(requireContext(), R.layout.item_baseline_list) { holder, data, _ ->
            holder.setText(R.id.tvName, data.lineName)
            holder.setText(R.id.tvMeter, UnitUtil.getDistanceMToSelect(data.lineLength))

            //控制终端显示
            holder.setVisible(R.id.tvSn, type == TYPE_TERMINAL)
            holder.setText(R.id.tvSn, data.sn ?: "")

            //线条预览的显示
            holder.getView<ThumbLineView>(R.id.tlThumb).apply {
                // Elvis binds tighter than >=, so a null line counts as size 0. A line with 3
                // points draws from point 0 to point 2, and one with fewer than 2 points clears
                // the thumbnail so a recycled row shows no old segment.
                if (data.line?.size ?: 0 >= 2){
                    setLine(
                        binding.mapView.coordinateConvert(data.line!!.first().lon, data.line!!.first().lat),
                        binding.mapView.coordinateConvert(data.line!!.last().lon, data.line!!.last().lat)
                    )
                }else{
                    clear()
                }
            }

        }.apply {
            // One listener serves both child ids and dispatches on the clicked view's id.
            val listener = BaseRVAdapter.OnItemChildClickListener<BaselineVO> { _, view, pos ->
                when (view.id) {
                    R.id.ivMore -> {
                        //点击更多
                        showPop(view, list[pos])
                    }

                    // Opens the detail page with the row's id and this list's type as its source.
                    R.id.llyContent -> {
                        //点击内容 跳转基线详情页面
                        startPageFragment(
                            BaselineInfoFragment::class.java, BaselineInfoFragment.PARAM_ID to
                                    list[pos].id,
                            BaselineInfoFragment.PARAM_SOURCE to type
                        )
                    }
                }
            }

            //一定注意添加child标识
            addOnItemChildClickListener(R.id.llyContent, listener)
            addOnItemChildClickListener(R.id.ivMore, listener)
        }
    }

    /**
     * A height of 0 or less means the soft keyboard is hidden; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private val keyBoardListener = KeyboardUtils.OnSoftInputChangedListener { height ->
        //键盘收起时取消搜索框焦点
        if (height <= 0)
            binding.etSearch.clearFocus()
    }


    /**
     * 延迟搜索
     */
    private val searchRunnable = Runnable {
        // Compared with the stored key so no request is sent when the text ends up unchanged, for
        // example when a character is typed and deleted within the delay.
        val key = binding.etSearch.text.toString()
        if (key != viewModel.state.key){
            viewModel.state.key = key
            refreshList()
        }
    }

    /**
      基线类别
     */
    var type = 0

    //add、update、delete 监听
    override fun getLiveData(): Array<LiveData<*>> = arrayOf(
        BaselineAddEvent,
        BaselineUpdateEvent,
        BaselineDeleteEvent
    )

    /**
     * getLong gives 0 when the argument is absent. Throughout the page, 0 means no plot: back
     * simply finishes, and the terminal option sends instead of unbinding.
     */
    override fun initData(bundle: Bundle) {
        viewModel.state.plotId = bundle.getLong(PARAM_PLOT_ID)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A title bar is requested only when a plot id was passed in.
        mPageConfig.isSetTitleBar = viewModel.state.plotId != 0L

        super.initView(savedInstanceState)

        // type must be assigned before initView runs, because it is copied into state here and
        // also read by the row binder, initPageView and the popups.
        viewModel.state.type = type

        //初始化页面组建
        initPageView()

        //同步请求页面数据
        refreshPageData()

    }

    override fun doBusiness() {

    }

    private fun initPageView() {
        with(viewModel) {
            with(binding) {
                mTitleBar?.setLeftVisible(true)

                // Refresh reloads page 1 through refreshList; load-more asks for the next page
                // through loadMoreList.
                refreshLayout.setEnableRefresh(true)
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.setOnRefreshListener {
                    refreshList()
                }
                refreshLayout.setOnLoadMoreListener {
                    loadMoreList()
                }
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                // The pool keeps up to 20 spare rows of view type 0, the only type this adapter's
                // single layout produces.
                recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool().apply {
                    setMaxRecycledViews(0, 20)
                })
                recyclerView.adapter = adapter

                etSearch.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        //开始搜索或者取消搜索
                        binding.etSearch.removeCallbacks(searchRunnable)
                        // Each keystroke cancels the pending search and schedules a new one, so
                        // only text left unchanged for TIME_DELAY_SEARCH is searched.
                        binding.etSearch.postDelayed(searchRunnable, viewModel.state.TIME_DELAY_SEARCH)
                        // The clear button is shown only while the box holds text.
                        if (s.isNullOrEmpty())
                            binding.ivClear.visibility = View.GONE
                        else
                            binding.ivClear.visibility = View.VISIBLE
                    }

                })

                // The title-bar back and the system back both follow the same rule: finish plainly
                // without a plot, otherwise return whether anything was unbound.
                mTitleBar?.setLeftClickListener {
                    if (viewModel.state.plotId == 0L)
                        finish()
                    else
                        finishWithResult(RESULT_CHANGE to finishChange)
                }

                // Tied to viewLifecycleOwner, so the callback is removed when this view is
                // destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                    if (viewModel.state.plotId == 0L)
                        finish()
                    else
                        finishWithResult(RESULT_CHANGE to finishChange)
                }

                //只有在线基线才显示
                if (type != TYPE_ONLINE) tvCount.visibility = View.GONE
            }
        }
    }

    private fun refreshPageData() {
        with(viewModel) {
            with(binding) {

            }
        }
    }

    override fun getClickViews(): Array<View> = arrayOf(binding.ivClear)

    override fun onViewClick(view: View) {
        when (view) {

            binding.ivClear -> {
                // Clearing the text fires afterTextChanged, which schedules a search with an empty
                // key and so reloads the full list.
                binding.etSearch.setText("")
            }
        }
    }

    override fun refreshView(any: Any) {
        when (any) {
            is BaselineAddEvent -> {
                //只在在线基线中插入符合搜索条件的新基线
                val vo = any.vo
                // && binds tighter than ||. The event is ignored when vo is null, when a non-blank
                // search text is not contained in the name, or when this is not the online list.
                // For example, searching "A" skips a new line named "B1".
                if (vo == null || binding.etSearch.text.toString()
                        .isNotBlank() && !vo.lineName
                        .contains(binding.etSearch.text.toString()) ||
                    type != TYPE_ONLINE
                ) return

                // The new baseline goes to the top, the content view replaces any empty state, and
                // the total rises by one.
                adapter.addHead(vo)
                binding.llStateful.showContent()
                //增加数字
                updateCountTv(viewModel.state.total + 1)
            }

            is BaselineUpdateEvent -> {
                // The matching row is replaced in place. The return leaves refreshView right after
                // the change, so the list is not iterated further after being modified, and an id
                // not in the list is ignored.
                val vo = any.vo ?: return

                adapter.list.forEachIndexed { index, baselineVO ->
                    if (baselineVO.id == vo.id) {
                        adapter.list.removeAt(index)
                        adapter.list.add(index, vo)
                        adapter.notifyDataSetChanged()
                        return
                    }
                }
            }

            is BaselineDeleteEvent -> {
                // Removes the first row with the deleted id; a total of 5 becomes 4, and a total
                // of 0 stays 0.
                adapter.list.forEachIndexed { index, baselineVO ->
                    if (baselineVO.id == any.id) {
                        adapter.list.removeAt(index)
                        adapter.notifyDataSetChanged()
                        //数字减少 判断下总基线数量，最不济的0
                        updateCountTv(if (viewModel.state.total - 1 > 0) viewModel.state.total - 1 else 0)
                        return
                    }
                }
            }
        }
    }

    /**
     * 更新总量文本框
     */
    private fun updateCountTv(num: Int) {
        // The total is kept in state so that later add and delete events count from it.
        viewModel.state.total = num
        val numString = num.toString()
        val text = String.format(getString(R.string.count_num_format, num))
        // The first occurrence of the number's digits in the formatted text is coloured. For
        // "Total 12", the span covers "12".
        val startIndex = text.indexOf(numString)
        val spannableStringBuilder = SpannableStringBuilder(text)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.color2AF131)),
            startIndex,
            startIndex + numString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvCount.text = spannableStringBuilder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the host activity's window, so the matching unregister in onDestroy must
        // use the same window.
        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity().window, keyBoardListener
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    /**
     * 刷新列表
     */
    private fun refreshList() {
        // Tag 0 marks a refresh: page 1 with no anchor item.
        viewModel.getList(
            1,
            null,
            listCall(0)
        )
    }

    /**
     * 加载更多列表
     */
    private fun loadMoreList() {
        // Tag 1 marks load-more: the page after state.page, passing the current first item along
        // with the request.
        viewModel.getList(
            viewModel.state.page + 1,
            adapter.list.firstOrNull(),
            listCall(1)
        )
    }

    override fun onLauncherResult(it: ActivityResult) {
        super.onLauncherResult(it)
        it.data?.let { intent ->
            if (intent.hasExtra(DeviceListFragment.RESULT_TERMINAL_VMEID) && baselineVO != null) {
                viewModel.send2Terminal(
                    baselineVO!!.id,
                    intent.getStringExtra(DeviceListFragment.RESULT_TERMINAL_VMEID) ?: "",
                    object : HttpResCall<Any>(0, loading) {
                        override fun success(data: Any?) {
                            toast(R.string.send_terminal_complete)
                        }
                    })
                // Cleared after sending so a later result cannot resend the same baseline.
                baselineVO = null
            }
        }
    }

    /**
     * Holds the row picked in the popup until the device-selection result comes back.
     */
    private var baselineVO:BaselineVO? = null
    private fun showPop(view: View, vo: BaselineVO) {
        // The popup gets this list's type when there is no plot and -1 otherwise.
        BaseLineMorePop(
            requireContext(),
            if (viewModel.state.plotId == 0L) type else -1,
            View.OnClickListener {
                when (it.id) {
                    R.id.llyTerminal -> {
                        // Without a plot, the row is remembered and a device is picked. With a
                        // plot, a confirmed unbind sends a delete event so refreshView drops the
                        // row, and it marks the page as changed.
                        if (viewModel.state.plotId == 0L) {
                            baselineVO = vo
                            //选择设备
                            startPageFragment(
                                DeviceListFragment::class.java,
                                DeviceListFragment.PARAM_TYPE to DeviceListFragment.TYPE_SELECT,
                                DeviceListFragment.PARAM_SHOW_ONLINE to true
                            )

                        } else
                            SelectPop(requireContext(), R.string.unbind, clickOk = {
                                viewModel.unbind(vo.id, object : HttpResCall<Any>(0, loading) {
                                    override fun success(data: Any?) {
                                        BaselineDeleteEvent.send(vo.id)
                                        finishChange = true
                                    }
                                })
                            }).showPopupWindow()
                    }

                    R.id.llyModify -> {
                        startPageFragment(
                            BaselineInfoFragment::class.java,
                            BaselineInfoFragment.PARAM_ID to vo.id,
                            BaselineInfoFragment.PARAM_TYPE to BaselineInfoFragment.TYPE_EDIT,
                            BaselineInfoFragment.PARAM_SOURCE to type
                        )
                    }

                    // After a confirmed delete succeeds, the delete event removes the row and
                    // lowers the count through refreshView.
                    R.id.llyDelete -> {
                        SelectPop(
                            requireContext(),
                            R.string.confirm_delete,
                            clickOk = {
                                viewModel.delete(vo.id, object : HttpResCall<Any>(0, loading) {
                                    override fun success(data: Any?) {
                                        BaselineDeleteEvent.send(vo.id)
                                    }

                                })
                            }
                        ).showPopupWindow()
                    }
                }

            }
        ).showPopupWindow(view)
    }

    /**
     * 表格请求回调
     */
    private fun listCall(tag: Int): HttpResCall<NewList2VO<BaselineVO>> {
        // tag tells the callback whether it answers a refresh (0) or a load-more (1); it is also
        // passed to the HttpResCall constructor.
        return object : HttpResCall<NewList2VO<BaselineVO>>(tag, loading) {

            override fun success(data: NewList2VO<BaselineVO>?) {
                // A null refresh result means nothing to show: empty view, no further pages and a
                // count of 0.
                if (data == null && tag == 0) {
                    binding.llStateful.showEmpty()
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.setNoMoreData(true)
                    updateCountTv(0)
                    return
                }
                if (data == null) {
                    binding.refreshLayout.finishLoadMore()
                    return
                }

                data?.let {
                    if (tag == 0) {
                        // A refresh resets the page and clears old rows before adding. Load-more
                        // advances the page only on success, so a failed load-more retries the
                        // same page.
                        viewModel.state.page = 1
                        adapter.clear()
                        binding.refreshLayout.finishRefresh()
                    } else {
                        viewModel.state.page++
                        binding.refreshLayout.finishLoadMore()
                    }

                    // A short page ends paging. With a limit of 20 and 7 items returned, no more
                    // loads are offered.
                    if ((data.datas?.size ?: 0) < viewModel.state.limit)
                        binding.refreshLayout.setNoMoreData(true)
                    if (!data.datas.isNullOrEmpty())
                        adapter.addAll(data.datas)
                    if (adapter.list.isEmpty())
                        binding.llStateful.showEmpty()
                    else binding.llStateful.showContent()

                    // The count text uses the server's total rather than the number of rows
                    // loaded.
                    updateCountTv(it.page.total)
                }
            }

            override fun failure(code: Int, msg: String): Boolean {

                // A failed refresh also clears the list, so the error view below appears.
                if (tag == 0) {
                    viewModel.state.page = 1
                    adapter.clear()
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }

                // The error view with retry appears only when no rows are left, and retry repeats
                // the same kind of request.
                if (adapter.list.isEmpty())
                    binding.llStateful.showError(msg) {
                        if (tag == 0) {
                            refreshList()
                        } else {
                            loadMoreList()
                        }
                    }

                return super.failure(code, msg)
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        //首次可见时加载列表
        if (visible && !loaded){
            refreshList()
            loaded = true
        }
    }

    private var loaded = false

    override fun getTitleId() = R.string.main_baseline

    companion object {
        /**
         * TYPE_ONLINE enables the count text and event inserts; TYPE_TERMINAL shows each row's
         * terminal number.
         */
        val TYPE_ONLINE = 0
        val TYPE_TERMINAL = 1
        val PARAM_PLOT_ID = "plot_id"
        val RESULT_CHANGE = "change"
    }
}
