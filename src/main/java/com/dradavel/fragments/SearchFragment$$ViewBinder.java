/*
 * Copies four views from the source into SearchFragment's fields by resource id: ib_back,
 * tv_title, lv and srl. Each uses findRequiredView, so a missing view fails the bind with the
 * quoted field name in the message. unbind nulls all four fields, so the fragment holds no view
 * references afterward.
 */
package com.dradavel.fragments;

import android.view.View;

import com.dradavel.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements butterknife.ButterKnife.ViewBinder<T> {


  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'backIB'");
    target.backIB = finder.castView(view, R.id.ib_back, "field 'backIB'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    // castView infers its return type from the field, so the lv view is cast to the fragment's
    // ExpandGridView type.
    view = finder.findRequiredView(source, R.id.lv, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.lv, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.srl, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.srl, "field 'swipeLayout'");
  }

  public void unbind(T target) {
    target.backIB = null;
    target.titleTV = null;
    target.gridview = null;
    target.swipeLayout = null;
  }
}
