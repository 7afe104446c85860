// Stand-in for the CalendarView library's CalendarView (not served here): a plain working month calendar (week
// bar + one month view, previous/next month, allowed range, scheme marks, single or range selection reported to
// its listeners), written from its callers.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalendarView extends LinearLayout {

    private static final int MODE_DEFAULT = 0;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_RANGE = 2;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final LinearLayout mWeekBar;
    private BaseMonthView mMonthView;

    private int mCurYear;
    private int mCurMonth;
    private int mCurDay;
    private int mShowYear;
    private int mShowMonth;
    private int mWeekStart = java.util.Calendar.SUNDAY;
    private int mSelectMode = MODE_DEFAULT;

    private Calendar mMinDate = new Calendar(1971, 1, 1);
    private Calendar mMaxDate = new Calendar(2055, 12, 31);
    private int mMinSelectRange = -1;
    private int mMaxSelectRange = -1;

    private Calendar mSelected;
    private Calendar mRangeStart;
    private Calendar mRangeEnd;
    private final Set<String> mSchemes = new HashSet<>();

    private OnCalendarSelectListener mSelectListener;
    private OnCalendarRangeSelectListener mRangeSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        updateCurrentDate();
        mShowYear = mCurYear;
        mShowMonth = mCurMonth;
        mWeekBar = new LinearLayout(context);
        mWeekBar.setOrientation(HORIZONTAL);
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        buildWeekBar();
        setMonthViewInstance(new DefaultMonthView(context));
    }

    // ----- today -----

    public void updateCurrentDate() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
        mCurDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        if (mMonthView != null) {
            mMonthView.setup(mShowYear, mShowMonth);
        }
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    boolean isToday(Calendar calendar) {
        return calendar.getYear() == mCurYear && calendar.getMonth() == mCurMonth && calendar.getDay() == mCurDay;
    }

    // ----- look -----

    /** Instantiates the month view class (a MonthView or RangeMonthView with a Context constructor). */
    public void setMonthView(Class<?> cls) {
        try {
            setMonthViewInstance((BaseMonthView) cls.getConstructor(Context.class).newInstance(getContext()));
        } catch (Exception e) {
            Log.e("CalendarView", "cannot create month view " + cls, e);
        }
    }

    private void setMonthViewInstance(BaseMonthView view) {
        if (mMonthView != null) {
            removeView(mMonthView);
        }
        mMonthView = view;
        view.mCalendarView = this;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setup(mShowYear, mShowMonth);
    }

    public void setWeekStarWithMon() {
        mWeekStart = java.util.Calendar.MONDAY;
        buildWeekBar();
        mMonthView.setup(mShowYear, mShowMonth);
    }

    int getWeekStart() {
        return mWeekStart;
    }

    private void buildWeekBar() {
        mWeekBar.removeAllViews();
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 12, 0, 12);
            view.setTextColor(0xFF666666);
            view.setText(names[(mWeekStart - 1 + i) % 7 + 1]);
            mWeekBar.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** There is no year view here; kept for callers. */
    public void setYearViewScrollable(boolean scrollable) {
    }

    /** Marks the days whose yyyyMMdd key is in the map. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) {
            for (Calendar calendar : schemes.values()) {
                mSchemes.add(calendar.toString());
            }
        }
        mMonthView.invalidate();
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemes.contains(calendar.toString());
    }

    // ----- range of days -----

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMinDate = new Calendar(minYear, minMonth, minDay);
        mMaxDate = new Calendar(maxYear, maxMonth, maxDay);
        showMonth(mShowYear, mShowMonth);
    }

    boolean isInRange(Calendar calendar) {
        return calendar.compareTo(mMinDate) >= 0 && calendar.compareTo(mMaxDate) <= 0;
    }

    // ----- months -----

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    /**
     * The smoothScroll argument is ignored here, and the month is swapped in at once; the
     * library's CalendarView pages its month view to the target month and can animate that move
     * when smoothScroll is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        updateCurrentDate();
        showMonth(mCurYear, mCurMonth);
        if (mSelectMode == MODE_DEFAULT) {
            Calendar today = new Calendar(mCurYear, mCurMonth, mCurDay);
            today.setCurrentDay(true);
            today.setCurrentMonth(true);
            mSelected = today;
            mMonthView.invalidate();
            if (mSelectListener != null) {
                mSelectListener.onCalendarSelect(today, false);
            }
        }
    }

    public void scrollToPre() {
        showMonth(mShowMonth == 1 ? mShowYear - 1 : mShowYear, mShowMonth == 1 ? 12 : mShowMonth - 1);
    }

    public void scrollToNext() {
        showMonth(mShowMonth == 12 ? mShowYear + 1 : mShowYear, mShowMonth == 12 ? 1 : mShowMonth + 1);
    }

    /** Shows the month of the day and, outside range mode, selects the day. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar calendar = new Calendar(year, month, day);
        if (!isInRange(calendar)) {
            return;
        }
        calendar.setCurrentDay(isToday(calendar));
        calendar.setCurrentMonth(true);
        // As in scrollToCurrent, smoothScroll has no effect in this stub, which redraws the month
        // in place rather than paging to it with an animation as the library's CalendarView can.
        showMonth(year, month);
        if (mSelectMode != MODE_RANGE) {
            mSelected = calendar;
            mMonthView.invalidate();
            if (mSelectListener != null) {
                mSelectListener.onCalendarSelect(calendar, false);
            }
        }
    }

    /** Shows the month if it overlaps the allowed range and tells the month listener of a change. */
    private void showMonth(int year, int month) {
        int key = year * 12 + month;
        int min = mMinDate.getYear() * 12 + mMinDate.getMonth();
        int max = mMaxDate.getYear() * 12 + mMaxDate.getMonth();
        if (key < min) {
            key = min;
        } else if (key > max) {
            key = max;
        }
        year = (key - 1) / 12;
        month = (key - 1) % 12 + 1;
        boolean changed = year != mShowYear || month != mShowMonth;
        mShowYear = year;
        mShowMonth = month;
        mMonthView.setup(year, month);
        if (changed && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    // ----- selection -----

    public void setSelectSingleMode() {
        mSelectMode = MODE_SINGLE;
        mRangeStart = null;
        mRangeEnd = null;
        mMonthView.invalidate();
    }

    public void setSelectRangeMode() {
        mSelectMode = MODE_RANGE;
        mSelected = null;
        mMonthView.invalidate();
    }

    /** The fewest and most days a range may span; -1 for no limit. */
    public void setSelectRange(int minRange, int maxRange) {
        mMinSelectRange = minRange;
        mMaxSelectRange = maxRange;
    }

    /** Selects a range without telling the listeners. */
    public void setSelectCalendarRange(int startYear, int startMonth, int startDay,
                                       int endYear, int endMonth, int endDay) {
        Calendar start = new Calendar(startYear, startMonth, startDay);
        Calendar end = new Calendar(endYear, endMonth, endDay);
        if (end.compareTo(start) < 0) {
            Calendar swap = start;
            start = end;
            end = swap;
        }
        mRangeStart = start;
        mRangeEnd = end;
        mMonthView.invalidate();
    }

    /** The days of the selected range, start to end; empty while no range is complete. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (mRangeStart == null || mRangeEnd == null) {
            return days;
        }
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(mRangeStart.getYear(), mRangeStart.getMonth() - 1, mRangeStart.getDay());
        for (Calendar c = mRangeStart; c.compareTo(mRangeEnd) <= 0; ) {
            days.add(c);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            c = new Calendar(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1,
                    day.get(java.util.Calendar.DAY_OF_MONTH));
        }
        return days;
    }

    /** Drops the selected range, or its start alone. */
    public void clearSelectRange() {
        mRangeStart = null;
        mRangeEnd = null;
        mMonthView.invalidate();
    }

    boolean isSelected(Calendar calendar) {
        if (mSelectMode == MODE_RANGE) {
            if (mRangeStart == null) {
                return false;
            }
            if (mRangeEnd == null) {
                return calendar.equals(mRangeStart);
            }
            return calendar.compareTo(mRangeStart) >= 0 && calendar.compareTo(mRangeEnd) <= 0;
        }
        return calendar.equals(mSelected);
    }

    void onDayClick(Calendar calendar) {
        if (mSelectMode == MODE_RANGE) {
            onRangeClick(calendar);
            return;
        }
        if (!isInRange(calendar)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        mSelected = calendar;
        mMonthView.invalidate();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private void onRangeClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mRangeSelectListener != null) {
                mRangeSelectListener.onCalendarSelectOutOfRange(calendar);
            }
            return;
        }
        if (mRangeStart == null || mRangeEnd != null || calendar.compareTo(mRangeStart) < 0) {
            mRangeStart = calendar;
            mRangeEnd = null;
            mMonthView.invalidate();
            if (mRangeSelectListener != null) {
                mRangeSelectListener.onCalendarRangeSelect(calendar, false);
            }
            return;
        }
        long days = Math.round((calendar.getTimeInMillis() - mRangeStart.getTimeInMillis()) / 86_400_000d) + 1;
        if (mMinSelectRange > 0 && days < mMinSelectRange) {
            if (mRangeSelectListener != null) {
                mRangeSelectListener.onSelectOutOfRange(calendar, true);
            }
            return;
        }
        if (mMaxSelectRange > 0 && days > mMaxSelectRange) {
            if (mRangeSelectListener != null) {
                mRangeSelectListener.onSelectOutOfRange(calendar, false);
            }
            return;
        }
        mRangeEnd = calendar;
        mMonthView.invalidate();
        if (mRangeSelectListener != null) {
            mRangeSelectListener.onCalendarRangeSelect(calendar, true);
        }
    }

    // ----- listeners -----

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }
}
