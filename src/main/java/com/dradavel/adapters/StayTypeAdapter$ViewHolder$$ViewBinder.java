/*
 * Connects the two fields of StayTypeAdapter's row holder to views in an inflated row and nulls
 * them again on unbind. ButterKnife.bind on the holder finds this class through its name and calls
 * bind with that row.
 */
package com.dradavel.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradavel.R;

public class StayTypeAdapter$ViewHolder$$ViewBinder<T extends StayTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'typeTV'");
    target.typeTV = finder.castView(view, R.id.tv_type, "field 'typeTV'");
    view = finder.findRequiredView(source, R.id.type_ll, "field 'typeLL'");
    target.typeLL = finder.castView(view, R.id.type_ll, "field 'typeLL'");
  }

  @Override
  public void unbind(T target) {
    target.typeTV = null;
    target.typeLL = null;
  }
}
