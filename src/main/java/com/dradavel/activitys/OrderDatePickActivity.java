/*
 * Lets the user pick a check-in date range in a calendar list. onCreate reads the booked dates,
 * the end date and the minimum stay from the intent, then sets the title and makes this activity
 * the picker's controller. It also loads the booked dates into a shared cache processor, which
 * onDestroy clears. The picker calls back for the minimum days, the latest date and the booked
 * dates. Once a range is chosen, it is returned to the caller and the activity finishes.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.calendarlistview.DateCacheProcessor;
import com.andexert.calendarlistview.frame.cache.ProcesserFactory;
import com.andexert.calendarlistview.library.CoustomDate;
import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.dradavel.R;

import java.util.List;

/**
 * 选择入住时间
 */
public class OrderDatePickActivity extends BaseActivity implements DatePickerController {

    @Bind(R.id.tv_title)
    TextView titleTV;

    /**
     * 日期选择页面
     */
    @Bind(R.id.pickerView)
    DayPickerView myDayPickerView;
    @Bind(R.id.tv_right)
    TextView tvTopbarRight;

    private CoustomDate rentStart;
    //已经被预定的时间段
    private List<CoustomDate> dates;

    //最少入住时间
    private int minRentDays = 0;
    private CoustomDate rentEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_date_pick);
        // A missing extra yields null here. The casts are unchecked.
        dates = (List<CoustomDate>) getIntent().getSerializableExtra("date");
        rentStart = (CoustomDate) getIntent().getSerializableExtra("rentStart");
        rentEnd = (CoustomDate) getIntent().getSerializableExtra("rentEnd");
        ButterKnife.bind(this);
        // Defaults to 1 when the extra is absent, replacing the field's initial 0. For example, 3
        // gives the title "最少入住3天".
        minRentDays = getIntent().getIntExtra("minRentDays", 1);
        titleTV.setText("最少入住" + minRentDays + "天");
        myDayPickerView.setController(OrderDatePickActivity.this);
        tvTopbarRight.setVisibility(View.VISIBLE);
        tvTopbarRight.setText("重选");
        // Key 0 and DateCacheProcessor must match the ones used in onDestroy, or the cache would
        // not be cleared.
        ProcesserFactory.getProcessorInstance(0, DateCacheProcessor.class).appendAll(dates);
    }


    @OnClick(R.id.tv_right)
    public void resetView() {
        // The cast assumes the picker's adapter is a SimpleMonthAdapter.
        SimpleMonthAdapter monthAdapter = (SimpleMonthAdapter) myDayPickerView.getAdapter();
        monthAdapter.reSetteView();
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving by the back key sets no result, so the caller gets the default result with no
        // selectedDays extra.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public int getMinCheckInDay() {
        return this.minRentDays;
    }

    @Override
    public CoustomDate getStartDate() {
        return null;
    }

    /**
     * rentEnd from the intent is handed to the picker through this method.
     */
    @Override
    public CoustomDate getMaxYear() {
        return rentEnd;
    }

    @Override
    public List<CoustomDate> getReadyCheckIn() {
        return dates;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {


    }

    /**
     * The chosen range goes back under "selectedDays" with result code 0, and the activity closes
     * right away.
     */
    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {

        Intent intent = new Intent();
        intent.putExtra("selectedDays", selectedDays);
        setResult(0, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the cache on destroy keeps this visit's booked dates from carrying into the
        // next one.
        ProcesserFactory.getProcessorInstance(0, DateCacheProcessor.class).clearCache();
    }
}
