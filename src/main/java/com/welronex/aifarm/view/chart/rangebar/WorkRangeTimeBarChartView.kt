/*
 * Draws one column per calendar day, with hours from 0 at the top to 24 at the bottom and a
 * coloured segment for each time interval. resetChart builds the empty day columns first. initData
 * then clears the segments on an IO coroutine and sorts each stat's intervals into their days,
 * before invalidating and calling onDone back on the main thread. The shared data list is read by
 * onDraw and written by both loaders, so every access goes through lock. Pending loads are
 * cancelled when the view detaches.
 */
package com.welronex.aifarm.view.chart.rangebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.AifMachineMonthWorkVO
import com.welronex.aifarm.view.chart.ChartData
import com.welronex.aifarm.view.chart.Line
import com.blankj.utilcode.util.SizeUtils
import com.dylanc.longan.getCompatColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * 作业时间段图：横轴为日期，纵轴为一天的 0~24 点，每天一根柱子，按导航作业、其他作业、行驶分段着色
 */
class WorkRangeTimeBarChartView : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**每天一项，时间段的 startTime/endTime 为当天的秒数*/
    private val data = arrayListOf<Line>()

    /**后台线程更新数据时使用的锁*/
    private val lock = Any()

    /**
     * With a SupervisorJob, a failing launch does not cancel the others, and cancelChildren in
     * onDetachedFromWindow leaves the scope usable for later launches.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + supervisorJob)

    /**
     * 86400 seconds. Segment times are seconds since that day's local midnight, so this value maps
     * to the full column height.
     */
    private val daySeconds = 24 * 3600

    /**刻度文字区域*/
    private val labelHeight = SizeUtils.dp2px(20f).toFloat()
    private val labelWidth = SizeUtils.dp2px(24f).toFloat()

    private val colorAutoWork by lazy { getCompatColor(R.color.machineWork) }
    private val colorManualWork by lazy { getCompatColor(R.color.machineManual) }
    private val colorNoneWork by lazy { getCompatColor(R.color.machineDriver) }

    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getCompatColor(R.color.textSecondary)
            textSize = SizeUtils.sp2px(10f).toFloat()
            textAlign = Paint.Align.CENTER
        }
    }
    private val linePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getCompatColor(R.color.textSecondary)
            strokeWidth = SizeUtils.dp2px(0.5f).toFloat()
        }
    }
    private val barPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * 按起止时间生成每天的空柱子，之后 initData 再填入时间段
     */
    fun resetChart(startMill: Long, endMill: Long) {
        // data may be filled on an IO thread by initData at the same moment, so clearing and
        // rebuilding happen under the same lock.
        synchronized(lock) {
            data.clear()
            // Both ends are cut back to local midnight, so the end date is included even when
            // endMill falls mid-day. For example, Mar 30 15:00 to Apr 2 08:00 gives four columns:
            // 3/30, 3/31, 4/1 and 4/2. If endMill is before startMill, no columns are made and
            // onDraw draws only the grid.
            val day = dayStart(startMill)
            val end = dayStart(endMill)
            while (!day.after(end)) {
                // Calendar.MONTH is zero-based. Columns are keyed by month and day only, and
                // addTimes takes the first column with a matching pair.
                val month = day.get(Calendar.MONTH) + 1
                val date = day.get(Calendar.DAY_OF_MONTH)
                data.add(Line(month, date, "$month/$date", arrayListOf()))
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
        invalidate()
    }

    /**
     * 时间段在后台按开始时间归到对应日期上（跨天的截到当天结束），完成后刷新并回调 onDone
     */
    fun initData(stats: List<AifMachineMonthWorkVO.Stat>, onDone: (() -> Unit)? = null) {
        // The coroutine starts on Main, does the sorting on IO, and returns to Main so that
        // invalidate and onDone run on the UI thread.
        scope.launch {
            withContext(Dispatchers.IO) {
                synchronized(lock) {
                    // Only the segments are cleared and the columns from resetChart are kept. With
                    // no columns, every interval is dropped.
                    data.forEach { it.data.clear() }
                    // Segments are drawn in list order, so auto intervals added last are painted
                    // over any overlapping manual or driving ones.
                    stats.forEach { stat ->
                        addTimes(stat.noneWork, colorNoneWork)
                        addTimes(stat.manual, colorManualWork)
                        addTimes(stat.auto, colorAutoWork)
                    }
                }
            }
            invalidate()
            onDone?.invoke()
        }
    }

    private fun addTimes(times: List<AifMachineMonthWorkVO.Stat.Time>, color: Int) {
        // Each interval goes to the day of its start time only, and intervals whose day has no
        // column are skipped.
        times.forEach { time ->
            val day = dayStart(time.startTime)
            val month = day.get(Calendar.MONTH) + 1
            val date = day.get(Calendar.DAY_OF_MONTH)
            val line = data.find { it.month == month && it.date == date } ?: return@forEach
            val start = ((time.startTime - day.timeInMillis) / 1000).toInt()
            // Example: 22:30 to 01:00 the next day gives start 81000, and end 90000 clamped to
            // 86400. The bar runs from 22:30 to the bottom and the hour after midnight is not
            // shown.
            val end = ((time.endTime - day.timeInMillis) / 1000).toInt().coerceAtMost(daySeconds)
            // Zero-length and reversed intervals are dropped.
            if (end > start) line.data.add(ChartData(color, start, end))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height defaults to 220dp unless it is given exactly; the width is always the spec
        // size.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            SizeUtils.dp2px(220f)
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Space is kept for the hour labels on the left, half a text height above 0 so its label
        // fits, and labelHeight at the bottom for the date labels.
        val left = paddingLeft + labelWidth
        val right = (width - paddingRight).toFloat()
        val top = paddingTop + textPaint.textSize
        val bottom = height - paddingBottom - labelHeight
        // 纵轴 0、6、12、18、24 点，0 点在上
        for (hour in 0..24 step 6) {
            // Linear mapping: with a 200px plot, hour 6 is at top + 50.
            val y = top + (bottom - top) * hour / 24
            canvas.drawLine(left, y, right, y, linePaint)
            // Shifting the baseline down by a third of the text size roughly centres the digits on
            // the grid line.
            canvas.drawText("$hour", paddingLeft + labelWidth / 2, y + textPaint.textSize / 3, textPaint)
        }
        synchronized(lock) {
            if (data.isEmpty()) return
            // Every day gets an equal share of the width, and its bar is half that share, centred
            // in it.
            val dayWidth = (right - left) / data.size
            val barWidth = dayWidth / 2
            // Counts how many columns one "12/31"-wide label plus 4dp covers, plus one. For
            // example, a 42px label with 10px columns gives step 5, so every fifth day is
            // labelled. Columns of 42px or more give step 1.
            val labelStep = ((textPaint.measureText("12/31") + SizeUtils.dp2px(4f)) / dayWidth).toInt() + 1
            data.forEachIndexed { index, line ->
                val x = left + dayWidth * index + (dayWidth - barWidth) / 2
                line.data.forEach {
                    barPaint.color = it.color
                    // Seconds map linearly, so 43200 (noon) lands at the vertical middle.
                    val y1 = top + (bottom - top) * it.startTime / daySeconds
                    val y2 = top + (bottom - top) * it.endTime / daySeconds
                    canvas.drawRect(x, y1, x + barWidth, y2, barPaint)
                }
                if (index % labelStep == 0) {
                    // Lifting the baseline by the descent keeps descenders inside the label area.
                    canvas.drawText(line.label, x + barWidth / 2, bottom + labelHeight - textPaint.descent(), textPaint)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops a pending initData, and its onDone is then never called.
        supervisorJob.cancelChildren()
    }

    /**
     * Uses the default time zone, so "day" means local calendar day.
     */
    private fun dayStart(mill: Long) = Calendar.getInstance().apply {
        timeInMillis = mill
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
