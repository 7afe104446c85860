/*
 * Draws a single-selection month grid on the calendar library's plain month view. onDrawSelected
 * paints one rounded box behind the chosen day. onDrawText draws the number or the today label, a
 * ring for scheme days, the festival name and, when the language setting is "zh", the lunar date
 * below the number. Text layout and the in-range and out-of-range styles match the range view in
 * the same package, but the selection background never depends on neighbouring days. onDrawScheme
 * is empty and onDrawSelected returns false, so scheme days are marked only by the ring drawn in
 * onDrawText.
 */
package com.welronex.aifarm.view.calendar

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import com.welronex.aifarm.component.open.ConfigComponent
import com.blankj.utilcode.util.SizeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

class SingleMonthView(context: Context) : MonthView(context) {

    private var mRectangleHigh = 0
    private var mRectangleWidth = 0

    /**
     * Fixed when the view is constructed; it controls both the lunar line and the upward shift of
     * the day number.
     */
    private val showLunar = ConfigComponent().getCurLanguage() == "zh"

    /**
     * Built lazily on the first out-of-range day, with a 14dp text size converted from the system
     * display metrics.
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

    private var selectorRadius = SizeUtils.dp2px(4f).toFloat()
    /**
     * Only ever set to true in this class, so the selected branch in onDrawText depends on
     * isSelected alone.
     */
    private var isStartOrEnd = true


    /**
     * A 1dp anti-aliased outline, so the scheme circle in onDrawText draws as a ring rather than a
     * filled disc.
     */
    override fun onPreviewHook() {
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
     * Fills the whole cell with corners rounded by selectorRadius. It returns false so
     * onDrawScheme is not called for this cell.
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        val measureRect = RectF(x.toFloat(), y.toFloat(), (x + mItemWidth).toFloat(), (y + mItemHeight).toFloat())
        canvas.drawRoundRect(measureRect, selectorRadius, selectorRadius, mSelectedPaint)
        isStartOrEnd = true
        return false
    }


    override fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val baselineY = mTextBaseLine + y
        val cx = x + mItemWidth / 2
        // The day number moves up by a ninth of the cell height when lunar text is shown: a 99px
        // cell lifts it 11px, and the lunar line is drawn 11px below the baseline.
        val lunarMargin = if (showLunar) mItemHeight / 9 else 0
        calendar?.run {
            // In-range days use the selected and normal paints; all other days use the muted
            // outRangePaint.
            if (isInRange(this)) {
                if (isSelected && isStartOrEnd) {
                    //如果是选中的日期
                    if (isCurrentDay) {
                        canvas?.drawText("今", cx.toFloat(), baselineY - lunarMargin, mSelectTextPaint)
                    } else {
                        canvas?.drawText(day.toString(), cx.toFloat(), baselineY - lunarMargin, mSelectTextPaint)
                    }
                    //选中且有标签，绘制标签
                    if (hasScheme) {
                        // The ring radius is half the shorter side minus 7px: a 100x90 cell gives
                        // 38, centred in the cell.
                        val radius = minOf(mItemWidth, mItemHeight) / 2.toFloat() - 7
                        canvas?.drawCircle(x + mItemWidth / 2.toFloat(), y + mItemHeight / 2.toFloat(), radius, mSchemePaint)
                    }
                    traditionFestival?.let {    //传统节日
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
                // The negated selected condition, so each in-range cell draws exactly one lunar
                // line.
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
                // Out-of-range days show their plain number and lunar line only, with no today
                // label, ring or festival name.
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
     * Empty, because scheme days are already marked by the ring drawn in onDrawText.
     */
    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
    }

}
