/*
 * Wires UserSettingCommonActivity to its layout. bind stores the required title view in titleTV
 * and attaches debounced click listeners that route the back button, the address row and the
 * invoice row to back, toAddress and toInvoice. A layout missing any of these four ids fails
 * during bind. unbind nulls only titleTV, the one field the binder assigns.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserSettingCommonActivity$$ViewBinder<T extends UserSettingCommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'toAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invoice, "method 'toInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toInvoice();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
  }
}
