/*
 * Wires the views of a UserCenterFragment to its fields and click handlers. bind looks up each
 * view by resource id in source through the Finder. It stores seven of those views in the
 * fragment's package-visible fields and attaches a debounced click listener to eleven ids, each
 * forwarding to a fragment method. unbind later clears the seven fields, so bind must run before
 * any of those fields or handlers is used.
 */
package com.dradavel.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with an error naming the quoted field or
   * method when an id is missing from source. The layout must therefore hold all fifteen ids used
   * here, the eleven click targets plus riv_img, tv_tele, tv_free and tv_tab2.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_img, "field 'mImagView'");
    // castView converts the found view to the field's declared type and gets the same id and
    // description, so a type mismatch is reported against that field.
    target.mImagView = finder.castView(view, R.id.riv_img, "field 'mImagView'");
    view = finder.findRequiredView(source, R.id.tv_tele, "field 'teleTV'");
    target.teleTV = finder.castView(view, R.id.tv_tele, "field 'teleTV'");
    view = finder.findRequiredView(source, R.id.tv_free, "field 'freeRegister'");
    target.freeRegister = finder.castView(view, R.id.tv_free, "field 'freeRegister'");
    view = finder.findRequiredView(source, R.id.tv_tab2, "field 'tab2TV'");
    target.tab2TV = finder.castView(view, R.id.tv_tab2, "field 'tab2TV'");
    // The three containers from here on are both a field and a click target, so the cast result is
    // stored before a listener is set on the same view.
    view = finder.findRequiredView(source, R.id.ll_order, "field 'orderLLContainer' and method 'toOrder'");
    target.orderLLContainer = finder.castView(view, R.id.ll_order, "field 'orderLLContainer'");
    // The anonymous listener captures target, which is why the parameter is final; each click on
    // this view calls toOrder on the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login, "field 'loginContainer' and method 'clickImg'");
    target.loginContainer = finder.castView(view, R.id.ll_login, "field 'loginContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickImg();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_login, "field 'noLoginContainer' and method 'toLogin'");
    target.noLoginContainer = finder.castView(view, R.id.ll_no_login, "field 'noLoginContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toLogin();
      }
    });
    // From here on the views are only click targets and are kept in no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.riv_no_login, "method 'noLoginImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.noLoginImg();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_setting, "method 'toSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSetting();
      }
    });
    // ib_setting_ is a different id from ib_setting and is routed to its own handler, toSetting_.
    view = finder.findRequiredView(source, R.id.ib_setting_, "method 'toSetting_'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSetting_();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'toCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toCollect();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_commit, "method 'toRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toRelease();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fd, "method 'toHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toHouse();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_faq, "method 'toFAQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFAQ();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_custom, "method 'toCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toCustom();
      }
    });
  }

  /**
   * Clears only the seven view fields; the listeners set in bind stay on their views and still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.mImagView = null;
    target.teleTV = null;
    target.freeRegister = null;
    target.tab2TV = null;
    target.orderLLContainer = null;
    target.loginContainer = null;
    target.noLoginContainer = null;
  }
}
