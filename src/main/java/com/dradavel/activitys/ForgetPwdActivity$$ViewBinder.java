/*
 * Wires the forgot-password screen to its layout. bind looks up seven required views by id and
 * casts each into the matching target field. Three of them, ib_back, btn_code and btn_register,
 * also get debounced click listeners that call back, code and modify. unbind nulls all seven
 * fields.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.dradavel.activitys.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tele, "field 'teleET'");
    target.teleET = finder.castView(view, R.id.et_tele, "field 'teleET'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'msgCodeET'");
    target.msgCodeET = finder.castView(view, R.id.et_code, "field 'msgCodeET'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdET'");
    target.pwdET = finder.castView(view, R.id.et_pwd, "field 'pwdET'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    // This id serves both a field and a handler, so one lookup feeds the cast and the listener.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'backIB' and method 'back'");
    target.backIB = finder.castView(view, R.id.ib_back, "field 'backIB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // btn_code is stored as msgBtn so the activity can hand it to its countdown helper, and
    // clicking it calls code.
    view = finder.findRequiredView(source, R.id.btn_code, "field 'msgBtn' and method 'code'");
    target.msgBtn = finder.castView(view, R.id.btn_code, "field 'msgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.code();
      }
    });
    // This button is stored as registeBtn, which the activity enables and disables from its text
    // watchers, and clicking it calls modify.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'registeBtn' and method 'modify'");
    target.registeBtn = finder.castView(view, R.id.btn_register, "field 'registeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modify();
      }
    });
  }

  /**
   * The listeners on the three buttons stay attached to their views; only the field references are
   * dropped.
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
