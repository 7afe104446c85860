// Stand-in for the CalendarView library's month-view base (not served here): lays out one month as a grid of
// days, keeps the paints and cell sizes subclasses draw with, and hands taps to the CalendarView; written from
// the app's month views.
package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseMonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();

    CalendarView mCalendarView;
    private int mYear;
    private int mMonth;
    private Calendar[] mDays = new Calendar[0];
    private int mOffset;

    public BaseMonthView(Context context) {
        super(context);
        float text = sp(14);
        float lunarText = sp(10);
        // Colours and text sizes are fixed here, while the library's month view takes them from
        // the CalendarView's attributes.
        initPaint(mCurMonthTextPaint, 0xFF333333, text);
        initPaint(mOtherMonthTextPaint, 0xFFE1E1E1, text);
        initPaint(mCurMonthLunarTextPaint, 0xFF999999, lunarText);
        initPaint(mSelectedLunarTextPaint, 0xFFFFFFFF, lunarText);
        initPaint(mOtherMonthLunarTextPaint, 0xFFE1E1E1, lunarText);
        initPaint(mSchemeLunarTextPaint, 0xFF999999, lunarText);
        initPaint(mCurDayLunarTextPaint, 0xFFFF5722, lunarText);
        initPaint(mSchemeTextPaint, 0xFF333333, text);
        initPaint(mSelectTextPaint, 0xFFFFFFFF, text);
        initPaint(mCurDayTextPaint, 0xFFFF5722, text);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFF299EE3);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF299EE3);
    }

    private static void initPaint(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** Called before each drawing, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    /** Whether the day lies within the range set with CalendarView.setRange. */
    protected boolean isInRange(Calendar calendar) {
        return mCalendarView == null || mCalendarView.isInRange(calendar);
    }

    /** Draws one day; MonthView and RangeMonthView call their own hooks. */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected, boolean hasScheme);

    /** Shows the month (1 to 12) of year. */
    void setup(int year, int month) {
        mYear = year;
        mMonth = month;
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int count = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int weekStart = mCalendarView != null ? mCalendarView.getWeekStart() : java.util.Calendar.SUNDAY;
        mOffset = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        // Only the shown month's days exist, so grid cells before the first day and after the last
        // stay empty. The library's default mode also fills them with days of the neighbouring
        // months.
        mDays = new Calendar[count];
        for (int i = 0; i < count; i++) {
            Calendar day = new Calendar(year, month, i + 1);
            day.setCurrentMonth(true);
            day.setCurrentDay(mCalendarView != null && mCalendarView.isToday(day));
            mDays[i] = day;
        }
        requestLayout();
        invalidate();
    }

    private int getRowCount() {
        return Math.max(1, (mOffset + mDays.length + 6) / 7);
    }

    int getRowHeight() {
        // Every row here is a fixed 52dp, while the library takes the row height from the
        // CalendarView's calendar_height setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, getRowHeight() * getRowCount());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = getRowHeight();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
        for (int i = 0; i < mDays.length; i++) {
            int cell = mOffset + i;
            int x = getPaddingLeft() + (cell % 7) * mItemWidth;
            int y = (cell / 7) * mItemHeight;
            Calendar day = mDays[i];
            boolean selected = mCalendarView != null && mCalendarView.isSelected(day);
            boolean scheme = mCalendarView != null && mCalendarView.hasScheme(day);
            drawDay(canvas, day, x, y, selected, scheme);
        }
    }

    /** The day before or after calendar, selected or not, for range drawing. */
    boolean isSelectedDay(Calendar calendar, int offsetDays) {
        if (mCalendarView == null) {
            return false;
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, offsetDays);
        return mCalendarView.isSelected(new Calendar(c.get(java.util.Calendar.YEAR),
                c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int col = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
            int row = (int) (event.getY() / mItemHeight);
            int index = row * 7 + col - mOffset;
            if (col >= 0 && col < 7 && index >= 0 && index < mDays.length && mCalendarView != null) {
                performClick();
                mCalendarView.onDayClick(mDays[index]);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
