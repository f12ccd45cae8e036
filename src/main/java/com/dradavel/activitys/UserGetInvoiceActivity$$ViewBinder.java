/*
 * Binds eleven views of UserGetInvoiceActivity, from the title and tab labels to the address row
 * and submit button, into its fields. It also attaches debouncing click listeners that call
 * submit, back, chooseInvoice and chooseAddress. findRequiredView fails the bind if any id is
 * absent from the inflated layout. unbind nulls the stored fields, while the listeners stay on
 * their views.
 */
package com.dradavel.activitys;

import android.view.View;

import com.dradavel.R;

public class UserGetInvoiceActivity$$ViewBinder<T extends com.dradavel.activitys.UserGetInvoiceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tab_address, "field 'tabAddressTV'");
    target.tabAddressTV = finder.castView(view, R.id.tab_address, "field 'tabAddressTV'");
    view = finder.findRequiredView(source, R.id.tab_invoice, "field 'tabInvoiceTV'");
    target.tabInvoiceTV = finder.castView(view, R.id.tab_invoice, "field 'tabInvoiceTV'");
    view = finder.findRequiredView(source, R.id.tab_invoice_select, "field 'invoiceSelectTV'");
    target.invoiceSelectTV = finder.castView(view, R.id.tab_invoice_select, "field 'invoiceSelectTV'");
    view = finder.findRequiredView(source, R.id.tab_address_select, "field 'addressSelectTV'");
    target.addressSelectTV = finder.castView(view, R.id.tab_address_select, "field 'addressSelectTV'");
    view = finder.findRequiredView(source, R.id.tv_invoice_name, "field 'invoiceNameTV'");
    target.invoiceNameTV = finder.castView(view, R.id.tv_invoice_name, "field 'invoiceNameTV'");
    view = finder.findRequiredView(source, R.id.address_rl, "field 'addressRL'");
    target.addressRL = finder.castView(view, R.id.address_rl, "field 'addressRL'");
    view = finder.findRequiredView(source, R.id.tv_receive_name, "field 'receiveNameTV'");
    target.receiveNameTV = finder.castView(view, R.id.tv_receive_name, "field 'receiveNameTV'");
    view = finder.findRequiredView(source, R.id.tv_receive_tele, "field 'receiveTeleTV'");
    target.receiveTeleTV = finder.castView(view, R.id.tv_receive_tele, "field 'receiveTeleTV'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addressTV'");
    target.addressTV = finder.castView(view, R.id.tv_address, "field 'addressTV'");
    // The R.id.add view serves twice. It is stored as addBtn and also receives the listener that
    // calls submit, so the cast and the listener use the same lookup.
    view = finder.findRequiredView(source, R.id.add, "field 'addBtn' and method 'submit'");
    target.addBtn = finder.castView(view, R.id.add, "field 'addBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
    // The back button, the invoice row and the address row are looked up only to attach listeners.
    // None is kept in a field.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    // A tap on the invoice row opens the invoice-title picker through chooseInvoice.
    // DebouncingOnClickListener drops a second tap arriving right after the first.
    view = finder.findRequiredView(source, R.id.ll_invoice, "method 'chooseInvoice'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.chooseInvoice();
      }
    });
    // A tap on the address row opens the address picker through chooseAddress.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'chooseAddress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.chooseAddress();
      }
    });
  }

  /**
   * Only fields assigned in bind are cleared here. The four views that carry only listeners were
   * never stored.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.tabAddressTV = null;
    target.tabInvoiceTV = null;
    target.invoiceSelectTV = null;
    target.addressSelectTV = null;
    target.invoiceNameTV = null;
    target.addressRL = null;
    target.receiveNameTV = null;
    target.receiveTeleTV = null;
    target.addressTV = null;
    target.addBtn = null;
  }
}
