/*
 * Binds the pay-result screen's views and its two buttons to the activity's fields and methods.
 * bind looks up each view by id in source and stores it on target; findRequiredView fails with the
 * quoted field or method description if the layout lacks that id. The order-details and
 * back-to-main buttons get debouncing click listeners that call toDetail and toLook, which ignore
 * rapid repeat taps. unbind clears only the seven view fields and leaves the listeners on the
 * views.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class PayResultActivity$$ViewBinder<T extends com.dradavel.activitys.PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'backIB'");
    target.backIB = finder.castView(view, R.id.ib_back, "field 'backIB'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.pay_type_value, "field 'payTypeTV'");
    target.payTypeTV = finder.castView(view, R.id.pay_type_value, "field 'payTypeTV'");
    view = finder.findRequiredView(source, R.id.pay_order_value, "field 'orderNoTV'");
    target.orderNoTV = finder.castView(view, R.id.pay_order_value, "field 'orderNoTV'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'timeTV'");
    target.timeTV = finder.castView(view, R.id.tv_pay_time, "field 'timeTV'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.tv_pay_money, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'contentLV'");
    target.contentLV = finder.castView(view, R.id.rl_content, "field 'contentLV'");
    // btn_order is not stored in a field; the view is fetched only so the click handler can be
    // attached.
    view = finder.findRequiredView(source, R.id.btn_order, "method 'toDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_look, "method 'toLook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toLook();
      }
    });
  }

  /**
   * Nulling the fields releases the view references held by the activity; any use of them after
   * this call will find null.
   */
  @Override public void unbind(T target) {
    target.backIB = null;
    target.titleTV = null;
    target.payTypeTV = null;
    target.orderNoTV = null;
    target.timeTV = null;
    target.priceTV = null;
    target.contentLV = null;
  }
}
