/*
 * ListView of month rows whose adapter is built from a DatePickerController. Calling setController
 * again replaces the adapter and drops any selection.
 */
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 月份列表, 每行一个月
 */
public class DayPickerView extends ListView {

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * 根据控制器建立 (或重建) 月份
     */
    public void setController(DatePickerController controller) {
        // The adapter reads the controller's dates now, so that data must be ready before this
        // call.
        setAdapter(new SimpleMonthAdapter(getContext(), controller));
    }
}
