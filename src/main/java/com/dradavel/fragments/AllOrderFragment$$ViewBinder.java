/*
 * Wires AllOrderFragment's list and empty layout into its fields: bind finds lv_orders and
 * ll_empty by id and casts them, failing with the quoted field name if either is missing; unbind
 * nulls both.
 */
package com.dradavel.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dradavel.R;

public class AllOrderFragment$$ViewBinder<T extends com.dradavel.fragments.AllOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
