/*
 * Binds the loading image view into LoadingDialog.loadIV when ButterKnife.bind runs on the dialog,
 * and clears that reference again on unbind.
 */
package com.dradavel.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dradavel.R;

// Generated code from Butter Knife. Do not modify!
public class LoadingDialog$$ViewBinder<T extends LoadingDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the content view has no iv_loading view.
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'loadIV'");
    target.loadIV = finder.castView(view, R.id.iv_loading, "field 'loadIV'");
  }

  @Override public void unbind(T target) {
    target.loadIV = null;
  }
}
