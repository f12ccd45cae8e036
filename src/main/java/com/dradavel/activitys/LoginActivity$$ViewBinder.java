/*
 * Binds LoginActivity's two input fields, login button and forgot-password text from the layout.
 * Taps on iv_back and foot_tab_0 are routed to the activity's back and register methods through
 * debouncing listeners. A missing id or a mismatched view type makes bind fail, naming the quoted
 * field or method. unbind nulls the four fields but leaves both click listeners attached.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'usernameET'");
    target.usernameET = finder.castView(view, R.id.et_name, "field 'usernameET'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdET'");
    target.pwdET = finder.castView(view, R.id.et_pwd, "field 'pwdET'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.btn_login, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'forgetPwdTV'");
    target.forgetPwdTV = finder.castView(view, R.id.tv_forget_pwd, "field 'forgetPwdTV'");
    // Only a click method is bound for iv_back, so no field is set for it here or cleared in
    // unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.foot_tab_0, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override public void unbind(T target) {
    target.usernameET = null;
    target.pwdET = null;
    target.loginBtn = null;
    target.forgetPwdTV = null;
  }
}
