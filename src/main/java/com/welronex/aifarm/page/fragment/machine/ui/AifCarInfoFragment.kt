/*
 * Shows one farm machine's details as label/value rows and answers its parent fragment's IInfo
 * queries from the machine record held in viewModel.state.info. initData stores the machine id,
 * then initView attaches the adapter and requests the record. Each successful response replaces
 * info, tells the parent (through IDeviceInfo) to show content and maybe redraw, and rebuilds the
 * rows. Update, renewal and bind events either replace the record directly or fetch it again.
 * Every IInfo getter that touches state returns a fixed default while the fragment is detached.
 */
package com.welronex.aifarm.page.fragment.machine.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.databinding.FragmentAifCarInfoBinding
import com.welronex.aifarm.event.DeviceRenewalEvent
import com.welronex.aifarm.event.MachineBindSuccessEvent
import com.welronex.aifarm.event.MachineDeleteEvent
import com.welronex.aifarm.event.MachineUpdateEvent
import com.welronex.aifarm.page.fragment.device.imp.IDeviceInfo
import com.welronex.aifarm.page.fragment.device.imp.IInfo
import com.welronex.aifarm.page.fragment.device.ui.DeviceDetailFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceInfoFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceListFragment
import com.welronex.aifarm.page.fragment.machine.vm.AifCarInfoViewModel
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.StringUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 农机车架详情
 */
class AifCarInfoFragment : BaseUIFragment(), IInfo {
    override val binding by FragmentViewBinding(FragmentAifCarInfoBinding::class.java, this)
    override val viewModel by viewModel<AifCarInfoViewModel>()

    /**
     * The row adapter hides the divider on row 0. It keeps values to one line except at row 4 and
     * the last row, which with the nine rows from updateMachineInfo are the machine name and the
     * remarks.
     */
    val adapter: BaseRVAdapter<Pair<String, String?>> by lazy {
        BaseRVAdapter<Pair<String, String?>>(requireContext(), R.layout.item_aif_car_info) { holder, data, p ->
            if (p == 0) {
                holder.getView<View>(R.id.vLine).setVisibility(View.GONE)
            } else {
                holder.getView<View>(R.id.vLine).setVisibility(View.VISIBLE)
            }
            holder.getView<TextView>(R.id.tvName).setText(data.first)
            holder.getView<TextView>(R.id.tvValue).setText(data.second)
            if (p == adapter.list.size - 1 || p == 4) {
                holder.getView<TextView>(R.id.tvValue).setMaxLines(Int.MAX_VALUE)
            } else {
                holder.getView<TextView>(R.id.tvValue).setMaxLines(1)
            }
        }.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, p: Int) {
                    // With nine rows, size - 2 is index 7, the bound terminal row; taps on any
                    // other row do nothing.
                    if (p == this@apply.list.size - 2) {
                        //绑定的终端 请求详情
                        if (!viewModel.state.info!!.terminalCode.isNullOrEmpty()) {
                            val deviceInfo = getDeviceInfo()
                            // Navigation happens only when a parent exists and allows it. It opens
                            // DeviceInfoFragment in info-only mode with a TerminalVO built from
                            // the record, where a missing id becomes 0L and missing code or vmeId
                            // becomes "".
                            if (deviceInfo?.canJumpToOtherInfo() == true) {
                                startPageFragment(
                                    DeviceInfoFragment::class.java,
                                    DeviceInfoFragment.PARAM_FRAGMENT to DeviceDetailFragment::class.java,
                                    DeviceInfoFragment.PARAM_JUST_INFO to true,
                                    "page_params" to TerminalVO(
                                        id = viewModel.state.info!!.terminalId ?: 0L,
                                        terminalCode = viewModel.state.info!!.terminalCode ?: "",
                                        vmeId = viewModel.state.info!!.terminalVmeId ?: ""
                                    ).toJsonStr()
                                )
                            }

                        }
                    }
                }

            })
        }
    }

    companion object {
        /**
         * Bundle key for the machine id; Bundle.getLong yields 0L when the key is absent.
         */
        val PARAM_ID = "id"
    }

    override fun initData(bundle: Bundle) {
        viewModel.state.id = bundle.getLong(PARAM_ID)
    }

    override fun doBusiness() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        mPageConfig.isSetTitleBar = false
        super.initView(savedInstanceState)
        initPageView()
        // Builds rows from any record the view model already holds, then fetches with tag 0 so the
        // parent redraws unconditionally once data arrives.
        refreshPageData()
        viewModel.getAifMachineInfo(getMachineInfoCall(0))
    }

    private fun initPageView() = viewModel.run {
        binding.recyclerView.adapter = adapter
    }

    private fun refreshPageData() = viewModel.run {
        binding.run {
        }
        updateMachineInfo()

    }

    override fun getClickViews(): Array<View> = binding.run {
        arrayOf(
        )
    }

    override fun onViewClick(view: View) = binding.run {
    }

    /**
     * These three events are delivered to refreshView.
     */
    override fun getLiveData(): Array<LiveData<*>> = arrayOf(MachineUpdateEvent, DeviceRenewalEvent, MachineBindSuccessEvent)
    override fun refreshView(any: Any) {
        if (any is MachineUpdateEvent) {
            MachineUpdateEvent.info?.apply {
                //需要区分下
                var reload = false
                // A reload is requested when there was no record before or the bound terminal
                // changed. For example, terminalId 5 becoming 7 gives true, while 5 staying 5
                // gives false, so the parent updates without reloading.
                if (viewModel.state.info != null && terminalId != viewModel.state.info?.terminalId) {
                    reload = true
                } else if (viewModel.state.info == null) {
                    reload = true
                }
                viewModel.state.info = this
                updateMachineInfo()
                getDeviceInfo()?.updateView(reload)
            }
        } else if (any is DeviceRenewalEvent) {
            //续费返回数据 刷新页面
            viewModel.getAifMachineInfo(getMachineInfoCall(1))
        } else if (any is MachineBindSuccessEvent) {
            // A new binding may change the terminal, so the record is fetched again with tag 0 and
            // redrawn fully.
            viewModel.getAifMachineInfo(getMachineInfoCall(0))
        }
    }

    /**
     * The tag picks the redraw policy: 0 for the first load or rebinding always redraws, 1 for
     * renewal redraws only on an expiry change.
     */
    private fun getMachineInfoCall(tag: Int) =
        object : HttpResCall<AifMachineVO>(loading = loading) {
            override fun success(data: AifMachineVO?) {
                if (data == null) {
                    // A null body is treated as an error and leaves the previous record and rows
                    // untouched.
                    getDeviceInfo()?.showErrorView(StringUtils.getString(R.string.data_error))
                    return
                }

                // This comparison must run before info is overwritten. With tag 1, expired 1
                // before and 0 after gives updateView(true); equal values give false.
                val expiredUnchanged = viewModel.state.info?.expired == data.expired

                //刷新地图 和 详情 页面 区分tag 0 第一次进入 1 续费刷新
                viewModel.state.info = data
                getDeviceInfo()?.showContentView()
                getDeviceInfo()?.updateView(tag == 0 || !expiredUnchanged)
                updateMachineInfo()
            }

            // The message goes to the parent's error view, then the base class decides the return
            // value.
            override fun failure(code: Int, msg: String): Boolean {
                getDeviceInfo()?.showErrorView(msg)
                return super.failure(code, msg)
            }
        }

    private fun deleteMachineCall() = object : HttpResCall<Any>(loading = loading) {
        override fun success(data: Any?) {
            //更新列表
            MachineDeleteEvent.send(viewModel.state.info?.id ?: 0L)
            finish()
        }
    }

    /**
     * The guard matters because Fragment.getString throws when the fragment is not attached, and a
     * network callback may arrive after detach.
     */
    private fun updateMachineInfo() {
        if (!isAdded) {
            return
        }
        viewModel.state.info?.run {
            // Clearing before adding keeps exactly nine rows in a fixed order; the click handler
            // and the wrap rule depend on those positions.
            adapter.clear()
            // Power shows only with a non-empty unit, e.g. power 90 and unit kW gives 90kW,
            // otherwise blank. The terminal row shows code(name), the code alone, or blank.
            adapter.addAll(
                arrayListOf(
                    StringUtils.getString(R.string.brand) to brand,
                    StringUtils.getString(R.string.model) to (machineModel ?: ""),
                    getString(R.string.machine_power) to (if ((powerUnit?.isNotEmpty() == true)) "${power}${powerUnit}" else ""),
                    StringUtils.getString(R.string.machine_code) to machineNum,
                    StringUtils.getString(R.string.machine_name2) to machineName,
                    StringUtils.getString(R.string.machine_type) to typeName,
                    StringUtils.getString(R.string.created_year) to prodYear,
                    StringUtils.getString(R.string.bind_terminal_device_sn) to ((if (!terminalCode.isNullOrEmpty() && !terminalName.isNullOrEmpty())
                        ("${terminalCode ?: ""}(${terminalName ?: ""})") else (if (!terminalCode.isNullOrEmpty())
                        (terminalCode ?: "") else ""))),
                    StringUtils.getString(R.string.remarks) to remark,
                )
            )
        }
    }

    /**
     * Returns null when the parent is not an IDeviceInfo, which turns every parent notification
     * here into a no-op.
     */
    override fun getDeviceInfo(): IDeviceInfo? {
        return parentFragment as? IDeviceInfo
    }

    override fun getEditRes(): Int {
        return R.string.edit_car_info
    }

    override fun getEditIcon(): Int {
        return R.mipmap.pop_icon_edit
    }

    override fun delete() {
        if (!isAdded) {
            return
        }
        // Deletion runs only after the user confirms in the popup; the success path is
        // deleteMachineCall.
        SelectPop(requireActivity(), R.string.confirm_delete, clickOk = {
            //删除
            viewModel.deleteAifMachine(deleteMachineCall())
        }).showPopupWindow()
    }

    override fun edit() {
        if (!isAdded) {
            return
        }
        // Passes the current record, which may still be null if nothing has loaded.
        startPageFragment(AifMachineModifyFragment::class.java, AifMachineModifyFragment.PARAM_MACHINE_INFO to viewModel.state.info)
    }

    override fun getDeleteRes(): Int {
        return R.string.delete_car
    }

    /**
     * Opens the device list in select mode, limited to unbound terminals, for this machine; a
     * later MachineBindSuccessEvent fetches the record again.
     */
    override fun changeBind() {
        if (!isAdded) {
            return
        }
        //跳转选择终端界面
        startPageFragment(
            DeviceListFragment::class.java,
            DeviceListFragment.PARAM_TYPE to DeviceListFragment.TYPE_SELECT,
            DeviceListFragment.PARAM_TYPE_SELECT_MODE to DeviceListFragment.SELECT_MODE_UNBIND,
            DeviceListFragment.PARAM_MACHINE_ID to viewModel.state.info?.id,
            DeviceListFragment.PARAM_SHOW_BIND to true
        )
    }

    override fun getTitleText(): String {
        if (!isAdded) {
            return ""
        }
        val brandAndModel = "${viewModel.state.info?.brand ?: ""}${viewModel.state.info?.machineModel ?: ""}"
        val terCode = viewModel.state.info?.terminalCode ?: ""
        // Brand and model are joined without a separator. Brand X, model Y and code T1 give
        // XY(T1); without brand and model it is T1; without a code it is XY.
        return if (terCode.isNotEmpty()) (if (brandAndModel.isNotEmpty()) "$brandAndModel($terCode)" else terCode) else brandAndModel
    }

    override fun getImageUrl(): String {
        if (!isAdded) {
            return ""
        }
        // imgUrl wins over customImgUrl; "" when neither exists.
        return viewModel.state.info?.imgUrl ?: viewModel.state.info?.customImgUrl ?: ""
    }

    /**
     * False until the first record arrives, whether from the fetch or a MachineUpdateEvent.
     */
    override fun dataLoaded(): Boolean {
        if (!isAdded) {
            return false
        }
        return viewModel.state.info != null
    }

    override fun getVmeId(): String {
        if (!isAdded) {
            return ""
        }
        return viewModel.state.info?.terminalVmeId ?: ""
    }

    override fun getAifId(): Long {
        if (!isAdded) {
            return 0L
        }
        return viewModel.state.id
    }

    override fun getTerminalCode(): String {
        if (!isAdded) {
            return ""
        }
        return viewModel.state.info?.terminalCode ?: ""
    }

    override fun isNotExpired(): Boolean {
        if (!isAdded) {
            return false
        }
        // Only expired == 0 counts as not expired; a missing record or missing value returns
        // false.
        return viewModel.state.info?.expired == 0
    }

    override fun getExpired(): Int {
        if (!isAdded) {
            return -1
        }
        // -1 means unknown, either detached or no value held.
        return viewModel.state.info?.expired ?: -1
    }

    override fun isOnline(): Boolean {
        if (!isAdded) {
            return false
        }
        return viewModel.state.info?.isOnline ?: false
    }

    override fun getOnLine(): Int {
        if (!isAdded) {
            return -1
        }
        // Same -1 sentinel as getExpired when detached or unknown.
        return viewModel.state.info?.online ?: -1
    }

    override fun getLon(): Double {
        if (!isAdded) {
            return 0.0
        }
        // 0.0 is returned for both a detached fragment and a missing coordinate.
        return viewModel.state.info?.lon ?: 0.0
    }

    override fun getLat(): Double {
        if (!isAdded) {
            return 0.0
        }
        return viewModel.state.info?.lat ?: 0.0
    }

    override fun updateLocation(lon: Double, lat: Double) {
        if (!isAdded) {
            return
        }
        // Mutates the cached record in place and does nothing when no record is held; the rows are
        // not rebuilt because they show no coordinates.
        viewModel.state.info?.lat = lat
        viewModel.state.info?.lon = lon
    }

    override fun picMode(): Int {
        // This fragment always reports picture mode 0.
        return 0
    }

    override fun getTitleId(): Int {
        // A title id of 0 means no string resource; the title comes from getTitleText.
        return 0
    }

    override fun showToMap(): Boolean {
        // Always asks the parent to show this machine on the map.
        return true
    }
}
