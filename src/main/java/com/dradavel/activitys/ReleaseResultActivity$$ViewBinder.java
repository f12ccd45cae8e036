/*
 * Binds the release-result screen's title, icon, status text, tip text, action button and
 * title-bar right button to ReleaseResultActivity's fields. Three debouncing click handlers
 * connect the action button to clos, the right button to call and the back button to back.
 * findRequiredView fails if any id is missing. unbind clears the six stored fields but not the
 * listeners.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class ReleaseResultActivity$$ViewBinder<T extends com.dradavel.activitys.ReleaseResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    // R.id.btn serves as both a stored field and a click target, so the one lookup is reused for
    // the cast and the listener.
    view = finder.findRequiredView(source, R.id.btn, "field 'button' and method 'clos'");
    target.button = finder.castView(view, R.id.btn, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clos();
      }
    });
    // The right title-bar button is stored as rightBtn and also wired to call().
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'rightBtn' and method 'call'");
    target.rightBtn = finder.castView(view, R.id.ib_setting, "field 'rightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.call();
      }
    });
    // The back button is looked up only to attach back(); no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.iv = null;
    target.tv = null;
    target.tip = null;
    target.button = null;
    target.rightBtn = null;
  }
}
