/*
 * Shows one terminal's details inside a parent fragment that implements IDeviceInfo: serial,
 * alias, related machinery and a list of machine functions with install dates. initData copies the
 * TerminalVO passed as JSON onto the view model's state and reads the edit flag. initView then
 * requests the terminal info with tag 0. Each successful fetch stores the TerminalInfoVO in
 * viewModel.state, fills the views and tells the parent to refresh; later refetches from events or
 * the edit/changeBind request use tag 1 and also broadcast DeviceInfoUpdateEvent. The IInfo
 * getters let the parent read this state, returning defaults while the fragment is detached or
 * nothing has loaded.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.TerminalInfoVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.databinding.FragmentDeviceDetailBinding
import com.welronex.aifarm.event.DeviceDeleteEvent
import com.welronex.aifarm.event.DeviceInfoUpdateEvent
import com.welronex.aifarm.event.DeviceRenewalEvent
import com.welronex.aifarm.event.MachineBindSuccessEvent
import com.welronex.aifarm.page.fragment.device.imp.IDeviceInfo
import com.welronex.aifarm.page.fragment.device.imp.IInfo
import com.welronex.aifarm.page.fragment.device.vm.DeviceDetailViewModel
import com.welronex.aifarm.page.fragment.machine.ui.AifCarInfoFragment
import com.welronex.aifarm.page.fragment.machine.ui.AifMachineFragment
import com.welronex.aifarm.page.fragment.machine.ui.AifMachineModifyFragment
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.pop.DelHintPop
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.BeanUtil
import com.welronex.common.utils.GsonUtil
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.StringUtils
import com.dylanc.longan.toast
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceDetailFragment: BaseUIFragment(), IInfo {
    override val binding by FragmentViewBinding(FragmentDeviceDetailBinding::class.java, this)

    override val viewModel by viewModel<DeviceDetailViewModel>()

    /**
     * Lazy because requireContext only works once the fragment is attached. Each row is a
     * (function name, formatted install date) pair, and only the first row shows tvLabel;
     * INVISIBLE on the others keeps their layout space.
     */
    private val deviceFunAdapter by lazy {
        BaseRVAdapter<Pair<String, String>>(
            requireContext(),
            R.layout.item_device_fun
        ){ holder, item, position ->
            holder.setText(R.id.tvName, item.first)
            holder.setText(R.id.tvDate, item.second)
            holder.setVisible(R.id.tvLabel, if (position == 0) View.VISIBLE else View.INVISIBLE)
        }
    }

    companion object {
        /**
         * Bundle key for the edit flag; when it is absent, initData stores true.
         */
        val PARAM_EDIT = "edit"
    }

    override fun initData(bundle: Bundle) {
        // "page_params" holds a JSON TerminalVO; if the key is missing or parsing yields null, the
        // state's bean keeps its current values.
        bundle.getString("page_params", null)
            ?.let { GsonUtil.gson.fromJson<TerminalVO>(it, object : TypeToken<TerminalVO>() {}.type) }?.let { source ->
                // copy every public, assignable property of the parsed bean onto the state's bean
                val target = viewModel.state.terminalVO
                // Properties are matched by name, and one is copied only when it is public,
                // type-assignable and mutable on the target, so val properties keep the values the
                // state bean already has.
                val sourceProperties = TerminalVO::class.memberProperties.associateBy { it.name }
                val targetProperties = TerminalVO::class.memberProperties.associateBy { it.name }
                for (property in sourceProperties.values) {
                    if (property.visibility != KVisibility.PUBLIC) continue
                    val targetProperty = targetProperties[property.name] ?: continue
                    if (!BeanUtil.isAssignable(targetProperty.returnType, property.returnType)) continue
                    // A getter or setter that throws skips only that property; the loop goes on
                    // with the rest.
                    try {
                        val value = property.getter.call(source)
                        if (targetProperty is KMutableProperty<*>) {
                            targetProperty.setter.call(target, value)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        viewModel.state.edit = bundle.getBoolean(PARAM_EDIT, true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mPageConfig.isSetTitleBar = false
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
        // Tag 0 marks the first load: its success always passes true to the parent's updateView
        // and sends no DeviceInfoUpdateEvent.
        viewModel.getTerminalInfo(getTerminalInfoCall(0))
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initPageView() {
        binding.apply {
            grvDeviceFun.isShowNoData = false
            // Item clicks do nothing; the list is display only.
            grvDeviceFun.init(deviceFunAdapter, 1) { item, position -> }
        }
    }

    private fun refreshPageData() {
        binding.apply {

        }
    }

    override fun getClickViews(): Array<View> {
        // Only the related-machinery row is registered, so onViewClick handles that view alone.
        return arrayOf(binding.rsvRelationMachinery)
    }

    override fun onViewClick(view: View) {
        when (view) {
            binding.rsvRelationMachinery -> {
                // machineId comes from the last fetch and is 0 when the server sent none, so
                // before loading or with no machine the toast shows instead.
                if (viewModel.state.machineId <= 0) {
                    toast(R.string.device_not_relation_machinery)
                    return
                }
                // Navigation also needs the parent's permission; with no IDeviceInfo parent the
                // click does nothing.
                if (getDeviceInfo()?.canJumpToOtherInfo() == true) {
                    startPageFragment(
                        DeviceInfoFragment::class.java,
                        DeviceInfoFragment.PARAM_FRAGMENT to AifCarInfoFragment::class.java,
                        DeviceInfoFragment.PARAM_JUST_INFO to true,
                        AifCarInfoFragment.PARAM_ID to viewModel.state.machineId,
                    )
                }
            }
        }
    }

    private fun delDevice() {
        DelHintPop(requireContext()) { pop ->
            pop.binding.tvHint.text = getString(R.string.del_terminal) + viewModel.state.terminalInfoVO?.terminalName
            pop.binding.tvDel.setOnClickListener {
                // The delete request runs only after the user taps tvDel. On success it toasts,
                // dismisses the popup, broadcasts DeviceDeleteEvent with the last fetched info if
                // there is any, then closes the page.
                viewModel.deleteTerminalInfo(object: HttpResCall<String>(0, loading) {
                    override fun success(data: String?) {
                        toast(R.string.delete_success)
                        pop.dismiss()
                        if (viewModel.state.terminalInfoVO != null) {
                            DeviceDeleteEvent.send(viewModel.state.terminalInfoVO!!)
                        }
                        finish()
                    }
                })
            }

            pop.binding.tvCancel.setOnClickListener { pop.dismiss() }
        }.showPopupWindow()
    }

    /**
     * Changes to these events arrive in refreshView.
     */
    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf(
            MachineBindSuccessEvent,
            DeviceRenewalEvent
        )
    }

    override fun refreshView(any: Any) {
        // Both events refetch with tag 1, so other screens get DeviceInfoUpdateEvent and the
        // parent gets a full update only if the expired value changed.
        when (any) {
            is MachineBindSuccessEvent -> {
                viewModel.getTerminalInfo(getTerminalInfoCall(1))
            }
            is DeviceRenewalEvent -> {
                viewModel.getTerminalInfo(getTerminalInfoCall(1))
            }
        }
    }

    private fun getTerminalInfoCall(tag: Int): HttpResCall<TerminalInfoVO> =  object : HttpResCall<TerminalInfoVO>(tag, loading) {
        override fun success(data: TerminalInfoVO?) {
            // A null body counts as an error: the parent shows data_error and the stored state is
            // left untouched.
            if (data == null) {
                getDeviceInfo()?.showErrorView(StringUtils.getString(R.string.data_error))
                return
            }
            val type = tag
            // Compared before state is overwritten; for example, a previous expired of 0 and a new
            // value of 1 give false, which forces a full parent update even on tag 1.
            val expiredUnchanged = viewModel.state.terminalInfoVO?.expired == data.expired
            viewModel.state.terminalInfoVO = data

            // A null machineId is stored as 0, which onViewClick treats as no related machinery.
            viewModel.state.machineId = data.machineId ?: 0

            binding.apply {
                tvDeviceSN.text = getString(R.string.device_sn_x, data.terminalCode)
                tvDeviceAlias.text = getString(R.string.device_alias_x, data.terminalName)
                if (data.machineName.isNullOrEmpty()) {
                    // With no machine name, brand and model are shown joined together.
                    rsvRelationMachinery.setCenterString(data.brand + data.machineModel)
                } else {
                    rsvRelationMachinery.setCenterString(data.machineName)
                }
                // A 10-character value is a date only, so the end-of-day time is appended before
                // converting with GMT+8.
                if (data.expireTime.length == 10) {
                    TimeZoneUtil.string2MillisByGMT8("${data.expireTime} 23:59:59")
                } else {
                    TimeZoneUtil.string2MillisByGMT8(data.expireTime)
                }
                val list = java.util.ArrayList<Pair<String, String>>()
                // installDate is read at the same index, so it needs at least as many entries as
                // machineFunction.
                for (i in 0 until data.machineFunction.size) {
                    list.add(Pair(data.machineFunction[i], UnitUtil.getDateFormatSelect(data.installDate[i],"yyyy-MM-dd")))
                }
                // The arrow appears only when the terminal is bound and the parent allows jumping
                // to other info.
                if (data.bindFlag == 1 && getDeviceInfo()?.canJumpToOtherInfo() == true) {
                    rsvRelationMachinery.rightIconIV.visibility = View.VISIBLE
                } else {
                    rsvRelationMachinery.rightIconIV.visibility = View.INVISIBLE
                }
                // Clearing first replaces the rows on each refresh instead of appending to them.
                deviceFunAdapter.clear()
                deviceFunAdapter.addAll(list)
            }

            getDeviceInfo()?.showContentView()
            // True on the first load or when expired changed; otherwise the parent receives false.
            getDeviceInfo()?.updateView(type == 0 || !expiredUnchanged)

            // Only refetches broadcast the new info; the first load does not.
            if (type == 1) {
                DeviceInfoUpdateEvent.send(data)
            }
        }

        override fun failure(code: Int, msg: String): Boolean {
            // The parent shows the server message; the base failure handling still runs and its
            // result is returned.
            getDeviceInfo()?.showErrorView(msg)
            return super.failure(code, msg)
        }
    }
    override fun getDeviceInfo(): IDeviceInfo? {
        // Null when the parent does not implement IDeviceInfo, and every getDeviceInfo()?. call is
        // then skipped.
        return parentFragment as? IDeviceInfo
    }

    override fun delete() {
        delDevice()
    }

    /**
     * Nothing happens while detached or before info has loaded.
     */
    override fun edit() {
        if (!isAdded) {
            return
        }
        if (dataLoaded()) {
            // When bound, which is when getEditRes shows unbind_machine, the update is sent with
            // null, null and 0L and then refetched with tag 1.
            if (viewModel.state.terminalInfoVO?.bindFlag == 1) {
                viewModel.updateTerminalInfo(
                    null,
                    null,
                    0L,
                    object : HttpResCall<String>(0, loading){
                        override fun success(data: String?) {
                            viewModel.getTerminalInfo(getTerminalInfoCall(1))
                        }
                    }
                )
            } else {
                // An unbound terminal must not be expired before the machine picker opens with its
                // id, code and name.
                if (!isNotExpired()) {
                    toast(R.string.device_expired_first_renew)
                    return
                }
                startPageFragment(
                    AifMachineFragment::class.java,
                    AifMachineFragment.PARAM_TERMINAL_ID to viewModel.state.terminalInfoVO?.id,
                    AifMachineModifyFragment.PARAM_TERMINAL_CODE to viewModel.state.terminalInfoVO?.terminalCode,
                    AifMachineModifyFragment.PARAM_TERMINAL_NAME to (viewModel.state.terminalInfoVO?.terminalName),
                )
            }
        }
    }

    override fun showToMap(): Boolean {
        return false
    }

    override fun getDeleteRes(): Int {
        return R.string.delete_terminal
    }

    override fun getEditRes(): Int {
        if (!isAdded) {
            return R.string.bind_machine
        }
        // The label follows bindFlag; detached or unloaded states fall back to bind_machine.
        return if (viewModel.state.terminalInfoVO?.bindFlag == 1) {
            R.string.unbind_machine
        } else {
            R.string.bind_machine
        }
    }

    override fun getEditIcon(): Int {
        return R.mipmap.bind_machine
    }
    override fun doBusiness() {

    }

    /**
     * Takes the same bound and unbound branches as edit, with the same guards.
     */
    override fun changeBind() {
        if (!isAdded) {
            return
        }
        if (dataLoaded()) {
            if (viewModel.state.terminalInfoVO?.bindFlag == 1) {
                viewModel.updateTerminalInfo(
                    null,
                    null,
                    0L,
                    object : HttpResCall<String>(0, loading){
                        override fun success(data: String?) {
                            viewModel.getTerminalInfo(getTerminalInfoCall(1))
                        }
                    }
                )
            } else {
                if (!isNotExpired()) {
                    toast(R.string.device_expired_first_renew)
                    return
                }
                startPageFragment(
                    AifMachineFragment::class.java,
                    AifMachineFragment.PARAM_TERMINAL_ID to viewModel.state.terminalInfoVO?.id,
                    AifMachineModifyFragment.PARAM_TERMINAL_CODE to viewModel.state.terminalInfoVO?.terminalCode,
                    AifMachineModifyFragment.PARAM_TERMINAL_NAME to (viewModel.state.terminalInfoVO?.terminalName),
                )
            }
        }
    }

    override fun getTitleText(): String {
        if (!isAdded) {
            return ""
        }
        // For example, name "North Field" and code "T01" give "North Field(T01)"; before loading
        // this is "()".
        return "${viewModel.state.terminalInfoVO?.terminalName ?: ""}(${viewModel.state.terminalInfoVO?.terminalCode ?: ""})"
    }

    override fun getTitleId(): Int {
        return 0
    }

    override fun getImageUrl(): String {
        if (!isAdded) {
            return ""
        }
        return viewModel.state.terminalInfoVO?.imgUrl ?: ""
    }

    override fun picMode(): Int {
        return 1
    }

    override fun dataLoaded(): Boolean {
        if (!isAdded) {
            return false
        }
        // A null terminalInfoVO means no fetch has succeeded yet; edit and changeBind rely on this
        // check.
        return viewModel.state.terminalInfoVO != null
    }

    override fun getVmeId(): String {
        if (!isAdded) {
            return ""
        }
        // Read from the terminalVO copied in initData, not from fetched info, so it is available
        // before the first fetch.
        return viewModel.state.terminalVO.vmeId
    }

    override fun getAifId(): Long {
        if (!isAdded) {
            return 0
        }
        return viewModel.state.terminalInfoVO?.machineId ?: 0
    }

    override fun getTerminalCode(): String {
        if (!isAdded) {
            return ""
        }
        return viewModel.state.terminalVO.terminalCode
    }


    /**
     * return true 未过期, 因为0未过期
     */
    override fun isNotExpired(): Boolean {
        if (!isAdded) {
            return false
        }
        // Only expired == 0 counts as not expired; a missing info object gives false.
        return viewModel.state.terminalInfoVO?.expired == 0
    }

    override fun getExpired(): Int {
        if (!isAdded) {
            return -1
        }
        // -1 marks a detached or unloaded state.
        return viewModel.state.terminalInfoVO?.expired ?: -1
    }

    override fun isOnline(): Boolean {
        if (!isAdded) {
            return false
        }
        return viewModel.state.terminalInfoVO?.isOnline() ?: false
    }

    override fun getOnLine(): Int {
        if (!isAdded) {
            return -1
        }
        // -1 marks a detached or unloaded state, as in getExpired.
        return viewModel.state.terminalInfoVO?.online ?: -1
    }

    override fun getLon(): Double {
        if (!isAdded) {
            return 0.0
        }
        return viewModel.state.terminalInfoVO?.lon ?: 0.0
    }

    override fun getLat(): Double {
        if (!isAdded) {
            return 0.0
        }
        return viewModel.state.terminalInfoVO?.lat ?: 0.0
    }

    /**
     * Changes only the local state and sends no request; before the first fetch the null info
     * leaves nothing to update.
     */
    override fun updateLocation(lon: Double, lat: Double) {
        if (!isAdded) {
            return
        }
        viewModel.state.terminalInfoVO?.lat = lat
        viewModel.state.terminalInfoVO?.lon = lon
    }

}
