/*
 * Connects OrderDetailActivity's view fields and click handlers to the views of its current
 * layout. bind looks up each id through the Finder, casts the view to the field's type and writes
 * it straight into the target's package-private field. For seven views it also installs a listener
 * that forwards the click to a method of the target. unbind clears the view fields again, but the
 * listeners stay on the views. bind has to run after the activity's layout is set, because every
 * lookup here is required.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

/**
 * ButterKnife.bind(this) finds this binder by the target's class name. The type bound T also
 * admits subclasses of OrderDetailActivity.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, here the activity itself. findRequiredView throws
   * when the id is absent, and castView throws when the view has another class; each error message
   * names the quoted field or method. One missing or mistyped view therefore aborts the whole
   * bind, and the fields after it are left null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. After a field is stored, it still holds the view
    // that the following setOnClickListener, if any, attaches to.
    View view;
    // Lookups run in this order, so with a broken layout the first failing entry in this list is
    // the one reported.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_below, "field 'belowLL'");
    target.belowLL = finder.castView(view, R.id.ll_below, "field 'belowLL'");
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'teleBtn' and method 'call'");
    target.teleBtn = finder.castView(view, R.id.ib_setting, "field 'teleBtn'");
    // DebouncingOnClickListener drops clicks that arrive before it has re-enabled itself, so a
    // fast double tap calls call() once. The inner class can read target because the parameter is
    // final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.call();
      }
    });
    // httpGet fills the text views and containers from here on, and changes their visibility to
    // match the loaded order's status.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.order_name, "field 'houseTitleTV'");
    target.houseTitleTV = finder.castView(view, R.id.order_name, "field 'houseTitleTV'");
    view = finder.findRequiredView(source, R.id.order_statue, "field 'orderStatusTV'");
    target.orderStatusTV = finder.castView(view, R.id.order_statue, "field 'orderStatusTV'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'checkInDateTV'");
    target.checkInDateTV = finder.castView(view, R.id.tv_in_time, "field 'checkInDateTV'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'checkOutDateTV'");
    target.checkOutDateTV = finder.castView(view, R.id.tv_out_time, "field 'checkOutDateTV'");
    view = finder.findRequiredView(source, R.id.tv_days_value, "field 'stayDurationTV'");
    target.stayDurationTV = finder.castView(view, R.id.tv_days_value, "field 'stayDurationTV'");
    view = finder.findRequiredView(source, R.id.tv_price_value, "field 'payAmountTV'");
    target.payAmountTV = finder.castView(view, R.id.tv_price_value, "field 'payAmountTV'");
    view = finder.findRequiredView(source, R.id.tv_top_bar, "field 'topBarTV'");
    target.topBarTV = finder.castView(view, R.id.tv_top_bar, "field 'topBarTV'");
    view = finder.findRequiredView(source, R.id.tv_hoursekeeper, "field 'houseKeeperNameTV'");
    target.houseKeeperNameTV = finder.castView(view, R.id.tv_hoursekeeper, "field 'houseKeeperNameTV'");
    view = finder.findRequiredView(source, R.id.tv_keep_tel, "field 'houseKeeperPhoneTV'");
    target.houseKeeperPhoneTV = finder.castView(view, R.id.tv_keep_tel, "field 'houseKeeperPhoneTV'");
    view = finder.findRequiredView(source, R.id.tv_connect_name, "field 'connectNameTV'");
    target.connectNameTV = finder.castView(view, R.id.tv_connect_name, "field 'connectNameTV'");
    view = finder.findRequiredView(source, R.id.tv_connect_tele, "field 'connectTeleTV'");
    target.connectTeleTV = finder.castView(view, R.id.tv_connect_tele, "field 'connectTeleTV'");
    view = finder.findRequiredView(source, R.id.tv_connect_email, "field 'connectEmailTV'");
    target.connectEmailTV = finder.castView(view, R.id.tv_connect_email, "field 'connectEmailTV'");
    view = finder.findRequiredView(source, R.id.ll_pay_time_and_money, "field 'llTimeAndMoney'");
    target.llTimeAndMoney = finder.castView(view, R.id.ll_pay_time_and_money, "field 'llTimeAndMoney'");
    view = finder.findRequiredView(source, R.id.ll_pay_container, "field 'payTimeAndTypeLL'");
    target.payTimeAndTypeLL = finder.castView(view, R.id.ll_pay_container, "field 'payTimeAndTypeLL'");
    view = finder.findRequiredView(source, R.id.ll_cancel_time, "field 'cancelTimeLL'");
    target.cancelTimeLL = finder.castView(view, R.id.ll_cancel_time, "field 'cancelTimeLL'");
    view = finder.findRequiredView(source, R.id.ll_refund, "field 'refundLL'");
    target.refundLL = finder.castView(view, R.id.ll_refund, "field 'refundLL'");
    view = finder.findRequiredView(source, R.id.tv_creat_time, "field 'creatTimeTV'");
    target.creatTimeTV = finder.castView(view, R.id.tv_creat_time, "field 'creatTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'payMoneyTV'");
    target.payMoneyTV = finder.castView(view, R.id.tv_money, "field 'payMoneyTV'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'payTypeTV'");
    target.payTypeTV = finder.castView(view, R.id.tv_pay_type, "field 'payTypeTV'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'payTimeTV'");
    target.payTimeTV = finder.castView(view, R.id.tv_pay_time, "field 'payTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_cancel_time, "field 'cancelTV'");
    target.cancelTV = finder.castView(view, R.id.tv_cancel_time, "field 'cancelTV'");
    view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'refundTimeTV'");
    target.refundTimeTV = finder.castView(view, R.id.tv_refund_time, "field 'refundTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_refund_statue, "field 'refundStatueTV'");
    target.refundStatueTV = finder.castView(view, R.id.tv_refund_statue, "field 'refundStatueTV'");
    view = finder.findRequiredView(source, R.id.tv_refund_price, "field 'refundPriceTV'");
    target.refundPriceTV = finder.castView(view, R.id.tv_refund_price, "field 'refundPriceTV'");
    // The two bottom buttons only forward to rightBtn and leftBtn. What a tap does depends on the
    // order status stored by the last load, not on anything set here.
    view = finder.findRequiredView(source, R.id.tv_button, "field 'commitBtn' and method 'rightBtn'");
    target.commitBtn = finder.castView(view, R.id.tv_button, "field 'commitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn_cancel, "field 'cancelBtnTV' and method 'leftBtn'");
    target.cancelBtnTV = finder.castView(view, R.id.tv_btn_cancel, "field 'cancelBtnTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftBtn();
      }
    });
    // reOrderTV and invoicTV get listeners whatever their visibility. The activity sets them
    // VISIBLE only in the cancelled and completed branches of httpGet.
    view = finder.findRequiredView(source, R.id.re_yd, "field 'reOrderTV' and method 'reOrder'");
    target.reOrderTV = finder.castView(view, R.id.re_yd, "field 'reOrderTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_invoice, "field 'invoicTV' and method 'toInvoice'");
    target.invoicTV = finder.castView(view, R.id.tv_get_invoice, "field 'invoicTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toInvoice();
      }
    });
    // ib_back and ll_h bind only a click method and have no field, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_h, "method 'toStay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toStay();
      }
    });
  }

  /**
   * Sets every view field that bind stored back to null. The click listeners stay attached to the
   * views, so they still reference the target after this runs.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.belowLL = null;
    target.teleBtn = null;
    target.titleTV = null;
    target.houseTitleTV = null;
    target.orderStatusTV = null;
    target.imageView = null;
    target.checkInDateTV = null;
    target.checkOutDateTV = null;
    target.stayDurationTV = null;
    target.payAmountTV = null;
    target.topBarTV = null;
    target.houseKeeperNameTV = null;
    target.houseKeeperPhoneTV = null;
    target.connectNameTV = null;
    target.connectTeleTV = null;
    target.connectEmailTV = null;
    target.llTimeAndMoney = null;
    target.payTimeAndTypeLL = null;
    target.cancelTimeLL = null;
    target.refundLL = null;
    target.creatTimeTV = null;
    target.payMoneyTV = null;
    target.payTypeTV = null;
    target.payTimeTV = null;
    target.cancelTV = null;
    target.refundTimeTV = null;
    target.refundStatueTV = null;
    target.refundPriceTV = null;
    target.commitBtn = null;
    target.cancelBtnTV = null;
    target.reOrderTV = null;
    target.invoicTV = null;
  }
}
