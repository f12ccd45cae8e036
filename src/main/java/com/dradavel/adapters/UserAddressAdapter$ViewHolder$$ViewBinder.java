/*
 * Ties the six fields of UserAddressAdapter's row holder to views by id and sets them back to null
 * on unbind. ButterKnife.bind on the holder reaches this class through its name.
 */
package com.dradavel.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradavel.R;

public class UserAddressAdapter$ViewHolder$$ViewBinder<T extends UserAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup stops with an error naming the field if the id is absent from the row layout.
    // castView fails the same way if the view is not of the field's type, so a changed layout
    // breaks when the row is bound.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.tv_name, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.tv_tele, "field 'teleTV'");
    target.teleTV = finder.castView(view, R.id.tv_tele, "field 'teleTV'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'adderssTV'");
    target.adderssTV = finder.castView(view, R.id.tv_address, "field 'adderssTV'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'editIV'");
    target.editIV = finder.castView(view, R.id.iv_edit, "field 'editIV'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'deletTV'");
    target.deletTV = finder.castView(view, R.id.tvDelete, "field 'deletTV'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'editLL'");
    target.editLL = finder.castView(view, R.id.ll_edit, "field 'editLL'");
  }

  @Override
  public void unbind(T target) {
    target.nameTV = null;
    target.teleTV = null;
    target.adderssTV = null;
    target.editIV = null;
    target.deletTV = null;
    target.editLL = null;
  }
}
