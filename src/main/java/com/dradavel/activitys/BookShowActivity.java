package com.dradavel.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.andexert.calendarlistview.library.CoustomDate;
import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.dradavel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预订情况: 日历上标出房源已被预订的日期 (extra "date")
 */
public class BookShowActivity extends AppCompatActivity implements DatePickerController {

    private List<CoustomDate> dates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_show);
        dates = (List<CoustomDate>) getIntent().getSerializableExtra("date");
        if (dates == null) {
            dates = new ArrayList<>();
        }
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.title_stay));
        ((TextView) findViewById(R.id.tv_num)).setText("已预订" + dates.size() + "晚");
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((DayPickerView) findViewById(R.id.pickerView)).setController(this);
    }

    @Override
    public int getMinCheckInDay() {
        return 1;
    }

    //从今天所在的月开始
    @Override
    public CoustomDate getStartDate() {
        return null;
    }

    //到最后一个预订日所在的月, 没有预订时显示一年
    @Override
    public CoustomDate getMaxYear() {
        if (dates.isEmpty()) {
            return null;
        }
        CoustomDate max = dates.get(0);
        for (CoustomDate date : dates) {
            if (date.getDateTemp().after(max.getDateTemp())) {
                max = date;
            }
        }
        return max;
    }

    @Override
    public List<CoustomDate> getReadyCheckIn() {
        return dates;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
    }
}
