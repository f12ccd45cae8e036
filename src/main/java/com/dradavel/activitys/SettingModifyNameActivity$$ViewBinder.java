/*
 * Binds SettingModifyNameActivity's title, name input and submit button by id, and sends clicks on
 * the button to modify and on the back icon to back. findRequiredView makes a layout missing any
 * of these ids fail at bind time, naming the field or method in the error. unbind clears the three
 * fields only; the listeners remain on their views.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;
import com.dradavel.views.ClearEditText;

public class SettingModifyNameActivity$$ViewBinder<T extends com.dradavel.activitys.SettingModifyNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameET'");
    target.nameET = finder.castView(view, R.id.et_name, "field 'nameET'");
    view = finder.findRequiredView(source, R.id.btn, "field 'button' and method 'modify'");
    target.button = finder.castView(view, R.id.btn, "field 'button'");
    // The debouncing listener ignores a click that arrives right after a handled one, so a fast
    // double tap calls modify once.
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
    target.nameET = null;
    target.button = null;
  }
}
