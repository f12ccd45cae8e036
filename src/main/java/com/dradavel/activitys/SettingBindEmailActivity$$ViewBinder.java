/*
 * Connects SettingBindEmailActivity's title, email input and submit button to its fields. Clicks
 * on the submit button go to modify and clicks on the back button go to back; unbind clears the
 * three fields.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;
import com.dradavel.views.ClearEditText;

public class SettingBindEmailActivity$$ViewBinder<T extends com.dradavel.activitys.SettingBindEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'emailET'");
    target.emailET = finder.castView(view, R.id.et_name, "field 'emailET'");
    // The submit view is both stored in button and given a listener, so the activity can enable or
    // disable it while clicks still reach modify.
    view = finder.findRequiredView(source, R.id.btn, "field 'button' and method 'modify'");
    target.button = finder.castView(view, R.id.btn, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modify();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.emailET = null;
    target.button = null;
  }
}
