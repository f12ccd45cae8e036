/*
 * Static date helpers for the calendar list: month lengths, day of year, building java.util.Date
 * values from CoustomDate, finding the earliest or latest date in a list, comparing CalendarDay,
 * CoustomDate, Date and Time values field by field, and finding booked dates that block a
 * check-in. Month arguments do not share one convention: getDaysInMonth and constructDate take
 * 0-11, calcHowManyDays takes 1-12, and isSmaller treats CoustomDate months as one-based, so check
 * each method before passing values on.
 */
package com.andexert.calendarlistview.library;

import android.app.Activity;
import android.text.format.Time;
import android.view.Display;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility methods for calendars.
 */
public class CalendarUtils
{
    /**
     * Determine the number of days in a specific month.
     * 确定给出的月份个数
     *
     * @param month a month, 0-11
     * @param year  a year
     * @return the number of days in the month
     */
    public static int getDaysInMonth(int month, int year)
    {
        switch (month)
        {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // && binds tighter than ||, so this reads as divisible by 4 and not by 100, or
                // divisible by 400: 2000 gives 29, 1900 gives 28.
                return (year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    /**
     * 给出年月日来获取出他是今年的第几天
     *
     * @param year
     * @param month month, 1-12
     * @param day
     * @return the day of the year, or 1 when the date is invalid
     */
    public static int calcHowManyDays(int year, int month, int day)
    {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so the one-based argument is shifted down.
        ca.set(Calendar.MONTH, month - 1);
        ca.set(Calendar.DAY_OF_MONTH, day);
        // Calendar is lenient, so an invalid date such as February 30 rolls into March; reading
        // the fields back catches that and the method returns 1 instead.
        if (ca.get(Calendar.YEAR) == year && ca.get(Calendar.MONTH) == month - 1
                && ca.get(Calendar.DAY_OF_MONTH) == day)
        {
            return ca.get(Calendar.DAY_OF_YEAR);
        }
        return 1;
    }

    /**
     * Construct a date based on a year, month, and day.
     *
     * @param year  a year
     * @param month month, 0-11
     * @param day   a day, 1-31
     * @return a Date object for that date
     */
    public static Date constructDate(int year, int month, int day)
    {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.YEAR, year);
        // The fields not set here, such as the time of day, keep the current moment's values from
        // getInstance.
        ca.set(Calendar.MONTH, month);
        ca.set(Calendar.DAY_OF_MONTH, day);
        return ca.getTime();
    }

    /**
     * Construct a date based on a year, month, and day.
     *
     * @return a Date object for that date
     */
    public static Date constructDate(CoustomDate coustomDate)
    {
        return constructDate(coustomDate.getYear(), coustomDate.getMonth(), coustomDate.getDay());
    }

    /**
     * 获取列表中的最小日期
     *
     * @param list
     * @return
     */
    public static Date getMinDate(List<CoustomDate> list)
    {
        // The list must not be empty, or get(0) throws.
        Date date = constructDate(list.get(0));

        for (int i = 1; i < list.size(); i++)
        {
            CoustomDate localTemp = list.get(i);

            if (date.compareTo(constructDate(localTemp)) > 0)
            {
                date = constructDate(localTemp);
            }
        }

        return date;
    }

    /**
     * 获取列表中的最小日期
     *
     * @param list
     * @return the smallest date, or null for a null or empty list
     */
    public static CoustomDate getMinCoustomDate(List<CoustomDate> list)
    {
        CoustomDate coustomDate = null;

        if (list != null && list.size() != 0)
        {
            coustomDate = list.get(0);

            for (int i = 1; i < list.size(); i++)
            {
                CoustomDate localTemp = list.get(i);

                // Comparison uses each CoustomDate's getDateTemp(); on a tie the earlier list
                // element is kept.
                if (coustomDate.getDateTemp().compareTo(localTemp.getDateTemp()) > 0)
                {
                    coustomDate = localTemp;
                }
            }
        }

        return coustomDate;
    }

    /**
     * 获取列表中的最大日期
     *
     * @param list
     * @return
     */
    public static Date getMaxDate(List<CoustomDate> list)
    {
        Date date = constructDate(list.get(0));

        for (int i = 1; i < list.size(); i++)
        {
            CoustomDate localTemp = list.get(i);

            if (date.compareTo(constructDate(localTemp)) < 0)
            {
                date = constructDate(localTemp);
            }
        }

        return date;
    }

    /**
     * 根据起始时间和当前的时间获取滚动位置
     *
     * @param coustomDate
     * @return
     */
    public static int getAutoScollPostion(CoustomDate coustomDate)
    {
        // 当前的日历对象
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);

        // Counts months from the given date to the current month, plus two. Example: same year,
        // CoustomDate month 3, current Calendar month 5 gives 0 - 3 + 5 + 2 = 4.
        int noCurrentMonths = (currentYear - coustomDate.getYear()) * 12 - coustomDate.getMonth() + currentMonth + 2;

        // A start date far enough ahead of the current month gives a negative count, which is
        // clamped to the first position.
        if (noCurrentMonths <= 0)
        {
            noCurrentMonths = 0;
        }

        return noCurrentMonths;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getDeviceWith(Activity context)
    {
        WindowManager wm = context.getWindowManager();
        Display d = wm.getDefaultDisplay();
        return d.getWidth(); // 屏幕宽度
    }

    /**
     * 第一个日期是否大于第二个日期
     *
     * @param day1
     * @param day2
     * @return
     */
    public static boolean isBiger(SimpleMonthAdapter.CalendarDay day1, SimpleMonthAdapter.CalendarDay day2)
    {
        // && binds tighter than ||, so this is a strict lexicographic comparison of year, month,
        // day; equal days return false.
        return day1.year > day2.year
                || day1.year == day2.year && day1.month > day2.month
                || day1.year == day2.year && day1.month == day2.month
                && day1.day > day2.day;
    }

    /**
     * 判断Coustom日期大小
     *
     * @param coustomDate
     * @param date
     * @return
     */
    public static boolean isSmaller(CoustomDate coustomDate, Date date)
    {
        boolean flag = false;

        // Date.getYear() counts from 1900, so 1900 is added back.
        if (coustomDate.getYear() < date.getYear() + 1900)
        {
            flag = true;
        }
        else if (coustomDate.getYear() == date.getYear() + 1900)
        {
            // Date months are zero-based, so the CoustomDate month is shifted down by one before
            // comparing.
            if (coustomDate.getMonth() - 1 < date.getMonth())
            {
                flag = true;
            }
            else if (coustomDate.getMonth() - 1 == date.getMonth())
            {
                if (coustomDate.getDay() < date.getDate())
                {
                    flag = true;
                }
                else
                {
                    flag = false;
                }
            }
            else
            {
                flag = false;
            }
        }
        else
        {
            flag = false;
        }

        return flag;
    }

    /**
     * 判断入住的时间是否可以入住的 最少时间之内
     */
    public static boolean isRightCheckIn(SimpleMonthAdapter.CalendarDay calendarDay, List<CoustomDate> readyCheckedIn, int minDay)
    {
        boolean isRight = true;
        List<SimpleMonthAdapter.CalendarDay> needCheckList = new LinkedList<SimpleMonthAdapter.CalendarDay>();

        // Builds the minDay - 1 days after calendarDay; with minDay of 1 or less the list is empty
        // and the method returns true.
        for (int i = 1; i <= minDay - 1; i++)
        {
            SimpleMonthAdapter.CalendarDay c = new SimpleMonthAdapter.CalendarDay(calendarDay.year, calendarDay.month, calendarDay.day + i);
            needCheckList.add(c);
        }

        for (SimpleMonthAdapter.CalendarDay calendarDayTemp : needCheckList)
        {
            Date dateItem = calendarDayTemp.getDate();

            for (CoustomDate tempdate : readyCheckedIn)
            {
                Date date = tempdate.getDateTemp();

                // Only year, month and day are compared, so the time of day on either Date does
                // not matter.
                if (dateItem.getYear() == date.getYear() && dateItem.getMonth() == date.getMonth() && dateItem.getDate() == date.getDate())
                {
                    isRight = false;
                    return isRight;
                }
            }
        }

        return isRight;
    }

    /**
     * 指定当前的入住时间（选定的入住时间） ，获取改时间的 最小时间。使得可以计算出入住的 最小时间
     *
     * @param beginDay        选定的入住时间
     * @param readyCheckedIn
     * @return
     */
    public static CoustomDate getCheckInMinRentDate(SimpleMonthAdapter.CalendarDay beginDay, List<CoustomDate> readyCheckedIn)
    {
        // Earliest booked date still in the list, or null once the list is empty.
        CoustomDate coustomDate = getMinCoustomDate(readyCheckedIn);

        if (coustomDate == null)
        {
            return null;
        }
        else
        {
            // A booked date that is not before the chosen check-in day cannot bound the stay, so
            // it is removed and the search repeats. The removal changes the caller's list; the
            // result is the earliest booked date after beginDay, or null.
            if (beginDay.getDate().compareTo(coustomDate.getDateTemp()) >= 0)
            {
                readyCheckedIn.remove(coustomDate);
                coustomDate = getCheckInMinRentDate(beginDay, readyCheckedIn);
            }
            return coustomDate;
        }
    }

    /**
     * @param clndDay
     * @param today
     * @return whether clndDay is before today
     */
    public static boolean isPrevDay(SimpleMonthAdapter.CalendarDay clndDay, Time today)
    {
        // Time.monthDay is the day of the month; equal days count as not previous.
        return clndDay.year < today.year || clndDay.year == today.year && clndDay.month < today.month || clndDay.year == today.year && clndDay.month == today.month
                && clndDay.day < today.monthDay;
    }

    // 把日期前移动count天
    public static Date getRecentDay(CoustomDate date, int count)
    {
        Calendar calendar = date.getCalendar();
        // A negative count moves the date forward instead.
        calendar.add(Calendar.DAY_OF_MONTH, -count);
        return calendar.getTime();

    }

}
