/*
 * Binds the lv list view of ReleaseFragmentTime by id on bind and clears it on unbind; the
 * fragment sets the adapter and item clicks itself.
 */
package com.dradavel.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dradavel.R;
import com.dradavel.views.ExpandListView;

public class ReleaseFragmentTime$$ViewBinder<T extends ReleaseFragmentTime> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
