/*
 * Fills NoPayOrdersFragment's orderLV and emptyLayout fields by looking up their ids in the given
 * source view, and sets both back to null on unbind.
 */
package com.dradavel.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dradavel.R;

public class NoPayOrdersFragment$$ViewBinder<T extends com.dradavel.fragments.NoPayOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the id is absent, so the layout must
    // contain both lv_orders and ll_empty.
    view = finder.findRequiredView(source, R.id.lv_orders, "field 'orderLV'");
    target.orderLV = finder.castView(view, R.id.lv_orders, "field 'orderLV'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.ll_empty, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.orderLV = null;
    target.emptyLayout = null;
  }
}
