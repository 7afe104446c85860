/*
 * Shows the user's terminals as a searchable two-column grid inside a child paging fragment. It
 * runs either in browse mode, where a tap opens the device detail page, or in select mode, where a
 * tap returns the terminal to the caller or binds it to a machine. Launch arguments read in
 * initData fill the view model state, and that state drives both row rendering and click handling.
 * Every list request goes through viewModel.getUserTerminalList with a callback from deviceCall,
 * whose tag decides whether results replace or append to the grid. Typing a search, loading the
 * page and the observed device and machine events all reload page 1.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.ListVO
import com.welronex.aifarm.bean.vo.TerminalStatisticsVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.databinding.FragmentDeviceListBinding
import com.welronex.aifarm.event.DeviceAddEvent
import com.welronex.aifarm.event.DeviceDeleteEvent
import com.welronex.aifarm.event.DeviceInfoUpdateEvent
import com.welronex.aifarm.event.MachineBindSuccessEvent
import com.welronex.aifarm.event.MachineUpdateEvent
import com.welronex.aifarm.ex.setImageUrl
import com.welronex.aifarm.page.fragment.common.ui.RefreshStatusGridLayoutFragment
import com.welronex.aifarm.page.fragment.device.vm.DeviceListViewModel
import com.welronex.aifarm.page.fragment.machine.ui.AifMachineFragment
import com.welronex.aifarm.page.fragment.machine.ui.AifMachineModifyFragment
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.view.input.watcher.TextChangedWatcher
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.extension.getColorById
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.ActivityUtils
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 功能描述: 设备列表页面
 *
 */
class DeviceListFragment : BaseUIFragment() {

    override val binding by FragmentViewBinding(FragmentDeviceListBinding::class.java, this)
    override val viewModel by viewModel<DeviceListViewModel>()

    override fun getTitleId() = R.string.device_terminal

    /**
     * Binds one terminal row. When show_online is set, the status label shows online or offline.
     * Otherwise, when show_bind is set, it shows bound or unbound. Otherwise the label is hidden.
     * show_online wins when both flags are set. A single lazy instance is shared by devicePage,
     * the click listener and the event handlers.
     */
    val deviceAdapter by lazy {
        BaseRVAdapter<TerminalVO>(requireContext(), R.layout.item_device) { holder, vo, _ ->

            val tvName = holder.getView<TextView>(R.id.tvName)
            val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
            val tvState = holder.getView<TextView>(R.id.tvState)

            // The code follows the name in parentheses, so a terminal named Pump with code T01
            // shows "Pump(T01)".
            tvName.text = "${vo.terminalName}(${vo.terminalCode})"

            if (viewModel.state.show_online) {
                // Only an online value of exactly -1 counts as offline; any other value, including
                // 0, shows online.
                if (vo.online == -1) {
                    tvState.text = getString(R.string.offline)
                    tvState.setTextColor(getColorById(com.welronex.common.R.color.colorErrText))
                } else {
                    tvState.text = getString(R.string.online)
                    tvState.setTextColor(getColorById(com.welronex.common.R.color.colorSucText))
                }
            } else if (viewModel.state.show_bind) {
                // A bindFlag of 1 means bound and uses the error color; any other value shows
                // unbound in the success color.
                if (vo.bindFlag == 1) {
                    tvState.text = getString(R.string.had_bind)
                    tvState.setTextColor(getColorById(com.welronex.common.R.color.colorErrText))
                } else {
                    tvState.text = getString(R.string.un_bind)
                    tvState.setTextColor(getColorById(com.welronex.common.R.color.colorSucText))
                }
            } else {
                tvState.visibility = View.GONE
            }

            ivIcon.setImageUrl(vo.imgUrl)

            if (viewModel.state.type == TYPE_SELECT && !viewModel.state.show_online && !viewModel.state.show_bind) {
                tvState.visibility = View.GONE
            }

            // The machine title line appears only for a bound terminal (bindFlag 1) that has a
            // non-empty machineTitle.
            if (vo.machineTitle.isEmpty() || vo.bindFlag != 1) {
                holder.setVisible(R.id.tvAifMachine, false)
            } else {
                holder.setVisible(R.id.tvAifMachine, true)
                holder.setText(R.id.tvAifMachine, vo.machineTitle)
            }

        }
    }

    /**
     * Child fragment that owns the grid and its paging. The first load always asks for page 1 with
     * no item. Paging asks for devicePage.nextPage and passes the adapter's first item, or null
     * when the list is empty. Tags 0 and 1 pick replace or append in deviceCall.
     */
    private val devicePage: RefreshStatusGridLayoutFragment<TerminalVO> by lazy {
        RefreshStatusGridLayoutFragment<TerminalVO>().apply {
            initRefreshStatusLayout(
                deviceAdapter, { //首次加载
                    this@DeviceListFragment.viewModel.getUserTerminalList(1, null, deviceCall(0))
                }, { //分页加载
                    this@DeviceListFragment.viewModel.getUserTerminalList(
                        devicePage.nextPage,
                        deviceAdapter.list.firstOrNull(),
                        deviceCall(1)
                    )
                }, false, 0, {
                    xGridLayoutManager.spanCount = 2
                }
            )
        }
    }

    /**
     * Builds the response handler. Tag 1 appends a page, and any other tag replaces the list and
     * scrolls to the top. Null data leaves both the list and the device count untouched.
     */
    private fun deviceCall(tag: Int): HttpResCall<ListVO<TerminalVO, TerminalStatisticsVO>> {
        return object : HttpResCall<ListVO<TerminalVO, TerminalStatisticsVO>>(tag, loading) {

            override fun success(data: ListVO<TerminalVO, TerminalStatisticsVO>?) {
                data?.apply {

                    // This size is read before addData, so it is the count before the new page
                    // arrives. For example, appending 20 items to an empty list scrolls to
                    // position 0, while appending to 20 existing items keeps the scroll position.
                    val refreshNum = devicePage.mAdapter?.list?.size ?: 0

                    if (tag == 1) {
                        devicePage.addData(this.datas)

                        if (refreshNum == 0) {
                            devicePage.getRecyclerView().smoothScrollToPosition(0)
                        }
                    } else {
                        devicePage.refreshData(this.datas)
                        // 加载完成回滚到顶部
                        devicePage.getRecyclerView().smoothScrollToPosition(0)
                    }
                    // The count text comes from the response's other field and is updated on every
                    // successful first or next page.
                    setStatisticsData(this.other)
                }
            }

            override fun failure(code: Int, msg: String): Boolean {
                // The paging fragment gets the error first, then the base handler decides the
                // returned value.
                devicePage.reqError(code, msg)
                return super.failure(code, msg)
            }
        }
    }

    /**
     * 设置统计数据
     */
    private fun setStatisticsData(statistics: TerminalStatisticsVO?) {
        // Null statistics keep the previous text. The format receives validNum first, then allNum.
        statistics?.apply {
            binding.tvDeviceCount.text =
                getString(R.string.format_device_can_all_count, this.validNum, this.allNum)
        }
    }

    /**
     * Missing keys fall back to browse type, both status flags off, the default select mode,
     * machineId 0 (no machine to bind) and a visible title.
     */
    override fun initData(bundle: Bundle) {
        viewModel.state.type = bundle.getInt(PARAM_TYPE, TYPE_DEFAULT)
        viewModel.state.show_online = bundle.getBoolean(PARAM_SHOW_ONLINE, false)
        viewModel.state.show_bind = bundle.getBoolean(PARAM_SHOW_BIND, false)
        viewModel.state.select_mode = bundle.getInt(PARAM_TYPE_SELECT_MODE, SELECT_MODE_DEFAULT)
        viewModel.state.machineId = bundle.getLong(PARAM_MACHINE_ID, 0)
        showTitle = bundle.getBoolean(PARAM_SHOW_TITLE, true)
    }

    /**
     * Read in initView, where it is copied into mPageConfig before super.initView runs.
     */
    var showTitle = true

    override fun initView(savedInstanceState: Bundle?) {
        // Must be set before super.initView so the base setup sees the title bar choice.
        mPageConfig.isSetTitleBar = showTitle
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    /**
     * Runs once typing has paused. It skips the request when the text equals the last searched
     * term: if state.search is "pump" and the user types "pumps" then deletes back to "pump",
     * nothing is sent. The list call passes no search text; only state.search holds it.
     */
    private val searchRunnable = Runnable {
        val search = binding.etSearch.text.toString()

        if (search == viewModel.state.search) return@Runnable

        viewModel.state.search = search

        viewModel.getUserTerminalList(1, null, deviceCall(0))
    }

    private fun initPageView() {

        val model = viewModel
        val binding = binding

        // 输入停止500ms后再搜索
        binding.etSearch.addTextChangedListener(TextChangedWatcher({ s ->
            binding.etSearch.removeCallbacks(searchRunnable)
            // Removing the pending runnable before posting restarts the 500 ms wait on every
            // keystroke, so only the last change triggers a search.
            binding.etSearch.postDelayed(searchRunnable, 500)

            // The clear icon is visible only while the search box has text.
            if (s.isEmpty()) {
                binding.ivClear.visibility = View.GONE
            } else {
                binding.ivClear.visibility = View.VISIBLE
            }
        }))

        // Puts the paging grid into the deviceFragmentRoot container.
        childFragmentManager.beginTransaction()
            .add(R.id.deviceFragmentRoot, devicePage)
            .commit()

        deviceAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(holder: RecyclerHolder, position: Int) {
                val vo: TerminalVO = deviceAdapter.getItem(position)

                // Select mode: the tapped terminal becomes the result instead of opening details.
                if (model.state.type == TYPE_SELECT) {

                    // When machineId is 0, the terminal's id, code, vmeId and name go back to the
                    // caller through finishWithResult. Otherwise the terminal is bound to that
                    // machine.
                    fun selectOperate() {
                        if (model.state.machineId == 0L) {
                            finishWithResult(
                                RESULT_TERMINAL_ID to vo.id,
                                RESULT_TERMINAL_CODE to vo.terminalCode,
                                RESULT_TERMINAL_VMEID to vo.vmeId,
                                RESULT_TERMINAL_NAME to vo.terminalName
                            )
                        } else {
                            bindDevice(vo.id)
                        }
                    }

                    // In unbind select mode, a terminal that is already bound needs confirmation,
                    // and the selection runs only when OK is pressed. All other cases select at
                    // once.
                    if (viewModel.state.select_mode == SELECT_MODE_UNBIND && vo.bindFlag == 1) {
                        SelectPop(requireContext(), R.string.terminal_had_bind_continue,
                            clickOk = {
                                selectOperate()
                            }).showPopupWindow()
                    } else {
                        selectOperate()
                    }

                } else {
                    // Browse mode: the item is serialized to JSON and passed as page_params to
                    // DeviceInfoFragment, which hosts DeviceDetailFragment.
                    vo.toJsonStr().run {
                        startPageFragment(
                            DeviceInfoFragment::class.java,
                            DeviceInfoFragment.PARAM_FRAGMENT to DeviceDetailFragment::class.java,
                            "page_params" to this
                        )
                    }
                }
            }
        })
    }


    /**
     * The machine being bound comes from state.machineId; it and terminalId both go into the
     * success event.
     */
    private fun bindDevice(terminalId: Long) {
        viewModel.bindMachine(terminalId,
            object : HttpResCall<Any>(loading = loading) {
                override fun success(data: Any?) {
                    // The toast and the bind event are sent before this page finishes, so list
                    // pages that observe MachineBindSuccessEvent can reload.
                    toast(R.string.bind_success)
                    MachineBindSuccessEvent.send(viewModel.state.machineId, terminalId)
                    finish()
                }
            })
    }

    private fun refreshPageData() = with(viewModel) {
        with(binding) {
        }
    }

    /**
     * 加载页面默认数据
     */
    override fun load() {
        // Reloads page 1 with tag 0 after the base load, which replaces whatever the grid holds.
        super.load()
        viewModel.getUserTerminalList(1, null, deviceCall(0))
    }

    override fun getClickViews(): Array<View> {
        binding.apply {
            // Only these two views are routed to onViewClick.
            return arrayOf(ivClear, ivAdd)
        }
    }

    override fun onViewClick(view: View) {
        binding.apply {
            when (view) {
                ivClear -> {
                    // Clearing the text fires the watcher, which hides the clear icon and
                    // schedules a search with the empty term.
                    etSearch.setText("")
                }
                ivAdd -> {
                    startPageFragment(DeviceAddFragment::class.java)
                }
            }
        }
    }

    /**
     * Each event listed here is delivered to refreshView.
     */
    override fun getLiveData(): Array<LiveData<*>> =
        arrayOf(
            DeviceAddEvent,
            DeviceInfoUpdateEvent,
            DeviceDeleteEvent,
            MachineBindSuccessEvent,
            MachineUpdateEvent
        )

    override fun refreshView(any: Any) {

        when (any) {
            is DeviceAddEvent -> {
                // In select mode, a newly added device is taken at once: it is bound when a
                // machineId is set, and returned to the caller otherwise. A null vo does nothing.
                if (viewModel.state.type == TYPE_SELECT) {
                    DeviceAddEvent.vo?.run {
                        if (viewModel.state.machineId != 0L) {
                            bindDevice(this.id)
                        } else {
                            finishWithResult(
                                RESULT_TERMINAL_ID to this.id,
                                RESULT_TERMINAL_CODE to this.terminalCode,
                                RESULT_TERMINAL_VMEID to this.vmeId,
                                RESULT_TERMINAL_NAME to this.terminalName
                            )
                        }
                    }
                } else if (viewModel.state.type != TYPE_SELECT && DeviceAddEvent.showPop) {
                    // In browse mode, the prompt to bind the new device to an AIF machine appears
                    // only while this fragment's activity is the top activity.
                    DeviceAddEvent.vo?.run {
                        if (ActivityUtils.getTopActivity() == requireActivity()) {
                            SelectPop(requireContext(),
                                R.string.add_device_suc_and_bind_machine,
                                R.string.common_sure,
                                R.string.not_now,
                                clickOk = {
                                    //绑定AIF机器
                                    startPageFragment(
                                        AifMachineFragment::class.java,
                                        AifMachineFragment.PARAM_TERMINAL_ID to this.id,
                                        AifMachineModifyFragment.PARAM_TERMINAL_CODE to this.terminalCode,
                                        AifMachineModifyFragment.PARAM_TERMINAL_NAME to this.terminalName
                                    )
                                }).showPopupWindow()
                        }
                    }
                }
                // showPop is cleared on every add event, so the prompt shows at most once per
                // event. Page 1 is then reloaded in both modes.
                DeviceAddEvent.showPop = false
                viewModel.getUserTerminalList(1, null, deviceCall(0))
            }

            is DeviceInfoUpdateEvent -> {
                // Copies the updated fields onto every list item with the same id; items not in
                // the list are not touched. A null online value becomes -1, which the row shows as
                // offline.
                DeviceInfoUpdateEvent.vo?.run {

                    //终端详情修改后，刷新列表对应终端信息
                    deviceAdapter.list.forEach {
                        if (it.id == this.id) {
                            it.bindFlag = this.bindFlag
                            it.brand = this.brand
                            it.machineModel = this.machineModel
                            it.expireTime = this.expireTime
                            it.expired = this.expired
                            it.online = this.online ?: -1
                        }
                    }

                    // Redraws the whole list, because the matching positions are not tracked.
                    deviceAdapter.notifyDataSetChanged()
                }
            }

            is DeviceDeleteEvent -> {
                // Deleting a device, binding a machine and updating a machine each reload page 1
                // and replace the list.
                viewModel.getUserTerminalList(1, null, deviceCall(0))
            }

            is MachineBindSuccessEvent -> {
                viewModel.getUserTerminalList(1, null, deviceCall(0))
            }

            is MachineUpdateEvent -> {
                viewModel.getUserTerminalList(1, null, deviceCall(0))
            }
        }
    }

    /**
     * Re-reads the theme colors from resources after a configuration change and applies them to
     * the root, the title bar, the search bar, the count text and the paging container.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        binding.apply {
            root.setBackgroundColor(getCompatColor(R.color.colorMainBg))

            mTitleBar?.apply {
                setBackgroundColor(getCompatColor(R.color.colorTitleBarBg))
                setTitleColor(getCompatColor(R.color.textPrimary))
            }

            llSearch.setBackgroundColor(getCompatColor(R.color.bgItem))
            etSearch.setTextColor(getCompatColor(R.color.textPrimary))
            tvDeviceCount.setTextColor(getCompatColor(R.color.textPrimary))
            (devicePage.getRootView().parent as View).setBackgroundColor(getCompatColor(R.color.colorMainBg))
        }
    }

    override fun doBusiness() {

    }

    /**
     * Argument and result keys. A type of TYPE_SELECT (1) enables select mode, and
     * SELECT_MODE_UNBIND (1) asks for confirmation before taking a bound terminal. A machine ID of
     * 0 means there is no machine to bind, so the terminal is returned to the caller.
     */
    companion object {
        val TYPE_DEFAULT = 0
        val PARAM_TYPE = "param_type"

        val TYPE_SELECT = 1

        val SELECT_MODE_DEFAULT = 0
        val PARAM_TYPE_SELECT_MODE = "select_mode"

        val SELECT_MODE_UNBIND = 1

        val PARAM_SHOW_ONLINE = "show_online"

        val PARAM_SHOW_BIND = "show_bind"

        val PARAM_MACHINE_ID = "machine_ID"

        //终端ID
        val RESULT_TERMINAL_ID = "terminal_id"

        //终端编号
        val RESULT_TERMINAL_CODE = "terminal_code"

        //终端名称
        val RESULT_TERMINAL_NAME = "terminal_name"

        //终端vmeId
        val RESULT_TERMINAL_VMEID = "terminal_vmeId"

        //显示title
        val PARAM_SHOW_TITLE = "show_title"

    }
}
