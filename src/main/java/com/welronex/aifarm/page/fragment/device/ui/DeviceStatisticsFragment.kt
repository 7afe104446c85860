/*
 * Shows one device's work-duration chart and work-area chart on a two-page ViewPager, or a bind or
 * renew prompt when the device cannot be shown. load() calls updateMachineInfo(), which reads the
 * parent fragment's IDeviceInfo. Only a loaded device with a vmeId and an expired value of 0
 * reaches getStatisticsData(). That method resets both charts to viewModel.state's
 * startMill/endMill and sends two requests, whose callbacks fill the summary texts and either the
 * chart or an empty placeholder. The date-range pop writes a new range into the same state and
 * repeats the fetch, so the state fields are the single source of the queried period.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.AifMachineMonthWorkVO
import com.welronex.aifarm.bean.vo.AreaWorkVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.databinding.FragmentAifStatisticsBinding
import com.welronex.aifarm.databinding.LayoutAreaChartViewBinding
import com.welronex.aifarm.databinding.LayoutTimeChartViewBinding
import com.welronex.aifarm.page.fragment.device.imp.IDeviceInfo
import com.welronex.aifarm.page.fragment.device.vm.AifStatisticsViewModel
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.pop.DateRangePop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.dylanc.longan.getCompatColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Locale

/**
 * 设备作业时长与作业面积统计图表页
 */
class DeviceStatisticsFragment : BaseUIFragment() {

    override val binding: FragmentAifStatisticsBinding by FragmentViewBinding(
        FragmentAifStatisticsBinding::class.java,
        this
    )
    override val viewModel: AifStatisticsViewModel by viewModel()
    override fun initData(bundle: Bundle) {

    }

    /**
     * Inflated without a parent so the pager adapter can attach it; the single instance is reused
     * for every instantiateItem call on page 0.
     */
    val bindingTimeChart: LayoutTimeChartViewBinding by lazy {
        LayoutTimeChartViewBinding.inflate(this@DeviceStatisticsFragment.layoutInflater, null, false)
    }

    private val bindingAreaChart: LayoutAreaChartViewBinding by lazy {
        LayoutAreaChartViewBinding.inflate(this@DeviceStatisticsFragment.layoutInflater, null, false)
    }

    /**
     * Being lazy, the preselected range is read from viewModel.state only on first access, and
     * setSelectDate runs once. Calendar.MONTH is zero-based, so March yields 2 and 3 is passed.
     */
    val popDate: DateRangePop by lazy {
        DateRangePop(requireContext()).apply {
            val start = Calendar.getInstance().apply { timeInMillis = viewModel.state.startMill }
            val end = Calendar.getInstance().apply { timeInMillis = viewModel.state.endMill }
            setSelectDate(
                start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH),
                end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH)
            )
            // Widens the picked days to full days: the start becomes 00:00:00 and the end becomes
            // 23:59:59, so an end picked at 14:30 becomes 23:59:59 of that day. Milliseconds are
            // not cleared. The label and both requests are then refreshed with the new state;
            // referring to popDate here is fine because the lambda runs after initialization.
            onDateSelect = { startMill, endMill ->
                popDate.dismiss()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = startMill
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                viewModel.state.startMill = calendar.timeInMillis
                calendar.timeInMillis = endMill
                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 59)
                calendar.set(Calendar.SECOND, 59)
                viewModel.state.endMill = calendar.timeInMillis
                refreshDateTv()
                getStatisticsData()
            }
        }
    }


    override fun getTitleId() = 0

    /**
     * Nothing is observed through LiveData; results come back through the HttpResCall objects
     * below, which is why refreshView stays empty.
     */
    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    override fun refreshView(any: Any) {

    }

    /**
     * A getter rather than a stored value, so every access builds a fresh callback object and each
     * getStatisticsData() call gets its own instance.
     */
    private val dataCall
        get() = object : HttpResCall<AifMachineMonthWorkVO>(loading = loading) {
            override fun success(data: AifMachineMonthWorkVO?) {
                if (data != null) {
                    // Durations are divided by 3,600,000 to turn milliseconds into hours, with two
                    // decimals in English locale so the separator is a dot; 5,400,000 becomes
                    // "1.50h".
                    bindingTimeChart.tvWorkTime.text =
                        "${StringUtils.getString(R.string.work_time)}: ${
                            String.format(
                                Locale.ENGLISH,
                                "%.2f",
                                data.workDuration / 3600000f
                            )
                        }h"
                    bindingTimeChart.tvDrivingTime.text =
                        "${StringUtils.getString(R.string.driving_time)}: ${
                            String.format(
                                Locale.ENGLISH,
                                "%.2f",
                                data.driveDuration / 3600000f
                            )
                        }h"
                    if (data.stats.isNotEmpty()) {
                        // The loading popup is shown again while the chart builds its series and
                        // is dismissed only from initData's completion callback.
                        loading.showPopupWindow()
                        bindingTimeChart.chartView.initData(data.stats) {
                            loading.dismiss()
                        }
                        bindingTimeChart.chartView.visibility = View.VISIBLE
                        bindingTimeChart.ivEmpty.visibility = View.INVISIBLE
                        bindingTimeChart.tvEmpty.visibility = View.INVISIBLE
                    } else {
                        // The chart is cleared with an empty list before it is hidden, so the
                        // previous range's series does not remain in it.
                        bindingTimeChart.chartView.initData(arrayListOf())
                        bindingTimeChart.chartView.visibility = View.INVISIBLE
                        bindingTimeChart.ivEmpty.visibility = View.VISIBLE
                        bindingTimeChart.tvEmpty.visibility = View.VISIBLE
                    }
                } else {
                    bindingTimeChart.chartView.initData(arrayListOf())
                    bindingTimeChart.chartView.visibility = View.INVISIBLE
                    bindingTimeChart.ivEmpty.visibility = View.VISIBLE
                    bindingTimeChart.tvEmpty.visibility = View.VISIBLE
                }
            }

            // Failure shows the same empty state as a null or empty result, then returns whatever
            // the base callback decides.
            override fun failure(code: Int, msg: String): Boolean {
                bindingTimeChart.chartView.initData(arrayListOf())
                bindingTimeChart.chartView.visibility = View.INVISIBLE
                bindingTimeChart.ivEmpty.visibility = View.VISIBLE
                bindingTimeChart.tvEmpty.visibility = View.VISIBLE
                return super.failure(code, msg)
            }
        }
    /**
     * Same getter pattern as dataCall, fed by getWorkAreaStats; the text values come from
     * UnitUtil.getAreaM2ToSelect.
     */
    private val areaDataCall
        get() = object : HttpResCall<AreaWorkVO>(loading = loading) {
            override fun success(data: AreaWorkVO?) {
                if (data != null) {
                    bindingAreaChart.tvWorkArea.text = "${StringUtils.getString(R.string.work_area)}: ${
                        UnitUtil.getAreaM2ToSelect(data.validAreaTotal)
                    }"
                    bindingAreaChart.tvQualifiedArea.text =
                        "${StringUtils.getString(R.string.qualified_area)}: ${
                            UnitUtil.getAreaM2ToSelect(data.qualifiedAreaTotal)
                        }"
                    if (data.works.isNotEmpty()) {
                        bindingAreaChart.chartView.initData(data.works)
                        bindingAreaChart.chartView.visibility = View.VISIBLE
                        bindingAreaChart.ivEmpty.visibility = View.INVISIBLE
                        bindingAreaChart.tvEmpty.visibility = View.INVISIBLE
                    } else {
                        // Unlike the failure path, the empty case only hides the chart and does
                        // not call initData with an empty list.
                        bindingAreaChart.chartView.visibility = View.INVISIBLE
                        bindingAreaChart.ivEmpty.visibility = View.VISIBLE
                        bindingAreaChart.tvEmpty.visibility = View.VISIBLE
                    }
                } else {
                    bindingAreaChart.chartView.visibility = View.INVISIBLE
                    bindingAreaChart.ivEmpty.visibility = View.VISIBLE
                    bindingAreaChart.tvEmpty.visibility = View.VISIBLE
                }
            }

            override fun failure(code: Int, msg: String): Boolean {
                bindingAreaChart.chartView.initData(arrayListOf())
                bindingAreaChart.chartView.visibility = View.INVISIBLE
                bindingAreaChart.ivEmpty.visibility = View.VISIBLE
                bindingAreaChart.tvEmpty.visibility = View.VISIBLE
                return super.failure(code, msg)
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        // Set before super.initView so the base setup sees that no title bar is wanted. Data is
        // not fetched here; load() triggers it.
        mPageConfig.isSetTitleBar = false
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        viewModel.run {
            binding.viewPager.adapter = object : PagerAdapter() {
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    // Page 0 is the time chart and any other position is the area chart. Each root
                    // is sized to fill the page before being added, and the root itself is
                    // returned as the page key.
                    return if (position == 0) {
                        bindingTimeChart.root.layoutParams =
                            ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                        container.addView(bindingTimeChart.root)
                        bindingTimeChart.root
                    } else {
                        bindingAreaChart.root.layoutParams =
                            ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                        container.addView(bindingAreaChart.root)
                        bindingAreaChart.root
                    }
                }

                override fun getCount(): Int {
                    return 2
                }

                // Matches by equality with the root view returned from instantiateItem.
                override fun isViewFromObject(view: View, `object`: Any): Boolean {
                    return view == `object`
                }
            }
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // position + positionOffset runs from 0 to 1 across the two pages, so the
                    // indicator slides from x 0 to tvAreaChart's x. Halfway, with tvAreaChart.x at
                    // 300, it sits at 150.
                    binding.viewSelect.x =
                        (position + positionOffset) * binding.tvAreaChart.x.toDouble()
                        .toFloat()
                    // The two tabs get the same pair of colors in opposite order, so their colors
                    // swap as the fraction goes from 0 to 1. A fraction of 0 yields the first
                    // argument.
                    binding.tvTimeChart.setTextColor(
                        getCurrentColor(
                            getCompatColor(R.color.textLight),
                            getCompatColor(R.color.textPrimary),
                            position + positionOffset
                        )
                    )
                    binding.tvAreaChart.setTextColor(
                        getCurrentColor(
                            getCompatColor(R.color.textPrimary),
                            getCompatColor(R.color.textLight),
                            position + positionOffset
                        )
                    )
                }

                override fun onPageSelected(position: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
    }

    /**
     * Only the date label is refreshed; statistics are fetched once the device info is checked in
     * updateMachineInfo.
     */
    private fun refreshPageData() {
        viewModel.run {
            binding.run {
                refreshDateTv()
            }
        }
    }

    /**
     * Each load re-evaluates the device state and may refetch both charts.
     */
    override fun load() {
        super.load()
        updateMachineInfo()
    }

    override fun getClickViews(): Array<View?> {
        return binding.run {
            arrayOf(
                tvYear,
                tvNoSnAddDevice,
                tvTimeChart,
                tvAreaChart
            )
        }
    }

    override fun onViewClick(view: View) {
        binding.run {
            when (view) {
                tvNoSnAddDevice -> {
                    // Without a vmeId the parent is asked to bind a device. Otherwise the renewal
                    // page opens with a TerminalVO serialized to JSON under "page_params", and the
                    // vmeId falls back to "".
                    if (getIDeviceInfo()?.getInfo()?.getVmeId().isNullOrEmpty()) {
                        getIDeviceInfo()?.getInfo()?.changeBind()
                    } else {
                        startPageFragment(
                            DeviceRenewalFragment::class.java,
                            "page_params" to TerminalVO(vmeId = getIDeviceInfo()?.getInfo()?.getVmeId() ?: "").toJsonStr()
                        )
                    }
                }
                tvYear -> {
                    popDate.showPopupWindow()
                }
                tvTimeChart -> {
                    binding.viewPager.setCurrentItem(0, true)
                }
                tvAreaChart -> {
                    binding.viewPager.setCurrentItem(1, true)
                }
                else -> {}
            }
        }
    }

    /**
     * Returns silently when the fragment is not attached or the parent's info has not finished
     * loading. It is public so it can be called again once that changes.
     */
    fun updateMachineInfo() {
        if (!isAdded) return
        if (getIDeviceInfo()?.getInfo()?.dataLoaded() != true) return
        binding.run {
            if (getIDeviceInfo()?.getInfo()?.getVmeId().isNullOrEmpty()) {
                cllContent.visibility = View.GONE
                cllNoSN.visibility = View.VISIBLE
                tvNoSn2.setText(R.string.please_bind_terminal_device)
                tvNoSn2.setTextColor(ColorUtils.getColor(R.color.textSecondary))
                tvNoSnAddDevice.setText(R.string.click_to_add)
                tvNoSnAddDevice.visibility = View.VISIBLE
            } else if (getIDeviceInfo()?.getInfo()?.getExpired() == 0) {
                cllNoSN.visibility = View.GONE
                cllContent.visibility = View.VISIBLE
                getStatisticsData()
                refreshDateTv()
            } else {
                cllContent.visibility = View.GONE
                cllNoSN.visibility = View.VISIBLE
                ivNoSN.setImageResource(R.mipmap.aif_machine_expired)
                tvNoSn2.setText(R.string.terminal_device_expired)
                tvNoSn2.setTextColor(ColorUtils.getColor(R.color.colorFF2C2C))
                tvNoSnAddDevice.setText(R.string.click_to_renewul)
                tvNoSnAddDevice.visibility = View.VISIBLE

            }
        }
    }

    fun getStatisticsData() {
        // Both charts are reset to the current range before the two independent requests go out;
        // the code does not depend on the order in which their responses arrive.
        bindingTimeChart.chartView.resetChart(viewModel.state.startMill, viewModel.state.endMill)
        bindingAreaChart.chartView.resetChart(viewModel.state.startMill, viewModel.state.endMill)
        // An empty string is sent as the vmeId when the parent info is missing.
        viewModel.getMonthWorkList(getIDeviceInfo()?.getInfo()?.getVmeId() ?: "", dataCall)
        viewModel.getWorkAreaStats(getIDeviceInfo()?.getInfo()?.getVmeId() ?: "", areaDataCall)
    }

    fun refreshDateTv() {
        // Renders the range as "start ~ end" using UnitUtil.getDateFormatSelect for both ends.
        binding.tvYear.text = String.format(
            "%s ~ %s",
            UnitUtil.getDateFormatSelect(viewModel.state.startMill),
            UnitUtil.getDateFormatSelect(viewModel.state.endMill)
        )
    }

    /**
     * A safe cast gives null when the parent does not implement IDeviceInfo, so every caller uses
     * ?. and silently does nothing in that case.
     */
    private fun getIDeviceInfo() = (this.parentFragment as? IDeviceInfo)

    /** 按 offset 在两个颜色之间逐字节线性插值 */
    fun getCurrentColor(startColor: Int, endColor: Int, offset: Float): Int {
        // Each channel is taken out of the packed ARGB Int by shifting it down and masking it to
        // 0..255.
        val sA = startColor shr 24 and 0xff
        val sR = startColor shr 16 and 0xff
        val sG = startColor shr 8 and 0xff
        val sB = startColor and 0xff
        val eA = endColor shr 24 and 0xff
        val eR = endColor shr 16 and 0xff
        val eG = endColor shr 8 and 0xff
        val eB = endColor and 0xff
        // Each channel is linearly interpolated and truncated toward zero; red going from 0 to 255
        // at offset 0.5 gives 127.5, which becomes 127.
        val cA = (sA + (eA - sA) * offset).toInt()
        val cR = (sR + (eR - sR) * offset).toInt()
        val cG = (sG + (eG - sG) * offset).toInt()
        val cB = (sB + (eB - sB) * offset).toInt()
        // cA can be up to 255, so shl 24 can set the sign bit. The Int may go negative, but the
        // bits still form a valid packed color.
        return cB or (cA shl 24) or (cR shl 16) or (cG shl 8)
    }

    override fun doBusiness() {
    }
}
