/*
 * Shows a room's booked dates on a DayPickerView, with this activity as the controller. The
 * calendar starts at the current month and runs for a year, greys booked days and undoes every
 * tap. The dates list is read from the intent before setController, because the adapter asks for
 * it while it is being built.
 */
package com.dradavel.activitys;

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
 * 房态：房源已租日期的日历（extra "date"），只看不选
 */
public class DatePickActivity extends BaseActivity implements DatePickerController {

    private DayPickerView pickerView;
    /**
     * 已租日期（详情页传入）
     */
    protected List<CoustomDate> dates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_pick);
        dates = (List<CoustomDate>) getIntent().getSerializableExtra("date");
        // A missing extra becomes an empty list, so subclasses and the adapter can iterate without
        // null checks.
        if (dates == null) {
            dates = new ArrayList<>();
        }
        LogUtil.e("wj", "rented dates:" + dates);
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
        // With a one-night minimum, any later day after a check-in would complete a range.
        return 1;
    }

    //从今天所在的月开始
    @Override
    public CoustomDate getStartDate() {
        return null;
    }

    //显示一年
    @Override
    public CoustomDate getMaxYear() {
        return null;
    }

    @Override
    public List<CoustomDate> getReadyCheckIn() {
        return dates;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // 只读：点选的日期随即清除
        pickerView.post(new Runnable() {
            @Override
            public void run() {
                ((SimpleMonthAdapter) pickerView.getAdapter()).reSetteView();
            }
        });
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
    }
}
