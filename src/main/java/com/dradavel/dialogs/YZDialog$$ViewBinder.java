/*
 * Binds the four text views of a YZDialog into its fields and wires the cancel and commit views to
 * its cancle and call methods through debouncing listeners; unbind nulls all four fields.
 */
package com.dradavel.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

// Generated code from Butter Knife. Do not modify!
public class YZDialog$$ViewBinder<T extends YZDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_name backs contentTV and tv_result backs resultTV; each lookup throws if the id is
    // missing.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'contentTV'");
    target.contentTV = finder.castView(view, R.id.tv_name, "field 'contentTV'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'resultTV'");
    target.resultTV = finder.castView(view, R.id.tv_result, "field 'resultTV'");
    // The cancel and commit views are each stored in a field and also given a click listener, and
    // the debouncing listener drops a tap that follows one already being handled.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'cancleTV' and method 'cancle'");
    target.cancleTV = finder.castView(view, R.id.tv_cancle, "field 'cancleTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancle();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'commitTV' and method 'call'");
    target.commitTV = finder.castView(view, R.id.tv_commit, "field 'commitTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.call();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.contentTV = null;
    target.resultTV = null;
    target.cancleTV = null;
    target.commitTV = null;
  }
}
