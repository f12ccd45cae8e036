/*
 * Shows the details of a just-placed order and lets the user pay for it through one of three
 * channels. Each time the screen resumes, httpGet loads the order, fills the screen and replaces
 * paymentOrderNo with the server's value. Tapping a payment row stores a numeric payType and calls
 * httpPost, which asks the server for a charge and opens the payment screen for a result. A
 * success result starts httpGetPayInfoUntill, which polls httpGetPayInfo about once a second until
 * the server confirms, then opens PayResultActivity; any other result opens PayFaildActivity. The
 * isTouch flag and the loading dialog cover that whole exchange and block the back key while it
 * runs.
 */
package com.dradavel.activitys;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/*
下单成功后的订单详情及支付页面
 */
public class OrderSucessActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tv_price)
    TextView priceTV;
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
    @Bind(R.id.tv_price_value)
    TextView payAmountTV;
    @Bind(R.id.tv_days_value)
    TextView stayDurationTV;
    @Bind(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Shared by all three requests. It is shown when httpGet or httpPost starts and dismissed by
     * whichever callback ends the exchange.
     */
    private LoadingUtil loadingUtil;
    private String orderNo;
    /**
     * Starts as the intent extra and is overwritten by each successful httpGet, so the charge
     * request and the payment queries use the server's value.
     */
    private String paymentOrderNo;
    private OrderDetailBean bean;
    /**
     * Channel code passed to PayFaildActivity, which maps it back to a label: 5 for wx, 0 for
     * alipay and 1 for upacp.
     */
    private int payType;
    private String orderDate;
    private String platform;
    private static final int REQUEST_CODE_PAYMENT = 1;
    /**
     * Thread of the current polling round. Each call to httpGetPayInfoUntill replaces it, and
     * onDestroy sets it to null, which ends the polling loop in httpGetPayInfo.
     */
    private Thread mThread;
    private static String PAY_WX = "wx";
    private static String PAY_AL = "alipay";
    private static String PAY_YL = "upacp";
    /**
     * True from the start of httpPost until a request fails, a charge is refused or a payment
     * query answers. While it is true, the back key and onBackPressed do nothing.
     */
    private  boolean isTouch = false;
    /**
     * Set only from a confirmed payment and passed to PayResultActivity as an int extra.
     */
    private int price = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sucess);
        ButterKnife.bind(this);
        orderNo = getIntent().getStringExtra("orderNo");
        paymentOrderNo = getIntent().getStringExtra("paymentOrderNo");
        LogUtil.e("wj", "orderNo" + orderNo);
        titleTV.setText(getString(R.string.order_no)+orderNo);
        // Must be created before httpGet, which shows the dialog at once and uses loadingUtil
        // without a null check.
        loadingUtil = new LoadingUtil(this);
        httpGet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only a RESULT_OK from the payment screen is acted on. Its pay_result extra decides
        // between polling for confirmation and reporting failure.
        switch (requestCode) {
            case REQUEST_CODE_PAYMENT:
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getExtras().getString("pay_result");
                    LogUtil.e("wj", "result:" + result);
                    if("success".equals(result)){
                        // Success from the payment screen is not taken as final; the server is
                        // queried until it confirms. The dialog and isTouch stay as they are until
                        // the first query answers.
                        httpGetPayInfoUntill();
                    }else {
                        if (loadingUtil !=null){
                            loadingUtil.dissmissDialog();
                        }
                        isTouch = false;
                        String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                        String extraMsg = data.getExtras().getString("extra_msg");
                        LogUtil.e("wj", "result:" + result + "errorMsg:" + errorMsg + "extraMsg:" + extraMsg);

                        Intent intent = new Intent(this, PayFaildActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("payType",payType);
                        intent.putExtra("paymentOrderNo",paymentOrderNo);
                        intent.putExtra("price", payAmountTV.getText().toString());
                        // The failure screen receives the current time, formatted by long2String_,
                        // as its order date.
                        intent.putExtra("orderDate", CommonUtils.long2String_(System.currentTimeMillis()));
                        startActivity(intent);
                    }

                }
                break;
        }
    }

    @OnClick(R.id.ib_back)
    public void back() {
        // Taps on the back button are ignored while the loading dialog is visible, which covers a
        // pending load, charge request or payment query.
        if (!loadingUtil.getLoadingDialog().isShowing()) {
            finish();
        }
    }

    @OnClick(R.id.ll_weixin)
    public void weixinPay() {

        // Each payment method sets payType first, so a later failure screen can name the channel,
        // then sends its channel key to httpPost.
        payType = 5;
        httpPost(PAY_WX);
    }

    @OnClick(R.id.ll_zhifubao)
    public void alPay() {
        payType = 0;

        httpPost(PAY_AL);
    }

    @OnClick(R.id.ll_yinlian)
    public void yinlianPay() {
        payType = 1;
        httpPost(PAY_YL);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. So every time the screen comes to the front,
        // including the first, the order is reloaded and its content stays hidden until a load
        // succeeds.
        scrollview.setVisibility(View.GONE);
        httpGet();
    }

    private void httpGetPayInfo(){
        // Queries the payment record by paymentOrderNo with the same token and device headers as
        // the charge request.
        String url = UrlConfig.GETPAYMENTINF+ "?paymentOrderNo=" + paymentOrderNo;
        LogUtil.e("wj","url:"+url);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", FineStayApplication.getToken());
        headers.put("Device", "ANDROID");
        new OkHttpRequest.Builder()
                .url(url)
                .headers(headers)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed query schedules no new round, so polling ends and the back key
                        // works again.
                        if (loadingUtil !=null){
                            loadingUtil.dissmissDialog();
                        }
                        isTouch = false;

                    }

                    @Override
                    public void onResponse(String response) {
                        if (loadingUtil !=null){
                            loadingUtil.dissmissDialog();
                        }
                        isTouch = false;
                        LogUtil.e("wj","response:"+response);
                        try {
                            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                            boolean success = jsonObject.get("success").getAsBoolean();
                            if(success){
                                // Confirmation ends polling: mThread is interrupted, the payment
                                // data is read and the result screen is opened with it.
                                mThread.interrupt();
                                JsonObject dataJson = jsonObject.get("data").getAsJsonObject();
                                // getAsBigDecimal().intValue() drops the fraction, so an amount of
                                // 199.90 gives 199.
                                price = dataJson.get("amount").getAsBigDecimal().intValue();
                                LogUtil.e("wj","payDate:" + dataJson.get("payDate").getAsLong());
                                orderDate = CommonUtils.long2String_(dataJson.get("payDate").getAsLong());
                                LogUtil.e("wj","orderDate:" + orderDate);
                                platform = dataJson.get("platform").getAsString();
                                Intent intent = new Intent(OrderSucessActivity.this,PayResultActivity.class);
                                intent.putExtra("orderNo",orderNo);
                                intent.putExtra("price",price);
                                intent.putExtra("orderDate",orderDate);
                                intent.putExtra("platform",platform);
                                intent.putExtra("paymentOrderNo",paymentOrderNo);
                                startActivity(intent);

                            }else if (mThread != null){
                                // 支付结果尚未确认，在后台线程等一秒再次查询 (页面关闭后 mThread 为 null，不再查询)
                                httpGetPayInfoUntill();
                            }

                        } catch (Exception e) {
                            // A malformed reply or a missing key such as success lands here.
                            // Polling ends and the back key is released.
                            if (loadingUtil !=null){
                                loadingUtil.dissmissDialog();
                            }
                            isTouch = false;
                            e.printStackTrace();
                        }

                    }
                });

    }


    public  void httpGetPayInfoUntill() {
         // Each round waits one second on a new background thread before querying, so confirmation
         // is checked roughly once a second plus request time. An interrupt during the wait skips
         // the query and ends the round.
         mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.currentThread().sleep(1000);
                    httpGetPayInfo();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        mThread.start();
    }


    public void httpPost(String payKey){
        // Blocks the back key for the whole charge exchange. Every failure path below clears it,
        // while success leaves it set until the payment screen returns.
        isTouch = true;
        LogUtil.e("wj","post isTouch:"+isTouch);
        if (loadingUtil != null) {
            loadingUtil.showDialog();
        }

        String url = UrlConfig.PAY_CHARGE;
        LogUtil.e("wj", "url:" + url);

        // The sign is computed over paymentOrderNo followed directly by the channel key. For
        // paymentOrderNo P1 and key wx, the text passed in is P1wx.
        String sign = CommonUtils.parseStrToMd5L32(paymentOrderNo + payKey);
        LogUtil.e("wj","sign:"+ sign);


        // The three values are appended without URL encoding, so they enter the query exactly as
        // held.
        url = url + "?paymentOrderNo=" + paymentOrderNo+"&paymentType="+payKey+"&sign="+sign;

        LogUtil.e("wj", "url:" + url);

        Map<String, String> headers = new HashMap<>();
        headers.put("token", FineStayApplication.getToken());
        headers.put("Device", "ANDROID");
        new OkHttpRequest.Builder()
                .url(url)
                .headers(headers)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtil.e("wj", e.toString());
                        if (loadingUtil != null) {
                            loadingUtil.dissmissDialog();
                        }
                        isTouch = false;
                    }

                    @Override
                    public void onResponse(String resultStr) {
                        LogUtil.e("wj", resultStr);

                        try {
                            JsonObject jsonObject = new JsonParser().parse(resultStr).getAsJsonObject();
                            boolean success = jsonObject.get("success").getAsBoolean();
                            if (success) {
                                JsonObject dataJson = jsonObject.get("data").getAsJsonObject();
                                Intent intent = new Intent();
                                String packageName = getPackageName();
                                // The server's charge data goes to an activity under this app's
                                // own package, in the wxapi path. Its answer returns through
                                // onActivityResult with REQUEST_CODE_PAYMENT.
                                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                                intent.setComponent(componentName);
                                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", dataJson.toString());
                                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                            } else {
                                // On a refusal the dialog closes, isTouch is cleared and a toast
                                // reports that the payment info could not be fetched.
                                if (loadingUtil != null) {
                                    loadingUtil.dissmissDialog();
                                }
                                isTouch = false;
                                Toast.makeText(OrderSucessActivity.this, "获取支付信息失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            if (loadingUtil != null) {
                                loadingUtil.dissmissDialog();
                            }
                            isTouch = false;
                            e.printStackTrace();
                        }

                    }


                });


    }



    private void httpGet() {
        loadingUtil.showDialog();
        // The order detail is requested without the token and device headers that the payment
        // requests send.
        String url = UrlConfig.GET_ORDER_DETAIL + "?orderNo=" + orderNo;
        LogUtil.e("wj", "url:" + url);
        new OkHttpRequest.Builder()
                .url(url)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // After a failed load the content stays hidden, because only a successful
                        // reply makes the scroll view visible.
                        loadingUtil.dissmissDialog();
                    }

                    @Override
                    public void onResponse(String result) {
                        loadingUtil.dissmissDialog();
                        LogUtil.e("wj", "result:" + result);

                        try {
                            Gson gson = new Gson();
                            JsonElement element = new JsonParser().parse(result);
                            JsonObject json = element.getAsJsonObject();
                            boolean sucess = json.get("success").getAsBoolean();
                            if (sucess) {
                                scrollview.setVisibility(View.VISIBLE);
                                JsonElement beanElenment = json.get("data");
                                // Gson maps the data object onto OrderDetailBean. A missing nested
                                // object throws when read below and is caught, leaving the screen
                                // partly filled.
                                bean = gson.fromJson(beanElenment, OrderDetailBean.class);
                                OrderDetailInfo orderInfo = bean.getOrderInfo();
                                LogUtil.e("wj", "orderInfo:" + orderInfo.toString());
                                //设置界面信息
                                ImageLoader.getInstance().displayImage(UrlConfig.IMAGE_IP + orderInfo.getResourceInfo().getImageId(), imageView);
                                houseTitleTV.setText(orderInfo.getResourceInfo().getTitle());
                                checkInDateTV.setText(CommonUtils.long2String(orderInfo.getCheckInDate()));
                                checkOutDateTV.setText(CommonUtils.long2String(orderInfo.getCheckOutDate()));
                                stayDurationTV.setText(orderInfo.getDurationOfStay()+getString(R.string.night));
                                // The amount is shown in whole units after the currency prefix
                                // string. For example, an order amount of 350.5 shows as the
                                // prefix followed by 350.
                                payAmountTV.setText(getString(R.string.money)+orderInfo.getOrderAmount().intValue());
                                paymentOrderNo = bean.getOrderInfo().getPaymentOrderNo();
                                String orderStatu =  orderInfo.getOrderStatus();
                                // Only the unpaid status sets the label; for any other status the
                                // text from the layout stays.
                                if(orderStatu.equals(Config.ORDER_NO_PAY)){
                                    orderStatusTV.setText(getString(R.string.no_pay));
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面关闭时停止查询支付结果
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    public void onBackPressed() {
        // While isTouch is set, a back press is only logged, so the activity cannot be closed
        // during a payment exchange.
        if (isTouch){
            LogUtil.e("wj","isShowing");
        }else {
            super.onBackPressed();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK) {/*监控/拦截/屏蔽返回键*/
            LogUtil.e("wj","onKeyDown:"+isTouch);
            // Returning false without calling super skips the default handling of the back key
            // while a payment exchange runs.
            if (isTouch){
                LogUtil.e("wj","isShowing");
                return false;
            }else {
                return super.onKeyDown(keyCode, event);
            }

        }else
        {
             return super.onKeyDown(keyCode, event);
        }

    }

}
