/*
 * Shows a popup calendar for picking one day between 1 Jan 2015 and today, marks days that carry
 * data, and records which months have already been requested. Each selection event goes to
 * dateSelectCall with the day's millis and whether it came from a tap, and only a tap dismisses
 * the popup. Paging to another month updates the header and endMonth and forwards the year and
 * month to monthChange. Callers add marked days with setCalendarListData and record loaded months
 * with addMonth, which hasRequestMonth then checks; clearCalendarListData empties both the marks
 * and the recorded months.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.util.ArraySet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopDateBinding
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.aifarm.view.calendar.SingleMonthView
import com.welronex.common.ex.toNumInt
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.blankj.utilcode.util.StringUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import java.util.Calendar as CalendarTime

class DateSinglePop(context: Context, val monthChange: (year: Int, month: Int) -> Unit) : BasePop(context), CalendarView.OnCalendarSelectListener {
    override val binding by PopWindowViewBinding(PopDateBinding::class.java, context)


    var endMonth = 0
        private set

    private var endYears = 0
    var dateSelectCall: ((date: Long, isClick: Boolean) -> Unit)? = null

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

    /**
     * Expects a string with at least three '-' separated parts in year, month, day order; fewer
     * parts make the index access throw.
     */
    fun setSelectDate(dateStr: String) {
        val dateList = dateStr.split("-")
        binding.calendarView.scrollToCalendar(dateList[0].toNumInt(), dateList[1].toNumInt(), dateList[2].toNumInt(), false)
    }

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


    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        // Fires for every select event, tap or not, so listeners see programmatic selections too.
        dateSelectCall?.invoke(calendar.timeInMillis, isClick)
        if (!isClick) {
            return
        }
        dismiss()
    }

    /**
     * Marked days keyed by the scheme Calendar's string form, so a day whose string matches an
     * existing key replaces that entry instead of adding a second.
     */
    val schemeMap =   HashMap<String, Calendar>()
    /**
     * Clears the marks and the recorded months together, then hands the empty map to the view so
     * it drops the marks already drawn.
     */
    fun clearCalendarListData(){
        schemeMap.clear()
        selectYYYYMM.clear()
        binding.calendarView.setSchemeDate(schemeMap)
    }
    /**
     * Adds to the existing map rather than replacing it, so marks from repeated calls build up
     * until clearCalendarListData.
     */
    fun setCalendarListData(calendarList: List<String>) {
        for (s in calendarList) {
            // The string is parsed as GMT+8, and the year, month and day are read in GMT+8 as
            // well.
            val millis = TimeZoneUtil.string2MillisByGMT8(s, TimeZoneUtil.yyMMddHHFormat)
            // Reading the fields in the same GMT+8 zone used for parsing keeps the parsed day; a
            // device-zone Calendar could land on the neighbouring day near midnight.
            val c = CalendarTime.getInstance(TimeZone.getTimeZone("GMT+8"))
            c.timeInMillis = millis
            // java.util.Calendar.MONTH is zero-based, so a raw value of 0 becomes month 1 for the
            // view.
            val schemeCalendar = getSchemeCalendar(c.get(CalendarTime.YEAR), c.get(CalendarTime.MONTH) + 1, c.get(CalendarTime.DAY_OF_MONTH))
            schemeMap[schemeCalendar.toString()] = schemeCalendar
        }
        binding.calendarView.setSchemeDate(schemeMap)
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
            it.calendarView.setOnCalendarSelectListener(this)
            it.calendarView.setRange(2015, 1, 1, it.calendarView.curYear, it.calendarView.curMonth, it.calendarView.curDay)
            it.calendarView.setWeekStarWithMon()
            it.calendarView.scrollToCurrent()
            it.calendarView.setOnMonthChangeListener { year, month ->
                endYears = year
                endMonth = month
                it.yearsMonth.text = String.format(StringUtils.getString(R.string.year_month_format), year, month)
                // Every page change, by arrow or swipe, reaches monthChange with a 1-based month.
                monthChange.invoke(year, month)
            }
            it.calendarView.setSelectSingleMode()
            it.calendarView.setMonthView(SingleMonthView::class.java)
        }
    }

    /**
     * Only year, month and day are set, which is enough for the view to find the matching day.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }


    /**
     * "yyyy-MM" keys for each month recorded by addMonth; ArraySet ignores duplicates.
     */
    val selectYYYYMM = ArraySet<String>()


    fun hasRequestMonth(yyyyMM: String) = selectYYYYMM.contains(yyyyMM)
    /**
     * Both dates are moved to the first of their month and every month from start to end,
     * inclusive, is added. For example a start in month 11 and an end in month 2 of the next year
     * adds four keys: months 11, 12, 1 and 2. A string that fails to parse falls back to the
     * current time, and a start after the end adds nothing.
     */
    fun addMonth(startDate: String, endDate: String) {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val startCal = CalendarTime.getInstance()
        val endCal = CalendarTime.getInstance()
        startCal.time = sdf.parse(startDate) ?: Date()
        endCal.time = sdf.parse(endDate) ?: Date()
        startCal[CalendarTime.DAY_OF_MONTH] = 1
        endCal[CalendarTime.DAY_OF_MONTH] = 1

        val format = SimpleDateFormat("yyyy-MM")
        // The equality check makes the end month itself included; both Calendars come from
        // getInstance and are set the same way, so equal times compare equal.
        while (startCal.before(endCal) || startCal == endCal) {
            selectYYYYMM.add(format.format(startCal.time))
            startCal.add(CalendarTime.MONTH, 1)
        }
    }

    override fun getViewLayoutId(): Int = R.layout.pop_date
}
