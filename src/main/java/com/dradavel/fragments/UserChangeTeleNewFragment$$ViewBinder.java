/*
 * Connects UserChangeTeleNewFragment to its inflated layout. bind looks up four required views by
 * id, casts each into the matching field, and attaches debounced click listeners that send the
 * button to click() and the send view to send(). unbind clears the same four fields so the
 * fragment stops holding the views.
 */
package com.dradavel.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserChangeTeleNewFragment$$ViewBinder<T extends UserChangeTeleNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tele, "field 'teleET'");
    target.teleET = finder.castView(view, R.id.et_tele, "field 'teleET'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'codeET'");
    target.codeET = finder.castView(view, R.id.et_code, "field 'codeET'");
    // The view is looked up once and serves both the field and the listener, so its description
    // names both bindings.
    view = finder.findRequiredView(source, R.id.btn, "field 'button' and method 'click'");
    target.button = finder.castView(view, R.id.btn, "field 'button'");
    // DebouncingOnClickListener calls doClick instead of onClick, so the target method gets no
    // view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.et_send, "field 'sendTV' and method 'send'");
    target.sendTV = finder.castView(view, R.id.et_send, "field 'sendTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.send();
      }
    });
  }

  /**
   * Clears exactly the fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.teleET = null;
    target.codeET = null;
    target.button = null;
    target.sendTV = null;
  }
}
