/*
 * Binds the order screen's views and click handlers onto a StayOrderActivity instance for
 * ButterKnife. bind looks up each view by id in the source and stores it in the matching field of
 * the target. For clickable views it also attaches a listener that forwards to the target's
 * handler method. unbind clears the stored view fields again. The ids and field names here have to
 * match the @Bind and @OnClick declarations on the activity.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class StayOrderActivity$$ViewBinder<T extends StayOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the description string when an id is absent from
   * the layout, so every id below must exist in the inflated layout. castView converts the found
   * View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'rightBtn' and method 'teledialog'");
    target.rightBtn = finder.castView(view, R.id.ib_setting, "field 'rightBtn'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.teledialog();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'userNumTV'");
    target.userNumTV = finder.castView(view, R.id.tv_num, "field 'userNumTV'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.tv_name, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'typeTV'");
    target.typeTV = finder.castView(view, R.id.tv_type, "field 'typeTV'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'inTimeTV'");
    target.inTimeTV = finder.castView(view, R.id.tv_in_time, "field 'inTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'outTimeTV'");
    target.outTimeTV = finder.castView(view, R.id.tv_out_time, "field 'outTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_days, "field 'daysTV'");
    target.daysTV = finder.castView(view, R.id.tv_days, "field 'daysTV'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameET'");
    target.nameET = finder.castView(view, R.id.et_name, "field 'nameET'");
    view = finder.findRequiredView(source, R.id.et_tele, "field 'teleET'");
    target.teleET = finder.castView(view, R.id.et_tele, "field 'teleET'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.tv_price, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'emailET'");
    target.emailET = finder.castView(view, R.id.et_email, "field 'emailET'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'timeLL' and method 'toSelectTime'");
    // timeLL is declared as a plain View, so the found view is stored without castView.
    target.timeLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSelectTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_button, "field 'priceButtonTV'");
    target.priceButtonTV = finder.castView(view, R.id.tv_price_button, "field 'priceButtonTV'");
    // These views only get click listeners; the activity keeps no field for them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_price, "method 'showPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPrice();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_plus, "method 'addUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addUser();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_minus, "method 'minusUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.minusUser();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners stay attached to their views and still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.rightBtn = null;
    target.userNumTV = null;
    target.nameTV = null;
    target.typeTV = null;
    target.inTimeTV = null;
    target.outTimeTV = null;
    target.daysTV = null;
    target.nameET = null;
    target.teleET = null;
    target.priceTV = null;
    target.emailET = null;
    target.timeLL = null;
    target.priceButtonTV = null;
  }
}
