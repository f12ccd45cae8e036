/*
 * Binds the seven views of the registration screen to RegisteActivity's fields, failing through
 * findRequiredView if any id is absent from the layout. No click listeners are attached here; the
 * activity sets its own listeners in initView. unbind nulls the same seven fields.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.dradavel.R;

public class RegisteActivity$$ViewBinder<T extends com.dradavel.activitys.RegisteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tele, "field 'teleET'");
    target.teleET = finder.castView(view, R.id.et_tele, "field 'teleET'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'msgCodeET'");
    target.msgCodeET = finder.castView(view, R.id.et_code, "field 'msgCodeET'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdET'");
    target.pwdET = finder.castView(view, R.id.et_pwd, "field 'pwdET'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'backIB'");
    target.backIB = finder.castView(view, R.id.ib_back, "field 'backIB'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'msgBtn'");
    target.msgBtn = finder.castView(view, R.id.btn_code, "field 'msgBtn'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'registeBtn'");
    target.registeBtn = finder.castView(view, R.id.btn_register, "field 'registeBtn'");
  }

  /**
   * Only the field references are cleared; listeners the activity added to these views remain
   * attached.
   */
  @Override public void unbind(T target) {
    target.teleET = null;
    target.msgCodeET = null;
    target.pwdET = null;
    target.titleTV = null;
    target.backIB = null;
    target.msgBtn = null;
    target.registeBtn = null;
  }
}
