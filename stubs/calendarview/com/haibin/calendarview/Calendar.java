// Stand-in for haibin CalendarView's Calendar (com.haibin.calendarview, not served): one day, with
// its scheme (mark) and its Chinese lunar date, worked out on demand by ICU's ChineseCalendar.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;

public class Calendar implements Serializable {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    boolean currentMonth;
    boolean currentDay;

    private transient Calendar lunarCalendar;
    private transient int leapMonth;
    private transient boolean lunarLeap;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; lunarCalendar = null; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; lunarCalendar = null; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; lunarCalendar = null; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public boolean isCurrentMonth() { return currentMonth; }
    public boolean isCurrentDay() { return currentDay; }

    /** A day counts as marked when its scheme text is not empty (a single space counts). */
    boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /** The lunar date: year, month and day of the Chinese calendar. */
    public Calendar getLunarCalendar() {
        if (lunarCalendar == null) computeLunar();
        return lunarCalendar;
    }

    /** The lunar month number when this day lies in a leap month, else 0. */
    public int getLeapMonth() {
        getLunarCalendar();
        return leapMonth;
    }

    /** The lunar day as written on calendars ("初五", "廿三"); on the first day, the month ("三月"). */
    public String getLunar() {
        Calendar lunar = getLunarCalendar();
        int m = lunar.month;
        int d = lunar.day;
        if (m < 1 || m > 12 || d < 1 || d > 30) return "";
        if (d == 1) return (lunarLeap ? "闰" : "") + LUNAR_MONTHS[m - 1];
        if (d <= 10) return "初" + DAY_DIGITS[d];
        if (d < 20) return "十" + DAY_DIGITS[d - 10];
        if (d == 20) return "二十";
        if (d < 30) return "廿" + DAY_DIGITS[d - 20];
        return "三十";
    }

    /** Festivals and solar terms are not worked out by this stand-in. */
    public String getGregorianFestival() { return ""; }
    public String getTraditionFestival() { return ""; }
    public String getSolarTerm() { return ""; }

    private void computeLunar() {
        Calendar lunar = new Calendar();
        try {
            java.util.Calendar noon = java.util.Calendar.getInstance();
            noon.clear();
            noon.set(year, month - 1, day, 12, 0);
            ChineseCalendar chinese = new ChineseCalendar();
            chinese.setTimeInMillis(noon.getTimeInMillis());
            lunar.year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
            lunar.month = chinese.get(ChineseCalendar.MONTH) + 1;
            lunar.day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
            lunarLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        } catch (RuntimeException | LinkageError e) {
            lunarLeap = false;
        }
        leapMonth = lunarLeap ? lunar.month : 0;
        lunarCalendar = lunar;
    }

    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        return c;
    }

    static Calendar of(java.util.Calendar c) {
        return of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    java.util.Calendar toJava() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    int compareDay(Calendar other) {
        return Integer.compare(year * 10000 + month * 100 + day, other.year * 10000 + other.month * 100 + other.day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    /** yyyyMMdd; the app keys its scheme maps by this. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
