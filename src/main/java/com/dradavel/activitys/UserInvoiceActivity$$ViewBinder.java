/*
 * Connects UserInvoiceActivity's views and clicks. bind looks up each id in source, casts the view
 * into the matching field, and attaches debounced listeners that forward the back and add buttons
 * to target.back() and target.add(). unbind clears the four view fields.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserInvoiceActivity$$ViewBinder<T extends UserInvoiceActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description if the layout lacks the
    // id, so a renamed layout id shows up here rather than as a null field later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listSlideView'");
    target.listSlideView = finder.castView(view, R.id.lv, "field 'listSlideView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLL'");
    target.emptyLL = finder.castView(view, R.id.ll_empty, "field 'emptyLL'");
    view = finder.findRequiredView(source, R.id.ll_listview, "field 'listviewLL'");
    target.listviewLL = finder.castView(view, R.id.ll_listview, "field 'listviewLL'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // back runs the handler once.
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

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.listSlideView = null;
    target.emptyLL = null;
    target.listviewLL = null;
  }
}
