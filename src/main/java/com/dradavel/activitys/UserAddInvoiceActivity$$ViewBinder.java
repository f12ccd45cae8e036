/*
 * Binds the invoice-title screen for ButterKnife. bind looks up the three widgets by id, stores
 * them in the target's fields and forwards debounced taps on the back and add views to back and
 * addInvoice. unbind clears only those three fields, leaving the listeners in place.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserAddInvoiceActivity$$ViewBinder<T extends UserAddInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.et_invoice, "field 'invoiceET'");
    target.invoiceET = finder.castView(view, R.id.et_invoice, "field 'invoiceET'");
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'settingIV'");
    target.settingIV = finder.castView(view, R.id.ib_setting, "field 'settingIV'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The description names addInvoice, so a missing R.id.add view is reported against that
    // method.
    view = finder.findRequiredView(source, R.id.add, "method 'addInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInvoice();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.invoiceET = null;
    target.settingIV = null;
  }
}
