/*
 * Shows the details of one task. initData loads the task by its id through the view model, stores
 * it in viewModel.state.vo, and refreshInfo renders it. The buttons open the modify page, delete
 * the task after a confirmation, or open read-only tool and terminal pages. Task, tool and device
 * events either patch the stored task in place or reload it, then render again. refreshInfo reads
 * only state.vo, so the task must be loaded before it runs.
 */
package com.welronex.aifarm.page.fragment.task.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.TaskVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.databinding.FragmentTaskInfoBinding
import com.welronex.aifarm.event.DeviceDeleteEvent
import com.welronex.aifarm.event.DeviceInfoUpdateEvent
import com.welronex.aifarm.event.FarmToolsDeleteEvent
import com.welronex.aifarm.event.FarmToolsUpdateEvent
import com.welronex.aifarm.event.TaskDeleteEvent
import com.welronex.aifarm.event.TaskUpdateEvent
import com.welronex.aifarm.page.fragment.device.ui.DeviceDetailFragment
import com.welronex.aifarm.page.fragment.device.ui.DeviceInfoFragment
import com.welronex.aifarm.page.fragment.farmtools.ui.FarmToolsInfoFragment
import com.welronex.aifarm.page.fragment.task.vm.TaskInfoViewModel
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.ColorUtils
import com.dylanc.longan.getCompatColor
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaskInfoFragment : BaseUIFragment() {

    companion object {
        /**
         * Bundle key for the Long task id; getLong returns 0 when the key is absent.
         */
        val PARAM_ID = "id"
    }

    override val binding by FragmentViewBinding(FragmentTaskInfoBinding::class.java, this)
    override val viewModel by viewModel<TaskInfoViewModel>()

    override fun getTitleId(): Int {
        return R.string.task_info
    }

    /**
     * The first load comes from the argument bundle, and later reloads reuse state.vo.id.
     */
    override fun initData(arg: Bundle) {
        getInfo(arg.getLong(PARAM_ID))
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() = viewModel.run {
        binding.run {

        }
    }

    private fun refreshPageData() = viewModel.run {
        binding.run {

        }
    }

    /**
     * Each view returned here is routed to onViewClick.
     */
    override fun getClickViews(): Array<View> {
        return arrayOf(
            binding.btnModify,
            binding.btnDelete,
            binding.ivTools,
            binding.ivTerminal,
        )
    }

    override fun onViewClick(view: View) {
        when (view) {
            binding.btnModify -> {
                // Passes the whole current task as JSON, so the modify page starts from the values
                // shown here.
                startPageFragment(
                    TaskModifyFragment::class.java, TaskModifyFragment.PARAM_VO_JSON to viewModel.state.vo.toJsonStr()
                )
            }

            binding.btnDelete -> {
                delete()
            }

            binding.ivTools -> {
                // The tool id is null when the task has no tool, but refreshInfo hides ivTools in
                // that case and when the tool is deleted.
                startPageFragment(
                    FarmToolsInfoFragment::class.java,
                    FarmToolsInfoFragment.PARAM_ID to viewModel.state.vo.toolInfo?.id,
                    FarmToolsInfoFragment.PARAM_EDIT to false
                )
            }

            binding.ivTerminal -> {
                // Builds a TerminalVO that holds only id, code and vmeId, using 0 and empty
                // strings when terminalInfo is null. refreshInfo hides ivTerminal for a missing or
                // deleted terminal.
                startPageFragment(
                    DeviceInfoFragment::class.java,
                    DeviceInfoFragment.PARAM_FRAGMENT to DeviceDetailFragment::class.java,
                    "page_params" to TerminalVO(
                        id = viewModel.state.vo.terminalInfo?.id ?: 0L,
                        terminalCode = viewModel.state.vo.terminalInfo?.terminalCode ?: "",
                        vmeId = viewModel.state.vo.terminalInfo?.vmeId ?: ""
                    ).toJsonStr(),
                    DeviceDetailFragment.PARAM_EDIT to false
                )
            }
        }
    }

    /**
     * Asks for confirmation first. On success it broadcasts TaskDeleteEvent with this task's id so
     * listeners can drop it, then closes the page.
     */
    private fun delete() {
        SelectPop(requireContext(), R.string.confirm_delete) {
            viewModel.delete(object : HttpResCall<Any>(loading = loading) {
                override fun success(data: Any?) {
                    TaskDeleteEvent.send(viewModel.state.vo.id)
                    finish()
                }
            })
        }.showPopupWindow()
    }

    /**
     * Every value these sources emit is delivered to refreshView.
     */
    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf(
            TaskUpdateEvent,
            FarmToolsUpdateEvent,
            FarmToolsDeleteEvent,
            DeviceInfoUpdateEvent,
            DeviceDeleteEvent,
        )
    }

    /**
     * Dispatches on the event type. Tool and device events only matter when they refer to this
     * task's own tool or terminal.
     */
    override fun refreshView(any: Any) {
        if (any is TaskUpdateEvent) {
            // An update event with a null vo is ignored.
            any.vo?.run {
                viewModel.state.vo = this
                refreshInfo()
            }
        } else if (any is FarmToolsUpdateEvent) {
            // When the updated tool is this task's tool, it is renamed locally and the page is
            // rendered again without a network request.
            if (any.vo?.id == viewModel.state.vo.toolInfo?.id) {
                viewModel.state.vo.toolInfo?.run {
                    this.toolName = FarmToolsUpdateEvent.vo?.toolName ?: ""
                }
                refreshInfo()
            }
        } else if (any is FarmToolsDeleteEvent) {
            // A deleted tool is marked isDel = 1 locally, and refreshInfo then shows its name in
            // the error colour and hides its link.
            if (FarmToolsDeleteEvent.id == viewModel.state.vo.toolInfo?.id) {
                viewModel.state.vo.toolInfo?.run {
                    this.isDel = 1
                }
                refreshInfo()
            }
        } else if (any is DeviceDeleteEvent) {
            // The run block gives null when there is no terminal, so comparing with true treats
            // that case as no match.
            if (viewModel.state.vo.terminalInfo?.run { this.id == DeviceDeleteEvent.id } == true) {
                viewModel.state.vo.terminalInfo?.run { isDel = 1 }
                refreshInfo()
            }
        } else if (any is DeviceInfoUpdateEvent) {
            // A change to this task's terminal reloads the task so the terminal info is current.
            if (viewModel.state.vo.terminalInfo?.run { id == DeviceInfoUpdateEvent.vo?.id } == true) {
                getInfo(viewModel.state.vo.id)
            }
        }
    }

    /**
     * On success the task replaces state.vo and is rendered, while null data leaves the old state
     * in place. On failure the stateful layout shows the message with a retry that calls getInfo
     * again with the same id.
     */
    fun getInfo(id: Long) {
        viewModel.getInfo(id, object : HttpResCall<TaskVO>(loading = loading) {
            override fun success(data: TaskVO?) {
                data?.run {
                    viewModel.state.vo = this
                    refreshInfo()
                }
            }

            override fun failure(code: Int, msg: String): Boolean {
                binding.llStateful.showError(msg) {
                    getInfo(id)
                }
                return super.failure(code, msg)
            }
        })
    }

    fun refreshInfo() = binding.run {
        val state = viewModel.state
        // Delete is enabled again on every render, whatever the status.
        binding.btnDelete.isEnabled = true
        // Only the not-started status keeps Modify visible. Any status that is not one of the
        // three constants is shown as expired.
        if (state.vo.taskStatus == TaskVO.STATUS_IDEL) {
            tvStatus.setText(R.string.not_start)
            val colorStateList = ColorStateList.valueOf(ColorUtils.getColor(R.color.statusTaskNoStart))
            tvStatus.backgroundTintList = colorStateList
            tvPercent.backgroundTintList = colorStateList
            btnModify.visibility = View.VISIBLE
        } else if (state.vo.taskStatus == TaskVO.STATUS_COMPLETE) {
            tvStatus.setText(R.string.completed)
            val colorStateList = ColorStateList.valueOf(ColorUtils.getColor(R.color.statusTaskCompleted))
            tvStatus.backgroundTintList = colorStateList
            tvPercent.backgroundTintList = colorStateList
            btnModify.visibility = View.GONE
        } else if (state.vo.taskStatus == TaskVO.STATUS_RUNNING) {
            tvStatus.setText(R.string.in_progress)
            val colorStateList = ColorStateList.valueOf(ColorUtils.getColor(R.color.statusTaskInProgress))
            tvStatus.backgroundTintList = colorStateList
            tvPercent.backgroundTintList = colorStateList
            btnModify.visibility = View.GONE
        } else {
            tvStatus.setText(R.string.expired)
            val colorStateList = ColorStateList.valueOf(ColorUtils.getColor(R.color.statusTaskExpired))
            tvStatus.backgroundTintList = colorStateList
            tvPercent.backgroundTintList = colorStateList
            btnModify.visibility = View.GONE
        }
        // Drops a zero decimal from the progress text. For example "50.0%" becomes "50" + "%" =
        // "50%", and "12.5%" stays as it is.
        tvPercent.setText(if (state.vo.progress.contains(".0%")) state.vo.progress.removeSuffix(".0%") + "%" else state.vo.progress)

        tvName.setText(state.vo.taskName)
        tvType.setText(state.vo.taskTypeName)
        // createAt is parsed as a GMT+8 time string into millis, then formatted for display.
        tvDatetime.setText(UnitUtil.getDateFormatSelect(TimeZoneUtil.string2MillisByGMT8(state.vo.createAt)))

        // Start and end are parsed with the yyMMddHHmm format and shown as times only, for example
        // "08:00 ~ 10:30", with no date.
        val startDate =
            UnitUtil.getDateFormatSelect(TimeZoneUtil.string2MillisByGMT8(state.vo.startTime, TimeZoneUtil.yyMMddHHmmFormat), "HH:mm")
        val endDate = UnitUtil.getDateFormatSelect(TimeZoneUtil.string2MillisByGMT8(state.vo.endTime, TimeZoneUtil.yyMMddHHmmFormat), "HH:mm")
        tvPlanTime.setText(String.format("%s ~ %s", startDate, endDate))

        tvAddress.setText(state.vo.taskAddress)
        // Block names are joined with commas, and the text is empty when blocks is null.
        tvPlot.setText(state.vo.blocks?.joinToString(",") { it.blockName } ?: "")
        // Shows the code alone when the terminal has no name, otherwise "code(name)". Both cases
        // give an empty text when there is no terminal.
        if (state.vo.terminalInfo?.terminalName.isNullOrEmpty()) {
            tvTerminal.setText(state.vo.terminalInfo?.terminalCode ?: "")
        } else {
            tvTerminal.setText(state.vo.terminalInfo?.terminalCode + "(" + state.vo.terminalInfo?.terminalName + ")")
        }
        tvTools.setText(state.vo.toolInfo?.toolName ?: "")
        tvRemark.setText(state.vo.remark)
        // A deleted terminal shows in the error colour with no link. Otherwise the primary colour
        // is used and the link appears only when a terminal exists.
        if (state.vo.terminalInfo?.isDel == 1) {
            tvTerminal.setTextColor(getCompatColor(R.color.textError))
            ivTerminal.visibility = View.GONE
        } else {
            tvTerminal.setTextColor(getCompatColor(R.color.textPrimary))
            ivTerminal.visibility = if (state.vo.terminalInfo == null) View.GONE else View.VISIBLE
        }

        // Without a tool only the link is hidden and the text colour stays as it was. With a tool,
        // the colour and link follow isDel the same way as for the terminal.
        if (state.vo.toolInfo == null) {
            ivTools.visibility = View.GONE
        } else {
            if (state.vo.toolInfo?.isDel == 1) {
                tvTools.setTextColor(getCompatColor(R.color.textError))
                ivTools.visibility = View.GONE
            } else {
                tvTools.setTextColor(getCompatColor(R.color.textPrimary))
                ivTools.visibility = View.VISIBLE
            }
        }
    }

    override fun doBusiness() {

    }
}
