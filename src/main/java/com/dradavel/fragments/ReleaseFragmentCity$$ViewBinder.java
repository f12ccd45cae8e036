/*
 * Connects ReleaseFragmentCity's text field and button to its layout and routes button clicks to
 * click(); unbind clears both fields but does not remove the listener.
 */
package com.dradavel.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class ReleaseFragmentCity$$ViewBinder<T extends ReleaseFragmentCity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_city, "field 'cityET'");
    target.cityET = finder.castView(view, R.id.et_city, "field 'cityET'");
    view = finder.findRequiredView(source, R.id.btn, "field 'button' and method 'click'");
    target.button = finder.castView(view, R.id.btn, "field 'button'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a fast double tap calls click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click();
        }
      });
  }

  @Override public void unbind(T target) {
    target.cityET = null;
    target.button = null;
  }
}
