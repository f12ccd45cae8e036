/*
 * Finds the recommendation row's image, city name, theme name, price and city container views by
 * ID, assigns them to the holder, and clears them again on unbind. The holder constructor's
 * ButterKnife.bind call reaches this class by name. Any ID absent from the row layout makes
 * findRequiredView fail with the quoted field description.
 */
package com.dradavel.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradavel.R;

public class RecommendAdapter$ViewHolder$$ViewBinder<T extends com.dradavel.adapters.RecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item, "field 'itemIV'");
    target.itemIV = finder.castView(view, R.id.iv_item, "field 'itemIV'");
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'cityNameTV'");
    target.cityNameTV = finder.castView(view, R.id.tv_city_name, "field 'cityNameTV'");
    view = finder.findRequiredView(source, R.id.tv_theme_name, "field 'themeNameTV'");
    target.themeNameTV = finder.castView(view, R.id.tv_theme_name, "field 'themeNameTV'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.tv_price, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.city_container, "field 'cityContainer'");
    target.cityContainer = finder.castView(view, R.id.city_container, "field 'cityContainer'");
  }

  /**
   * Nulls the five fields so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.itemIV = null;
    target.cityNameTV = null;
    target.themeNameTV = null;
    target.priceTV = null;
    target.cityContainer = null;
  }
}
