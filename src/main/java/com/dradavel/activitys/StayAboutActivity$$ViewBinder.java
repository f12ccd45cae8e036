/*
 * Connects the about screen's views to StayAboutActivity. bind looks up each required view in
 * source through the Finder, stores the two text views in the target's fields, and attaches click
 * listeners that call the target's privacy, service, declare and back methods. unbind clears only
 * the two text-view fields, so the click listeners stay attached to their views.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class StayAboutActivity$$ViewBinder<T extends com.dradavel.activitys.StayAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'codeTV'");
    target.codeTV = finder.castView(view, R.id.tv_version, "field 'codeTV'");
    view = finder.findRequiredView(source, R.id.privacy, "method 'privacy'");
    // The debouncing listener ignores further clicks until the current click has been handled, so
    // one tap can't open the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.privacy();
      }
    });
    view = finder.findRequiredView(source, R.id.service, "method 'service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.service();
      }
    });
    view = finder.findRequiredView(source, R.id.declare, "method 'declare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.declare();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.codeTV = null;
  }
}
