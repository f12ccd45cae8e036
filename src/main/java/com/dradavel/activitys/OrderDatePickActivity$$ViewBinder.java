/*
 * Connects OrderDatePickActivity to its layout. bind assigns the title, the calendar picker and
 * the top-bar right text view. It sends clicks on that text view to resetView() and clicks on
 * ib_back to back(), both through debouncing listeners. unbind nulls the three fields.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andexert.calendarlistview.library.DayPickerView;
import com.dradavel.R;

@SuppressWarnings("unchecked")
public class OrderDatePickActivity$$ViewBinder<T extends OrderDatePickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.pickerView, "field 'myDayPickerView'");
    target.myDayPickerView = finder.castView(view, R.id.pickerView, "field 'myDayPickerView'");
    // A single lookup serves both the field assignment and the click listener, so tv_right is
    // found once.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvTopbarRight' and method 'resetView'");
    target.tvTopbarRight = finder.castView(view, R.id.tv_right, "field 'tvTopbarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resetView();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.myDayPickerView = null;
    target.tvTopbarRight = null;
  }
}
