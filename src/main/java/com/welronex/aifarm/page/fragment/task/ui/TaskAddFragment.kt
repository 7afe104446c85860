/*
 * Form screen for creating a task: it fills in a default name, then collects type, plot, terminal
 * and farm-tool choices by opening picker pages and plan times through two chained time dialogs.
 * Each choice is written into the view model's state and shown in its matching label, so state and
 * labels change together. Results from the picker pages are read in onLauncherResult, and the
 * result's extra decides which field is set. The submit button checks the state in a fixed order
 * and calls the view model's add. On success it sends TaskAddEvent and closes the page.
 */
package com.welronex.aifarm.page.fragment.task.ui

import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.databinding.FragmentTaskAddBinding
import com.welronex.aifarm.event.TaskAddEvent
import com.welronex.aifarm.page.fragment.device.ui.DeviceListFragment
import com.welronex.aifarm.page.fragment.farmtools.ui.FarmToolsFragment
import com.welronex.aifarm.page.fragment.param.ui.TypeFragment
import com.welronex.aifarm.page.fragment.task.vm.TaskAddViewModel
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.toast
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Calendar

class TaskAddFragment : BaseUIFragment() {

    override val binding: FragmentTaskAddBinding by FragmentViewBinding(
        FragmentTaskAddBinding::class.java,
        this
    )
    override val viewModel: TaskAddViewModel by viewModel()

    /**
     * No LiveData is observed, so the screen changes only through clicks, dialog callbacks and
     * returned results.
     */
    override fun getLiveData(): Array<LiveData<*>?>? = arrayOf()

    override fun getTitleId(): Int = R.string.add_task

    override fun initData(bundle: Bundle) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView(): Unit = with(viewModel) {
        with(binding) {

        }
    }

    private fun refreshPageData() = with(viewModel) {
        with(binding) {
            // The name field starts as "taskid" followed by a 14-digit year-to-second stamp, so it
            // is not empty unless the user clears it.
            etName.et.setText("taskid" + TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMddHHmmss"))
        }
    }

    override fun getClickViews(): Array<View> = with(binding) {
        arrayOf(
            tvType, tvTime, tvPlot,
            tvTerminal, tvTools, btnModify
        )
    }

    override fun onViewClick(view: View): Unit = with(binding) {
        when (view) {
            tvType -> {
                startPageFragment(
                    TypeFragment::class.java,
                    arrayOf(TypeFragment.PARAM_TYPE to TypeFragment.TYPE_TASK)
                )
            }
            tvTime -> {
                showTimeDialog()
            }
            tvPlot -> {
                // Sends the ids of the plots already chosen as PARAM_IDS. On the first open this
                // is an empty array.
                val ids = viewModel.state.plotList.map { it.id }.toLongArray()
                startPageFragment(TaskPlotFragment::class.java, arrayOf(TaskPlotFragment.PARAM_IDS to ids))
            }
            tvTerminal -> {
                startPageFragment(
                    DeviceListFragment::class.java,
                    arrayOf(DeviceListFragment.PARAM_TYPE to DeviceListFragment.TYPE_SELECT)
                )
            }
            tvTools -> {
                startPageFragment(
                    FarmToolsFragment::class.java,
                    arrayOf(FarmToolsFragment.PARAM_TYPE to FarmToolsFragment.TYPE_SELECT)
                )
            }
            btnModify -> {
                submit()
            }
        }
    }

    private fun showTimeDialog() {
        // The stored times only change once both pickers return, so cancelling either dialog
        // keeps the previous plan time and label.
        startPop.show(childFragmentManager, "all")
    }

    // Picks the start time first, then opens a second picker for the end time. The bounds are
    // computed on each open, so the minimum is the time the picker is opened.
    private val startPop: DialogFragment get() {
        // Both pickers share lastTime, five years after the moment the dialog is built.
        val calendar = Calendar.getInstance()
        val curTime = calendar.timeInMillis
        calendar.add(Calendar.YEAR,5)
        val lastTime = calendar.timeInMillis
        return getDialog(curTime, lastTime, StringUtils.getString(R.string.select_start_time)) { startTime ->
            with(viewModel) {
                // The end picker's minimum and starting position are the chosen start. For
                // example, if the start is picked at 10:00, the end can range from 10:00 to
                // lastTime.
                getDialog(startTime, lastTime, StringUtils.getString(R.string.select_end_time)) { endTime ->
                    state.startTime = startTime
                    state.endTime = endTime
                    // Refreshes the label only after both times are stored.
                    updateTimeView()
                }.show(childFragmentManager, "all")
            }
        }
    }

    fun updateTimeView() {
        with(binding){
            with(viewModel){
                // Zero means unset, so the label keeps its previous text until both times exist.
                if (state.startTime != 0L && state.endTime != 0L){
                    // Both times use the date pattern from UnitUtil.currentDateFormat plus "
                    // HH:mm", joined by " ~ ".
                    tvTime.text = String.format("%s ~ %s",
                        TimeUtils.millis2String(state.startTime, UnitUtil.currentDateFormat.formatValue + " HH:mm"),
                        TimeUtils.millis2String(state.endTime,UnitUtil.currentDateFormat.formatValue + " HH:mm")
                    )
                }
            }
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure shows its toast before returning.
     * Farm tools are never checked, so they are optional.
     */
    private fun submit(): Unit = with(viewModel) {
        with(binding) {
            val name = etName.et.text.toString()
            if (name.isEmpty()) {
                toast(R.string.please_input_name)
                return
            }
            if (state.typeCode.isNullOrEmpty()) {
                toast(R.string.check_input_type)
                return
            }
            if (state.startTime == 0L || state.endTime == 0L){
                toast(R.string.please_input_plan_time)
                return
            }
            // This compares against the clock at submit time. The start picker's minimum is the
            // time it was opened, so picking that earliest value can fail here later.
            if (state.startTime < System.currentTimeMillis()) {
                toast(R.string.warn_re_select_start_time)
                return
            }
            if (state.plotList.isEmpty()) {
                toast(R.string.please_select_plot)
                return
            }
            // terminalId is 0 until a terminal result arrives, because the extra is read with a
            // default of 0.
            if (state.terminalId == 0L){
                toast(R.string.please_select_terminal)
                return
            }
            val remark = etRemark.et.text.toString()
            add(
                name,
                remark,
                object : HttpResCall<Any>(loading = loading) {
                    override fun success(data: Any?) {
                        // The event is sent before finish, so it goes out before the page closes.
                        TaskAddEvent.send()
                        finish()
                    }
                }
            )
        }
    }

    override fun doBusiness() {

    }

    override fun refreshView(any: Any) {

    }

    /**
     * Builds one picker whose range is startTime to endTime and which opens at startTime. The
     * wheels do not wrap, and the picked milliseconds go straight to click.
     */
    fun getDialog(
        startTime: Long,
        endTime: Long,
        title: String,
        click: (Long) -> Unit
    ): TimePickerDialog {
        return TimePickerDialog.Builder()
            .setCallBack { timePickerView, millisecond -> click(millisecond) }
            .setCancelStringId(StringUtils.getString(R.string.cancel))
            .setSureStringId(StringUtils.getString(R.string.common_sure))
            .setTitleStringId(title)
            .setYearText("y")
            .setMonthText("m")
            .setDayText("d")
            .setHourText("h")
            .setMinuteText("m")
            .setCyclic(false)
            .setMinMillseconds(startTime)
            .setMaxMillseconds(endTime)
            .setCurrentMillseconds(startTime)
            .setThemeColor(ColorUtils.getColor(R.color.color292929))
            .setType(Type.ALL)
            .setWheelItemTextNormalColor(ColorUtils.getColor(R.color.color0E0E0E))
            .setWheelItemTextSelectorColor(ColorUtils.getColor(R.color.color0E0E0E))
            .setWheelItemTextSize(12)
            .build()
    }

    /**
     * A result with no data is ignored. Otherwise only the first matching extra is handled,
     * checked in the order type, terminal, tools, plots.
     */
    override fun onLauncherResult(res: ActivityResult) {
        super.onLauncherResult(res)
        with(binding) {
            res.data?.apply {
                if (hasExtra(TypeFragment.RESULT_CODE_NAME)) {
                    // The label changes only when a name is present, but typeCode is always
                    // overwritten, with "" when the id is missing. Submit treats "" as no type.
                    getStringExtra(TypeFragment.RESULT_CODE_NAME)?.let { tvType.text = it }

                    viewModel.state.typeCode = getStringExtra(TypeFragment.RESULT_CODE_ID) ?: ""
                }else if (hasExtra(DeviceListFragment.RESULT_TERMINAL_ID)){
                    viewModel.state.terminalId = getLongExtra(DeviceListFragment.RESULT_TERMINAL_ID,0)

                    val code = getStringExtra(DeviceListFragment.RESULT_TERMINAL_CODE) ?: ""
                    val name = getStringExtra(DeviceListFragment.RESULT_TERMINAL_NAME) ?: ""
                    if (name.isNotEmpty()){
                        // For example, code "T1" with name "Pump" shows "T1(Pump)". An empty name
                        // shows just "T1".
                        tvTerminal.text = "$code($name)"
                    }else{
                        tvTerminal.text = code
                    }
                }else if (hasExtra(FarmToolsFragment.RESULT_ID)){
                    // A missing id becomes 0, and the label is set to whatever name came back,
                    // including null.
                    viewModel.state.farmToolsId = getLongExtra(FarmToolsFragment.RESULT_ID,0)

                    tvTools.text = getStringExtra(FarmToolsFragment.RESULT_NAME)
                }else if (hasExtra(TaskPlotFragment.RESULT_LIST)){
                    // The returned list replaces the earlier selection rather than being added to
                    // it.
                    viewModel.state.plotList = getParcelableArrayListExtra<PlotVO>(TaskPlotFragment.RESULT_LIST)!!

                    // Shows the plots' blockName values joined by commas, for example "A,B".
                    tvPlot.text = viewModel.state.plotList.joinToString(","){
                        it.blockName
                    }
                }
            }
        }

    }
}
