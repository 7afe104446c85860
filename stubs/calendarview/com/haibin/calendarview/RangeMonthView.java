// Stand-in for the CalendarView library's RangeMonthView (not served here): a month grid for range selection
// whose subclasses draw each day knowing whether its neighbours are selected, written from the app's month views.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView extends BaseMonthView {

    public RangeMonthView(Context context) {
        super(context);
    }

    /** Draws the selection background; true lets onDrawScheme draw too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);

    @Override
    final void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected, boolean hasScheme) {
        boolean pre = isSelected && isSelectedDay(calendar, -1);
        boolean next = isSelected && isSelectedDay(calendar, 1);
        if (hasScheme) {
            boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, true, pre, next);
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x, y, isSelected);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false, pre, next);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
