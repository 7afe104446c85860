// Stand-in for the CalendarView library's Calendar (not served here): one day of the month grid with its
// Chinese lunar date and festival, written from its callers.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;
import java.util.Locale;

/**
 * This stub keeps only the date, the today and current-month flags, and a lunar text and festival
 * worked out on first request. The library's Calendar also carries fields such as the scheme text
 * and colour and the solar term.
 */
public final class Calendar implements Serializable, Comparable<Calendar> {

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
            "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DAY_UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private int year;
    /** 1 to 12. */
    private int month;
    private int day;
    private boolean currentDay;
    private boolean currentMonth;
    private String lunar;
    private String traditionFestival;
    private boolean lunarDone;

    public Calendar() {
    }

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        lunarDone = false;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        lunarDone = false;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        lunarDone = false;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    /** Whether the day belongs to the month the calendar shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** Midnight at the start of the day, in the device's time zone. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /** The Chinese lunar date: the month name on its first day, else the day name. */
    public String getLunar() {
        computeLunar();
        return lunar;
    }

    /** The traditional Chinese festival on this day, or null. */
    public String getTraditionFestival() {
        computeLunar();
        return traditionFestival;
    }

    private void computeLunar() {
        if (lunarDone) {
            return;
        }
        lunarDone = true;
        ChineseCalendar chinese = new ChineseCalendar();
        java.util.Calendar gregorian = java.util.Calendar.getInstance();
        gregorian.clear();
        gregorian.set(year, month - 1, day, 12, 0);
        chinese.setTimeInMillis(gregorian.getTimeInMillis());
        int lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        if (lunarDay == 1) {
            lunar = (leap ? "闰" : "") + LUNAR_MONTHS[lunarMonth - 1];
        } else if (lunarDay == 10 || lunarDay == 20 || lunarDay == 30) {
            lunar = lunarDay == 10 ? "初十" : lunarDay == 20 ? "二十" : "三十";
        } else {
            lunar = LUNAR_DAY_TENS[lunarDay / 10] + LUNAR_DAY_UNITS[lunarDay % 10];
        }
        traditionFestival = null;
        if (!leap) {
            String key = lunarMonth + "-" + lunarDay;
            switch (key) {
                case "1-1": traditionFestival = "春节"; break;
                case "1-15": traditionFestival = "元宵"; break;
                case "5-5": traditionFestival = "端午"; break;
                case "7-7": traditionFestival = "七夕"; break;
                case "8-15": traditionFestival = "中秋"; break;
                case "9-9": traditionFestival = "重阳"; break;
                case "12-8": traditionFestival = "腊八"; break;
                default:
                    if (lunarMonth == 12) {
                        chinese.add(ChineseCalendar.DAY_OF_MONTH, 1);
                        if (chinese.get(ChineseCalendar.MONTH) == 0 && chinese.get(ChineseCalendar.DAY_OF_MONTH) == 1) {
                            traditionFestival = "除夕";
                        }
                    }
            }
        }
    }

    @Override
    public int compareTo(Calendar other) {
        return Integer.compare(year * 10000 + month * 100 + day, other.year * 10000 + other.month * 100 + other.day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    /** yyyyMMdd, the key of the scheme map. */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
