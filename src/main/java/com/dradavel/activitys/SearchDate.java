/*
 * Date-range picker for the search screen. It reuses SearchTimeActivity's screen, registers itself
 * as the DayPickerView's DatePickerController and returns the chosen check-in/check-out range to
 * the caller. The controller methods give the picker its limits: a one-day minimum and no booked
 * dates. Once a range is picked, the result is set with RESULT_OK and the activity closes.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.andexert.calendarlistview.library.CoustomDate;
import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.dradavel.R;
import com.dradavel.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索条件：选择入住、离开日期。SearchTimeActivity（同一布局 activity_search_time）就是这个页面，
 * 这里给它的日历接上选择逻辑，选好后把 "date" 交回搜索页。
 */
public class SearchDate extends SearchTimeActivity implements DatePickerController {

    private DayPickerView pickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first because this class sets no layout of its own, and the view lookups below
        // depend on the screen the parent builds.
        super.onCreate(savedInstanceState);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pickerView = (DayPickerView) findViewById(R.id.pickerView);
        pickerView.setController(this);
    }

    @Override
    public int getMinCheckInDay() {
        return 1;
    }

    @Override
    public CoustomDate getStartDate() {
        // 从今天开始
        return null;
    }

    @Override
    public CoustomDate getMaxYear() {
        return null;
    }

    @Override
    public List<CoustomDate> getReadyCheckIn() {
        // 搜索不针对某个房源，没有已订日期
        return new ArrayList<CoustomDate>();
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        LogUtil.e("wj", "search date:" + selectedDays);
        Intent intent = new Intent();
        intent.putExtra("date", selectedDays);
        setResult(RESULT_OK, intent);
        finish();
    }
}
