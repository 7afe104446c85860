/*
 * Draws a rainfall chart as a custom View, with a left scale of five labelled ticks, dashed
 * gridlines, a smooth curve through the data and a gradient fill under it, plus start and end
 * labels along the bottom. setData picks a tick step from the largest value, rebuilds the labels,
 * sizes the left area to the widest label, stores the data and calls invalidate. onDraw then lays
 * everything out from the current width, height and those fields. setData never stores an empty
 * list, because an empty input is replaced by a single zero.
 */
package com.welronex.aifarm.view.chart.weather

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.welronex.aifarm.R
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * 天气降雨量图表
 */
class WeatherRainfallChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes:Int = 0) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * 左侧刻度区宽度
     */
    private var vLineWidth = SizeUtils.dp2px(60f).toFloat()
    /**
     * 底部刻度区高度
     */
    private val hLineHeight = SizeUtils.dp2px(24f).toFloat()

    /**
     * Gap between the right edge of the tick labels and the left separator line; setData also adds
     * it to the left area width.
     */
    private val vLineTextMargin = SizeUtils.dp2px(10f).toFloat()

    /**
     * Height of the top tick label's bounds, measured in setData; labels above the bottom one are
     * shifted down by half of it so they sit centred on their gridline.
     */
    private var textHeight = 14f

    private val path = Path()

    /**
     * onDraw uses only the size of this array, to space the gridlines.
     */
    private var yTagsValue = arrayOf(0, 200, 400, 600, 800)

    private var yTags = arrayOf("0mm", "200mm", "400mm", "600mm", "800mm")

    /**
     * A value equal to this lands at the top edge of the plot area, and zero lands on the bottom
     * line.
     */
    private var maxValue = 850

    /**
     * Drawn at the bottom left and bottom right; the right label is skipped when empty.
     */
    var xStartTag = "unknown"
    var xLastTag = "unknown"

    /**
     * Top colour of the fill gradient, which fades to transparent at the bottom of the fill.
     */
    val colorGradientStart = ColorUtils.getColor(R.color.dataRainfallGradientStart)

    /**
     * One value per point, spaced evenly from left to right.
     */
    private var datas = arrayListOf<Double>(0.0)

    private val pathPaint by lazy {
         Paint().apply {
            color = ColorUtils.getColor(R.color.dataRainfallPath)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = SizeUtils.sp2px(2f).toFloat()
        }
    }

    private val gradientPaint by lazy {
        Paint().apply {
            color = ColorUtils.getColor(R.color.dataRainfallPath)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    private val textPaint by lazy {
        Paint().apply {
            color = ColorUtils.getColor(R.color.textSecondary)
            textSize = SizeUtils.sp2px(14f).toFloat()
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.RIGHT
        }
    }

    private val linePaint by lazy {
        Paint().apply {
            color = ColorUtils.getColor(R.color.textSecondary)
            strokeWidth = SizeUtils.sp2px(0.8f).toFloat()
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }

    private val dashedLinePaint by lazy {
        Paint().apply {
            color = ColorUtils.getColor(R.color.textSecondary)
            strokeWidth = SizeUtils.sp2px(0.8f).toFloat()
            isAntiAlias = true
            style = Paint.Style.STROKE
            // Dash and gap are both one stroke width long.
            pathEffect = DashPathEffect(floatArrayOf(strokeWidth, strokeWidth), 0f)
        }
    }

    /**
     * This is built on each draw, so it follows the current vLineWidth and view size.
     */
    private val contentRect get() = Rect(vLineWidth.toInt(), 0, width, (height.toFloat() - hLineHeight).toInt())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing before the view has been laid out.
        if(width <= 0){
            return
        }

        // y轴刻度线分隔高
        val tickGap = (height.toFloat() - this.hLineHeight) / (yTagsValue.size - 0.5f)

        // Each value gets an equal column, and its point sits at the column's left edge. With
        // width 1000, vLineWidth 60 and 4 values, each column is 235 and the points fall at 60,
        // 295, 530 and 765.
        val tmpWidth = (width - vLineWidth) / datas.size

        // 绘制表格中间的虚线
        for (i in yTagsValue.indices) {
            // Dividing by size minus 0.5 leaves half a gap above the top line. With a plot height
            // of 450 the gap is 100, so the lines fall at 450, 350, 250, 150 and 50.
            val dashY = (height - this.hLineHeight) - i * tickGap
            canvas.drawLine(vLineWidth, dashY, width.toFloat(), dashY, dashedLinePaint)
        }

        // 先裁剪画布
        val count = canvas.save()
        // Values above maxValue or below zero would leave the plot area; the clip keeps the curve
        // and the fill off the labels.
        canvas.clipRect(contentRect, Region.Op.INTERSECT)

        // 绘制降水数据贝塞尔曲线
        path.reset()
        path.moveTo(vLineWidth, height - this.hLineHeight - (datas[0] / maxValue * (height - this.hLineHeight)).toFloat())
        for (i in 1 until datas.size) {
            // Both control points sit at the middle of the segment, the first at the previous
            // height and the second at the current one, so the curve is flat at every data point.
            path.cubicTo(
                vLineWidth + ( i - 1) * tmpWidth + tmpWidth.div(2),
                height - this.hLineHeight - (datas[i - 1] / maxValue * (height - this.hLineHeight)).toFloat(),
                vLineWidth + i * tmpWidth - tmpWidth.div(2),
                height - this.hLineHeight - (datas[i] / maxValue * (height - this.hLineHeight)).toFloat(),
                vLineWidth + i * tmpWidth,
                height - this.hLineHeight - (datas[i] / maxValue * (height - this.hLineHeight)).toFloat()
            )
        }
        canvas.drawPath(path, pathPaint)

        // 绘制曲线下方的渐变阴影
        val height2 = (height - this.hLineHeight - datas.min() / maxValue * (height - this.hLineHeight) + (height - this.hLineHeight) / 9).toFloat()

        // The fill continues from the last point down to height2, across to the left edge and back
        // up to the first point. height2 lies a ninth of the plot height below the lowest value,
        // and the clip cuts off anything below the bottom line.
        path.lineTo(vLineWidth + (datas.size - 1) * tmpWidth, height2)
        path.lineTo( vLineWidth, height2)
        path.lineTo(vLineWidth, height - this.hLineHeight - (datas[0] / maxValue * (height - this.hLineHeight)).toFloat())
        path.close()

        // A vertical gradient from the highest point down to height2, so the colour is strongest
        // at the peak.
        val shader = LinearGradient(
            vLineWidth + (width - vLineWidth) / 2,
            height - this.hLineHeight - (datas.max() / maxValue * (height - this.hLineHeight)).toFloat(),
            vLineWidth + (width - vLineWidth) / 2,
            height2,
            colorGradientStart,
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )

        gradientPaint.shader = shader
        canvas.drawPath(path, gradientPaint)
        // 恢复画布
        canvas.restoreToCount(count)

        // 绘制表格左侧分隔线
        canvas.drawLine(vLineWidth, 0f, vLineWidth, height.toFloat() - this.hLineHeight, linePaint )

        textPaint.textAlign = Paint.Align.RIGHT
        // 绘制左侧刻度
        for (i in yTags.indices) {
            // The bottom label is not shifted down, so it stays above the bottom line.
            if (i == 0)
                canvas.drawText(yTags[i], vLineWidth - vLineTextMargin, height - this.hLineHeight - i * tickGap, textPaint)
            else
                canvas.drawText(yTags[i], vLineWidth - vLineTextMargin, height - this.hLineHeight - i * tickGap + textHeight / 2, textPaint)
        }

        // 绘制底部分隔线
        canvas.drawLine(vLineWidth, height - this.hLineHeight, width.toFloat(), height - this.hLineHeight, linePaint)

        // 绘制底部刻度
        textPaint.textAlign = Paint.Align.LEFT
        // The baseline sits 3 pixels above the bottom of the view.
        canvas.drawText(xStartTag, vLineWidth, height.toFloat() - 3, textPaint)

        if (xLastTag.isNotEmpty()){
            textPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText(xLastTag, width.toFloat(), height.toFloat() - 3, textPaint)
        }
    }

    /**
     * Restores the default scale only; the left area width, tags and data are left unchanged.
     */
    fun reset(){
        yTagsValue = arrayOf(0, 200, 400, 600, 800)

        yTags = arrayOf("0mm", "200mm", "400mm", "600mm", "800mm")

        maxValue = 850
    }

    /**
     * 设置图表显示数据
     */
    fun setData(data: ArrayList<Double>, xStartTag: String, xLastTag: String){
        // 先重置表格数据
        reset()
        // An empty list clears the data, label width and tags back to defaults and redraws.
        if(data.isEmpty()){
            // Restores the default left area width, because no labels were measured.
            vLineWidth = SizeUtils.dp2px(60f).toFloat()
            this.xStartTag = xStartTag
            this.xLastTag = xLastTag
            this.datas = arrayListOf(0.0)
            invalidate()
            return
        }
        val maxData = data.max()
        // The step makes the five ticks span 0 to 4 steps. A maximum of 150 gives a step of 50,
        // ticks from 0 to 200mm and a maxValue of 225.
        val step1 = when{
            maxData < 20 -> {
                5
            }
            maxData < 40 -> {
                10
            }
            maxData < 100 -> {
                25
            }
            maxData < 200 -> {
                50
            }
            maxData < 400 -> {
                100
            }
            else -> 200
        }
        // Values map against 4.5 steps, matching the tick spacing, so step 100 gives 450.
        this.maxValue = (step1 * 4.5).toInt()
        yTagsValue = Array(5) { i -> i * step1 }
        yTags = yTagsValue.map { number ->
            number.toString() + "mm"
        }.toTypedArray()

        // 更新左侧刻度区的宽度
        vLineWidth = textPaint.measureText( yTags.last()) + vLineTextMargin

        this.xStartTag = xStartTag
        this.xLastTag = xLastTag

        val rect = Rect()
        // The height is measured from the top label, which reads like the others but has the most
        // digits.
        textPaint.getTextBounds(yTags.last(), 0, yTags.last().count(), rect)
        textHeight = rect.height().toFloat()

        this.datas = data
        // Schedules onDraw so the new scale and data are drawn.
        invalidate()
    }
}
