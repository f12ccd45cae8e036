/*
 * Connects UserAddressActivity to its layout. bind looks up four required views by id in the given
 * source and stores them in the activity's fields. It then routes clicks on the add button and the
 * back button to the activity's add and back methods. unbind clears the same four fields, so the
 * activity no longer holds those views.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserAddressActivity$$ViewBinder<T extends com.dradavel.activitys.UserAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, and
    // castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listSlideView'");
    target.listSlideView = finder.castView(view, R.id.lv, "field 'listSlideView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLL'");
    target.emptyLL = finder.castView(view, R.id.ll_empty, "field 'emptyLL'");
    view = finder.findRequiredView(source, R.id.ll_listview, "field 'listViewLL'");
    target.listViewLL = finder.castView(view, R.id.ll_listview, "field 'listViewLL'");
    view = finder.findRequiredView(source, R.id.add, "method 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTV = null;
    target.listSlideView = null;
    target.emptyLL = null;
    target.listViewLL = null;
  }
}
