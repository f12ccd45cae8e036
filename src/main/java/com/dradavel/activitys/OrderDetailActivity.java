/*
 * Shows one order's details and the actions that fit its status. onCreate takes the order number
 * from the Intent, binds the views and loads. onResume and a return from the cancel screen load
 * again. httpGet fetches the order, stores it in bean, houseId and orderStatu, fills the shared
 * fields, then shows or hides sections per status. For unpaid orders it also starts a countdown
 * that reloads the page when it ends. The click handlers read those stored values, so they depend
 * on a completed load. leftBtn can post a cancellation through httpConfirmCancel, whose success
 * opens the cancel screen for a result.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.bean.OrderDetailBean;
import com.dradavel.bean.OrderDetailInfo;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.dialogs.CancelOrderDialog;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.util.OrderTimeUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情页面
 */

public class OrderDetailActivity extends BaseActivity {
    private static String PAY_ALI = "0";
    private static String PAY_YINLIAN = "1";

    /**
     * The binder assigns these fields directly, so they must stay non-private and match the class
     * of the view behind each id. Otherwise binding throws when the page opens.
     */
    @Bind(R.id.scrollview)
    ScrollView scrollView;
    @Bind(R.id.ll_below)
    LinearLayout belowLL;
    @Bind(R.id.ib_setting)
    ImageView teleBtn;
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.order_name)
    TextView houseTitleTV;
    @Bind(R.id.order_statue)
    TextView orderStatusTV;
    @Bind(R.id.iv_img)
    ImageView imageView;
    @Bind(R.id.tv_in_time)
    TextView checkInDateTV;
    @Bind(R.id.tv_out_time)
    TextView checkOutDateTV;
    @Bind(R.id.tv_days_value)
    TextView stayDurationTV;
    @Bind(R.id.tv_price_value)
    TextView payAmountTV;
    @Bind(R.id.tv_top_bar)
    TextView topBarTV;
    @Bind(R.id.tv_hoursekeeper)
    TextView houseKeeperNameTV;
    @Bind(R.id.tv_keep_tel)
    TextView houseKeeperPhoneTV;
    @Bind(R.id.tv_connect_name)
    TextView connectNameTV;
    @Bind(R.id.tv_connect_tele)
    TextView connectTeleTV;
    @Bind(R.id.tv_connect_email)
    TextView connectEmailTV;
    /**
     * These four containers split the payment area. Each status branch in httpGet sets the
     * visibility of all four, so no branch inherits another load's layout for them.
     */
    @Bind(R.id.ll_pay_time_and_money)
    LinearLayout llTimeAndMoney;
    @Bind(R.id.ll_pay_container)
    LinearLayout payTimeAndTypeLL;
    @Bind(R.id.ll_cancel_time)
    LinearLayout cancelTimeLL;
    @Bind(R.id.ll_refund)
    LinearLayout refundLL;
    @Bind(R.id.tv_creat_time)
    TextView creatTimeTV;
    @Bind(R.id.tv_money)
    TextView payMoneyTV;
    @Bind(R.id.tv_pay_type)
    TextView payTypeTV;
    @Bind(R.id.tv_pay_time)
    TextView payTimeTV;
    @Bind(R.id.tv_cancel_time)
    TextView cancelTV;
    @Bind(R.id.tv_refund_time)
    TextView refundTimeTV;
    @Bind(R.id.tv_refund_statue)
    TextView refundStatueTV;
    @Bind(R.id.tv_refund_price)
    TextView refundPriceTV;
    /**
     * commitBtn is the right bottom button and cancelBtnTV the left one. Their captions come from
     * the status branch, and the cancelled branch hides both.
     */
    @Bind(R.id.tv_button)
    TextView commitBtn;
    @Bind(R.id.tv_btn_cancel)
    TextView cancelBtnTV;
    @Bind(R.id.re_yd)
    TextView reOrderTV;
    @Bind(R.id.tv_get_invoice)
    TextView invoicTV;
    /**
     * Countdown shown only for unpaid orders. It is cancelled before the reload that follows a
     * cancellation, before each loaded order is shown and when the page is destroyed, so only one
     * runs and its end callback does not start one more fetch.
     */
    private OrderTimeUtil mDownTimer;
    /**
     * Holds the most recent successfully parsed response. The click handlers read the order and
     * listing data from it, so it is null until the first successful load.
     */
    private OrderDetailBean bean;
    /**
     * orderNo comes from the Intent and stays fixed. houseId and orderStatu are copied from each
     * loaded order, and orderStatu decides what leftBtn and rightBtn do.
     */
    private String houseId, orderNo, orderStatu;
    /**
     * Created on the first load and reused by every reload.
     */
    private LoadingUtil loadingUtil;
    /**
     * Holds the last cancel dialog shown, so the cancel request's success handler can dismiss it.
     */
    private CancelOrderDialog cancelOrderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        orderNo = getIntent().getStringExtra("orderNo");
        LogUtil.e("wj", "orderNo:" + orderNo);
        // Binding must come after setContentView, because the views are looked up in the layout it
        // sets. The two lines below already use bound views.
        ButterKnife.bind(this);
        titleTV.setText(getString(R.string.order_no) + orderNo);
        teleBtn.setVisibility(View.VISIBLE);
        // onResume always runs right after onCreate and loads again, so two requests are in flight
        // when the page opens. Each response overwrites the views, and each cancels the other's
        // countdown before starting its own.
        httpGet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // httpConfirmCancel uses request code 0 when it opens CancelOrderActivity. Coming back from
        // there reloads the order, so the page shows its new status.
        switch (requestCode) {
            case 0:

                // The old countdown is stopped so it cannot end and start a reload of its own.
                // onResume still runs after this on return, so the order is fetched a second time.
                if (mDownTimer != null) {
                    mDownTimer.cancel();
                }
                scrollView.setVisibility(View.GONE);
                httpGet();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The content stays hidden while the request runs. onResponse shows it even when parsing
        // fails, but onError leaves it hidden.
        scrollView.setVisibility(View.GONE);
        httpGet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面关闭后倒计时不再刷新和重新加载
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
    }


    /**
     * Left button. For a completed order it opens the listing again; for unpaid or not-yet-stayed
     * orders it opens a cancel dialog. Each status is checked in a separate if against the
     * orderStatu of the last load.
     */
    @OnClick(R.id.tv_btn_cancel)
    public void leftBtn() {
        if (Config.ORDER_CANCEL.equals(orderStatu)) {

        }
        // httpGet captions this button as re-order for a completed order, so the tap starts the
        // same listing Intent as reOrder.
        if (Config.ORDER_COMMIT.equals(orderStatu)) {
            Intent intent = new Intent(OrderDetailActivity.this, StayInfoActivity.class);
            intent.putExtra("stayId", houseId);
            intent.putExtra("title", bean.getOrderInfo().getResourceInfo().getTitle());
            startActivity(intent);
        }
        // Confirming in the dialog posts httpConfirmCancel. The dialog is dismissed only when the
        // server replies with success true.
        if (Config.ORDER_NO_STAY.equals(orderStatu)) {
            //未入住-取消
            cancelOrderDialog = new CancelOrderDialog(OrderDetailActivity.this, R.style.MyProgressDialog, "");
            // The listener is attached after show(). A confirm tap can only be handled after this
            // method returns, so the listener is already in place by then.
            cancelOrderDialog.show();
            cancelOrderDialog.setCancelOrderListener(new CancelOrderDialog.CancelOrderListener() {
                @Override
                public void cancel() {
                    LogUtil.e("wj", "orderId:" + orderNo);
                    httpConfirmCancel(orderNo);
                }
            });
        }
        if (Config.ORDER_NO_PAY.equals(orderStatu)) {
            //未付款-取消
            cancelOrderDialog = new CancelOrderDialog(OrderDetailActivity.this, R.style.MyProgressDialog, "");
            cancelOrderDialog.show();
            cancelOrderDialog.setCancelOrderListener(new CancelOrderDialog.CancelOrderListener() {
                @Override
                public void cancel() {
                    //未支付取消订单接口
                    LogUtil.e("wj", "orderId:" + orderNo);
                    httpConfirmCancel(orderNo);
                }
            });
        }
    }

    /**
     * 申请发票
     * 查看发票
     */
    @OnClick(R.id.tv_get_invoice)
    public void toInvoice() {
        // "0" opens the request form, "1" opens the existing invoice, and any other value does nothing.
        String invoiceFlg = bean.getOrderInfo().getInvoiceFlg();
        if ("0".equals(invoiceFlg)) {
            //索要发票页面
            Intent intent = new Intent(this, UserGetInvoiceActivity.class);
            intent.putExtra("orderNo", bean.getOrderInfo().getOrderNo());
            startActivity(intent);
        } else if ("1".equals(invoiceFlg)) {
            Intent intent = new Intent(this, InvoiceInfoActivity.class);
            intent.putExtra("orderNo", bean.getOrderInfo().getOrderNo());
            startActivity(intent);
        }
    }

    /**
     * Right button. Not-yet-stayed and completed orders dial the housekeeper's phone from the
     * loaded order. An unpaid order opens the payment screen with both the order number and the
     * payment order number.
     */
    @OnClick(R.id.tv_button)
    public void rightBtn() {
        if (Config.ORDER_NO_STAY.equals(orderStatu)) {
            //未入住-联系房东
            LogUtil.e("wj", "联系房东");
            CommonUtils.call(OrderDetailActivity.this, bean.getOrderInfo().getResourceInfo().getHouseKeeper().getPhone());
        }
        if (Config.ORDER_NO_PAY.equals(orderStatu)) {
            //未付款-支付
            Intent intent = new Intent(OrderDetailActivity.this, OrderSucessActivity.class);
            intent.putExtra("orderNo", bean.getOrderInfo().getOrderNo());
            intent.putExtra("paymentOrderNo", bean.getOrderInfo().getPaymentOrderNo());
            startActivity(intent);
        }
        if (Config.ORDER_COMMIT.equals(orderStatu)) {
            //历史订单-联系房东
            CommonUtils.call(OrderDetailActivity.this, bean.getOrderInfo().getResourceInfo().getHouseKeeper().getPhone());
        }
    }


    @OnClick(R.id.re_yd)
    public void reOrder() {
        // Opens the listing by houseId and its title from the last load. toStay and the
        // completed-order left button start the same Intent.
        Intent intent = new Intent(OrderDetailActivity.this, StayInfoActivity.class);
        intent.putExtra("stayId", houseId);
        intent.putExtra("title", bean.getOrderInfo().getResourceInfo().getTitle());
        startActivity(intent);
    }

    /**
     * 返回
     */
    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    /**
     * 拨打电话
     */
    @OnClick(R.id.ib_setting)
    public void call() {
        // Dials the fixed number from Config, not the housekeeper of this order.
        CommonUtils.call(OrderDetailActivity.this, Config.TELE);
    }

    /**
     * 跳转至房源
     */
    @OnClick(R.id.ll_h)
    public void toStay() {
        // ll_h is not tied to any status, so this opens the listing whatever the order's status.
        Intent intent = new Intent(OrderDetailActivity.this, StayInfoActivity.class);
        intent.putExtra("stayId", houseId);
        intent.putExtra("title", bean.getOrderInfo().getResourceInfo().getTitle());
        startActivity(intent);
    }

    /**
     * 取消订单
     */
    private void httpConfirmCancel(String orderNo) {
        String url = UrlConfig.CANCEL_ORDRE_1;
        LogUtil.e("wj", "url:" + url);
        // The token and a fixed Device value go as request headers, and orderNo goes as a form
        // parameter of the POST.
        Map<String, String> map = new HashMap<>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        LogUtil.e("wj", "params:" + params);

        new OkHttpRequest.Builder()
                .url(url)
                .headers(map)
                .params(params)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        // A body without a success key, or one that is not a JSON object, throws
                        // and only prints the trace. In that case, as when success is false, the
                        // dialog stays open and nothing is opened.
                        boolean sucess = false;
                        LogUtil.e("wj", "response:" + response);
                        try {
                            JsonParser parser = new JsonParser();
                            JsonElement element = parser.parse(response);
                            JsonObject json = element.getAsJsonObject();
                            sucess = json.get("success").getAsBoolean();
                            if (sucess) {
                                Intent intent = new Intent(OrderDetailActivity.this, CancelOrderActivity.class);
                                // Request code 0 is the value onActivityResult matches to reload
                                // the order once the cancel screen returns. The dialog is
                                // dismissed after that screen has been started.
                                startActivityForResult(intent, 0);
                                cancelOrderDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Loads the order. It shows a loading dialog and sends a GET with orderNo in the query string.
     * When the reply carries success true, it fills the shared fields and then the section for the
     * order's status.
     */
    private void httpGet() {
        // Created lazily, so every reload shows and closes the same loading dialog.
        if (loadingUtil == null) {
            loadingUtil = new LoadingUtil(this);
        }
        loadingUtil.showDialog();
        String url = UrlConfig.GET_ORDER_DETAIL + "?orderNo=" + orderNo;
        LogUtil.e("wj", "url:" + url);


        new OkHttpRequest.Builder()
                .url(url)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Only the loading dialog is closed here. The content keeps the visibility
                        // that onResume or onActivityResult gave it.
                        if (loadingUtil != null) {
                            loadingUtil.cancelDialog();
                        }
                    }

                    @Override
                    public void onResponse(String result) {
                        if (loadingUtil != null) {
                            loadingUtil.cancelDialog();
                        }
                        // The content is made visible before parsing. A failed or rejected
                        // response therefore still shows the page, with whatever the views held
                        // before.
                        scrollView.setVisibility(View.VISIBLE);
                        belowLL.setVisibility(View.VISIBLE);
                        LogUtil.e("wj", "result:" + result);
                        try {
                            boolean sucess;
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            JsonElement element = parser.parse(result);
                            JsonObject json = element.getAsJsonObject();
                            // With success false, nothing below runs and no toast appears. A
                            // missing key throws and ends in the toast.
                            sucess = json.get("success").getAsBoolean();
                            if (sucess) {
                                JsonElement beanElenment = json.get("data");
                                // Replaces the stored order on each load, so the click handlers
                                // always act on the newest data.
                                bean = gson.fromJson(beanElenment, OrderDetailBean.class);
                                OrderDetailInfo orderInfo = bean.getOrderInfo();
                                LogUtil.e("wj", "orderInfo:" + orderInfo.toString());

                                // The image URL is the configured image host followed by the
                                // listing's image id.
                                ImageLoader.getInstance().displayImage(UrlConfig.IMAGE_IP + orderInfo.getResourceInfo().getImageId(), imageView);
                                houseTitleTV.setText(orderInfo.getResourceInfo().getTitle());
                                checkInDateTV.setText(CommonUtils.long2String(orderInfo.getCheckInDate()));
                                checkOutDateTV.setText(CommonUtils.long2String(orderInfo.getCheckOutDate()));
                                stayDurationTV.setText(orderInfo.getDurationOfStay() + getString(R.string.night));
                                // intValue keeps only the integer part: an amount of 299.5 shows
                                // as 299.
                                payAmountTV.setText(getString(R.string.money) + orderInfo.getOrderAmount().intValue());
                                // Kept for reOrder, toStay and the completed-order left button.
                                houseId = orderInfo.getResourceInfo().getResourceId();
                                houseKeeperNameTV.setText(orderInfo.getResourceInfo().getHouseKeeper().getName());
                                houseKeeperPhoneTV.setText(orderInfo.getResourceInfo().getHouseKeeper().getPhone());
                                connectNameTV.setText(orderInfo.getContact().getName());
                                connectTeleTV.setText(orderInfo.getContact().getPhone());
                                connectEmailTV.setText(orderInfo.getContact().getEmail());
                                creatTimeTV.setText(CommonUtils.long2String_(orderInfo.getOrderDate()));
                                // This shows the amount without intValue. It stays only when no
                                // status branch overwrites it: a not-yet-stayed order with no pay
                                // amount, or a status that matches none of the four constants.
                                payMoneyTV.setText(getString(R.string.money) + orderInfo.getOrderAmount());
                                payMoneyTV.setTextColor(getResources().getColor(R.color.red));

                                // Stored for the click handlers. A status matching none of the
                                // four constants leaves only the shared fields above filled.
                                orderStatu = orderInfo.getOrderStatus();
                                // onCreate and onResume both load: the previous countdown stops first
                                if (mDownTimer != null) {
                                    mDownTimer.cancel();
                                }

                                // In the unpaid branch, the payment-detail, cancel and refund rows
                                // are hidden and the housekeeper phone is replaced by red
                                // pay-to-see text. The created-time row shows completeDate instead
                                // of the order date set above.
                                if (orderStatu.equals(Config.ORDER_NO_PAY)) {//未支付
                                    orderStatusTV.setText(getString(R.string.no_pay));
                                    llTimeAndMoney.setVisibility(View.VISIBLE);
                                    payTimeAndTypeLL.setVisibility(View.GONE);
                                    cancelTimeLL.setVisibility(View.GONE);
                                    refundLL.setVisibility(View.GONE);
                                    houseKeeperPhoneTV.setText(getString(R.string.pay_to_see));
                                    houseKeeperPhoneTV.setTextColor(getResources().getColor(R.color.red));
                                    creatTimeTV.setText(CommonUtils.long2String_(orderInfo.getCompleteDate()));
                                    payMoneyTV.setText(getString(R.string.money) + orderInfo.getOrderAmount().intValue());
                                    commitBtn.setText(getString(R.string.pay_now));
                                    cancelBtnTV.setText(getString(R.string.cancel_order));
                                    //计时
                                    long activityDate = bean.getSystemDate();
                                    // Elapsed time is measured against the server's systemDate
                                    // from the same response, not against the device clock.
                                    // Example: systemDate minus orderDate = 600000 gives 1800000 −
                                    // 600000 = 1200000 as the countdown's first argument, and
                                    // topBarTV receives its display.
                                    long orderDate = orderInfo.getOrderDate();
                                    long time = activityDate - orderDate; //订单提交到现在所用时间
                                    mDownTimer = new OrderTimeUtil(1800000 - time, 1000, topBarTV, OrderDetailActivity.this);
                                    mDownTimer.setTimeEndListener(new OrderTimeUtil.TimeEndListener() {
                                        // When the countdown ends, the order is reloaded, so the
                                        // page shows whatever status the server then reports.
                                        @Override
                                        public void timeEnd() {
                                            LogUtil.e("wj", "time end!");
                                            httpGet();
                                        }
                                    });
                                    // Past the window there is nothing to count down: a countdown
                                    // of no length would end at once and reload without end.
                                    if (time < 1800000) {
                                        mDownTimer.start();
                                    }
                                } else if (orderStatu.equals(Config.ORDER_NO_STAY)) {//未入住
                                    // In the paid, not-yet-stayed branch, the payment time and
                                    // type are shown. The phone is reset to its real value and
                                    // normal colour because an earlier unpaid load may have left
                                    // the red pay-to-see text.
                                    orderStatusTV.setText(getString(R.string.no_stay));
                                    llTimeAndMoney.setVisibility(View.VISIBLE);
                                    payTimeAndTypeLL.setVisibility(View.VISIBLE);
                                    cancelTimeLL.setVisibility(View.GONE);
                                    refundLL.setVisibility(View.GONE);

                                    houseKeeperPhoneTV.setText(orderInfo.getResourceInfo().getHouseKeeper().getPhone());
                                    houseKeeperPhoneTV.setTextColor(getResources().getColor(R.color.dark_text_1));
                                    creatTimeTV.setText(CommonUtils.long2String_(orderInfo.getOrderDate()));
                                    // The pay amount may be absent. Then payMoneyTV keeps the full
                                    // order amount set above.
                                    if (orderInfo.getPayAmount() != null)
                                        payMoneyTV.setText(getString(R.string.money) + orderInfo.getPayAmount().intValue());
                                    payTimeTV.setText(CommonUtils.long2String_(orderInfo.getPayDate()));
                                    String method = orderInfo.getPaymentMethod();

                                    // A method matching none of these six codes leaves payTypeTV
                                    // with its previous text.
                                    if ((Config.ALI_MOBILE_PAY.equals(method)) || (Config.ALI_PC.equals(method)))
                                        payTypeTV.setText("支付宝支付");
                                    else if ((Config.YINLIAN_MOBILE_PAY.equals(method)) || (Config.YINLIAN_PC.equals(method)))
                                        payTypeTV.setText("银联支付");
                                    else if ((Config.WX_PAY.equals(method)) || (Config.WX_SCAN.equals(method)))
                                        payTypeTV.setText("微信支付");

                                    commitBtn.setText(getString(R.string.connect_keeper));
                                    cancelBtnTV.setText(getString(R.string.cancel_order));
                                    // This text replaces what the countdown showed while the order
                                    // was unpaid; that timer was cancelled before this branch ran.
                                    topBarTV.setText(getString(R.string.title_stay));
                                } else if (orderStatu.equals(Config.ORDER_COMMIT)) {//已住
                                    // In the completed branch, the invoice link appears with a
                                    // caption chosen by invoiceFlg, matching toInvoice's two
                                    // cases. The left button becomes re-order, which leftBtn
                                    // handles for this status.
                                    orderStatusTV.setText(getString(R.string.end));
                                    invoicTV.setVisibility(View.VISIBLE);
                                    if ("0".equals(bean.getOrderInfo().getInvoiceFlg())) {
                                        invoicTV.setText("索要发票");
                                    } else if ("1".equals(bean.getOrderInfo().getInvoiceFlg())) {
                                        invoicTV.setText("查看发票");
                                    }
                                    llTimeAndMoney.setVisibility(View.VISIBLE);
                                    payTimeAndTypeLL.setVisibility(View.VISIBLE);
                                    cancelTimeLL.setVisibility(View.GONE);
                                    refundLL.setVisibility(View.GONE);
                                    houseKeeperPhoneTV.setText(orderInfo.getResourceInfo().getHouseKeeper().getPhone());
                                    houseKeeperPhoneTV.setTextColor(getResources().getColor(R.color.dark_text_1));
                                    creatTimeTV.setText(CommonUtils.long2String_(orderInfo.getOrderDate()));
                                    payMoneyTV.setText(getString(R.string.money) + orderInfo.getPayAmount().intValue());
                                    payTimeTV.setText(CommonUtils.long2String_(orderInfo.getPayDate()));
                                    String method = orderInfo.getPaymentMethod();
                                    // WeChat codes show 微信; any other non-Alipay method shows 银联 here.
                                    if ((Config.ALI_MOBILE_PAY.equals(method)) || (Config.ALI_PC.equals(method)))
                                        payTypeTV.setText("支付宝");
                                    else if ((Config.WX_PAY.equals(method)) || (Config.WX_SCAN.equals(method)))
                                        payTypeTV.setText("微信");
                                    else
                                        payTypeTV.setText("银联");
                                    commitBtn.setText(getString(R.string.connect_keeper));
                                    cancelBtnTV.setText(getString(R.string.re_order));
                                    topBarTV.setText(getString(R.string.title_stayed));
                                } else if (orderStatu.equals(Config.ORDER_CANCEL)) {// 订单退款 -已取消
                                    // In the cancelled branch, both bottom buttons are hidden, the
                                    // re-order link is shown, and the housekeeper's name and phone
                                    // are both masked in red.
                                    orderStatusTV.setText(getString(R.string.cancel));
                                    commitBtn.setVisibility(View.GONE);
                                    cancelBtnTV.setVisibility(View.GONE);
                                    reOrderTV.setVisibility(View.VISIBLE);
                                    llTimeAndMoney.setVisibility(View.VISIBLE);
                                    payTimeAndTypeLL.setVisibility(View.VISIBLE);
                                    houseKeeperNameTV.setText(getString(R.string.pay_to_see));
                                    houseKeeperNameTV.setTextColor(getResources().getColor(R.color.red));
                                    houseKeeperPhoneTV.setText(getString(R.string.pay_to_see));
                                    houseKeeperPhoneTV.setTextColor(getResources().getColor(R.color.red));

                                    creatTimeTV.setText(CommonUtils.long2String_(orderInfo.getOrderDate()));
                                    payMoneyTV.setText(getString(R.string.money) + orderInfo.getOrderAmount().intValue());
                                    // A positive payDate marks an order that was paid before it
                                    // was cancelled, which gets payment, cancel and refund rows. A
                                    // payDate of 0 takes the else branch, which shows only the
                                    // cancel time.
                                    if (orderInfo.getPayDate() > 0) {
                                        topBarTV.setText(getString(R.string.title_refuned));
                                        payTimeAndTypeLL.setVisibility(View.VISIBLE);
                                        cancelTimeLL.setVisibility(View.VISIBLE);
                                        refundLL.setVisibility(View.VISIBLE);
                                        String method = orderInfo.getPaymentMethod();
                                        // Any method other than the two Alipay codes and WX_PAY
                                        // shows 银联 here.
                                        if ((method.equals(Config.ALI_MOBILE_PAY)) || (method.equals(Config.ALI_PC)))
                                            payTypeTV.setText("支付宝支付");
                                        else if (method.equals(Config.WX_PAY))
                                            payTypeTV.setText("微信支付");
                                        else {
                                            payTypeTV.setText("银联");
                                        }
                                        payTimeTV.setText(CommonUtils.long2String_(orderInfo.getPayDate()));
                                        cancelTV.setText(CommonUtils.long2String_(orderInfo.getCancelDate()));
                                        refundTimeTV.setText(CommonUtils.long2String_(orderInfo.getRefundDate()));

                                        String statue = orderInfo.getRefundStatus();
                                        // Refund codes 0, 1 and 2 map to processing, succeeded and
                                        // failed. Any other code keeps the previous text.
                                        if ("0".equals(statue)) {
                                            refundStatueTV.setText("处理中");
                                        } else if ("1".equals(statue)) {
                                            refundStatueTV.setText("退款成功");
                                        } else if ("2".equals(statue)) {
                                            refundStatueTV.setText("退款失败");
                                        }

                                        // With no refund amount, the price text stays as the
                                        // layout or an earlier load left it.
                                        if (orderInfo.getRefundAmount() != null)
                                            refundPriceTV.setText(getString(R.string.money) + orderInfo.getRefundAmount().intValue());

                                    } else {
                                        topBarTV.setText(getString(R.string.title_refuned_1));
                                        payTimeAndTypeLL.setVisibility(View.GONE);
                                        cancelTimeLL.setVisibility(View.VISIBLE);
                                        refundLL.setVisibility(View.GONE);
                                        cancelTV.setText(CommonUtils.long2String_(orderInfo.getCancelDate()));

                                        // When a cancelled order was never paid, belowLL is
                                        // hidden, and reOrderTV is set visible here as well.
                                        belowLL.setVisibility(View.GONE);
                                        reOrderTV.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from a missing nested object lands
                            // here. Views already updated before the throw keep their new values,
                            // and a short error toast is shown.
                            e.printStackTrace();
                            Toast.makeText(OrderDetailActivity.this, "数据加载异常", Toast.LENGTH_SHORT).show();
                        }
                        // Logs the raw body again once the response has been handled, whatever the
                        // outcome.
                        LogUtil.e("wj", "result:" + result.toString());

                    }
                });
    }
}
