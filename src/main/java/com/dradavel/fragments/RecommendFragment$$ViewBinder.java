/*
 * Wires RecommendFragment's annotated view fields to its inflated layout. bind looks up each of
 * the six required views by id and casts it to the field's type, and unbind clears the same six
 * fields. bind has to run after the layout exists and before the fragment touches any field, which
 * is why ButterKnife.bind comes right after inflation.
 */
package com.dradavel.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dradavel.R;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'backIV'");
    target.backIV = finder.castView(view, R.id.ib_back, "field 'backIV'");
    view = finder.findRequiredView(source, R.id.r_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.r_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.lv_city, "field 'cityLV'");
    target.cityLV = finder.castView(view, R.id.lv_city, "field 'cityLV'");
    view = finder.findRequiredView(source, R.id.lv_theme, "field 'themeLV'");
    target.themeLV = finder.castView(view, R.id.lv_theme, "field 'themeLV'");
    view = finder.findRequiredView(source, R.id.lv_commond, "field 'commondLV'");
    target.commondLV = finder.castView(view, R.id.lv_commond, "field 'commondLV'");
  }

  /**
   * Reverses bind field by field; after this, any access to these fields in the fragment sees
   * null.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.backIV = null;
    target.swipeLayout = null;
    target.cityLV = null;
    target.themeLV = null;
    target.commondLV = null;
  }
}
