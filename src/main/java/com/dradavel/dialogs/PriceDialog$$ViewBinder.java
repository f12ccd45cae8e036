/*
 * Looks up the price list, close icon and title views of a PriceDialog, stores them in its fields,
 * and nulls the same three fields on unbind.
 */
package com.dradavel.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

// Generated code from Butter Knife. Do not modify!
public class PriceDialog$$ViewBinder<T extends PriceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'priceLV'");
    target.priceLV = finder.castView(view, R.id.lv, "field 'priceLV'");
    // The close icon is both stored and given a debouncing click listener that calls close, so
    // rapid repeated taps do not each fire it.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'closeIV' and method 'close'");
    target.closeIV = finder.castView(view, R.id.iv_close, "field 'closeIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
  }

  /**
   * Unbind only drops the references; the close listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.priceLV = null;
    target.closeIV = null;
    target.titleTV = null;
  }
}
