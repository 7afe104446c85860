/*
 * Draws one pair of bars per calendar day. resetChart creates a zeroed entry for each day from
 * start to end inclusive. initData clears those entries and adds each work's areas to the day its
 * start time falls on, so it only fills days resetChart already made. onDraw scales both series by
 * their shared maximum and thins out the date labels.
 */
package com.welronex.aifarm.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.AreaDateWorkVO
import com.welronex.aifarm.utils.UnitUtil
import com.blankj.utilcode.util.SizeUtils
import com.dylanc.longan.getCompatColor
import java.util.Calendar

/**
 * 作业面积柱状图：每天两根柱子，作业面积和合格面积，颜色与图例（vWorkArea、vQualifiedArea）一致
 */
class WorkAreaBarChartView : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**每天一项，由 resetChart 按日期范围生成*/
    private val data = arrayListOf<Area>()

    /**刻度文字区域高度*/
    private val labelHeight = SizeUtils.dp2px(20f).toFloat()

    /**顶部最大值文字区域高度*/
    private val topHeight = SizeUtils.dp2px(16f).toFloat()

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
    private val validPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { color = getCompatColor(R.color.machineWork) }
    }
    private val qualifiedPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { color = getCompatColor(R.color.machineDriver) }
    }

    /**
     * 按起止时间生成每天的空数据，之后 initData 再填入面积
     */
    fun resetChart(startMill: Long, endMill: Long) {
        data.clear()
        // Both ends are cut to local midnight, so start 3 Mar 15:00 and end 5 Mar 08:00 give
        // entries 3/3, 3/4 and 3/5. An end before the start leaves data empty, and nothing is
        // drawn.
        val day = dayStart(startMill)
        val end = dayStart(endMill)
        while (!day.after(end)) {
            val month = day.get(Calendar.MONTH) + 1
            val date = day.get(Calendar.DAY_OF_MONTH)
            data.add(Area(month, date, "$month/$date", 0.0, 0.0))
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        invalidate()
    }

    /**
     * 面积按作业开始时间落到对应的日期上，同一天的多条累加；不在范围内的忽略
     */
    fun initData(works: List<AreaDateWorkVO>) {
        // Clearing first makes repeated calls replace, rather than add to, the previous totals.
        data.forEach {
            it.validArea = 0.0
            it.qualifiedArea = 0.0
            it.hadData = false
        }
        val calendar = Calendar.getInstance()
        works.forEach { work ->
            calendar.timeInMillis = work.startTime
            val month = calendar.get(Calendar.MONTH) + 1
            val date = calendar.get(Calendar.DAY_OF_MONTH)
            // Days are matched by month and day only, in the device time zone. Works outside the
            // range find no entry and are dropped.
            data.find { it.month == month && it.date == date }?.let {
                it.validArea += work.validArea
                it.qualifiedArea += work.qualifiedArea
                it.hadData = true
            }
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only an exact height is honored; any other mode gets 180dp. The width is always taken
        // from the spec.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            SizeUtils.dp2px(180f)
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returning here also keeps dayWidth below from dividing by zero.
        if (data.isEmpty()) return
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val baseY = height - paddingBottom - labelHeight
        val top = paddingTop + topHeight
        canvas.drawLine(left, baseY, right, baseY, linePaint)

        // One max scales both series. When it is 0, no bars or maximum text are drawn, which also
        // skips dividing by zero for the bar tops.
        val max = data.maxOf { maxOf(it.validArea, it.qualifiedArea) }
        if (max > 0) {
            textPaint.textAlign = Paint.Align.LEFT
            canvas.drawText(UnitUtil.getAreaM2ToSelect(max), left, top - textPaint.descent(), textPaint)
            textPaint.textAlign = Paint.Align.CENTER
        }

        val dayWidth = (right - left) / data.size
        // Each day slot is split into thirds. With dayWidth 30px, barWidth is 10px: the work bar
        // spans 5 to 15px and the qualified bar 15 to 25px into the slot, leaving 5px on either
        // side.
        val barWidth = dayWidth / 3
        // 天数多时只隔几天标一次日期，避免文字重叠
        val labelStep = ((textPaint.measureText("12/31") + SizeUtils.dp2px(4f)) / dayWidth).toInt() + 1
        data.forEachIndexed { index, area ->
            val x = left + dayWidth * index
            if (max > 0) {
                // Bar height is the area's share of max over the plot height. With baseY minus top
                // at 200px, area 30 and max 120, the bar is 50px tall.
                val validTop = baseY - ((baseY - top) * area.validArea / max).toFloat()
                val qualifiedTop = baseY - ((baseY - top) * area.qualifiedArea / max).toFloat()
                canvas.drawRect(x + barWidth / 2, validTop, x + barWidth * 1.5f, baseY, validPaint)
                canvas.drawRect(x + barWidth * 1.5f, qualifiedTop, x + barWidth * 2.5f, baseY, qualifiedPaint)
            }
            // labelStep is how many slots one label needs. A 24px label plus 8px of gap over a
            // 10px slot gives 3.2, so 3 + 1 = 4, and every fourth day gets a label.
            if (index % labelStep == 0) {
                canvas.drawText(area.label, x + dayWidth / 2, baseY + labelHeight - textPaint.descent(), textPaint)
            }
        }
    }

    private fun dayStart(mill: Long) = Calendar.getInstance().apply {
        timeInMillis = mill
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
