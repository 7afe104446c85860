/*
 * Collects a farm machine's details and submits them either as an update, when a machine was
 * passed in the arguments, or as a new machine, optionally bound to a smart terminal. initData
 * copies the arguments into viewModel.state and requests the preset pictures, and initView then
 * sets up the picture list and the power input and fills the fields from an existing machine. The
 * preset list (adapterPics with select) and the upload helper (upLoadUtil) share the picture
 * choice, and both write state.pic and state.isCustom. Type, brand and terminal come back through
 * onLauncherResult, and year and power unit come from popups. submit checks brand and model, then
 * calls modifyMachine or addMachine with a callback that posts events and closes the page.
 */
package com.welronex.aifarm.page.fragment.machine.ui

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.content.res.Resources
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.AifMachineVO
import com.welronex.aifarm.bean.vo.UploadFileVO
import com.welronex.aifarm.databinding.FragmentAifMachineModifyBinding
import com.welronex.aifarm.event.MachineAddEvent
import com.welronex.aifarm.event.MachineBindSuccessEvent
import com.welronex.aifarm.event.MachineUpdateEvent
import com.welronex.aifarm.ex.setImageUrl
import com.welronex.aifarm.page.fragment.device.ui.DeviceListFragment
import com.welronex.aifarm.page.fragment.machine.vm.AifMachineModifyViewModel
import com.welronex.aifarm.page.fragment.param.ui.BrandFragment
import com.welronex.aifarm.page.fragment.param.ui.TypeFragment
import com.welronex.aifarm.utils.UploadPicUtil
import com.welronex.aifarm.view.pop.SingleListTextPop
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Calendar

/**
 * Description: 新增/修改农机页面
 */
class AifMachineModifyFragment : BaseUIFragment() {

    override val binding: FragmentAifMachineModifyBinding by FragmentViewBinding(
        FragmentAifMachineModifyBinding::class.java,
        this
    )
    override val viewModel: AifMachineModifyViewModel by viewModel()

    companion object {
        // Bundle keys read in initData: machine info for edit mode, and the terminal name, id and
        // code for create-and-bind mode.
        val PARAM_MACHINE_INFO = "machine_info"
        val PARAM_TERMINAL_NAME = "terminal_equip_name"
        val PARAM_TERMINAL_ID = "terminal_id"
        val PARAM_TERMINAL_CODE = "terminal_code"
    }

    /**
     * Index of the highlighted preset in adapterPics, compared with each position in the bind
     * lambda; -1 means no preset is highlighted, as after a custom upload.
     */
    var select = -1

    /**
     * On a successful upload with a non-null url, the url becomes state.pic with isCustom true,
     * and the preview is widened to match its parent and center-cropped; if data or url is null,
     * nothing changes.
     */
    val upLoadUtil = UploadPicUtil(this).apply {
        //当图片路径返回函数
        setImageUriCallback { uri ->
            upload(uri, UploadPicUtil.FilePathType.MACHINE, object : HttpResCall<UploadFileVO>(loading = loading) {
                override fun success(data: UploadFileVO?) {
                    data?.apply {
                        url?.apply {
                            // Reset before the refresh so that every preset item redraws with the
                            // unselected border.
                            select = -1
                            adapterPics.notifyDataSetChanged()
                            viewModel.state.pic = this
                            viewModel.state.isCustom = true

                            binding.uploadPic.setText(R.string.re_upload_pic)
                            binding.ivPic.setImageUrl(viewModel.state.pic)
                            binding.ivPic.layoutParams =
                                binding.ivPic.layoutParams.apply {
                                    width = ViewGroup.LayoutParams.MATCH_PARENT
                                }
                            binding.ivPic.scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    }
                }
            })
        }
    }

    //适配器   预设图片
    private val adapterPics: BaseRVAdapter<String> by lazy {
        // Each item's border is chosen by comparing its position with select, so select must be
        // updated before any notifyDataSetChanged.
        BaseRVAdapter<String>(
            requireContext(),
            R.layout.item_aif_machine_modify_pics,
            { holder, it, position ->
                holder.getView<ImageView>(R.id.ivPics).apply {
                    setImageUrl(it)
                    if (select == position)
                        setBackgroundResource(R.drawable.stroke_select_machine_pic)
                    else
                        setBackgroundResource(R.drawable.stroke_1_radius_4)
                }
            }
        ).apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, position: Int) {
                    // Choosing a preset reverses the upload branch: isCustom becomes false, select
                    // points at the item, the button text resets, and the preview gets a fixed
                    // width with fit-center scaling.
                    binding.ivPic.setImageUrl(list[position])
                    viewModel.state.pic = list[position]
                    viewModel.state.isCustom = false
                    select = position
                    binding.uploadPic.setText(R.string.upload_pic)

                    binding.ivPic.layoutParams =
                        binding.ivPic.layoutParams.apply {
                            // 180dp is converted with the system display metrics; on a screen with
                            // density 3.0 this gives 540 px.
                            width = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                180f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        }
                    binding.ivPic.scaleType = ImageView.ScaleType.FIT_CENTER
                    // A full refresh is needed because both the previously highlighted item and
                    // the new one change border.
                    notifyDataSetChanged()
                }
            })
        }
    }

    //选择 创建年份
    private val popCreateYear: SingleListTextPop by lazy {
        SingleListTextPop(requireContext(), true).apply {
            // Builds 20 entries, newest first: with current year Y, the list is Y, Y-1, down to
            // Y-19.
            val year = Calendar.getInstance().get(Calendar.YEAR);
            val list = ArrayList<String>()
            for (i in 0..19) {
                list.add((year - i).toString())
            }

            setData(list, 0)

            setOnSelectListener { text, pos ->
                binding.tvCreateYearValue.text = text
                dismiss()
            }
        }
    }

    //选择 功率单位
    private val popPowerUnit: SingleListTextPop by lazy {
        SingleListTextPop(requireContext(), true).apply {
            // Only these two units are offered; refreshPageData falls back to "hp" when the
            // machine has no unit.
            setData(arrayListOf("hp", "kw"), 0)

            setOnSelectListener { text, pos ->
                binding.tvMachinePowerUnit.text = text
                dismiss()
            }
        }
    }

    //绑定终端设备  智能终端名称
    private var equipName = ""
    //绑定终端设备  智能终端code
    private var terminalCode = ""

    //修改农机回调
    private fun machineModifyCall() = object : HttpResCall<Any>(loading = loading) {
        // The machine info request is started before finish so that MachineUpdateEvent can later
        // carry the saved data.
        override fun success(data: Any?) {
            viewModel.getAifMachineInfo(getMachineInfoCall())
            finish()
        }
    }

    //配置农机成功回调
    private fun machineAddCall() = object : HttpResCall<AifMachineVO>(loading = loading) {
        override fun success(data: AifMachineVO?) {
            // The bind event is sent only in create-and-bind mode, with a null response or missing
            // fields sent as 0L; MachineAddEvent is sent in every case, even with null data.
            if (isCreateBind()) {
                MachineBindSuccessEvent.send(data?.id ?: 0L, data?.terminalId ?: 0L)
            }
            MachineAddEvent.send(data)
            finish()
        }
    }

    //获取预设图片 列表 回调
    private fun machinePicsCall() =
        object : HttpResCall<List<String>>(loading = loading) {
            // The presets are always added to the list, but the default choice is skipped when a
            // custom picture is in use. When editing with a known picture, the list scrolls to the
            // matching preset if one exists. With no picture yet, the first preset becomes the
            // highlighted default.
            override fun success(data: List<String>?) {
                data?.apply {
                    adapterPics.addAll(this)
                    // Because apply is inline, this return leaves success itself.
                    if (viewModel.state.isCustom) return
                    if (this.isNotEmpty()) {
                        if (viewModel.state.pic.isNotEmpty()) {
                            binding.ivPic.setImageUrl(viewModel.state.pic)
                            for (index in this.indices) {
                                if (this[index] == viewModel.state.pic) {
                                    binding.rcyPics.scrollToPosition(index)
                                    break
                                }
                            }
                        } else {
                            binding.ivPic.setImageUrl(this[0])
                            viewModel.state.pic = this[0]
                            select = 0
                            adapterPics.notifyDataSetChanged()
                            viewModel.state.isCustom = false
                        }
                    }
                }
            }
        }

    //获取农机详情接口
    private fun getMachineInfoCall() = object : HttpResCall<AifMachineVO>(loading = loading) {
        // The event is posted even when data is null.
        override fun success(data: AifMachineVO?) {
            MachineUpdateEvent.send(data)
        }
    }

    /**
     * 标题栏 标题 有农机信息为修改 否则为新增
     */
    override fun getTitleId(): Int {
        // Edit mode is decided only by whether machineInfo was set from the arguments.
        return if (viewModel.state.machineInfo != null) R.string.modify_machine else R.string.add_machine
    }

    /**
     * 获取设置的页面数据
     */
    override fun initData(bundle: Bundle) {
        // The terminal id from the bundle is used only when a terminal code was also given, and a
        // non-zero terminalId on the machine overrides it. For example, bundle id 5 with machine
        // terminalId 9 gives 9, while bundle id 5 with machine terminalId 0 keeps 5. When adding,
        // pic and typeCode start empty.
        equipName = bundle.getString(PARAM_TERMINAL_NAME) ?: ""
        terminalCode = bundle.getString(PARAM_TERMINAL_CODE) ?: ""
        if (terminalCode.isNotEmpty()) {
            viewModel.state.terminalId = bundle.getLong(PARAM_TERMINAL_ID, 0L)
        }
        viewModel.state.machineInfo =
            bundle.getParcelable(PARAM_MACHINE_INFO)
        viewModel.state.pic = viewModel.state.machineInfo?.imgUrl ?: ""
        viewModel.state.typeCode = viewModel.state.machineInfo?.type ?: ""
        if ((viewModel.state.machineInfo?.terminalId ?: 0L) != 0L) {
            viewModel.state.terminalId = viewModel.state.machineInfo?.terminalId ?: 0L
        }
        // This request is made last because its callback reads state.pic and state.isCustom, which
        // are set just above.
        viewModel.getMachinePics(machinePicsCall())
    }

    /**
     * 初始页面view
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    //给view赋数据
    private fun initPageView()
    {
        binding.apply {
            // A horizontal list with pager snapping, so one preset settles into view at a time.
            rcyPics.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rcyPics.adapter = adapterPics
            PagerSnapHelper().attachToRecyclerView(rcyPics)

            // 只允许输入最多两位小数的数字
            etMachinePowerValue.filters = arrayOf(object : InputFilter {

                override fun filter(
                    source: CharSequence,
                    start: Int,
                    end: Int,
                    dest: Spanned,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    // Builds the text the edit would produce by splicing the inserted range into
                    // the current content. Returning null accepts the edit and "" drops the
                    // insertion. For example, "12.3" plus "4" gives "12.34" and is accepted, while
                    // "12.34" plus "5" is rejected; "" and "." also match.
                    val text = dest.replaceRange(dstart, dend, source.subSequence(start, end))
                    val regex = Regex("^\\d*\\.?\\d{0,2}$")
                    return if (regex matches text) null else ""
                }
            })
            // On focus loss, partial numbers are completed: "." becomes "", ".5" becomes "0.5",
            // and "5." becomes "5.0". Each result still passes the filter when set.
            etMachinePowerValue.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (etMachinePowerValue.text.toString() == ".") {
                        etMachinePowerValue.setText("")
                    } else if (etMachinePowerValue.text.startsWith(".")) {
                        etMachinePowerValue.setText("0" + etMachinePowerValue.text)
                    } else if (etMachinePowerValue.text.endsWith(".")) {
                        etMachinePowerValue.setText(etMachinePowerValue.text.toString() + "0")
                    }
                }
            }

            // In create-and-bind mode the terminal row is dimmed and shows name(code), or just the
            // code; gotoSelectDevices ignores clicks in this mode.
            if (isCreateBind()) {
                vTerminalDevice.setAlpha(0.6f)
                if (equipName.isNotEmpty())
                    tvTerminalDeviceValue.text = "$equipName($terminalCode)"
                else tvTerminalDeviceValue.text = terminalCode
            }
        }
    }

    //是否创建绑定
    private fun isCreateBind(): Boolean {
        // Create-and-bind mode depends only on the non-empty terminal code taken from the bundle
        // in initData.
        return terminalCode.isNotEmpty()
    }

    //刷新页面数据
    private fun refreshPageData() {
        binding.apply {
            // The fields are filled only in edit mode. Inside this block terminalCode and
            // terminalName are the machine's own nullable properties, not the fragment field, and
            // the text is shown as code(name).
            viewModel.state.machineInfo?.apply {
                etMachineId.et.setText(machineNum)
                tvTypeValue.setText(typeName)
                etName.et.setText(machineName)
                etRemark.et.setText(remark)
                tvBrandValue.setText(brand)
                etMachineModel.et.setText(machineModel)

                // Without a unit, the power value is left empty and the unit defaults to "hp";
                // otherwise power is written with toString.
                if (powerUnit.isNullOrEmpty()) {
                    tvMachinePowerUnit.setText("hp")
                } else {
                    etMachinePowerValue.setText(power.toString())
                    tvMachinePowerUnit.setText(powerUnit)
                }
                tvCreateYearValue.setText(prodYear)
                tvModify.setText(R.string.common_save)
                if (terminalCode.isNullOrEmpty() || terminalName.isNullOrEmpty()) {
                    tvTerminalDeviceValue.setText(terminalCode ?: "")
                } else {
                    tvTerminalDeviceValue.setText("${terminalCode ?: ""}($terminalName)")
                }
            }
        }
    }

    //返回指定view的id 的数组
    override fun getClickViews(): Array<out View> {
        // Only these views are routed to onViewClick.
        return binding.run {
            arrayOf(
                vType,
                vMachinePowerUnit,
                vCreateYear,
                tvBrandValue,
                vTerminalDevice,
                tvModify,
                uploadPic
            )
        }
    }

    //view的点击事件
    override fun onViewClick(view: View) {
        binding.run {
            // Clearing focus first triggers the power normalization, so submit reads "5.0" rather
            // than "5.".
            etMachinePowerValue.clearFocus()
            when (view) {
                vType -> {
                    gotoSelectType()
                }

                vMachinePowerUnit -> {
                    selectPowerUnit()
                }

                vCreateYear -> {
                    selectCreateYear()
                }

                tvBrandValue -> {
                    startPageFragment(BrandFragment::class.java)
                }

                vTerminalDevice -> {
                    gotoSelectDevices()
                }

                tvModify -> {
                    submit()
                }

                uploadPic -> {
                    upLoadUtil.selectPic()
                }
            }

        }
    }

    //跳转类型 选择页面
    private fun gotoSelectType() {
        startPageFragment(
            TypeFragment::class.java,
            TypeFragment.PARAM_TYPE to TypeFragment.TYPE_MACHINE
        )
    }

    //选择功率单位
    private fun selectPowerUnit() {
        popPowerUnit.showPopupWindow(binding.vMachinePowerUnit)
    }

    //选择创建年份
    private fun selectCreateYear() {
        popCreateYear.showPopupWindow(binding.vCreateYear)
    }

    //选择智能终端设备
    private fun gotoSelectDevices() {
        // The terminal is fixed when the page was opened for binding, so no device selection
        // opens.
        if (isCreateBind()) return
        startPageFragment(
            DeviceListFragment::class.java,
            DeviceListFragment.PARAM_TYPE to DeviceListFragment.TYPE_SELECT,
            DeviceListFragment.PARAM_TYPE_SELECT_MODE to DeviceListFragment.SELECT_MODE_UNBIND,
            DeviceListFragment.PARAM_SHOW_BIND to true
        )
    }

    //提交 新增/修改 农机
    private fun submit() {
        binding.apply {
            // Only brand and model are required; all other fields are sent as typed, possibly
            // empty. machineInfo decides between modify and add.
            val brand= tvBrandValue.text.toString()
            if (brand.isBlank()) {
                toast(getString(R.string.check_input_brand))
                return
            }
            val model= etMachineModel.et.text.toString()
            if (model.isBlank()) {
                toast(getString(R.string.please_input_model))
                return
            }
            if (viewModel.state.machineInfo != null)
                viewModel.modifyMachine(
                    brand,
                    etName.et.text.toString(),
                    etMachineId.et.text.toString(),
                    etMachinePowerValue.text.toString(),
                    tvMachinePowerUnit.text.toString(),
                    etRemark.et.text.toString(),
                    model,
                    tvCreateYearValue.text.toString(),
                    machineModifyCall()
                )
            else {
                viewModel.addMachine(
                        brand,
                        etName.et.text.toString(),
                    etMachineId.et.text.toString(),
                        etMachinePowerValue.text.toString(),
                        tvMachinePowerUnit.text.toString(),
                        etRemark.et.text.toString(),
                        model,
                        tvCreateYearValue.text.toString(),
                    machineAddCall()
                )
            }
        }
    }

    /**
     * 唯一资源加载 开始入口
     */
    override fun doBusiness() {
    }

    /**
     * 返回 唯一加载源
     */
    override fun getLiveData(): Array<LiveData<*>> {
        // Nothing on this page loads through LiveData; all data arrives through the HttpResCall
        // callbacks.
        return arrayOf()
    }

    /**
     * 唯一資源刷新页面UI 函数
     */
    override fun refreshView(any: Any) {

    }

    //跳转页面回调
    override fun onLauncherResult(res: ActivityResult) {
        super.onLauncherResult(res)
        res.data?.apply {
            when {
                // The result type is recognised by which extra is present, checked in the order
                // type, terminal, brand, and the first match wins. For a type, the name is shown
                // and the code is stored in state.typeCode.
                hasExtra(TypeFragment.RESULT_CODE_NAME) -> {
                    getStringExtra(TypeFragment.RESULT_CODE_NAME)?.let {
                        binding.tvTypeValue.setText(it)
                    }
                    viewModel.state.typeCode =
                        getStringExtra(TypeFragment.RESULT_CODE_ID) ?: ""
                }

                hasExtra(DeviceListFragment.RESULT_TERMINAL_ID) -> {
                    // Only the id is stored in state; the local terminalCode shadows the fragment
                    // field, so create-and-bind mode is unaffected.
                    viewModel.state.terminalId =
                        getLongExtra(DeviceListFragment.RESULT_TERMINAL_ID, 0)
                    val terminalCode: String =
                        getStringExtra(DeviceListFragment.RESULT_TERMINAL_CODE) ?: ""
                    val name: String? = getStringExtra(DeviceListFragment.RESULT_TERMINAL_NAME)
                    if (name.isNullOrEmpty()) {
                        binding.tvTerminalDeviceValue.setText("$terminalCode")
                    } else {
                        binding.tvTerminalDeviceValue.setText("$terminalCode($name)")
                    }
                }

                hasExtra(BrandFragment.RESULT_BRAND) -> {//品牌
                    binding.tvBrandValue.setText(
                        getStringExtra(BrandFragment.RESULT_BRAND) ?: ""
                    )
                }
            }
        }
    }

}
