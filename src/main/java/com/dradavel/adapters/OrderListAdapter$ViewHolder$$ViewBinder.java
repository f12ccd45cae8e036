/*
 * Looks up the nine views of an order row (image, status label, name, check-in and check-out
 * times, night count, price, and the pay and cancel buttons) and assigns them to the holder's
 * fields. unbind clears them again. ButterKnife.bind in the holder constructor locates this class
 * by name, so each ID must exist in the row layout.
 */
package com.dradavel.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradavel.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends com.dradavel.adapters.OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing ID makes findRequiredView fail with the field named in its message. castView casts
   * to the field's type, so a layout element of another type also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.iv_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'typeTV'");
    target.typeTV = finder.castView(view, R.id.tv_type, "field 'typeTV'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.tv_name, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'inTimeTV'");
    target.inTimeTV = finder.castView(view, R.id.tv_in_time, "field 'inTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'outTimeTV'");
    target.outTimeTV = finder.castView(view, R.id.tv_out_time, "field 'outTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_days_value, "field 'dasTV'");
    target.dasTV = finder.castView(view, R.id.tv_days_value, "field 'dasTV'");
    view = finder.findRequiredView(source, R.id.tv_price_value, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.tv_price_value, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'payBtn'");
    target.payBtn = finder.castView(view, R.id.btn_pay, "field 'payBtn'");
    view = finder.findRequiredView(source, R.id.btn_cancle, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.btn_cancle, "field 'cancelBtn'");
  }

  /**
   * Drops each reference set in bind so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.itemImg = null;
    target.typeTV = null;
    target.nameTV = null;
    target.inTimeTV = null;
    target.outTimeTV = null;
    target.dasTV = null;
    target.priceTV = null;
    target.payBtn = null;
    target.cancelBtn = null;
  }
}
