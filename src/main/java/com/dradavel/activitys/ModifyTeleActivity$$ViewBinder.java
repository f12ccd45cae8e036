/*
 * Connects the phone-change screen's layout to ModifyTeleActivity. bind finds five required views
 * by id, casts each one and assigns it to its field. It also routes clicks on ib_back to
 * target.back() through a debouncing listener. unbind nulls the five fields, but the click
 * listener stays set on the back view.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

@SuppressWarnings("unchecked")
public class ModifyTeleActivity$$ViewBinder<T extends ModifyTeleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tele, "field 'teleET'");
    target.teleET = finder.castView(view, R.id.et_tele, "field 'teleET'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'codeET'");
    target.codeET = finder.castView(view, R.id.et_code, "field 'codeET'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'sendBtn'");
    target.sendBtn = finder.castView(view, R.id.btn_send, "field 'sendBtn'");
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'bindBtn'");
    target.bindBtn = finder.castView(view, R.id.btn_bind, "field 'bindBtn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titelTV'");
    target.titelTV = finder.castView(view, R.id.tv_title, "field 'titelTV'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps call
    // back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared here. The listener set in bind is not removed.
   */
  @Override public void unbind(T target) {
    target.teleET = null;
    target.codeET = null;
    target.sendBtn = null;
    target.bindBtn = null;
    target.titelTV = null;
  }
}
