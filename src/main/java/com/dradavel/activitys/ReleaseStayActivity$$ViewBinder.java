/*
 * Connects a ReleaseStayActivity to its layout. bind looks up the title text and the phone and
 * back buttons by id, and stores the first two in the activity's fields. It routes clicks on those
 * buttons to call() and back() through debounced listeners. unbind clears the two fields again.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class ReleaseStayActivity$$ViewBinder<T extends ReleaseStayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'teleIV' and method 'call'");
    target.teleIV = finder.castView(view, R.id.ib_setting, "field 'teleIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.teleIV = null;
  }
}
