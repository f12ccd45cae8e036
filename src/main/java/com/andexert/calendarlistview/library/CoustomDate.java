/*
 * Immutable calendar day with a 1-12 month, converting to a midnight Date or a fresh
 * GregorianCalendar in the default time zone.
 */
package com.andexert.calendarlistview.library;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 日历中的一天 (年, 月 1-12, 日)
 */
public class CoustomDate implements Serializable {

    private int year;
    private int month;
    private int day;

    public CoustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * 当天零点
     */
    public Date getDateTemp() {
        return getCalendar().getTime();
    }

    /**
     * 新的日历对象 (当天零点), 可以修改
     */
    public Calendar getCalendar() {
        // Calendar months are 0-based, so month 3 becomes 2.
        return new GregorianCalendar(year, month - 1, day);
    }

    @Override
    public String toString() {
        // Unpadded, for example month 3 and day 5 end in "-3-5", unlike the padded keys of
        // SimpleMonthAdapter.CalendarDay.
        return year + "-" + month + "-" + day;
    }
}
