/*
 * Holds one calendar day as a year, a zero-based month and a day, and turns it into a Date at that
 * day's start or into short text.
 */
package www.calendarcheckininfor;

import java.io.Serializable;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 日历中的一天 (年, 月 0-11, 日)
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
        // GregorianCalendar takes the zero-based month and the default time zone, and leaves the
        // time of day at zero.
        return new GregorianCalendar(year, month, day).getTime();
    }

    @Override
    public String toString() {
        // The month is printed one-based without padding, so month 2, day 7 prints as year-3-7.
        return year + "-" + (month + 1) + "-" + day;
    }
}
