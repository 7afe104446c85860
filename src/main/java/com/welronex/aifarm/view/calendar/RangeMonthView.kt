/*
 * Draws each day cell of a month grid for range selection, on top of the calendar library's range
 * month view. onPreviewHook sets up the paints, onDrawSelected paints the selection background,
 * and onDrawText draws the day number, the today label, the festival name and, when the language
 * setting is "zh", the lunar date below the number. A selected run reads as one bar: middle cells
 * are square, while the first and last cells round only their outer corners. onDrawSelected
 * returns false and onDrawScheme is empty, so scheme days are marked only by the outline ring
 * drawn in onDrawText.
 */
package com.welronex.aifarm.view.calendar

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.TypedValue
import com.welronex.aifarm.component.open.ConfigComponent
import com.blankj.utilcode.util.SizeUtils
import com.haibin.calendarview.Calendar

class RangeMonthView(context: Context) : com.haibin.calendarview.RangeMonthView(context) {

    private var mRectangleHigh = 0
    private var mRectangleWidth = 0

    /**
     * Read once, when the view is constructed, from the current language setting; it decides both
     * the lunar line and the upward shift of the day number.
     */
    private val showLunar = ConfigComponent().getCurLanguage() == "zh"

    /**
     * Built on first use by an out-of-range day; its 14dp text size is converted with the system
     * display metrics, not the view's own context.
     */
    private val outRangePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            color = Color.parseColor("#E1E1E1")
            isFakeBoldText = true
            textSize = TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14F,
                    Resources.getSystem().displayMetrics
                )
        }
    }


    /**
     * A 4dp corner radius in pixels, shared by the fully rounded single-day box and the per-corner
     * arrays below.
     */
    private var selectorRadius = SizeUtils.dp2px(4f).toFloat()
    /**
     * Path corner radii in the order top-left, top-right, bottom-right, bottom-left, each an x/y
     * pair; only the left corners are rounded, for the first cell of a run.
     */
    private val radiiPre = floatArrayOf(
        selectorRadius, selectorRadius,
        0f, 0f,
        0f, 0f,
        selectorRadius, selectorRadius
    )
    /**
     * Rounds only the top-right and bottom-right corners, for the last cell of a run.
     */
    private val radiiNext = floatArrayOf(
        0f, 0f,
        selectorRadius, selectorRadius,
        selectorRadius, selectorRadius,
        0f, 0f
    )
    /**
     * Written by onDrawSelected and read by onDrawText; this class only ever sets it to true, so
     * the selected text branch depends on isSelected alone.
     */
    private var isStartOrEnd = true


    /**
     * Turns the scheme paint into a 1dp anti-aliased outline, so the scheme circle drawn in
     * onDrawText appears as a ring; scheme label text is set to 10dp.
     */
    override fun onPreviewHook() {
        // Two fifths of the shorter cell side, using integer division: a 100x90 cell gives 90/5*2
        // = 36.
        mRectangleWidth = 2.let {
            minOf(mItemWidth, mItemHeight) / 5 * it
        }
        mRectangleHigh = 110
        mSchemePaint.style = Paint.Style.STROKE
        mSchemePaint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        mSchemePaint.isAntiAlias = true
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
    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelectedPre: Boolean, isSelectedNext: Boolean): Boolean {
        // Every branch below fills the whole cell; they differ only in which corners are rounded.
        val measureRect = RectF(x.toFloat(), y.toFloat(), (x + mItemWidth).toFloat(), (y + mItemHeight).toFloat())
        // A cell with neither neighbour selected falls to the last branch and becomes a fully
        // rounded one-day box.
        when {
            // Both neighbours are selected, so this is a middle cell; it is drawn square so it
            // joins the cells on either side.
            isSelectedNext && isSelectedPre -> {
                canvas?.drawRect(measureRect, mSelectedPaint)
            }
            // Only the next day is selected, so this cell starts a run and gets rounded left
            // corners.
            isSelectedNext -> {
                val path = Path()
                path.addRoundRect(measureRect, radiiPre, Path.Direction.CW)
                canvas?.drawPath(path, mSelectedPaint)
            }
            // Only the previous day is selected, so this cell ends a run and gets rounded right
            // corners.
            isSelectedPre -> {
                val path = Path()
                path.addRoundRect(measureRect, radiiNext, Path.Direction.CW)
                canvas?.drawPath(path, mSelectedPaint)
            }
            else -> canvas?.drawRoundRect(measureRect, selectorRadius, selectorRadius, mSelectedPaint)
        }
        isStartOrEnd = true
        return false
    }


    /**
     * 绘制文本
     * @param canvas        canvas
     * @param calendar      日历日历calendar
     * @param x             日历Card x起点坐标
     * @param y             日历Card y起点坐标
     * @param hasScheme     是否是标记的日期
     * @param isSelected    是否选中
     */
    override fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val baselineY = mTextBaseLine + y
        val cx = x + mItemWidth / 2
        // With lunar text on, the day number moves up by a ninth of the cell height and the lunar
        // line sits the same distance below the baseline; a 90px cell lifts the number 10px and
        // places the lunar text 10px down.
        val lunarMargin = if (showLunar) mItemHeight / 9 else 0
        calendar?.run {
            // In-range days get the normal and selected styles; all other days use the muted
            // outRangePaint.
            if (isInRange(this)) {
                if (isSelected && isStartOrEnd) {
                    //如果是选中的日期
                    if (isCurrentDay) {
                        // The current day shows the fixed "今" label in place of its number.
                        canvas?.drawText("今", cx.toFloat(), baselineY - lunarMargin, mSelectTextPaint)
                    } else {
                        canvas?.drawText(day.toString(), cx.toFloat(), baselineY - lunarMargin, mSelectTextPaint)
                    }
                    //选中且有标签，绘制标签
                    if (hasScheme) {
                        // The ring radius is half the shorter side minus 7px: a 100x90 cell gives
                        // 45 - 7 = 38, centred in the cell.
                        val radius = minOf(mItemWidth, mItemHeight) / 2.toFloat() - 7
                        canvas?.drawCircle(x + mItemWidth / 2.toFloat(), y + mItemHeight / 2.toFloat(), radius, mSchemePaint)
                    }
                    traditionFestival?.let {    //传统节日
                        // The festival name is drawn a quarter of the way down the cell, above the
                        // day number.
                        canvas?.drawText(it, cx.toFloat(), (y + mItemHeight / 4).toFloat(), mSelectTextPaint)
                    }
                    if (showLunar) {
                        // Selected cells draw their lunar line here in the selected lunar paint.
                        canvas?.drawText(lunar, cx.toFloat(), mTextBaseLine + y + mItemHeight / 9, mSelectedLunarTextPaint)
                    }

                } else {
                    //如果是标记的日期
                    if (hasScheme) {
                        val radius = minOf(mItemWidth, mItemHeight) / 2.toFloat() - 7
                        canvas?.drawCircle(x + mItemWidth / 2.toFloat(), y + mItemHeight / 2.toFloat(), radius, mSchemePaint)
                    }
                    if (isCurrentDay) {
                        canvas?.drawText("今", cx.toFloat(), baselineY - lunarMargin, mCurMonthTextPaint)
                    } else {
                        canvas?.drawText(day.toString(), cx.toFloat(), baselineY - lunarMargin, mCurMonthTextPaint)
                    }
                }
                // This is the negation of the selected branch's condition, so each in-range cell
                // gets exactly one lunar line.
                if (showLunar && !(isSelected && isStartOrEnd)) {
                    canvas?.drawText(
                        lunar, cx.toFloat(), mTextBaseLine + y + mItemHeight / 9,
                        if (isCurrentDay)
                            mCurDayLunarTextPaint
                        else
                            mSchemeLunarTextPaint
                    )
                }
            } else {
                // Out-of-range days keep their number and lunar line, but they get no today label,
                // no scheme ring and no festival name.
                canvas?.drawText(day.toString(), cx.toFloat(), baselineY - lunarMargin, outRangePaint)
                if (showLunar) {
                    canvas?.drawText(
                        lunar, cx.toFloat(), mTextBaseLine + y + mItemHeight / 9,
                        if (isCurrentDay)
                            mCurDayLunarTextPaint
                        else
                            mSchemeLunarTextPaint
                    )
                }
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
    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, isSelected: Boolean) {
    }

}
