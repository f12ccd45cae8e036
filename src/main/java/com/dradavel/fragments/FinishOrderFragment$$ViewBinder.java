/*
 * Binds FinishOrderFragment's orderLV and emptyLayout to the lv_orders and ll_empty views of its
 * inflated layout. findRequiredView and castView make binding fail when either id is missing or
 * the view has the wrong type.
 */
package com.dradavel.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dradavel.R;
import com.dradavel.views.AutoLoadListView;

public class FinishOrderFragment$$ViewBinder<T extends FinishOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_orders, "field 'orderLV'");
    target.orderLV = finder.castView(view, R.id.lv_orders, "field 'orderLV'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.ll_empty, "field 'emptyLayout'");
  }

  /**
   * Nulling both fields drops the fragment's references to the views.
   */
  @Override public void unbind(T target) {
    target.orderLV = null;
    target.emptyLayout = null;
  }
}
