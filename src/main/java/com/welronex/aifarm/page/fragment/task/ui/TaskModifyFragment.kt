/*
 * Shows an edit screen for an existing task and sends the changes through TaskModifyViewModel. The
 * task arrives as TaskVO JSON in the arguments. initData copies its ids, times, plots, type code
 * and deleted flags into viewModel.state and fills the views. Clicks on type, plots, terminal and
 * tools open picker pages, and onLauncherResult writes their results back into the state and
 * labels. The plan time comes from two chained time pickers. submit checks the state in a fixed
 * order, then calls update, which sends a TaskUpdateEvent and closes the page on success.
 */
package com.welronex.aifarm.page.fragment.task.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.TaskVO
import com.welronex.aifarm.databinding.FragmentTaskModifyBinding
import com.welronex.aifarm.event.TaskUpdateEvent
import com.welronex.aifarm.page.fragment.device.ui.DeviceListFragment
import com.welronex.aifarm.page.fragment.farmtools.ui.FarmToolsFragment
import com.welronex.aifarm.page.fragment.param.ui.TypeFragment
import com.welronex.aifarm.page.fragment.task.vm.TaskModifyViewModel
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.GsonUtil
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.toast
import com.google.gson.reflect.TypeToken
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class TaskModifyFragment : BaseUIFragment() {
    override val binding by FragmentViewBinding(FragmentTaskModifyBinding::class.java, this)
    override val viewModel by viewModel<TaskModifyViewModel>()

    override fun getTitleId(): Int = R.string.modify_task

    override fun initData(bundle: Bundle) {
        val json = bundle.getString(PARAM_VO_JSON)
        val type = TypeToken.get(TaskVO::class.java).type
        // The non-null assertion throws if the JSON is missing or parses to null, so the page can
        // only open with PARAM_VO_JSON in its arguments.
        val vo = GsonUtil.gson.fromJson<TaskVO>(json, type)!!
        viewModel.state.id = vo.id
        // Start and end are turned into millis with the same yyMMddHHmmFormat used for the label
        // below. submit later needs both to be non-zero.
        viewModel.state.startTime = TimeZoneUtil.string2MillisByGMT8(vo.startTime, TimeZoneUtil.yyMMddHHmmFormat)
        viewModel.state.endTime = TimeZoneUtil.string2MillisByGMT8(vo.endTime, TimeZoneUtil.yyMMddHHmmFormat)
        // addAll appends to the current list rather than replacing it. Null blocks adds nothing.
        vo.blocks?.let { viewModel.state.plotList.addAll(it) }
        // A missing tool or terminal is stored as id 0. submit treats terminalId 0 as no terminal
        // chosen.
        viewModel.state.farmToolsId = vo.toolInfo?.id ?: 0L
        viewModel.state.typeCode = vo.taskType
        viewModel.state.terminalId = vo.terminalInfo?.id ?: 0L

        // An isDel of exactly 1 marks a deleted record. These flags set the error colour below,
        // and the terminal flag also blocks submit.
        viewModel.state.farmToolsDelete = vo.toolInfo?.isDel == 1
        viewModel.state.terminalDelete = vo.terminalInfo?.isDel == 1

        binding.run {
            etName.setText(vo.taskName)
            tvType.setText(vo.taskTypeName)
            // The creation time is parsed with the overload that takes no format argument.
            tvDatetime.setText(UnitUtil.getDateFormatSelect(TimeZoneUtil.string2MillisByGMT8(vo.createAt)))
            // Only the HH:mm part of each time is shown here, for example 08:00 ~ 17:30.
            // updateTimeView adds the date once the user picks new times.
            val from = UnitUtil.getDateFormatSelect(
                TimeZoneUtil.string2MillisByGMT8(
                    vo.startTime, TimeZoneUtil.yyMMddHHmmFormat
                ), "HH:mm"
            )
            val to = UnitUtil.getDateFormatSelect(
                TimeZoneUtil.string2MillisByGMT8(
                    vo.endTime, TimeZoneUtil.yyMMddHHmmFormat
                ), "HH:mm"
            )
            tvPlanTime.text = String.format("%s ~ %s", from, to)
            // Plot names are joined with commas, so blocks A and B give A,B. Null blocks give an
            // empty label.
            tvPlot.text = vo.blocks?.joinToString(separator = ",") { it.blockName } ?: ""
            if (vo.terminalInfo?.terminalName.isNullOrEmpty()) {  //无名字显示序号
                tvTerminal.text = vo.terminalInfo?.terminalCode ?: ""
            } else {  //有名字显示序号和名字
                // The else branch only runs when terminalInfo is non-null with a name, so code T01
                // and name Pump give T01(Pump).
                tvTerminal.text = vo.terminalInfo?.terminalCode+"("+vo.terminalInfo?.terminalName+")"
            }
            tvTools.text = vo.toolInfo?.toolName ?: ""
            etRemark.et.setText(vo.remark)
        }

        // A deleted terminal or tool is drawn in the error colour. Picking a new one in
        // onLauncherResult restores the primary colour.
        if (viewModel.state.terminalDelete) {
            binding.tvTerminal.setTextColor(getCompatColor(R.color.textError))
        } else {
            binding.tvTerminal.setTextColor(getCompatColor(R.color.textPrimary))
        }

        if (viewModel.state.farmToolsDelete) {
            binding.tvTools.setTextColor(getCompatColor(R.color.textError))
        } else {
            binding.tvTools.setTextColor(getCompatColor(R.color.textPrimary))
        }
    }




    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() = binding.run {
        viewModel.run {

        }
    }

    private fun refreshPageData() = binding.run {
        viewModel.run {

        }
    }

    /**
     * No LiveData is observed here. Picker results arrive through onLauncherResult and the save
     * result through the update callback.
     */
    override fun getLiveData(): Array<LiveData<*>> = arrayOf()

    override fun getClickViews(): Array<View> {
        return binding.run {
            // These are the views whose clicks onViewClick handles.
            arrayOf(tvType, tvPlanTime, tvPlot, tvTerminal, tvTools, btnModify)
        }
    }

    override fun onViewClick(view: View) {
        when (view) {
            // The type list is opened with TYPE_TASK. Its chosen name and code return through
            // onLauncherResult.
            binding.tvType -> {
                startPageFragment(
                    TypeFragment::class.java,
                    TypeFragment.PARAM_TYPE to TypeFragment.TYPE_TASK
                )
            }
            binding.tvPlanTime -> showTimeDialog()
            binding.tvPlot -> {
                // The ids of the current plots are passed as a LongArray under PARAM_IDS. The new
                // list comes back under RESULT_LIST.
                startPageFragment(
                    TaskPlotFragment::class.java, TaskPlotFragment.PARAM_IDS to viewModel.state.plotList.map {
                        it.id
                    }.toLongArray()
                )
            }
            binding.tvTerminal -> {
                // Opened with TYPE_SELECT. The chosen terminal id, code and name return through
                // onLauncherResult.
                startPageFragment(
                    DeviceListFragment::class.java,
                    DeviceListFragment.PARAM_TYPE to DeviceListFragment.TYPE_SELECT
                )
            }
            binding.tvTools -> {
                startPageFragment(
                    FarmToolsFragment::class.java,
                    FarmToolsFragment.PARAM_TYPE to FarmToolsFragment.TYPE_SELECT
                )
            }
            binding.btnModify -> {
                submit()
            }
        }
    }

    // Picks the start time, then opens a second picker for the end time
    private val startPop: DialogFragment get() {
        // The bounds are computed on each open, so the minimum is the time the picker is opened.
        // For example, an open at 10:00 allows picks from 10:00 up to ten years later.
        val now = Calendar.getInstance()
        val from = now.timeInMillis
        now.add(Calendar.YEAR, 10)
        val to = now.timeInMillis
        return getDialog(from, to, StringUtils.getString(R.string.select_start_time)) { start ->
            // Both times are stored only once the second picker returns. The end picker's
            // minimum is the chosen start.
            getDialog(
                start, to, StringUtils.getString(R.string.select_end_time)
            ) {
                viewModel.state.startTime = start
                viewModel.state.endTime = it
                updateTimeView()
            }.show(childFragmentManager, "all")
        }
    }

    private fun showTimeDialog() {
        // The stored times only change once both pickers return, so cancelling either dialog
        // keeps the previous plan time and label.
        // Both pickers are shown under the same "all" tag.
        startPop.show(childFragmentManager, "all")
    }

    /**
     * Builds a year-to-minute picker bounded by from and to, with the wheel starting at from. The
     * callback hands the chosen millis to click.
     */
    fun getDialog(from: Long, to: Long, title: String, click: (Long) -> Unit): TimePickerDialog =
        TimePickerDialog.Builder().setCallBack { _, time ->
            click(time)
        }.setCancelStringId(StringUtils.getString(R.string.cancel))
            .setSureStringId(StringUtils.getString(R.string.common_sure)).setTitleStringId(title)
            .setYearText("y").setMonthText("m").setDayText("d").setHourText("h").setMinuteText("m")
            .setCyclic(false).setMinMillseconds(from).setMaxMillseconds(to)
            .setCurrentMillseconds(from).setThemeColor(ColorUtils.getColor(R.color.color292929))
            .setType(Type.ALL).setWheelItemTextNormalColor(ColorUtils.getColor(R.color.color0E0E0E))
            .setWheelItemTextSelectorColor(ColorUtils.getColor(R.color.color0E0E0E))
            .setWheelItemTextSize(12).build()

    /**
     * Leaves the label unchanged unless both times are non-zero. Otherwise it shows each time in
     * the current date format plus HH:mm.
     */
    fun updateTimeView() = binding.run {
        if (viewModel.state.startTime != 0L && viewModel.state.endTime != 0L) {
            tvPlanTime.text = String.format(
                "%s ~ %s",
                TimeUtils.millis2String(
                    viewModel.state.startTime, UnitUtil.currentDateFormat.formatValue + " HH:mm"
                ),
                TimeUtils.millis2String(
                    viewModel.state.endTime, UnitUtil.currentDateFormat.formatValue + " HH:mm"
                )
            )
        }
    }

    /**
     * Checks stop at the first failure with a toast, in this order: name, type, plan time, plots,
     * terminal id, deleted terminal.
     */
    private fun submit() {
        val name = binding.etName.text.toString()
        if (name.isEmpty()) {
            toast(R.string.please_input_name)
            return
        }
        // An empty code also fails here, such as the one onLauncherResult stores when the type
        // page returns no id.
        if (viewModel.state.typeCode.isNullOrEmpty()) {
            toast(R.string.check_input_type)
            return
        }
        // Zero means no plan time is set.
        if (viewModel.state.startTime == 0L || viewModel.state.endTime == 0L) {
            toast(R.string.please_input_plan_time)
            return
        }
        if (viewModel.state.plotList.isEmpty()) {
            toast(R.string.please_select_plot)
            return
        }

        if (viewModel.state.terminalId == 0L) {
            toast(R.string.please_select_terminal)
            return
        }

        // A terminal still flagged deleted from initData blocks saving until a new terminal is
        // picked, which clears the flag.
        if (viewModel.state.terminalDelete) {
            toast(R.string.please_re_select_terminal)
            return
        }

        // Only the name and remark are read from the views here. Ids, times and plots were already
        // written to viewModel.state.
        viewModel.update(name, binding.etRemark.et.text.toString(), object :
            HttpResCall<TaskVO>(loading = loading) {
            override fun success(data: TaskVO?) {
                // A null result still closes the page but sends no TaskUpdateEvent.
                data?.run {
                    TaskUpdateEvent.send(data)
                }
                finish()
            }
        })
    }

    override fun refreshView(any: Any) {

    }

    override fun doBusiness() {
    }

    /**
     * Results are told apart by which key the returned intent holds. The keys are checked in order
     * and only the first match is applied.
     */
    override fun onLauncherResult(res: ActivityResult) {
        super.onLauncherResult(res)
        res.data?.run {
            if (hasExtra(TypeFragment.RESULT_CODE_NAME)) {
                getStringExtra(TypeFragment.RESULT_CODE_NAME)?.let {
                    binding.tvType.text = it
                }
                // A missing id stores an empty code, which submit rejects.
                viewModel.state.typeCode = getStringExtra(TypeFragment.RESULT_CODE_ID) ?: ""
            } else if (hasExtra(DeviceListFragment.RESULT_TERMINAL_ID)) {
                // A missing id falls back to 0, which submit treats as no terminal.
                viewModel.state.terminalId = getLongExtra(DeviceListFragment.RESULT_TERMINAL_ID, 0L)
                val terminalCode = getStringExtra(DeviceListFragment.RESULT_TERMINAL_CODE) ?: ""
                val terminalName = getStringExtra(DeviceListFragment.RESULT_TERMINAL_NAME) ?: ""
                if (terminalName.isEmpty()) {  //无名字显示序号
                    binding.tvTerminal.text = "${terminalCode}"
                } else {  //有名字显示序号和名字
                    binding.tvTerminal.text = "$terminalCode($terminalName)"
                }
                // A fresh pick clears the deleted flag and the error colour set in initData.
                viewModel.state.terminalDelete = false
                binding.tvTerminal.setTextColor(getCompatColor(R.color.textPrimary))
            } else if (hasExtra(FarmToolsFragment.RESULT_ID)) {
                viewModel.state.farmToolsId = getLongExtra(FarmToolsFragment.RESULT_ID, 0L)
                binding.tvTools.text = getStringExtra(FarmToolsFragment.RESULT_NAME)
                // This clears the tool's deleted flag in the same way. submit does not check
                // farmToolsDelete.
                viewModel.state.farmToolsDelete = false
                binding.tvTools.setTextColor(getCompatColor(R.color.textPrimary))
            } else if (hasExtra(TaskPlotFragment.RESULT_LIST)) {
                // The list is replaced rather than appended, so earlier plots are dropped. The !!
                // throws if the extra is null.
                viewModel.state.plotList = getParcelableArrayListExtra(TaskPlotFragment.RESULT_LIST)!!
                binding.tvPlot.text = viewModel.state.plotList.joinToString(separator = ",") {
                    it.blockName
                }
            }
        }
    }

    companion object {
        /**
         * Argument key for the TaskVO JSON that initData reads.
         */
        val PARAM_VO_JSON = "vo_json"
    }
}
