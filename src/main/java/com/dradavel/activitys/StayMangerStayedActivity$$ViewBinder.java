/*
 * Connects StayMangerStayedActivity to its layout. bind stores the title view and the day picker
 * found by their required IDs, and routes clicks on the back button to back through a debouncing
 * listener. unbind nulls only the two fields and leaves the back listener on its view.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

import www.calendarcheckininfor.DayPickerView;

public class StayMangerStayedActivity$$ViewBinder<T extends StayMangerStayedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.pickerView, "field 'dayPickerView'");
    target.dayPickerView = finder.castView(view, R.id.pickerView, "field 'dayPickerView'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.dayPickerView = null;
  }
}
