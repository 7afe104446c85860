/*
 * Shows one type of user message as a paged, pull-to-refresh list, split into a recent group and
 * an older group by creation time. Each page request goes through the view model with a listCall
 * callback, which writes results into viewModel.state.list; initList then rebuilds the adapter
 * rows from that state and inserts title rows. Selection is shared with a parent
 * MessageCenterFragment: taps and the select-all box report to the parent, and refreshSelectView
 * reads the parent's selected ids back. Read and delete events arrive as LiveData and update rows
 * already on screen.
 */
package com.welronex.aifarm.page.fragment.message.ui

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.MessageVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.databinding.FragmentRefreshStatusLayoutBinding
import com.welronex.aifarm.event.MessageDeleteEvent
import com.welronex.aifarm.event.MessageReadEvent
import com.welronex.aifarm.page.adapter.MessageListAdapter
import com.welronex.aifarm.page.fragment.message.vm.MessageListViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.TimeUtils
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager
import com.xuexiang.xui.utils.ViewUtils
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageListFragment : BaseUIFragment() {

    companion object {
        /**
         * Bundle key read in initData; if it is missing, state.type keeps its current value.
         */
        val PARAM_TYPE = "type"
    }

    override val binding: FragmentRefreshStatusLayoutBinding by FragmentViewBinding(
        FragmentRefreshStatusLayoutBinding::class.java,
        this
    )

    override val viewModel: MessageListViewModel by viewModel()

    /**
     * Any non-zero value turns on select mode and clears every row's selection and the select-all
     * flag, even when select mode is already on; zero only hides the checkboxes. The field is
     * assigned last, so during the setter inSelectMode still reads as the old value.
     */
    var inSelectMode: Int = 0
        set(value) {
            if (value != 0) {
                adapter.isSelect = true
                adapter.allCheck = false
                adapter.list.forEach { it.isSelect = false }
            } else
                adapter.isSelect = false
            adapter.notifyDataSetChanged()
            field = value
        }

    /**
     * Built lazily on first use; requireContext means it must not be touched before the fragment
     * is attached.
     */
    private val adapter: MessageListAdapter by lazy {
        MessageListAdapter(requireContext()).apply listAdapter@{
            this@MessageListFragment.apply {
                setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(holder: RecyclerHolder, position: Int) {
                        this@listAdapter.list[position].apply {
                            // Title rows ignore taps.
                            if (itemType != MessageVO.VIEW_TYPE_MESSAGE)
                                return@apply
                            // In select mode a tap toggles only this row, recomputes allCheck and
                            // reports this type and id to the parent instead of opening the detail
                            // page.
                            if (this@listAdapter.isSelect) {
                                isSelect = !isSelect
                                checkAllSelect()
                                adapter.notifyDataSetChanged()
                                getParent()?.tabSelectIdsChanged(
                                    viewModel.state.type,
                                    userMessageId,
                                    isSelect
                                )
                                return@apply
                            }
                            //详情
                            viewModel.updateUserMessageStatus(userMessageId, readCall(this))
                            // The detail page opens at once, without waiting for the read request;
                            // readCall updates the row only if that request succeeds.
                            startPageFragment(
                                MessageDetailFragment::class.java,
                                arrayOf(
                                    MessageDetailFragment.PARAM_ID to userMessageId,
                                    MessageDetailFragment.PARAM_TITLE to title,
                                    MessageDetailFragment.PARAM_CONTENT to content
                                )
                            )
                        }
                    }
                })
                // Only the select-all CheckBox is handled. Every row, title rows included, takes
                // its checked state, and the parent gets an empty id, the same form
                // updateSelectIds treats as matching every row.
                onClick = View.OnClickListener { view ->
                    if (view is CheckBox) {
                        this@listAdapter.list.forEach {
                            it.isSelect = view.isChecked
                        }
                        this@listAdapter.allCheck = view.isChecked
                        getParent()?.tabSelectIdsChanged(viewModel.state.type, "",
                            this@listAdapter.allCheck
                        )
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Tag 0 means a refresh of page 1, and any other tag means load-more. The tag decides whether
     * results replace the list or are appended to it.
     */
    private fun listCall(tag: Int) = object : HttpResCall<NewList2VO<MessageVO>>(tag, loading) {

        override fun success(data: NewList2VO<MessageVO>?) {
            // A null refresh result shows the empty state but leaves state.list and the adapter
            // rows as they were.
            if (data == null && tag == 0) {
                binding.llStateful.showEmpty()
                binding.refreshLayout.finishRefresh()
                return
            }
            if (data == null) {
                binding.refreshLayout.finishLoadMore()
                return
            }
            data?.apply {
                // Refresh resets page to 1. Load-more increments it even when the page comes back
                // empty. For example, after a refresh page is 1, load-more asks for page 2, and a
                // success sets page to 2.
                if (tag == 0) {
                    viewModel.state.page = 1
                    viewModel.state.list.clear()
                    if (!datas.isNullOrEmpty()) {
                        viewModel.state.list.addAll(datas!!)
                    }
                    binding.refreshLayout.finishRefresh()
                } else {
                    viewModel.state.page++
                    if (!datas.isNullOrEmpty()) {
                        viewModel.state.list.addAll(datas!!)
                        binding.refreshLayout.finishLoadMore()
                    } else
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // Rows are rebuilt after both refresh and load-more, so title rows and restored
                // selections stay in line with state.list.
                if (viewModel.state.list.isEmpty()) {
                    initList()
                    binding.llStateful.showEmpty()
                } else {
                    binding.llStateful.showContent()
                    initList()
                }
                // The server total is stored here; deleted later subtracts locally removed items
                // from it.
                viewModel.state.totalCount = page.total
            }
        }

        // A failed refresh clears the adapter rows but not state.list. The error view with its
        // retry appears only when no rows are left, and the retry repeats the same kind of
        // request.
        override fun failure(code: Int, msg: String): Boolean {
            if (tag == 0) {
                viewModel.state.page = 1
                adapter.clear()
                binding.refreshLayout.finishRefresh()
            } else
                binding.refreshLayout.finishLoadMore()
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
     * On success the message is marked read here and broadcast with this tab's type as its source,
     * so other tabs can update while this one skips its own event.
     */
    private fun readCall(msg: MessageVO) = object : HttpResCall<Any>() {
        override fun success(data: Any?) {
            msg.messageStatus = 1
            adapter.notifyDataSetChanged()
            MessageReadEvent.send(msg.userMessageId, viewModel.state.type)
        }
    }

    override fun initData(bundle: Bundle) {
        if (bundle.containsKey(PARAM_TYPE)) {
            viewModel.state.type = bundle.getInt(PARAM_TYPE)
        }
    }

    /**
     * The title bar is disabled before super.initView runs; after that the first page is
     * requested.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mPageConfig.isSetTitleBar =
            false
        super.initView(savedInstanceState)
        initPageView()

        refreshPageData()
        refreshList()
    }

    private fun initPageView() {

        viewModel.apply {
            binding.apply {
                refreshLayout.setEnableRefresh(true)
                refreshLayout.setEnableLoadMore(true)
                recyclerView.layoutManager =
                    XLinearLayoutManager(requireContext())
                recyclerView.itemAnimator = DefaultItemAnimator()
                recyclerView.adapter = adapter
                ViewUtils.setViewsFont(refreshLayout)
                refreshLayout.setOnRefreshListener { refreshList() }
                refreshLayout.setOnLoadMoreListener { loadMoreList() }
            }
        }
        val imageActionEdit: TitleBar.ImageAction =
            object : TitleBar.ImageAction(
                R.mipmap.icon_edit
            ) {
                override fun performAction(view: View) {
                }
            }
        val imageActionClean: TitleBar.ImageAction =
            object : TitleBar.ImageAction(
                R.mipmap.icon_clean
            ) {
                override fun performAction(view: View) {
                }
            }
        // If mTitleBar is null, no actions are added.
        mTitleBar?.apply {
            this.removeAllActions()
            this.addAction(imageActionEdit)
            this.addAction(imageActionClean)
            this.setLeftVisible(false)
        }

    }

    private fun refreshPageData() {
        viewModel.apply {
            binding.apply {}
        }
    }

    override fun getClickViews(): Array<View> {
        binding.apply {
            return arrayOf()
        }
    }

    override fun onViewClick(view: View) {
        binding.apply {}
    }

    override fun getTitleId(): Int {
        return 0
    }

    /**
     * These observed events are delivered to refreshView.
     */
    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf(MessageReadEvent, MessageDeleteEvent)
    }

    override fun refreshView(any: Any) {
        if (any is MessageReadEvent) {
            // Events sent by a tab of the same type are skipped, because readCall has already
            // updated that row.
            if (MessageReadEvent.from == viewModel.state.type)
                return
            // Every row with a matching id is marked read, with no early exit.
            for (i: Int in 0 until adapter.list.size) {
                if (adapter.list[i].userMessageId == MessageReadEvent.id) {
                    adapter.list[i].messageStatus = 1
                    adapter.notifyItemChanged(i)
                }
            }
        } else if (any is MessageDeleteEvent) {
            // A null id array is ignored.
            if (MessageDeleteEvent.ids != null) {
                deleted(MessageDeleteEvent.ids!!)
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
    }

    /**
     * Always asks for page 1 with tag 0, so the result replaces the list.
     */
    private fun refreshList() {
        viewModel.getUserMessage(1, listCall(0))
    }

    private fun loadMoreList() {
        // Asks for the page after the last one loaded, using tag 1 so the result is appended.
        viewModel.getUserMessage(viewModel.state.page + 1, listCall(1))
    }

    /**
     * Each title is added once, just before the first message of its group, and is then set to
     * null so it is not added again. The cut-off is today's midnight as text, compared as a string
     * with createAt, so the grouping holds when createAt uses the same format. For a list ordered
     * newest first, such as two of today's messages then one from yesterday, the rows come out as
     * recent, two messages, longer ago, one message. If the list is unordered, messages are not
     * regrouped.
     */
    private fun initList() {
        adapter.clear()
        var tmpTitleMsg: MessageVO? = MessageVO().apply {
            itemType = MessageVO.VIEW_TYPE_TITLE
            itemTypeMessageId = R.string.recent
        }
        var tmpTitleMsg1: MessageVO? = MessageVO().apply {
            itemType = MessageVO.VIEW_TYPE_TITLE
            itemTypeMessageId = R.string.longer_ago
        }
        val startToTime =
            TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd 00:00:00")
        viewModel.state.list.forEach {
            if (it.createAt.compareTo(startToTime) < 0) {
                tmpTitleMsg1?.apply {
                    adapter.list.add(this)
                }
                tmpTitleMsg1 = null
            } else {
                tmpTitleMsg?.apply { adapter.list.add(this) }
                tmpTitleMsg = null
            }
            adapter.list.add(it)
        }
        // Selections are restored from the parent after every rebuild, because the rows were
        // replaced.
        refreshSelectView()
        adapter.notifyDataSetChanged()
    }

    /**
     * An empty id matches every row, title rows included.
     */
    fun updateSelectIds(id: String, isSelect: Boolean) {
        adapter.list.forEach {
            if (id.isEmpty() || it.userMessageId == id)
                it.isSelect = isSelect
        }
        refreshSelectView()
    }

    private fun refreshSelectView() {
        // Outside select mode, existing row flags are left as they are.
        if (inSelectMode == 0) return
        // Selection comes from the parent's ids for all tabs, so an id selected in another tab
        // shows as selected here too.
        val allTabs = getParent()?.getAllTabSelectIds() ?: arrayOf<String>()
        adapter.list.forEach {
            if (it.itemType != MessageVO.VIEW_TYPE_MESSAGE)
                return@forEach
            it.isSelect = allTabs.contains(it.userMessageId)
        }
        checkAllSelect()
        adapter.notifyDataSetChanged()
    }

    /**
     * allCheck becomes true only when every message row is selected, and it is also true when
     * there are no message rows. return@forEach skips to the next item and does not end the loop.
     */
    private fun checkAllSelect() {
        adapter.apply {
            var all = true
            (list as MutableList<MessageVO>).forEach {
                if (it.itemType != MessageVO.VIEW_TYPE_MESSAGE)
                    return@forEach
                all = all and it.isSelect
                if (!all) return@forEach
            }
            this.allCheck = all
        }
    }

    /**
     * Ids of the selected message rows, in display order; title rows are left out even when their
     * flag is set.
     */
    val ids: Array<String> get() {
        val ts: MutableList<MessageVO> = mutableListOf()
        (adapter.list as MutableList<MessageVO>).forEach {
            if (it.isSelect && it.itemType == MessageVO.VIEW_TYPE_MESSAGE)
                ts.add(it)
        }
        return ts.map { it.userMessageId }.toTypedArray()
    }

    /**
     * Leaves select mode, then removes the ids from state.list and lowers totalCount by the number
     * actually removed. For example, 10 items with 3 matching ids lowers totalCount by 3. Ids that
     * are not in the list change nothing.
     */
    private fun deleted(ids: Array<String>) {
        inSelectMode = 0
        val itemSize: Int = viewModel.state.list.size
        val lefts: List<MessageVO> =
            viewModel.state.list.filterNot { ids.contains(it.userMessageId) }
        viewModel.state.totalCount -= (itemSize - lefts.size)
        viewModel.state.list.clear()
        viewModel.state.list.addAll(lefts)
        initList()
        if (viewModel.state.list.isEmpty()) {
            binding.llStateful.showEmpty()
        }
    }

    /**
     * A null type marks every row read. A type that differs from this tab's own type does nothing.
     * A matching type marks every row read. A tab with no type marks only rows whose messageType
     * equals the given type. Title rows also get messageStatus 1 wherever every row is marked.
     */
    fun batchRead(type: Int? = null) {
        if (viewModel.state.type != null && type != null)
            if (viewModel.state.type != type)
                return
        adapter.list.forEach {
            if (type != null) {
                if ((viewModel.state.type == null)) {
                    if (it.messageType == type) {
                        it.messageStatus = 1
                    }
                } else {
                    it.messageStatus = 1
                }
            } else
                it.messageStatus = 1
        }
        adapter.notifyDataSetChanged()
    }

    override fun doBusiness() {
    }

    /**
     * Returns null when the parent is not a MessageCenterFragment, and every call through it is
     * then skipped.
     */
    private fun getParent() = parentFragment as? MessageCenterFragment

    val type get() = viewModel.state.type
}
