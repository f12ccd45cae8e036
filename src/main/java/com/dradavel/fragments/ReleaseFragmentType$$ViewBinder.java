/*
 * Looks up the lv_type list view in the source when bound and stores it in the target fragment's
 * listView field; unbind clears that field again.
 */
package com.dradavel.fragments;

import android.view.View;
import android.widget.ListView;

import com.dradavel.R;

public class ReleaseFragmentType$$ViewBinder<T extends ReleaseFragmentType> implements butterknife.ButterKnife.ViewBinder<T> {


  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_type, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_type, "field 'listView'");
  }

  public void unbind(T target) {
    target.listView = null;
  }
}
