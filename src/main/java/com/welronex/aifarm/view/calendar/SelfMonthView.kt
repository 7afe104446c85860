/*
 * Draws a range-picker month grid that labels the two ends of the selection. onDrawSelected paints
 * the start and end cells as rounded boxes, with the start or end string resource below the
 * number, and fills the cells between them with the scheme paint. It records in isStartOrEnd
 * whether the cell is an end, and onDrawText reads that flag to choose between the selected and
 * ordinary text styles, so for a selected cell it must run before onDrawText. Today is marked with
 * a small dot and a rounded outline, and scheme days get a dot near the bottom; onDrawScheme draws
 * nothing.
 */
package com.welronex.aifarm.view.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.welronex.aifarm.R
import com.blankj.utilcode.util.SizeUtils
import com.haibin.calendarview.Calendar

class SelfMonthView(context: Context) : com.haibin.calendarview.RangeMonthView(context) {

    private var mRectangleHigh = 0
    private var mRectangleWidth = 0

    private var selectorRadius = SizeUtils.dp2px(4f).toFloat()
    /**
     * This flag is shared by the two draw calls. It is false after a middle cell and true after a
     * start or end cell, and it keeps its last value while unselected cells are drawn.
     */
    private var isStartOrEnd = true


    override fun onPreviewHook() {
        mRectangleWidth = 2.let {
            minOf(mItemWidth, mItemHeight) / 5 * it
        }
        mRectangleHigh = 110
        // A filled style, so the middle cells of a run become solid bands in the scheme paint's
        // colour.
        mSchemePaint.style = Paint.Style.FILL
        mSchemeTextPaint.textSize = SizeUtils.dp2px(10f).toFloat()
    }



    /**
     * 绘制选中的日子
     * @param canvas        canvas
     * @param calendar      日历日历calendar
     * @param x             日历Card x起点坐标
     * @param y             日历Card y起点坐标
     * @param hasScheme     是否是标记的日期
     * @return 返回false，不再绘制onDrawScheme
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelectedPre: Boolean, isSelectedNext: Boolean): Boolean {
        val cx = x + mItemWidth / 2
        // The vertical centre of the cell; the start and end labels are drawn a third of a cell
        // below it.
        val top = y + mItemHeight / 2
        // A cell whose previous day is not selected always takes the start branch, so a one-day
        // selection is labelled as a start.
        if (isSelectedPre) {
            if (isSelectedNext) {
                // Square and borderless, so adjacent middle cells join into one band.
                canvas.drawRect(x.toFloat(), y.toFloat(), (x + mItemWidth).toFloat(), (y + mItemHeight).toFloat(), mSchemePaint)
                isStartOrEnd = false
            } else {
                val measureRect =
                    RectF(x.toFloat(), y.toFloat(), (mItemWidth + x).toFloat(), (y + mItemHeight).toFloat())
                canvas.drawRoundRect(measureRect, selectorRadius, selectorRadius, mSelectedPaint)
                // The end label's baseline is y + h/2 + h/3 with integer division: a 90px cell
                // gives y + 45 + 30 = y + 75.
                canvas.drawText(
                    context.getString(R.string.end),
                    (x + mItemWidth / 2).toFloat(),
                    (top + mItemHeight / 3).toFloat(),
                    mSchemeTextPaint
                )
                isStartOrEnd = true
            }
        } else {
            val measureRect = RectF(x.toFloat(), y.toFloat(), (x + mItemWidth).toFloat(), (y + mItemHeight).toFloat())
            canvas.drawRoundRect(measureRect, selectorRadius, selectorRadius, mSelectedPaint)
            canvas.drawText(
                context.getString(R.string.start),
                cx.toFloat(),
                (top + mItemHeight / 3).toFloat(),
                mSchemeTextPaint
            )
            isStartOrEnd = true
        }

        return false
    }

    override fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val baselineY = mTextBaseLine + y
        val cx = x + mItemWidth / 2
        calendar?.run {
            // Start and end cells take the selected style; middle cells fail this test because
            // isStartOrEnd is false, so they take the ordinary path.
            if (isSelected && isStartOrEnd) {
                //如果是选中的日期
                canvas?.drawText(day.toString(), cx.toFloat(), baselineY, mSelectTextPaint)
                // Today's dot sits at three quarters of the width and a fifth of the height, with
                // an 8px radius: in a 100x90 cell it is at x + 75, y + 18.
                if (isCurrentDay) {
                    //圆点
                    canvas?.drawCircle((x + (3 * mItemWidth) / 4).toFloat(), (y + mItemHeight / 5).toFloat(), 8f, mSelectTextPaint)
                }
                traditionFestival?.let {
                    canvas?.drawText(it, cx.toFloat(), (y + mItemHeight / 4).toFloat(), mSelectTextPaint)
                }
            } else {
                // Today, whether it is unselected or a middle cell, gets the dot plus a rounded
                // outline in the selected paint.
                if (isCurrentDay) {
                    canvas?.drawText(
                        day.toString(), cx.toFloat(), baselineY,
                        //根据今天应该在当前月份显示特殊颜色
                        if (isCurrentDay) mCurDayTextPaint else if (isCurrentMonth) {
                            mSchemeTextPaint
                        } else {
                            mOtherMonthTextPaint
                        }
                    )
                    //圆点
                    canvas?.drawCircle((x + (3 * mItemWidth) / 4).toFloat(), (y + mItemHeight / 5).toFloat(), 8f, mSelectedPaint)
                    //外圈
                    val measureRect = RectF(
                        x.toFloat(), y.toFloat(), (x + mItemWidth).toFloat(), (y + mItemHeight).toFloat()
                    )
                    canvas?.drawRoundRect(measureRect, selectorRadius, selectorRadius, mSelectedPaint)
                } else {
                    if (hasScheme) {
                        // The scheme dot is centred horizontally at y + h/1.2: a 90px cell places
                        // it at y + 75.
                        canvas?.drawCircle(
                            (x + (2 * mItemWidth) / 4).toFloat(),
                            (y + mItemHeight / 1.2).toFloat(),
                            8f,
                            mSelectedPaint
                        )
                    }
                }
                // Every cell that is not a start or end gets its number drawn here in the
                // current-month paint, today included.
                canvas?.drawText(day.toString(), cx.toFloat(), baselineY, mCurMonthTextPaint)
            }
        }
    }



    /**
     * 绘制标记的样式
     * @param canvas        canvas
     * @param calendar      日历日历calendar
     * @param x             日历Card x起点坐标
     * @param y             日历Card y起点坐标
     * @param isSelected    是否选中
     */
    override fun onDrawScheme(canvas: Canvas, calendar: Calendar?, x: Int, y: Int, isSelected: Boolean) {
    }

}
