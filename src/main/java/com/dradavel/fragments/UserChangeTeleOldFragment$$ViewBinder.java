/*
 * Connects UserChangeTeleOldFragment to its inflated layout. bind looks up the four required views
 * by id and casts each into its field. It then gives the btn and tv_send views debounced listeners
 * that call click() and send(). unbind clears the same four fields.
 */
package com.dradavel.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserChangeTeleOldFragment$$ViewBinder<T extends UserChangeTeleOldFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old, "field 'oldTeleET'");
    target.oldTeleET = finder.castView(view, R.id.et_old, "field 'oldTeleET'");
    view = finder.findRequiredView(source, R.id.et_old_code, "field 'codeET'");
    target.codeET = finder.castView(view, R.id.et_old_code, "field 'codeET'");
    // One lookup serves both the field and the listener, so the description names both the field
    // and the method.
    view = finder.findRequiredView(source, R.id.btn, "field 'button' and method 'click'");
    target.button = finder.castView(view, R.id.btn, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click();
      }
    });
    // This fragment's send control uses id tv_send, while the new-number layout uses et_send.
    view = finder.findRequiredView(source, R.id.tv_send, "field 'sendTV' and method 'send'");
    target.sendTV = finder.castView(view, R.id.tv_send, "field 'sendTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.send();
      }
    });
  }

  /**
   * Clears only the fields; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.oldTeleET = null;
    target.codeET = null;
    target.button = null;
    target.sendTV = null;
  }
}
