/*
 * Binds UserFAQActivity's title text view and FAQ list view from the layout into its fields, and
 * routes taps on the back button to back() through a debouncing listener. unbind clears only the
 * two fields and leaves the click listener on the view.
 */
package com.dradavel.activitys;

import android.view.View;

import com.dradavel.R;

public class UserFAQActivity$$ViewBinder<T extends com.dradavel.activitys.UserFAQActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.lv_faq, "field 'faqLV'");
    target.faqLV = finder.castView(view, R.id.lv_faq, "field 'faqLV'");
    // The back button is looked up only to attach the listener. It is never stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.faqLV = null;
  }
}
