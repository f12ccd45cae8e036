/*
 * Wires ReleaseFragmentConnect to its inflated layout. bind looks up the three text fields and the
 * commit button by id and stores them in the fragment's fields, and it makes a click on the button
 * call next. unbind clears the same four fields so the fragment stops holding the views.
 */
package com.dradavel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class ReleaseFragmentConnect$$ViewBinder<T extends ReleaseFragmentConnect> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameET'");
    target.nameET = finder.castView(view, R.id.et_name, "field 'nameET'");
    view = finder.findRequiredView(source, R.id.et_tele, "field 'teleET'");
    target.teleET = finder.castView(view, R.id.et_tele, "field 'teleET'");
    view = finder.findRequiredView(source, R.id.et_emai, "field 'emailET'");
    target.emailET = finder.castView(view, R.id.et_emai, "field 'emailET'");
    // One lookup serves both the button field and the click handler, so the same view is cast and
    // given the listener.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'button' and method 'next'");
    target.button = finder.castView(view, R.id.btn_commit, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameET = null;
    target.teleET = null;
    target.emailET = null;
    target.button = null;
  }
}
