/*
 * Binds five fields of a StayListActivity to views found by id in the given source and wires the
 * search and back buttons' clicks to target methods. bind must run before the activity touches
 * those fields, and unbind clears them again. Both click handlers use DebouncingOnClickListener,
 * so rapid repeated taps trigger the target method only once.
 */
package com.dradavel.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;
import com.dradavel.views.AutoLoadListView;

public class StayListActivity$$ViewBinder<T extends StayListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, with the description text in its message, if an id is absent from the
   * layout, so a renamed layout id fails here and not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_hourses, "field 'hoursesLV'");
    target.hoursesLV = finder.castView(view, R.id.lv_hourses, "field 'hoursesLV'");
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.refresh_list, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'searchBtn' and method 'search'");
    target.searchBtn = finder.castView(view, R.id.ib_setting, "field 'searchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLL'");
    target.emptyLL = finder.castView(view, R.id.ll_empty, "field 'emptyLL'");
    // The back button gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.hoursesLV = null;
    target.swipeLayout = null;
    target.searchBtn = null;
    target.titleTV = null;
    target.emptyLL = null;
  }
}
