/*
 * Binds SettingEmailSucessActivity's title view, and wires the btn view to reback and the back
 * icon to back. Both use debouncing listeners that ignore a second click right after the first. A
 * missing id fails at bind time. unbind clears titleTV, the only field bound here; the two
 * clickable views are not kept in fields.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class SettingEmailSucessActivity$$ViewBinder<T extends com.dradavel.activitys.SettingEmailSucessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.btn, "method 'reback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reback();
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
  }
}
