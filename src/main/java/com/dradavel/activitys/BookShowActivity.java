/*
 * Read-only booking calendar that reuses DatePickActivity and also shows how many nights are
 * booked, counting one night per booked date.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.andexert.calendarlistview.library.CoustomDate;
import com.dradavel.R;

/**
 * 预订情况: 房态日历标出房源已被预订的日期 (extra "date")，并显示预订晚数
 */
public class BookShowActivity extends DatePickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.title_stay));
        TextView numTV = (TextView) findViewById(R.id.tv_num);
        // dates is already loaded, because super.onCreate reads the extra before returning.
        numTV.setText("已预订" + dates.size() + "晚");
        numTV.setVisibility(View.VISIBLE);
    }

    //到最后一个预订日所在的月, 没有预订时显示一年
    @Override
    public CoustomDate getMaxYear() {
        // Called while super.onCreate builds the adapter, after dates has been set; returning null
        // makes the adapter show twelve months.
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
}
