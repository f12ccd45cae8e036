/*
 * Connects OrderSucessActivity's layout to its fields and click handlers. bind looks up ten views
 * by resource id, casts each one to its field's type and stores it on the target. It then attaches
 * debouncing click listeners that forward taps on the back button and the three payment rows to
 * back, weixinPay, alPay and yinlianPay. unbind clears the ten field references again, while the
 * listeners stay on the views. bind must run after the layout is set, because every lookup is
 * required and fails for an id the inflated layout lacks.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class OrderSucessActivity$$ViewBinder<T extends com.dradavel.activitys.OrderSucessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views, here the activity. The quoted text after
   * each id names the field or method and only appears in the failure message when a view is
   * absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.tv_price, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.order_name, "field 'houseTitleTV'");
    target.houseTitleTV = finder.castView(view, R.id.order_name, "field 'houseTitleTV'");
    view = finder.findRequiredView(source, R.id.order_statue, "field 'orderStatusTV'");
    target.orderStatusTV = finder.castView(view, R.id.order_statue, "field 'orderStatusTV'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'checkInDateTV'");
    target.checkInDateTV = finder.castView(view, R.id.tv_in_time, "field 'checkInDateTV'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'checkOutDateTV'");
    target.checkOutDateTV = finder.castView(view, R.id.tv_out_time, "field 'checkOutDateTV'");
    view = finder.findRequiredView(source, R.id.tv_price_value, "field 'payAmountTV'");
    target.payAmountTV = finder.castView(view, R.id.tv_price_value, "field 'payAmountTV'");
    view = finder.findRequiredView(source, R.id.tv_days_value, "field 'stayDurationTV'");
    target.stayDurationTV = finder.castView(view, R.id.tv_days_value, "field 'stayDurationTV'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    // Each listener keeps a reference to target, so taps keep reaching the activity for as long as
    // the views hold these listeners.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'weixinPay'");
    // A debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap on this row calls weixinPay once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.weixinPay();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "method 'alPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.alPay();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_yinlian, "method 'yinlianPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.yinlianPay();
        }
      });
  }

  /**
   * Only the view fields are cleared here, so the activity stops holding its views. Nothing here
   * removes the click listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.priceTV = null;
    target.houseTitleTV = null;
    target.orderStatusTV = null;
    target.imageView = null;
    target.checkInDateTV = null;
    target.checkOutDateTV = null;
    target.payAmountTV = null;
    target.stayDurationTV = null;
    target.scrollview = null;
  }
}
