/*
 * Wires ReleaseFragmentStayName to its layout. bind stores the name field, looked up under the
 * et_city id, and the next button, and routes button clicks to next; unbind clears both fields.
 */
package com.dradavel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class ReleaseFragmentStayName$$ViewBinder<T extends ReleaseFragmentStayName> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_city, "field 'stayNameET'");
    target.stayNameET = finder.castView(view, R.id.et_city, "field 'stayNameET'");
    // The same lookup fills btn and gets the click listener, so enabling or disabling btn also
    // governs whether next can be clicked.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn' and method 'next'");
    target.btn = finder.castView(view, R.id.btn_next, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override public void unbind(T target) {
    target.stayNameET = null;
    target.btn = null;
  }
}
