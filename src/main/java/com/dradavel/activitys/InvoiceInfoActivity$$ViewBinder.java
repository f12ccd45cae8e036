/*
 * Wires the invoice-detail screen's views and clicks into an InvoiceInfoActivity instance. bind
 * looks up each layout view by id in source, casts it to the type of the matching field and stores
 * it on target. It then attaches click listeners to the recommit and back buttons that call the
 * activity's recommitBtn and back methods. unbind clears only the view fields, so it belongs after
 * bind; the two click listeners stay attached to their views.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class InvoiceInfoActivity$$ViewBinder<T extends InvoiceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent from
    // source, so every id here must exist in the inflated layout or binding stops at the first
    // missing one.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'contentLL'");
    // castView converts to the type of the target field; a view of another class under this id
    // makes binding fail with the same field description.
    target.contentLL = finder.castView(view, R.id.ll_content, "field 'contentLL'");
    view = finder.findRequiredView(source, R.id.ll_reason, "field 'reasonLL'");
    target.reasonLL = finder.castView(view, R.id.ll_reason, "field 'reasonLL'");
    view = finder.findRequiredView(source, R.id.ll_y_code, "field 'numberLL'");
    target.numberLL = finder.castView(view, R.id.ll_y_code, "field 'numberLL'");
    view = finder.findRequiredView(source, R.id.way_name, "field 'wayNameLL'");
    target.wayNameLL = finder.castView(view, R.id.way_name, "field 'wayNameLL'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_way_number, "field 'tvWayNumber'");
    target.tvWayNumber = finder.castView(view, R.id.tv_way_number, "field 'tvWayNumber'");
    view = finder.findRequiredView(source, R.id.tv_way_name, "field 'tvWayName'");
    target.tvWayName = finder.castView(view, R.id.tv_way_name, "field 'tvWayName'");
    view = finder.findRequiredView(source, R.id.tv_invoice_name, "field 'tvInvoiceName'");
    target.tvInvoiceName = finder.castView(view, R.id.tv_invoice_name, "field 'tvInvoiceName'");
    view = finder.findRequiredView(source, R.id.invoice_money, "field 'invoiceMoney'");
    target.invoiceMoney = finder.castView(view, R.id.invoice_money, "field 'invoiceMoney'");
    view = finder.findRequiredView(source, R.id.tab_address, "field 'tabAddress'");
    target.tabAddress = finder.castView(view, R.id.tab_address, "field 'tabAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_tele, "field 'tvTele'");
    target.tvTele = finder.castView(view, R.id.tv_tele, "field 'tvTele'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // This view backs both a field and a click method, so its description names both, and the same
    // view object receives the listener below.
    view = finder.findRequiredView(source, R.id.btn_recommit, "field 'btnRecommit' and method 'recommitBtn'");
    target.btnRecommit = finder.castView(view, R.id.btn_recommit, "field 'btnRecommit'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // debounced, so a quick double tap calls recommitBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recommitBtn();
      }
    });
    // ib_back has only a click method and no field, so nothing for it is assigned to target or
    // cleared in unbind.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Nulling these fields drops the activity's references to its views; code that reads them after
   * unbind sees null.
   */
  @Override public void unbind(T target) {
    target.contentLL = null;
    target.reasonLL = null;
    target.numberLL = null;
    target.wayNameLL = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvReason = null;
    target.tvWayNumber = null;
    target.tvWayName = null;
    target.tvInvoiceName = null;
    target.invoiceMoney = null;
    target.tabAddress = null;
    target.tvName = null;
    target.tvTele = null;
    target.tvAddress = null;
    target.btnRecommit = null;
  }
}
