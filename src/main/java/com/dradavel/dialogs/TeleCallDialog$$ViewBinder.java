/*
 * Binds the confirm and cancel text views of a TeleCallDialog and routes their debounced clicks to
 * call and cancle; unbind only nulls the two fields.
 */
package com.dradavel.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

// Generated code from Butter Knife. Do not modify!
public class TeleCallDialog$$ViewBinder<T extends TeleCallDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Either lookup throws if its id is missing from the dialog's content view, so the layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'commitTV' and method 'call'");
    target.commitTV = finder.castView(view, R.id.tv_commit, "field 'commitTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'cancleTV' and method 'cancle'");
    target.cancleTV = finder.castView(view, R.id.tv_cancle, "field 'cancleTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancle();
      }
    });
  }

  /**
   * Click listeners set during bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.commitTV = null;
    target.cancleTV = null;
  }
}
