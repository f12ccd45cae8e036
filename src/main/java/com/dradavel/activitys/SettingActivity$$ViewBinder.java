/*
 * Wires SettingActivity's views to its fields and click handlers. bind looks up each view by id in
 * the source, stores three of them into the activity's fields, and attaches click listeners that
 * forward to the activity's methods. unbind clears those fields again. bind has to run before the
 * activity touches titleTV, cacheTV or llRecommend.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class SettingActivity$$ViewBinder<T extends com.dradavel.activitys.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'cacheTV'");
    target.cacheTV = finder.castView(view, R.id.tv_cache, "field 'cacheTV'");
    // One view carries a field and two handlers, so a single listener calls recommend first and
    // then onClick. The share sheet opens only because onClick is called from this listener.
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend', method 'recommend', and method 'onClick'");
    target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap runs the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recommend();
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_opinion, "method 'opinion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.opinion();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_welcome, "method 'welcome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.welcome();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cache, "method 'cache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cache();
      }
    });
  }

  /**
   * Only the three field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.cacheTV = null;
    target.llRecommend = null;
  }
}
