/*
 * Connects UserSelectAddressActivity to its layout. bind looks up the title, list, list container
 * and empty-state views by id, casts each to the type of the matching target field and stores it
 * there. It then routes clicks on the back button to back and clicks on the add control to add.
 * Each id is looked up as required, so a layout lacking one stops binding instead of leaving a
 * null field. unbind nulls the four view fields and leaves the listeners on the views.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserSelectAddressActivity$$ViewBinder<T extends UserSelectAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ll_listview, "field 'llListview'");
    target.llListview = finder.castView(view, R.id.ll_listview, "field 'llListview'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    // A debounced listener ignores a click that arrives before the previous one has been handled,
    // so a quick double tap finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.lv = null;
    target.llListview = null;
    target.llEmpty = null;
  }
}
