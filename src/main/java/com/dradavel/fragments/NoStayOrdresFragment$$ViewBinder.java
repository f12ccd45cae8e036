/*
 * Fills NoStayOrdresFragment's orderLV and emptyLayout fields from the source view by id, and sets
 * both back to null on unbind.
 */
package com.dradavel.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dradavel.R;

public class NoStayOrdresFragment$$ViewBinder<T extends com.dradavel.fragments.NoStayOrdresFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_orders, "field 'orderLV'");
    // The result goes into an AutoLoadListView field, so the lv_orders view in the layout must be
    // of that type or the cast fails.
    target.orderLV = finder.castView(view, R.id.lv_orders, "field 'orderLV'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.ll_empty, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.orderLV = null;
    target.emptyLayout = null;
  }
}
