/*
 * Connects UserCollectActivity to its layout. bind fills the title, list and empty-state fields
 * from required views found by id in source. It sends back-button clicks to the activity's back
 * method through a debouncing listener that drops rapid repeat clicks. unbind clears the three
 * fields, while the click listener stays set on its view.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserCollectActivity$$ViewBinder<T extends com.dradavel.activitys.UserCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.lv_hourses, "field 'hoursesLV'");
    target.hoursesLV = finder.castView(view, R.id.lv_hourses, "field 'hoursesLV'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'empptyLL'");
    target.empptyLL = finder.castView(view, R.id.ll_empty, "field 'empptyLL'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTV = null;
    target.hoursesLV = null;
    target.empptyLL = null;
  }
}
