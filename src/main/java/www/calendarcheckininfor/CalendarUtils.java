/*
 * Static date helpers for a check-in calendar: month lengths, day-of-year, building Date values
 * from CoustomDate fields, the earliest or latest entry in a list, ordering checks across
 * CalendarDay, CoustomDate, Date and Time, and whether a stay beginning on a day collides with
 * occupied days. Month scales differ per method: getDaysInMonth and constructDate take zero-based
 * Calendar months, while calcHowManyDays and isSmaller treat the month as one-based.
 * getCheckInMinRentDate removes entries from the list it receives, so a caller that needs the list
 * intact should pass a copy.
 */
package www.calendarcheckininfor;

import android.app.Activity;
import android.text.format.Time;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CalendarUtils {

    /**
     * 已知年月得出当月有多少天
     *
     * @param month
     * @param year
     * @return
     */
    public static int getDaysInMonth(int month, int year) {
        // month must be a zero-based Calendar constant (JANUARY is 0); any value outside 0–11
        // reaches default and throws.
        switch (month) {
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
                // Divisible by 4 means leap, unless it is a century not divisible by 400: year 8
                // gives 29, year 100 gives 28, year 400 gives 29.
                return (year % 4 == 0 ? (year % 100 == 0 && year % 400 != 0 ? 28 : 29) : 28);

            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    /**
     * 得知输入的时间是一年里面的哪一天
     *
     * @param startYear
     * @param month
     * @param day
     * @return
     */
    public static int calcHowManyDays(int startYear, int month, int day) {
        // The instance starts at the current instant, so the time of day keeps its present value
        // and only year, month and day are overwritten.
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.YEAR, startYear);
        // month is one-based here: an input of 3 becomes Calendar.MARCH, which is 2.
        ca.set(Calendar.MONTH, month - 1);
        ca.set(Calendar.DAY_OF_MONTH, day);
        // The default Calendar is lenient, so an out-of-range day rolls forward (month 2, day 30
        // in a non-leap year becomes March 2). This readback catches that case and returns 1
        // instead of a shifted day-of-year.
        if (ca.get(Calendar.YEAR) == startYear && ca.get(Calendar.MONTH) == month - 1 && ca.get(Calendar.DAY_OF_MONTH) == day) {
            // Example: month 3, day 1 in a non-leap year gives 31 + 28 + 1 = 60.
            return ca.get(Calendar.DAY_OF_YEAR);
        } else {
            return 1;
        }

    }

    /**
     * 将年月日转换成date格式
     *
     * @param startYear
     * @param startMonth
     * @param startDay
     * @return
     */
    public static Date constructDate(int startYear, int startMonth, int startDay) {
        // Unlike calcHowManyDays, startMonth is not shifted, so it is read as a zero-based
        // Calendar month. Time of day comes from the current clock, so two Dates built moments
        // apart differ in milliseconds.
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.YEAR, startYear);
        ca.set(Calendar.MONTH, startMonth);
        ca.set(Calendar.DAY_OF_MONTH, startDay);
        return ca.getTime();
    }

    /**
     * 将CoustomDate类型转换成Date类型
     *
     * @param coustomDate CoustomDate的对象
     * @return 返回的Date的对象
     */
    public static Date constructDate(CoustomDate coustomDate) {
        // getMonth() is passed through unchanged, so the CoustomDate month is treated as
        // zero-based here.
        return constructDate(coustomDate.getYear(), coustomDate.getMonth(), coustomDate.getDay());
    }

    /**
     * 根据一个coustomDate的集合，返回其中最小的那个日期
     *
     * @param mCheckInList
     * @return
     */
    public static Date getMinDate(List<CoustomDate> mCheckInList) {
        // There is no null or empty guard: an empty list fails at get(0).
        Date min = constructDate(mCheckInList.get(0));

        for (int i = 1; i < mCheckInList.size(); i++) {
            CoustomDate coustomDateTemp = mCheckInList.get(i);

            // A fresh Date is built for every comparison; because the test is a strict > 0, the
            // earlier-listed entry wins a tie.
            if (min.compareTo(constructDate(coustomDateTemp)) > 0) {
                min = constructDate(coustomDateTemp);
            }
        }
        return min;
    }

    /**
     * 获取最小的CoustomDate对象
     *
     * @param mCheckInList
     * @return
     */
    public static CoustomDate getMinCoustomDate(List<CoustomDate> mCheckInList) {
        CoustomDate min = null;
        // Null or empty input returns null instead of throwing.
        if (mCheckInList == null || mCheckInList.size() == 0) {
            min = null;
        } else {
            min = mCheckInList.get(0);

            for (int i = 1; i < mCheckInList.size(); i++) {
                CoustomDate coustomDateTemp = mCheckInList.get(i);

                // Ordering follows the Date returned by getDateTemp(), not the year/month/day
                // getters; a tie keeps the earlier element.
                if (min.getDateTemp().compareTo(coustomDateTemp.getDateTemp()) > 0) {
                    min = coustomDateTemp;
                }
            }

        }
        return min;
    }

    /**
     * 根据一个coustomDate的集合，返回其中最大的那个日期
     *
     * @param mCheckInList
     * @return
     */
    public static Date getMaxDate(List<CoustomDate> mCheckInList) {
        // Mirrors getMinDate with the comparison flipped; an empty list likewise fails at get(0).
        Date max = constructDate(mCheckInList.get(0));

        for (int i = 1; i < mCheckInList.size(); i++) {
            CoustomDate coustomDateTemp = mCheckInList.get(i);

            if (max.compareTo(constructDate(coustomDateTemp)) < 0) {
                max = constructDate(coustomDateTemp);
            }
        }
        return max;
    }

    /**
     * 获取当前应该滚动到那个位置
     *
     * @param startDate 起始时间
     * @return 返回当前应该滚动到的位置和实际时间差2个月
     */
    public static int getAutoScollPostion(CoustomDate startDate) {
        Log.e("HQQ", "getAutoScollPostion666666  " + startDate);
        Calendar calendar = Calendar.getInstance(); // 当前日期
        // Counts months from startDate to now, treats startDate's month on Calendar.MONTH's
        // zero-based scale, then adds 2. Example: start year Y, month 10, and now year Y+1, month
        // 1 gives 12 − 10 + 1 + 2 = 5.
        int position = (calendar.get(Calendar.YEAR) - startDate.getYear()) * 12 - startDate.getMonth() + calendar.get(Calendar.MONTH) + 2;
        // A start date far enough in the future gives a negative count, which is clamped to 0.
        return position > 0 ? position : 0;
    }

    /**
     * 获取屏幕的宽度
     *
     * @param activity
     * @return
     */
    public static int getDeviceWith(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        // Returns the default display's width in pixels.
        return display.getWidth();
    }

    /**
     * day1位于day2 的后面
     *
     * @param day1
     * @param day2
     * @return
     */
    public static boolean isBiger(SimpleMonthAdapter.CalendarDay day1, SimpleMonthAdapter.CalendarDay day2) {
        // Compares year, then month, then day in order; && binds tighter than ||, so each line is
        // one full clause. Equal days return false.
        return day1.year > day2.year
                || day1.year == day2.year && day1.month > day2.month
                || day1.year == day2.year
                && day1.month == day2.month
                && day1.day > day2.day;


    }

    /**
     * 判断coustomDate 是不是小于Date
     *
     * @param coustomDate CoustomDate对象
     * @param date        Date 的对象
     * @return coustomDate小于转换后的date返回
     */
    public static boolean isSmaller(CoustomDate coustomDate, Date date) {
        // Date.getYear() counts from 1900 and getMonth() is zero-based, so 1900 is added back to
        // the year and the CoustomDate month is shifted down by one. Example: CoustomDate month 3
        // against Date month 2 gives 3 − 1 == 2, so the result falls through to the day
        // comparison.
        return (coustomDate.getYear() < date.getYear() + 1900)
                || (coustomDate.getYear() == date.getYear() + 1900 && coustomDate.getMonth() - 1 < date.getMonth())
                || (coustomDate.getYear() == date.getYear() + 1900
                && coustomDate.getMonth() - 1 == date.getMonth() && coustomDate.getDay() < date.getDate());
    }

    /**
     * 判断满足的入住条件
     *
     * @param bDay           BeginDay
     * @param readyCheckedIn 已经入住的天数
     * @return 该入住日期是可以作为入住的日期
     */
    public static boolean isRightCheckIn(SimpleMonthAdapter.CalendarDay bDay, List<CoustomDate> readyCheckedIn, int minRent) {
        // Collects the minRent − 1 days after bDay, leaving bDay itself out. For example, day 10
        // with minRent 3 yields days 11 and 12. A minRent of 1 or less leaves the list empty, so
        // the method returns true.
        List<SimpleMonthAdapter.CalendarDay> calendarDays = new LinkedList<>();
        for (int i = 1; i <= minRent - 1; i++) {
            SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter.CalendarDay(bDay.year, bDay.month, bDay.day + i);
            calendarDays.add(calendarDay);
        }
        for (SimpleMonthAdapter.CalendarDay calendarDay : calendarDays) {
            Date date = calendarDay.getDate();
            Iterator<CoustomDate> iterator = readyCheckedIn.iterator();
            while (iterator.hasNext()) {
                Date checkedInDate = iterator.next().getDateTemp();
                // Matches on year, month and day only, ignoring time of day; a single match with
                // any occupied entry rejects the start day.
                if (date.getYear() == checkedInDate.getYear() && date.getMonth() == checkedInDate.getMonth() && date.getDate() == checkedInDate.getDate()) {
                    return false;
                }
            }


        }
        return true;
    }

    /**
     * 获取开始日期之后最近的已入住日期，早于或等于开始日期的会从集合中移除
     *
     * @param beginDay
     * @param readyCheckedIn
     * @return
     */
    public static CoustomDate getCheckInMinRentDate(SimpleMonthAdapter.CalendarDay beginDay, List<CoustomDate> readyCheckedIn) {
        // Recursive: it takes the earliest occupied entry and, if that falls on or before
        // beginDay, removes it from the caller's list and tries again. Example: occupied days 3, 5
        // and 9 with beginDay 5 removes 3, then 5, and returns 9. The recursion depth equals the
        // number of entries removed.
        CoustomDate min = getMinCoustomDate(readyCheckedIn);

        if (min == null) {
            return null;
        } else {
            if (beginDay.getDate().compareTo(min.getDateTemp()) >= 0) {
                readyCheckedIn.remove(min);
                return getCheckInMinRentDate(beginDay, readyCheckedIn);
            }
            return min;
        }


    }

    /**
     * 判断该天是不是过去的天数
     *
     * @param calendarDay
     * @param today
     * @return
     */
    public static boolean isPrevDay(SimpleMonthAdapter.CalendarDay calendarDay, Time today) {
        // Time.month is zero-based and monthDay is the day of month; both are compared directly
        // against the CalendarDay fields, and today itself returns false.
        return ((calendarDay.year < today.year)
                || (calendarDay.year == today.year && calendarDay.month < today.month) ||
                (calendarDay.year == today.year && calendarDay.month == today.month && calendarDay.day < today.monthDay));

    }
}
