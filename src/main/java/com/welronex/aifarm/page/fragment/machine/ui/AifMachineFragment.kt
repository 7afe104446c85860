/*
 * Shows the user's machines in a two-column grid with pull-to-refresh, paging and a search box
 * that waits for typing to pause before reloading. It has two modes, chosen by whether the
 * arguments carry a terminal code. In browse mode, tapping a machine opens its details. In
 * create-bind mode, tapping binds that terminal to the machine, asks first if the machine already
 * has a terminal, and closes the page on success. Each list request gets a callback from
 * machineListCall tagged refresh or load-more, and that tag decides paging, animation and empty or
 * error views. Observed events patch the list in place or reload it from page one.
 */
package com.welronex.aifarm.page.fragment.machine.ui

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.databinding.FragmentAifMachineBinding
import com.welronex.aifarm.ex.setImageUrl
import com.welronex.aifarm.event.DeviceDeleteEvent
import com.welronex.aifarm.event.DeviceInfoUpdateEvent
import com.welronex.aifarm.event.MachineAddEvent
import com.welronex.aifarm.event.MachineBindSuccessEvent
import com.welronex.aifarm.event.MachineDeleteEvent
import com.welronex.aifarm.event.MachineUpdateEvent
import com.welronex.aifarm.page.fragment.device.ui.DeviceInfoFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceListFragment
import com.welronex.aifarm.page.fragment.machine.vm.AifMachineViewModel
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.extension.getColorById
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.KeyboardUtils
import com.dylanc.longan.LogLevel
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.simpleClassName
import com.dylanc.longan.isIgnorable
import com.dylanc.longan.log
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

class AifMachineFragment : BaseUIFragment() {

    override val binding by FragmentViewBinding(FragmentAifMachineBinding::class.java, this)

    override val viewModel: AifMachineViewModel by viewModel()

    /**
     *列表适配器类
     */
    val adapter: BaseRVAdapter<AifMachineVO> by lazy {
        BaseRVAdapter<AifMachineVO>(
            requireContext(),
            R.layout.item_aif_machine
        ) { holder, data, _ ->
            holder.getView<ImageView>(R.id.ivMachine).setImageUrl(data.imgUrl)
            val nameCtx = holder.getView<TextView>(R.id.tvName)
            // The title gets the machine name on a second line only when the name is present;
            // listTitle "A" with machineName "B" gives "A\nB", and an empty name gives just "A".
            nameCtx.text =
                (data.listTitle + if (data.machineName.isNullOrEmpty()) "" else "\n" + data.machineName)

            val snCtx = holder.getView<TextView>(R.id.tvSn)
            if (data.terminalCode.isNullOrEmpty()) {
                snCtx.visibility = View.GONE
            } else {
                snCtx.visibility = View.VISIBLE
                snCtx.text = "SN: ${data.terminalCode}"
            }

            val stateCtx = holder.getView<TextView>(R.id.tvState)
            // The bound or unbound tag appears only in create-bind mode: unbound machines use the
            // success colour and bound ones the error colour, since a bound machine would lose its
            // current terminal.
            if (!isCreateBind) {
                stateCtx.visibility = View.GONE
            } else {
                stateCtx.visibility = View.VISIBLE
                if (data.terminalCode.isNullOrEmpty()) {
                    stateCtx.text = getString(R.string.un_bind)
                    stateCtx.setTextColor(getColorById(com.welronex.common.R.color.colorSucText))
                } else {
                    stateCtx.text = getString(R.string.had_bind)
                    stateCtx.setTextColor(getColorById(com.welronex.common.R.color.colorErrText))
                }
            }
        }.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, position: Int) {
                    // Browse mode opens the machine in DeviceInfoFragment, hosting
                    // AifCarInfoFragment with the tapped machine's id.
                    if (!isCreateBind) startPageFragment(
                        DeviceInfoFragment::class.java,
                        DeviceInfoFragment.PARAM_FRAGMENT to AifCarInfoFragment::class.java,
                        AifCarInfoFragment.PARAM_ID to adapter.list[position].id
                    )
                    else {
                        // The bind request sits in a lambda so the direct path and the confirmed
                        // path below run the same code; on success it reports the new pair and
                        // closes this page.
                        val bind = {
                            viewModel.bindDevice(
                                adapter.list[position].id,
                                terminalId,
                                object : HttpResCall<Any>(loading = loading) {
                                    override fun success(data: Any?) {
                                        toast(R.string.bind_success)
                                        MachineBindSuccessEvent.send(
                                            adapter.list[position].id,
                                            terminalId
                                        )
                                        finish()
                                    }
                                })
                        }
                        // A machine with no terminal code is bound at once; otherwise SelectPop
                        // asks for confirmation and binds only when OK is pressed.
                        if (adapter.list[position].terminalCode.isNullOrEmpty()) bind()
                        else {
                            SelectPop(
                                requireContext(),
                                R.string.terminal_had_bind_continue,
                                clickOk = { bind() }).showPopupWindow()
                        }
                    }
                }
            })
        }
    }

    /**
     * A reported keyboard height of zero or less means the soft keyboard closed, so the search
     * field loses focus along with it.
     */
    private val keyBoardListener: KeyboardUtils.OnSoftInputChangedListener =
        KeyboardUtils.OnSoftInputChangedListener {
            if (it <= 0) {
                binding.etMachine.clearFocus()
            }
        }
    /**
     * Runs after the typing delay; comparing with state.key skips a request when the text ends up
     * unchanged, e.g. typing "ab", deleting "b" and retyping it within the delay leaves key "ab"
     * and sends nothing.
     */
    private val searchRunnable = Runnable {
        viewModel.state.apply {
            val tmp = binding.etMachine.text.toString()
            if (tmp == key) return@Runnable
            key = tmp
            refreshList()
        }

    }

    /**
     * The terminal fields come from the arguments in initData; terminalId is only read when a
     * terminal code was given, so in browse mode it stays 0.
     */
    private var terminalId = 0L
    private var showTitle: Boolean = true
    private var terminalName: String = ""
    private var terminalCode: String = ""

    /**
     * Create-bind mode is on exactly when a non-empty terminal code arrived in the arguments.
     */
    val isCreateBind: Boolean get() = terminalCode.isNotEmpty()//创建绑定模式

    /**
     * @param tag refresh = 0;loadMore = 1;
     */
    private fun machineListCall(tag: Int): HttpResCall<NewList2VO<AifMachineVO>> {
        return object : HttpResCall<NewList2VO<AifMachineVO>>(tag, loading) {
            override fun success(data: NewList2VO<AifMachineVO>?) {
                // A null body on refresh shows the empty view and stops further loading. A null
                // body on load-more only ends the load-more animation.
                if ((data == null) && (tag != 0)) {
                    binding.refreshLayout.finishLoadMore()
                } else if ((data == null) && (tag == 0)) {
                    binding.llStateful.showEmpty()
                    binding.refreshLayout.apply {
                        finishRefresh()
                        setNoMoreData(true)
                    }
                } else if (data != null) {
                    // A refresh replaces the list and resets page to 1; a load-more keeps existing
                    // items and advances page, so page tracks the last page actually received.
                    if (tag == 0) {
                        viewModel.state.page = 1
                        adapter.clear()
                        binding.refreshLayout.finishRefresh()
                    } else {
                        viewModel.state.page++
                        binding.refreshLayout.finishLoadMore()
                    }
                    // A page shorter than the limit means the server has no more, e.g. limit 20
                    // with 7 items stops load-more; a null datas counts as 0.
                    if ((data.datas?.size ?: 0) < viewModel.state.limit) {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                    // The empty or content view is chosen before the new items are added, so with
                    // an empty adapter only an explicitly empty datas list shows the empty view.
                    if (adapter.list.isEmpty()) {
                        if (data.datas?.isEmpty() == true) binding.llStateful.showEmpty()
                        else binding.llStateful.showContent()
                    } else {
                        binding.llStateful.showContent()
                    }

                    // The size before adding decides whether to call adapterNotify; the full
                    // rebind and scroll to the top happen only when the list was empty before this
                    // page.
                    val size = adapter.list.size

                    if (!data.datas.isNullOrEmpty())
                        adapter.addAll(data.datas!!)

                    if (size == 0) adapterNotify()
                }
            }

            /**
             * A failed refresh still clears the list and resets the page, while a failed load-more
             * keeps what is shown; the error view with retry appears only if nothing is left to
             * show, and its retry repeats the same kind of request.
             */
            override fun failure(code: Int, msg: String): Boolean {
                when (tag) {
                    0 -> {
                        viewModel.state.page = 1
                        adapter.clear()
                        binding.refreshLayout.finishRefresh()
                    }
                    else -> {
                        binding.refreshLayout.finishLoadMore()
                    }
                }
                if (adapter.list.isEmpty()) {
                    binding.llStateful.showError(msg) {
                        if (tag == 0) refreshList()
                        else loadMoreList()
                    }
                }
                return super.failure(code, msg)
            }
        }

    }

    /**
     * Reads the mode arguments; without a terminal code the terminal id is not read, and a missing
     * PARAM_SHOW_TITLE keeps the title bar.
     */
    override fun initData(bundle: Bundle) {
        terminalName = bundle.getString(AifMachineModifyFragment.PARAM_TERMINAL_NAME) ?: ""
        terminalCode = bundle.getString(AifMachineModifyFragment.PARAM_TERMINAL_CODE) ?: ""
        if(terminalCode.isNotEmpty()) terminalId =
            bundle.getLong(AifMachineModifyFragment.PARAM_TERMINAL_ID, 0)

        showTitle = bundle.getBoolean(PARAM_SHOW_TITLE, true)

    }

    override fun initView(savedInstanceState: Bundle?) {
        mPageConfig.apply {
            // The title bar follows the PARAM_SHOW_TITLE argument read in initData.
            isSetTitleBar = showTitle
        }
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    /**
     * Every load goes through refreshList, so it always starts from page 1.
     */
    override fun load() {
        super.load()
        refreshList()
    }

    override fun doBusiness() {

    }

    override fun getClickViews(): Array<View> {
        return arrayOf(binding.ivAdd,binding.ivClear)
    }

    /**
     * In create-bind mode the add screen gets the terminal id, name and code so the new machine
     * can be tied to that terminal; clearing the search text fires the TextWatcher, which
     * schedules a reload with an empty key.
     */
    override fun onViewClick(view: View) {
        when (view) {
            binding.ivAdd -> {
                if (!isCreateBind) startPageFragment(
                    AifMachineModifyFragment::class.java
                )
                else startPageFragment(
                    AifMachineModifyFragment::class.java,
                    AifMachineModifyFragment.PARAM_TERMINAL_ID to terminalId,
                    AifMachineModifyFragment.PARAM_TERMINAL_NAME to terminalName,
                    AifMachineModifyFragment.PARAM_TERMINAL_CODE to terminalCode,
                )
            }
            binding.ivClear -> {
                binding.etMachine.setText("")
            }
        }
    }

    override fun getTitleId(): Int = R.string.aif_machine

    /**
     * Each of these events is delivered to refreshView, which patches or reloads the list.
     */
    override fun getLiveData(): Array<LiveData<*>> =
        arrayOf(
            MachineAddEvent,
            MachineUpdateEvent,
            MachineDeleteEvent,
            DeviceDeleteEvent,
            MachineBindSuccessEvent,
            DeviceInfoUpdateEvent
        )

    override fun refreshView(any: Any) {
        when (any) {
            is MachineAddEvent -> {
                // Inside apply, terminalCode is the new machine's; any listed machine holding that
                // code has its device cleared first, since the code moves to the new machine.
                MachineAddEvent.info?.apply {
                    if (!terminalCode.isNullOrEmpty()) {
                        for (item in adapter.list) {
                            if (item.terminalCode == terminalCode) {
                                item.clearDevice()
                                break
                            }
                        }
                    }
                    // The new machine goes to the top only if the search box is blank or its name
                    // contains the search text, so the list stays consistent with the current
                    // filter.
                    if (binding.etMachine.text.toString()
                            .isBlank() || machineName.contains(binding.etMachine.text.toString())
                    ) {
                        adapter.addHead(this)
                        binding.llStateful.showContent()
                    }
                    adapterNotify()
                }
                // In create-bind mode the page closes once the machine is added; otherwise, if the
                // event asks for it and the new machine has no terminal, the user is offered a
                // pick of unbound devices for it in DeviceListFragment.
                if (isCreateBind) finish()
                else if (MachineAddEvent.showPop) {
                    MachineAddEvent.info?.apply {
                        if (this.terminalCode.isNullOrEmpty()) {
                            SelectPop(
                                requireContext(), R.string.add_machine_suc_and_bind_device,
                                R.string.common_sure,
                                R.string.not_now,
                                clickOk = {
                                    startPageFragment(
                                        DeviceListFragment::class.java,
                                        DeviceListFragment.PARAM_TYPE to DeviceListFragment.TYPE_SELECT,
                                        DeviceListFragment.PARAM_TYPE_SELECT_MODE to DeviceListFragment.SELECT_MODE_UNBIND,
                                        DeviceListFragment.PARAM_MACHINE_ID to id,
                                        DeviceListFragment.PARAM_SHOW_BIND to true
                                    )
                                }).showPopupWindow()
                        }
                    }

                }
                // showPop is cleared after handling so a later delivery of the same event does not
                // open the popup again.
                MachineAddEvent.showPop = false
            }
            is MachineUpdateEvent -> {
                MachineUpdateEvent.info?.apply {
                    // As with an add, the terminal code now belongs to the updated machine, so
                    // whichever listed machine held it first has its device cleared.
                    if (!terminalCode.isNullOrEmpty()) {
                        for (item in adapter.list) {
                            if (item.terminalCode == terminalCode) {
                                item.clearDevice()
                                break
                            }
                        }
                    }
                    // The item with the same id is replaced at its old position and the list
                    // scrolls to it; an id not in the list changes nothing.
                    for (i in adapter.list.indices) {
                        if (this.id == adapter.list[i].id) {
                            adapter.list.removeAt(i)
                            adapter.add(i, this)
                            adapterNotify(i)
                            break
                        }
                    }
                }
            }

            is MachineDeleteEvent -> {
                // Removes the first item whose id matches the deleted machine, then rebinds and
                // scrolls to the top.
                for (i in adapter.list.indices) {
                    if (MachineDeleteEvent.id == adapter.list[i].id) {
                        adapter.list.removeAt(i)
                        adapterNotify(0)
                        break
                    }
                }
            }

            is DeviceDeleteEvent -> {
                // A device delete without a code is ignored; otherwise the machine that held that
                // terminal code has its device cleared in place.
                if (DeviceDeleteEvent.code.isNullOrEmpty()) return
                for (item in adapter.list) {
                    if (item.terminalCode == DeviceDeleteEvent.code) {
                        item.clearDevice()
                        adapterNotify()
                        break
                    }
                }
            }

            is MachineBindSuccessEvent -> {
                // Binding changes two items at once, so the whole list is reloaded from page 1
                // rather than patched.
                refreshList()
            }

            is DeviceInfoUpdateEvent -> {
                refreshList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity window and unregistered in onDestroy, so the listener lives
        // exactly as long as this fragment.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity().window, keyBoardListener)
        // tag is the simple class name of the first non-logger stack frame
        val tag = Thread.currentThread().stackTrace.find { !it.isIgnorable }?.simpleClassName
        log(LogLevel.INFO, tag ?: "", "onCreate", null)
    }


    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    private fun initPageView() {
        viewModel.let { vmCtx ->
            binding.apply {
                refreshLayout.setEnableRefresh(true)
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.setOnRefreshListener { refreshList() }
                refreshLayout.setOnLoadMoreListener { loadMoreList() }
                recyclerView.layoutManager =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                recyclerView.adapter = adapter

                etMachine.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        etMachine.removeCallbacks(searchRunnable)
                        etMachine.postDelayed(
                            searchRunnable,
                            vmCtx.state.TIME_DELAY_SEARCH
                        )
                        if (s.isNullOrEmpty()) ivClear.visibility = View.GONE
                        else ivClear.visibility = View.VISIBLE
                    }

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
                })

            }
        }

    }

    private fun refreshPageData() {
        viewModel.let { vmCtx ->
            binding.apply {

            }

        }
    }

    /**
     * A refresh always asks for page 1 with no anchor item.
     */
    private fun refreshList() {
        viewModel.getAifMachineList(1, null, machineListCall(0))
    }

    private fun loadMoreList() {
        // Load-more asks for the page after the last one received and passes the first listed
        // item, or null when the list is empty.
        viewModel.getAifMachineList(viewModel.state.page + 1, adapter.list.firstOrNull(), machineListCall(1))
    }

    /**
     * Rebinds every item and smoothly scrolls to index; the default 0 scrolls to the top.
     */
    private fun adapterNotify(index: Int = 0) {
        adapter.notifyDataSetChanged()
        binding.recyclerView.smoothScrollToPosition(index)
    }

    /**
     * Colours are looked up again from resources on a configuration change, such as a day or night
     * switch, so the page follows the new theme without being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.apply {
            root.setBackgroundColor(getCompatColor(R.color.colorMainBg))
            mTitleBar?.setBackgroundColor(getCompatColor(R.color.colorTitleBarBg))
            vMachine.backgroundTintList =
                ColorStateList.valueOf(getCompatColor(R.color.bgItem))
            etMachine.setTextColor(getCompatColor(R.color.textPrimary))
        }
    }

    /**
     * Argument keys; PARAM_SHOW_TITLE is read in initData with true as the default.
     */
    companion object {
        val PARAM_TERMINAL_ID = "terminal_id"
        val PARAM_SHOW_TITLE = "show_title"
    }
}
