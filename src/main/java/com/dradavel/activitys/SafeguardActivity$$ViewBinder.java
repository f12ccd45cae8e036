/*
 * Connects a SafeguardActivity to its layout. bind finds the title text, the right-hand image
 * button, the list and the empty-state layout by id, and stores them in the activity's fields. It
 * then attaches debounced click listeners that call tele() on the right-hand button and back() on
 * the back button.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class SafeguardActivity$$ViewBinder<T extends SafeguardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'rightIB' and method 'tele'");
    target.rightIB = finder.castView(view, R.id.ib_setting, "field 'rightIB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tele();
      }
    });
    view = finder.findRequiredView(source, R.id.lv, "field 'safeguardLV'");
    target.safeguardLV = finder.castView(view, R.id.lv, "field 'safeguardLV'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLL'");
    target.emptyLL = finder.castView(view, R.id.ll_empty, "field 'emptyLL'");
    // The back button is looked up only to attach its listener; no field holds it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears the four view fields, while the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.rightIB = null;
    target.safeguardLV = null;
    target.emptyLL = null;
  }
}
