/*
 * Looks up each of the seven views of a house list row by ID and stores it in the matching field
 * of the row holder, then clears those fields on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by its name and calls bind with the row view as source, so these
 * IDs must match the holder's annotations.
 */
package com.dradavel.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradavel.R;

public class HourseListAdapter$ViewHolder$$ViewBinder<T extends com.dradavel.adapters.HourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an ID is absent from the row
   * layout. castView then casts to the field's declared type, so a view of another type fails here
   * too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'stayImg'");
    target.stayImg = finder.castView(view, R.id.item_img, "field 'stayImg'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'stayPrice'");
    target.stayPrice = finder.castView(view, R.id.item_price, "field 'stayPrice'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'stayName'");
    target.stayName = finder.castView(view, R.id.item_name, "field 'stayName'");
    view = finder.findRequiredView(source, R.id.item_easpersons, "field 'stayEasypersons'");
    target.stayEasypersons = finder.castView(view, R.id.item_easpersons, "field 'stayEasypersons'");
    view = finder.findRequiredView(source, R.id.item_room, "field 'stayRoom'");
    target.stayRoom = finder.castView(view, R.id.item_room, "field 'stayRoom'");
    view = finder.findRequiredView(source, R.id.item_rend, "field 'stayRend'");
    target.stayRend = finder.castView(view, R.id.item_rend, "field 'stayRend'");
    view = finder.findRequiredView(source, R.id.iv_star, "field 'starIV'");
    target.starIV = finder.castView(view, R.id.iv_star, "field 'starIV'");
  }

  /**
   * Nulls every field set in bind so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.stayImg = null;
    target.stayPrice = null;
    target.stayName = null;
    target.stayEasypersons = null;
    target.stayRoom = null;
    target.stayRend = null;
    target.starIV = null;
  }
}
