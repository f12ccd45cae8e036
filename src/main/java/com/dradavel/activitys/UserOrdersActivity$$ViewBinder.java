/*
 * Connects UserOrdersActivity's views and clicks. bind looks up each id in source, stores the view
 * or cast view in its field, and attaches debounced listeners that forward to the activity's
 * phone, tab and back methods. unbind clears the eleven field references set here.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserOrdersActivity$$ViewBinder<T extends UserOrdersActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    // One lookup serves both the settingBtn field and a click listener that calls tele(), which is
    // why the description names the field and the method.
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'settingBtn' and method 'tele'");
    target.settingBtn = finder.castView(view, R.id.ib_setting, "field 'settingBtn'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tele();
      }
    });
    view = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    // The underline fields are declared as plain View, so the found view is assigned without
    // castView.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.line_4, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tab1TV'");
    // castView turns the found view into the TextView field type, and the description is quoted in
    // the error if the cast fails.
    target.tab1TV = finder.castView(view, R.id.tv_1, "field 'tab1TV'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tab2TV'");
    target.tab2TV = finder.castView(view, R.id.tv_2, "field 'tab2TV'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tab3TV'");
    target.tab3TV = finder.castView(view, R.id.tv_3, "field 'tab3TV'");
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tab4TV'");
    target.tab4TV = finder.castView(view, R.id.tv_4, "field 'tab4TV'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    // The tab rows rl_tab1 to rl_tab4 have no fields; each only receives a listener that calls the
    // matching showTab method.
    view = finder.findRequiredView(source, R.id.rl_tab1, "method 'showTab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTab1();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tab2, "method 'showTab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTab2();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tab3, "method 'showTab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTab3();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tab4, "method 'showTab4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTab4();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * The listeners set in bind stay on the views, so clicks can still reach the activity after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.settingBtn = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.tab1TV = null;
    target.tab2TV = null;
    target.tab3TV = null;
    target.tab4TV = null;
    target.mPager = null;
  }
}
