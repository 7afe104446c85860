/*
 * Shows a popup calendar for picking a date range between 1 Jan 2015 and today, and reports the
 * chosen range as two millisecond timestamps through onDateSelect. calendarListData puts the
 * CalendarView into range mode, limits a range to 1 to 31 days and registers this class as the
 * range listener. The view then calls onCalendarRangeSelect twice, once for the start and once for
 * the end, and startMil carries the start between those two calls. showPopupWindow clears startMil
 * and the selection when no range is selected, and the month-change listener keeps the header and
 * endMonth on the month being shown.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopDateBinding
import com.welronex.aifarm.view.calendar.RangeMonthView
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

class DateRangePop(context: Context) : BasePop(context), CalendarView.OnCalendarRangeSelectListener {
    override val binding by PopWindowViewBinding(PopDateBinding::class.java, context)


    /**
     * endYears and endMonth start at the current month and are rewritten on every page change, so
     * they hold the month shown; only endMonth is read outside, through getEndMonth.
     */
    private var endYears = 0
    private var endMonth = 0
    /**
     * Start of the range in milliseconds, kept between the start and end callbacks; 0 means no
     * start has been picked since the last reset.
     */
    private var startMil = 0L
    /**
     * Receives (start, end) millis when the end of a range is picked; start is never later than
     * end.
     */
    var onDateSelect: ((l: Long, r: Long) -> Unit)? = null

    init {
        create()
        setPopupGravity(Gravity.CENTER)
    }

    override fun initView() {
        setOutSideDismiss(true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        setPopupGravity(Gravity.BOTTOM)
        calendarListData()
    }

    fun isScrollToCurrent(scroll: Boolean) = binding.calendarView.scrollToCurrent(scroll)

    override fun onViewClick(view: View) {
        when (view) {
            binding.reContent -> {
                dismiss()
            }

            binding.ivMonthOld -> {
                binding.calendarView.scrollToPre()
            }

            binding.ivMonthNext -> {
                binding.calendarView.scrollToNext()
            }


        }
    }

    override fun getClickViews(): Array<View> {
        return arrayOf(
            binding.ivMonthOld, binding.ivMonthNext, binding.reContent
        )
    }


    private fun calendarListData() {
        setPopupGravity(Gravity.BOTTOM)
        endYears = binding.calendarView.curYear
        endMonth = binding.calendarView.curMonth
        binding.let {
            it.calendarView.setYearViewScrollable(true)
            it.calendarView.updateCurrentDate()
            it.yearsMonth.text = it.calendarView.curYear.toString() + "年" + it.calendarView.curMonth + "月"
            //注册日历选中监听
            it.calendarView.setOnCalendarRangeSelectListener(this)
            // Selectable days run from 1 Jan 2015 up to today, so future days cannot be picked.
            it.calendarView.setRange(2015, 1, 1, it.calendarView.curYear, it.calendarView.curMonth, it.calendarView.curDay)
            it.calendarView.setWeekStarWithMon()
            it.calendarView.scrollToCurrent()
            it.calendarView.setOnMonthChangeListener { year, month ->
                endYears = year
                endMonth = month
                it.yearsMonth.text = String.format(StringUtils.getString(R.string.year_month_format), year, month)
            }
            // A range must span 1 to 31 days; a pick outside that bound is reported through
            // onSelectOutOfRange instead of onCalendarRangeSelect.
            it.calendarView.setSelectRange(1, 31)
            //指定选择模式：为范围选择
            it.calendarView.setSelectRangeMode()
            it.calendarView.setMonthView(RangeMonthView::class.java)
        }
    }

    fun setSelectDate(sY: Int, sM: Int, sD: Int, eY: Int, eM: Int, eD: Int) {

        binding.calendarView.setSelectCalendarRange(sY, sM, sD, eY, eM, eD)
    }


    override fun onCalendarSelectOutOfRange(calendar: Calendar?) {
    }

    override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {
        // Only going past the 31-day maximum shows the toast; a range under the minimum is ignored
        // without a message.
        if (!isOutOfMinRange) {
            ToastUtils.showLong(R.string.max_select_31_day)
        }
    }

    override fun onCalendarRangeSelect(calendar: Calendar, isEnd: Boolean) {

        // The first call (isEnd false) only stores the start; the callback fires on the second.
        if (!isEnd) {
            startMil = calendar.timeInMillis
        } else {
            // If the end day comes before the stored start, start is moved down to it so the
            // callback never gets start later than end.
            if (startMil > calendar.timeInMillis) {
                startMil = calendar.timeInMillis
            }
            onDateSelect?.invoke(startMil, calendar.timeInMillis)
        }
    }

    override fun showPopupWindow() {
        // With no range selected, a stale start from an unfinished pick is dropped so the next
        // pick begins fresh.
        if (binding.calendarView.selectCalendarRange.isNullOrEmpty()) {
            startMil = 0L
            binding.calendarView.clearSelectRange()
        }
        super.showPopupWindow()
    }

    override fun getViewLayoutId(): Int = R.layout.pop_date


    fun getEndMonth() = endMonth
}
