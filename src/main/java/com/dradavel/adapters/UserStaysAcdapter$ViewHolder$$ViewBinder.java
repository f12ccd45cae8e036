/*
 * Binds the seven fields of UserStaysAcdapter's row holder to views looked up by id in an inflated
 * row and resets them to null on unbind. ButterKnife.bind on the holder locates this class by its
 * name.
 */
package com.dradavel.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradavel.R;

public class UserStaysAcdapter$ViewHolder$$ViewBinder<T extends UserStaysAcdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when an id is absent, and castView does
    // the same when the view does not match the field's declared type, so a layout change breaks
    // at bind time.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tv_profi_value, "field 'profiTV'");
    target.profiTV = finder.castView(view, R.id.tv_profi_value, "field 'profiTV'");
    view = finder.findRequiredView(source, R.id.tv_days_value, "field 'daysTV'");
    target.daysTV = finder.castView(view, R.id.tv_days_value, "field 'daysTV'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'endTV'");
    target.endTV = finder.castView(view, R.id.tv_end_time, "field 'endTV'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'img'");
    target.img = finder.castView(view, R.id.iv_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_shelves, "field 'shelvesStatue'");
    target.shelvesStatue = finder.castView(view, R.id.tv_shelves, "field 'shelvesStatue'");
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.fl_layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing drops the holder's references to the row's views.
    target.titleTV = null;
    target.profiTV = null;
    target.daysTV = null;
    target.endTV = null;
    target.img = null;
    target.shelvesStatue = null;
    target.layout = null;
  }
}
