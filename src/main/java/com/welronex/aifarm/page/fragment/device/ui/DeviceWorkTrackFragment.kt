/*
 * Shows one machine's work and parking records for a chosen day, with totals, and a calendar popup
 * that marks the days of a month that have work. Device data comes from the parent fragment
 * through iDeviceInfo. updateMachineInfo picks the no-binding, expired or content layout and loads
 * the month's work days into the popup. Picking a date writes year, month and day into
 * viewModel.state and can pass the day up to the parent. getWorkTimeInfo then loads that day's
 * records into the adapter, and list taps call back into the parent to show a track or a parking
 * spot.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LiveData

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.AifMachineDateWorkVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.databinding.FragmentAifWorkTrackBinding
import com.welronex.aifarm.page.adapter.AifMachineDateWorkAdapter
import com.welronex.aifarm.page.fragment.device.imp.IDeviceInfo
import com.welronex.aifarm.page.fragment.device.vm.AifWorkTrackViewModel
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.pop.DateSinglePop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.welronex.model.lslib.utils.DateUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.logI

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceWorkTrackFragment : BaseUIFragment() {
    override val binding: FragmentAifWorkTrackBinding by FragmentViewBinding(FragmentAifWorkTrackBinding::class.java, this)
    override val viewModel: AifWorkTrackViewModel by viewModel()
    /**
     * ENGLISH symbols keep the decimal separator a dot on any device locale; "#.##" keeps at most
     * two decimals and drops trailing zeros, so 30.0 prints "30" and 7.5 prints "7.5".
     */
    val double2Format = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    /**
     * Lazy because requireContext only works once the fragment is attached; the first access comes
     * from initPageView.
     */
    val adapter by lazy {
        AifMachineDateWorkAdapter(requireContext()).apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, position: Int) {
                    // 切换点击状态
                    if (this@apply.selectIndex == position) {
                        // Tapping the row that is already selected clears the selection and asks
                        // the parent to reset its timeline.
                        this@apply.selectIndex = -1
                        iDeviceInfo?.onResetTimeLineClick()
                    } else if (getItemViewType(position) == AifMachineDateWorkVO.Companion.DETAIL_TYPE_WORK) {
                        // A work row becomes selected only when the parent reports true; if there
                        // is no parent the result is null, which is not true, so nothing is
                        // selected.
                        if (iDeviceInfo?.onTrackClick(this@apply.list[position].startTime, this@apply.list[position].endTime) == true) {
                            // 轨迹查看成功，才进行 选择状态
                            this@apply.selectIndex = position
                        }
                    } else {
                        // 停放点进行 跳转定位
                        iDeviceInfo?.onParkClick(this@apply.list[position].parkLat?.toDouble() ?: 0.0, this@apply.list[position].parkLon?.toDouble() ?: 0.0)
                        this@apply.selectIndex = position
                    }
                    // A full refresh redraws both the old and the new selected row.
                    notifyDataSetChanged()
                }
            })
        }
    }
    /**
     * The month callback refers to dateSelectionPop inside its own lazy initializer; this works
     * because the callback runs only after the popup has been built. "%02d" pads month 3 to "03",
     * and a month already requested is not fetched again.
     */
    private val dateSelectionPop: DateSinglePop by lazy {
        DateSinglePop(requireContext(), { year, month ->
            if (!dateSelectionPop.hasRequestMonth(String.format("%d-%02d", year, month))) {
                getWorkDate(year, month)
            }
        }).apply {
            // Calendar.MONTH counts from zero, so one is added to store months as 1 to 12; the
            // parent is told the new day only when autoSearch is set.
            dateSelectCall = { date, autoSearch ->
                val calendar: Calendar = Calendar.getInstance().apply {
                    timeInMillis = date
                }
                viewModel.state.year = calendar.get(Calendar.YEAR)
                viewModel.state.month = calendar.get(Calendar.MONTH) + 1
                viewModel.state.date = calendar.get(Calendar.DAY_OF_MONTH)

                refreshDateTv()
                if (autoSearch) {
                    iDeviceInfo?.updateDate(TimeUtils.millis2String(calendar.timeInMillis, "yyyy-MM-dd"))
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mPageConfig.isSetTitleBar = false
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    override fun initData(bundle: Bundle) {

    }

    override fun doBusiness() {

    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    override fun getTitleId(): Int {
        return 0
    }

    private fun initPageView() {
        this.viewModel.apply {
            binding.recyclerView.adapter = adapter
        }
    }

    private fun refreshPageData() {
        this.viewModel.apply {
            binding.apply {
                refreshDateTv()
            }
        }
    }

    override fun refreshView(any: Any) {

    }

    /**
     * Every load re-checks the binding and expiry state and reloads the month's work days.
     */
    override fun load() {
        super.load()
        updateMachineInfo()
    }

    override fun getClickViews(): Array<out View> {
        return arrayOf(binding.tvNoSnAddDevice, binding.tvYear)
    }

    override fun onViewClick(view: View) {
        this.binding.apply {
            when (view) {
                tvNoSnAddDevice -> {
                    // The same button binds a device when there is no vmeId, and otherwise opens
                    // the renewal page with a TerminalVO serialized to JSON under "page_params".
                    if (iDeviceInfo?.getInfo()?.getVmeId().isNullOrEmpty()) {
                        iDeviceInfo?.getInfo()?.changeBind()
                    } else {
                        // 跳转到 续费页面
                        startPageFragment(DeviceRenewalFragment::class.java, "page_params" to TerminalVO(vmeId = iDeviceInfo?.getInfo()?.getVmeId() ?: "").toJsonStr())
                    }
                }
                tvYear -> {
                    dateSelectionPop.showPopupWindow()
                }
            }
        }
    }

    /**
     * 外部调用：更新设备信息
     */
    fun updateMachineInfo() {
        // Called from outside the fragment, so it returns early while the fragment is detached,
        // before binding or requireContext are used.
        if (!this.isAdded) {
            return
        }
        iDeviceInfo?.getInfo()?.let {
            if (it.dataLoaded()) {
                "updateMachineInfo".logI()
                // Clears the popup's marked days so the fetch below fills them in for the current
                // device.
                dateSelectionPop.clearCalendarListData()
                this.binding.apply {
                    // A missing info or expired value also counts as not 0, so that case shows the
                    // expired layout; both layouts return before any data request.
                    if (iDeviceInfo?.getInfo()?.getVmeId().isNullOrEmpty() || iDeviceInfo?.getInfo()?.getExpired() != 0) {
                        if (iDeviceInfo?.getInfo()?.getVmeId().isNullOrEmpty()) {
                            cllContent.visibility = View.GONE
                            cllNoSN.visibility = View.VISIBLE
                            ivNoSN.setImageResource(R.mipmap.aif_machine_no_sn)
                            tvNoSn2.setText(R.string.please_bind_terminal_device)
                            tvNoSn2.setTextColor(ColorUtils.getColor(R.color.textSecondary))
                            tvNoSnAddDevice.setText(R.string.click_to_add)
                            tvNoSnAddDevice.visibility = View.VISIBLE
                        } else {
                            cllContent.visibility = View.GONE
                            cllNoSN.visibility = View.VISIBLE
                            ivNoSN.setImageResource(R.mipmap.aif_machine_expired)
                            tvNoSn2.setText(R.string.terminal_device_expired)
                            tvNoSn2.setTextColor(ColorUtils.getColor(R.color.colorFF2C2C))
                            tvNoSnAddDevice.setText(R.string.click_to_renewul)
                            tvNoSnAddDevice.visibility = View.VISIBLE
                        }
                        return
                    } else {
                        cllNoSN.visibility = View.GONE
                        cllContent.visibility = View.VISIBLE

                        getWorkDate(viewModel.state.year, viewModel.state.month)
                    }

                }
            }

        }

    }

    /**
     * 外部调用：手动刷新数据
     */
    fun updateDate(date: String? = null) {
        if (!this.isAdded) {
            return
        }
        // A null date shows the empty state; otherwise the string is read by fixed positions as
        // yyyy-MM-dd, so a shorter string or one with non-digits throws. No records are fetched
        // here.
        if (date == null) {
            binding.llStateful.showEmpty()
        } else {
            viewModel.state.year = date.substring(0, 4).toInt()
            viewModel.state.month = date.substring(5, 7).toInt()
            viewModel.state.date = date.substring(8, 10).toInt()

            dateSelectionPop.setSelectDate(date)

            refreshDateTv()
        }
    }

    /**
     * 外部调用：获取作业时长信息
     */
    fun getWorkTimeInfo() {
        if (!this.isAdded) {
            return
        }
        // Clears the selection and the old rows before the request, so stale rows are not shown
        // while it loads.
        adapter.selectIndex = -1
        adapter.clear()
        this.refreshDateTv()
        // Midnight of the chosen day; the month is converted back to zero-based.
        Calendar.getInstance().apply {
            set(viewModel.state.year, viewModel.state.month - 1, viewModel.state.date, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }.let {
            viewModel.getWorkTimeInfo(it.timeInMillis, iDeviceInfo?.getInfo()?.getVmeId()?: "", getTimeInfoCall())
        }
    }

    /**
     * 获取月作业内轨迹
     */
    private fun getWorkDate(year: Int, month: Int) {
        // With no vmeId there is no device to query, so no request is made.
        if (iDeviceInfo?.getInfo()?.getVmeId().isNullOrEmpty()) {
            return
        }
        val calendar = Calendar.getInstance().apply {
            set(year, month - 1, 1, 0, 0, 0)
            // 先计算一次时间，使设置的日期生效
            timeInMillis
        }
        // The same calendar is changed in place, so the end time must be read before it is reset
        // below. Moving ahead one month and back one second gives the month's last second; for
        // month 2 of a non-leap year this is day 28 at 23:59:59.
        val ctime = calendar.apply {
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MONTH, 1)
            add(Calendar.SECOND, -1)
        }.timeInMillis
        // Resetting to day 1 at 00:00:00 within the month now held gives the month's first
        // instant.
        val btime = calendar.apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        // The formatted start and end strings reach the callback, which records the month in the
        // popup so it is not fetched again.
        viewModel.getWorkDay(btime, ctime, iDeviceInfo?.getInfo()?.getVmeId()?: "",
            getWorkDateCall(
                DateUtils.millis2String(btime, "yyyy-MM-dd"),
                DateUtils.millis2String(ctime, "yyyy-MM-dd")
            ))
    }

    /**
     * 更新日历 年月文本
     */
    private fun refreshDateTv() {
        // Only year, month and day are set; the time fields keep the current clock, which does not
        // change the date shown.
        val selectCalendar = Calendar.getInstance()
        selectCalendar.set(Calendar.YEAR, viewModel.state.year)
        selectCalendar.set(Calendar.MONTH, viewModel.state.month - 1)
        selectCalendar.set(Calendar.DAY_OF_MONTH, viewModel.state.date)

        binding.tvYear.text = UnitUtil.getDateFormatSelect(selectCalendar.timeInMillis)
    }

    /**
     * 获取 小时 作业时间 接口数据回调
     */
    private fun getTimeInfoCall(): HttpResCall<List<AifMachineDateWorkVO>> = object : HttpResCall<List<AifMachineDateWorkVO>>(loading = loading) {
        // A null or empty list shows the empty state and hides the three total rows; otherwise the
        // list replaces the adapter rows and the totals are recomputed.
        override fun success(result: List<AifMachineDateWorkVO>?) {
            "getTimeInfoCall ${result?.size ?: "null"}".logI()
            if (result.isNullOrEmpty()) {
                binding.llStateful.showEmpty()
                // 更新各个轨迹 文本
                binding.llyWorkAllTime.visibility = View.GONE
                binding.llyDistanceAll.visibility = View.GONE
                binding.llyStopAllTime.visibility = View.GONE
            } else {
                binding.llStateful.showContent()

                binding.llyWorkAllTime.visibility = View.VISIBLE
                binding.llyDistanceAll.visibility = View.VISIBLE
                binding.llyStopAllTime.visibility = View.VISIBLE

                adapter.clear()
                adapter.addAll(result)
                initDayDataView(result)
            }
        }

        override fun failure(code: Int, msg: String): Boolean {
            // The retry action calls getWorkTimeInfo, which clears the list and sends the request
            // again.
            binding.llStateful.showError(msg, View.OnClickListener {
                getWorkTimeInfo()
            })
            return super.failure(code, msg)
        }
    }

    /**
     * 获取月作业轨迹 接口数据回调
     */
    private fun getWorkDateCall(start: String, end: String): HttpResCall<List<String>> = object : HttpResCall<List<String>>(loading = loading) {
        override fun success(result: List<String>?) {
            // An empty but non-null list is still recorded as a loaded month, so that month is not
            // requested again.
            if (result == null) {
                // 更新各个轨迹 文本
                binding.llyWorkAllTime.visibility = View.GONE
                binding.llyDistanceAll.visibility = View.GONE
                binding.llyStopAllTime.visibility = View.GONE
            } else {
                dateSelectionPop.setCalendarListData(result)
                dateSelectionPop.addMonth(start, end)
            }
        }

        override fun failure(code: Int, msg: String): Boolean {
            // The empty state is shown only when tag is 0 and the device info is missing or not
            // online.
            if (tag == 0) {
                if (iDeviceInfo?.getInfo() == null || iDeviceInfo?.getInfo()?.isOnline() != true) {
                    binding.llStateful.showEmpty()
                }
            }
            return super.failure(code, msg)
        }
    }

    /**
     * 作业时长 数据 表格 item 视图的初始化
     */
    private fun initDayDataView(result: List<AifMachineDateWorkVO>?) {
        // Work rows add to the work time and distance, and every other row adds to the parking
        // time.
        var workTime = 0.0
        var stopTime = 0.0
        var alreadyDistance = 0.0

        result?.forEach {
            if (it.detailType == AifMachineDateWorkVO.Companion.DETAIL_TYPE_WORK) {
                workTime += it.workDuration.toDouble()
                alreadyDistance += it.meter
            } else {
                stopTime += it.parkDuration.toDouble()
            }
        }


        // 计算整数小时和剩余分钟，确保分钟不大于60
        val workHour = workTime.toInt()
        // The whole part of the total is the hour count and the fraction becomes minutes: 2.5
        // gives 2 and (250 - 200) * 60 / 100 = 30, so "2h30min". Floating error makes 2.3 give
        // 17.99999999999998 minutes, which the formatter rounds to "18".
        val workMin = (workTime * 100 - workHour * 100) * 60 / 100
        val workMinText = double2Format.format(workMin)
        // A zero hour count prints minutes only, including "0min" when the total is 0; whole hours
        // with no minutes print as "3h".
        binding.tvWorkAllTime.text =
            if (workHour != 0 && workMin != 0.0) {
                "${workHour}h${workMinText}min"
            } else if (workHour == 0) {
                "${workMinText}min"
            } else {
                "${workHour}h"
            }
        // The summed meter values go to UnitUtil.getDistanceMToSelect for display.
        binding.tvDistanceAll.text = UnitUtil.getDistanceMToSelect(alreadyDistance)


        val stopHour = stopTime.toInt()
        val stopMin = (stopTime * 100 - stopHour * 100) * 60 / 100
        val stopMinText = double2Format.format(stopMin)
        // The branches are ordered differently from the work text, but the output is the same:
        // "1h" for 1.0, "15min" for 0.25, and "0min" for 0.
        binding.tvStopAllTime.text =
            if (stopHour != 0 && stopMin != 0.0) {
                "${stopHour}h${stopMinText}min"
            } else if (stopHour != 0) {
                "${stopHour}h"
            } else {
                "${stopMinText}min"
            }
    }

    /**
     * Null when the parent fragment does not implement IDeviceInfo; every use is null-safe, so
     * callbacks and requests then do nothing.
     */
    private val iDeviceInfo: IDeviceInfo?
        get() = (parentFragment as? IDeviceInfo)

}
