package com.andexert.calendarlistview.library;

import java.util.List;

/**
 * 日历和页面之间的控制器, 由页面实现
 */
public interface DatePickerController {

    /**
     * 最少入住天数
     */
    int getMinCheckInDay();

    /**
     * 日历的起始日期, null 为今天
     */
    CoustomDate getStartDate();

    /**
     * 最后可选的日期
     */
    CoustomDate getMaxYear();

    /**
     * 已经被预订的日期 (不可选)
     */
    List<CoustomDate> getReadyCheckIn();

    /**
     * 点了某一天
     */
    void onDayOfMonthSelected(int year, int month, int day);

    /**
     * 选好了入住和离店日期
     */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
