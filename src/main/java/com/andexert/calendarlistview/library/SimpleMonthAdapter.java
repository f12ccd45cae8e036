/*
 * Supplies one row per month to DayPickerView and holds the check-in and check-out selection,
 * which every SimpleMonthView row reads when drawing and reports taps to. The public constructor
 * pulls the start, end and booked dates from a DatePickerController, converting CoustomDate's 1-12
 * months to the 0-based CalendarDay form and marking each booked day by its padded string key. The
 * protected constructor builds a read-only calendar. Taps go through onDayClick, which alternates
 * between choosing and validating a check-in day and a check-out day, then calls
 * notifyDataSetChanged so rows redraw.
 */
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 月份的适配器: 先选入住日, 再选离店日; 已预订的日期、过去的日期和最后日期之后的不能选
 */
public class SimpleMonthAdapter extends BaseAdapter {

    /**
     * Fully opaque ARGB colours; getDayBackground uses 0 to mean no cell fill.
     */
    public static final int COLOR_TEXT = 0xFF333333;
    public static final int COLOR_DISABLED = 0xFFCCCCCC;
    public static final int COLOR_BOOKED = 0xFFE0E0E0;
    public static final int COLOR_SELECTED = 0xFFFF8F00;
    public static final int COLOR_RANGE = 0xFFFFE0B2;

    protected final Context mContext;
    private final DatePickerController mController;
    /** 第一个月的1号 */
    private final CalendarDay mFirstMonth;
    private final int mMonthCount;
    /** 最后可选的日期, null 表示不限 */
    private final CalendarDay mLastDay;
    /** 标记的日期 (yyyy-MM-dd) 和背景颜色 */
    protected final Map<String, Integer> mMarks = new HashMap<>();
    /**
     * Booked days in controller order, used for the range checks in CalendarUtils; mMarks holds
     * the same days keyed by string for lookup.
     */
    private final List<CoustomDate> mBooked = new ArrayList<>();
    private final SelectedDays<CalendarDay> mSelectedDays = new SelectedDays<>();
    /**
     * Today's date, fixed when the adapter is built; the past-day check compares against it.
     */
    private final Time mToday = new Time();

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        // Delegates first so the final fields are set, then adds booked days. A null list means
        // nothing is booked, and null entries are skipped.
        this(context, controller, of(controller.getStartDate()), of(controller.getMaxYear()));
        if (controller.getReadyCheckIn() != null) {
            for (CoustomDate date : controller.getReadyCheckIn()) {
                if (date != null) {
                    mBooked.add(date);
                    mMarks.put(of(date).toString(), COLOR_BOOKED);
                }
            }
        }
    }

    /**
     * 只读的日历 (没有控制器): 从 first 所在的月到 last 所在的月
     */
    protected SimpleMonthAdapter(Context context, CalendarDay first, CalendarDay last) {
        this(context, null, first, last);
    }

    private SimpleMonthAdapter(Context context, DatePickerController controller, CalendarDay first, CalendarDay last) {
        mContext = context;
        mController = controller;
        Calendar today = Calendar.getInstance();
        // Time.set takes day, month and year in that order, with the 0-based month that Calendar
        // gives.
        mToday.set(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH), today.get(Calendar.YEAR));
        if (first == null) {
            first = new CalendarDay(mToday.year, mToday.month, mToday.monthDay);
        }
        // Rows are anchored at day 1 so getItem can add whole months.
        mFirstMonth = new CalendarDay(first.year, first.month, 1);
        mLastDay = last;
        // 没有最后日期时显示一年
        int count = last == null ? 12 : (last.year - first.year) * 12 + last.month - first.month + 1;
        // An end before the start gives a negative count, which becomes an empty list.
        mMonthCount = Math.max(count, 0);
    }

    private static CalendarDay of(CoustomDate date) {
        // Converts the 1-12 month to CalendarDay's 0-11, so month 3 becomes 2. Null stays null,
        // which the delegating constructor reads as today or as no end.
        return date == null ? null : new CalendarDay(date.getYear(), date.getMonth() - 1, date.getDay());
    }

    @Override
    public int getCount() {
        return mMonthCount;
    }

    /**
     * @return 该月的1号
     */
    @Override
    public Object getItem(int position) {
        // Month indexes past 11 roll over in CalendarDay: first month 10 plus position 3 is 13,
        // which is month 1 of the following year.
        return new CalendarDay(mFirstMonth.year, mFirstMonth.month + position, 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a row that ListView recycles and only points it at the new month.
        SimpleMonthView view = convertView instanceof SimpleMonthView ? (SimpleMonthView) convertView : new SimpleMonthView(mContext, this);
        CalendarDay month = (CalendarDay) getItem(position);
        view.setMonth(month.year, month.month);
        return view;
    }

    /**
     * 重选: 清除已选的日期
     */
    public void reSetteView() {
        // Also posted from DatePickActivity to undo every tap in its read-only calendar.
        mSelectedDays.setFirst(null);
        mSelectedDays.setLast(null);
        notifyDataSetChanged();
    }

    /**
     * 可以点选: 有控制器, 不是过去的日期, 不在最后日期之后
     */
    protected boolean isSelectable(CalendarDay day) {
        // With no controller nothing is selectable, so read-only calendars ignore taps.
        return mController != null && !CalendarUtils.isPrevDay(day, mToday)
                && (mLastDay == null || !CalendarUtils.isBiger(day, mLastDay));
    }

    int getDayBackground(CalendarDay day) {
        CalendarDay first = mSelectedDays.getFirst();
        CalendarDay last = mSelectedDays.getLast();
        // CalendarDay does not override equals, so days are compared through their padded toString
        // keys.
        String key = day.toString();
        // A selected endpoint wins over a booked mark on the same day.
        if (first != null && (key.equals(first.toString()) || last != null && key.equals(last.toString()))) {
            return COLOR_SELECTED;
        }
        // Only days strictly between check-in and check-out get the range colour.
        if (first != null && last != null && CalendarUtils.isBiger(day, first) && CalendarUtils.isBiger(last, day)) {
            return COLOR_RANGE;
        }
        Integer mark = mMarks.get(key);
        // 0 tells SimpleMonthView to draw no fill.
        return mark == null ? 0 : mark;
    }

    int getDayTextColor(CalendarDay day) {
        // Read-only calendars skip this, so their past days are never greyed.
        if (mController != null && !isSelectable(day)) {
            return COLOR_DISABLED;
        }
        return getDayBackground(day) == COLOR_SELECTED ? Color.WHITE : COLOR_TEXT;
    }

    /**
     * 点了某一天: 第一次为入住日, 第二次为离店日
     */
    void onDayClick(CalendarDay day) {
        if (!isSelectable(day)) {
            return;
        }
        // Reported before any validation or state change; DatePickActivity relies on this order to
        // clear the tap afterwards.
        mController.onDayOfMonthSelected(day.year, day.month, day.day);
        CalendarDay first = mSelectedDays.getFirst();
        int minDays = mController.getMinCheckInDay();
        // Only a day after an open check-in counts as check-out. A tap on or before it, or after a
        // completed range, falls through and starts a new check-in.
        if (first != null && mSelectedDays.getLast() == null && CalendarUtils.isBiger(day, first)) {
            // 离店日: 住满最少天数, 中间不能有已预订的日期 (离店当天可以是下一位客人的入住日)
            CoustomDate nextBooked = CalendarUtils.getCheckInMinRentDate(first, new ArrayList<>(mBooked));
            // A check-in on day 3 and a tap on day 5 give 2 nights, which is refused when at least
            // 3 are required.
            if (nights(first, day) < minDays) {
                toast("最少入住" + minDays + "天");
            } else if (nextBooked != null && CalendarUtils.isBiger(day, of(nextBooked))) {
                toast("所选时间内有已被预订的日期");
            } else {
                mSelectedDays.setLast(day);
                notifyDataSetChanged();
                mController.onDateRangeSelected(mSelectedDays);
            }
            return;
        }
        // 入住日
        if (mMarks.containsKey(day.toString())) {
            toast("该日期已被预订");
        } else if (!CalendarUtils.isRightCheckIn(day, mBooked, minDays)) {
            toast("最少入住" + minDays + "天");
        } else {
            mSelectedDays.setFirst(day);
            mSelectedDays.setLast(null);
            notifyDataSetChanged();
        }
    }

    private static int nights(CalendarDay first, CalendarDay last) {
        // Rounding absorbs daylight-saving shifts: a 23-hour day gives 0.958, which still counts
        // as 1 night.
        return Math.round((last.getDate().getTime() - first.getDate().getTime()) / 86400000f);
    }

    private void toast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 一天, month 从0开始
     */
    public static class CalendarDay implements Serializable {
        public int year;
        public int month;
        public int day;

        /**
         * 超出月末的日期会顺延到下个月
         */
        public CalendarDay(int year, int month, int day) {
            // Lenient GregorianCalendar normalises overflow, so day 32 of month 0 becomes day 1 of
            // month 1.
            Calendar calendar = new GregorianCalendar(year, month, day);
            this.year = calendar.get(Calendar.YEAR);
            this.month = calendar.get(Calendar.MONTH);
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        /**
         * 当天零点
         */
        public Date getDate() {
            return new GregorianCalendar(year, month, day).getTime();
        }

        /**
         * yyyy-MM-dd
         */
        @Override
        public String toString() {
            // Padded month and day give the same key format used by mMarks and by
            // getDayBackground.
            return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        }
    }

    /**
     * 选中的入住日和离店日
     */
    public static class SelectedDays<K> implements Serializable {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }

        @Override
        public String toString() {
            return first + " ~ " + last;
        }
    }
}
