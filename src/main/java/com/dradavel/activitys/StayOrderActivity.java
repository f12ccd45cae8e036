/*
 * Builds and submits an order for one stay listing. The listing's details arrive as intent extras,
 * and the contact fields are prefilled from preferences and the app's stored phone number.
 * Choosing dates fetches the listing's rent calendar and opens OrderDatePickActivity. Its result
 * comes back through onActivityResult, which fills selectList, totalPrice and days with default
 * prices overridden by special prices. showPrice and httpCreateOrder then read that shared state.
 * The expected flow is toSelectTime, then the picker result, then commit, which validates the
 * input, posts the order and opens the success screen.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.calendarlistview.library.CoustomDate;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.bean.StayInfo;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.dialogs.PriceDialog;
import com.dradavel.util.CheckUtil;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.DataUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.util.PreferenceUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StayOrderActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.ib_setting)
    ImageView rightBtn;
    @Bind(R.id.tv_num)
    TextView userNumTV; // 入住人数
    @Bind(R.id.tv_name)
    TextView nameTV;
    @Bind(R.id.tv_type)
    TextView typeTV;
    @Bind(R.id.tv_in_time)
    TextView inTimeTV;
    @Bind(R.id.tv_out_time)
    TextView outTimeTV;
    @Bind(R.id.tv_days)
    TextView daysTV;
    @Bind(R.id.et_name)
    EditText nameET;
    @Bind(R.id.et_tele)
    EditText teleET;
    @Bind(R.id.tv_price)
    TextView priceTV;
    @Bind(R.id.et_email)
    EditText emailET;
    @Bind(R.id.ll_time)
    View timeLL;
    @Bind(R.id.tv_price_button)
    TextView priceButtonTV;

    /**
     * Timestamps from the server's rent calendar, converted to CoustomDate values for the picker;
     * httpGetRentInfo prepends to this list and nothing here clears it.
     */
    private List<Long> reserveCalender = new ArrayList<>();
    private String title;
    private String type;
    /**
     * Default daily price from the intent, the base price for every selected day before special
     * prices are applied.
     */
    private int price;
    private String stayId;
    private long rentStart;
    private long rentEnd;
    /**
     * Day count from the last date selection; 0 means no dates have been chosen yet.
     */
    private int days = 0;
    private String orderNo;
    private String orderDate;
    private String paymentOrderNo;
    /**
     * Sum of the day prices in selectList, recomputed on each date selection and handed to the
     * price dialog.
     */
    private int totalPrice = 0;
    private int personNum;// 入住人数 
    private int maxPersons;// 最大居住人数 
    private int minRentDays;// 最小居住天数
    private List<StayInfo.SpecifiedPrices> specifiedPrices; // 特价集合
    private String tele;
    private LoadingUtil loadingUtil;
    private String startTime;
    private String endTime;
    /**
     * Price entries for the current selection, built by DataUtils.diffToList and then overridden
     * with special prices; it stays null until dates are chosen, which is what showPrice checks.
     */
    List<StayInfo.SpecifiedPrices> selectList;
    private String name;
    /**
     * 价格弹出框
     */
    private PriceDialog dialog;

    /**
     * Expects the launching intent to carry extras; int and long values absent from the Bundle
     * read as 0, and specifiedPrices must be present because onActivityResult calls size() on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_order);
        ButterKnife.bind(this);
        title = getIntent().getExtras().getString("title");
        type = getIntent().getExtras().getString("type");
        price = getIntent().getExtras().getInt("price");
        stayId = getIntent().getExtras().getString("id");
        rentStart = getIntent().getExtras().getLong("rentStart");
        rentEnd = getIntent().getExtras().getLong("rentEnd");
        maxPersons = getIntent().getExtras().getInt("maxPersons");
        minRentDays = getIntent().getExtras().getInt("minRentDays");
        specifiedPrices = (List<StayInfo.SpecifiedPrices>) getIntent().getExtras().getSerializable("specifiedPrices");
        // Prefilling happens only when a stored value exists, so otherwise the fields keep the
        // layout's empty text.
        if (PreferenceUtils.getPreString(this, "name", null) != null) {
            nameET.setText(PreferenceUtils.getPreString(this, "name", null));
        }
        if (FineStayApplication.getUserTel() != null) {
            teleET.setText(FineStayApplication.getUserTel());
        }
        if (PreferenceUtils.getPreString(this, "email", null) != null) {
            emailET.setText(PreferenceUtils.getPreString(this, "email", null));
        }
        initView();
        // The loading dialog helper is only used by httpCreateOrder.
        loadingUtil = new LoadingUtil(this);
    }

    /**
     * 拿到可以入住的时间日期
     */
    @OnClick(R.id.ll_time)
    public void toSelectTime() {
        // Dates are not picked here directly: the rent calendar is fetched first, and the picker
        // opens only if that request reports success.
        httpGetRentInfo();
    }

    private void initView() {
        titleTV.setText(getString(R.string.stay_order));
        // The right-hand button is the call-support button handled by teledialog.
        rightBtn.setVisibility(View.VISIBLE);
        if (title != null) {
            nameTV.setText(title);
        }
        if (type != null) {
            typeTV.setText(type);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 0 is handled, whichever request started it; a null intent is ignored,
        // so the earlier selection and totals stay as they were.
        switch (resultCode) {
            case 0:
                if (data != null) {
                    SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays = (SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay>) data.getSerializableExtra("selectedDays");
                    LogUtil.e("wj", "selectedDays:" + selectedDays);
                    // 获取默认价格集合
                    selectList = DataUtils.diffToList(selectedDays.getFirst().toString(), selectedDays.getLast().toString(), new BigDecimal(price));
                    // 将默认价格与特价进行对比,填上特价
                    if (specifiedPrices.size() > 0) {
                        // The price-detail button becomes visible only when the listing has
                        // special prices.
                        priceButtonTV.setVisibility(View.VISIBLE);
                        for (StayInfo.SpecifiedPrices bean : selectList) {
                            for (StayInfo.SpecifiedPrices specBean : specifiedPrices) {
                                // Each selected day whose date matches a special-price date takes
                                // that special price; if several match, the last one in
                                // specifiedPrices wins.
                                if (specBean.getDate() == bean.getDate()) {
                                    bean.setPrice(specBean.getPrice());
                                }
                            }
                        }
                    }
                    // 求出所有价钱总数
                    totalPrice = 0;
                    for (StayInfo.SpecifiedPrices bean : selectList) {
                        // intValue drops any fraction, so day prices of 200, 200 and 350.5 give a
                        // total of 750.
                        totalPrice = totalPrice + bean.getPrice().intValue();
                    }
                    LogUtil.e("wj", "selectList:" + selectList);
                    // The picker's CalendarDay text is shown as-is, and httpCreateOrder later
                    // sends this same text as checkInDate and checkOutDate.
                    inTimeTV.setText(selectedDays.getFirst().toString());
                    outTimeTV.setText(selectedDays.getLast().toString());
                    int diffDays = CommonUtils.diffDate(selectedDays.getFirst().toString(), selectedDays.getLast().toString());
                    priceTV.setText("支付金额:¥" + totalPrice);
                    // httpCreateOrder() treats days == 0 as "no dates chosen", so the order cannot be
                    // submitted until this is set to a non-zero value.
                    days = diffDays;
                    daysTV.setText(String.format(getString(R.string.order_days), diffDays));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出价格框
     */
    @OnClick(R.id.ll_price)
    public void showPrice() {
        // Nothing happens before a date selection, since selectList is still null.
        if (selectList != null) {
            dialog = new PriceDialog(StayOrderActivity.this, R.style.MyProgressDialog, selectList, "价格明细", totalPrice);
            dialog.show();
        }
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    /**
     * 联系客服
     */
    @OnClick(R.id.ib_setting)
    public void teledialog() {
        // Dials the fixed Config.TELE support number through CommonUtils.call.
        CommonUtils.call(this, Config.TELE);
    }

    /**
     * 人数增加
     */
    @OnClick(R.id.ib_plus)
    public void addUser() {
        // The count is parsed from the TextView's text, so that text must always be an integer,
        // starting with the layout's initial value.
        int num = Integer.valueOf(userNumTV.getText().toString());
        // The count stops at maxPersons: with maxPersons 4, a count of 4 only shows the limit
        // toast, while 3 becomes 4.
        if (num > maxPersons || num == maxPersons) {
            Toast.makeText(this, String.format(getResources().getString(R.string.person_tip), maxPersons), Toast.LENGTH_SHORT).show();
        } else {
            num = num + 1;
            userNumTV.setText("" + num);
        }
    }

    /**
     * 人数减少
     */
    @OnClick(R.id.ib_minus)
    public void minusUser() {
        int num = Integer.valueOf(userNumTV.getText().toString());
        // The count never drops below 1; at 1 a tap does nothing.
        if (num > 1) {
            num = num - 1;
            userNumTV.setText("" + num);
        }
    }

    /**
     * 提交订单
     */
    @OnClick(R.id.btn_commit)
    public void commit() {
        httpCreateOrder();
    }

    /**
     * The checks run in order, and the first failure shows its toast and stops, so only one
     * problem is reported per tap. The request goes out only when dates are chosen, a name is
     * entered, the phone passes CheckUtil.isMobileNo and the email passes CheckUtil.isEmail.
     */
    private void httpCreateOrder() {
        String name = nameET.getText().toString();
        String tele = teleET.getText().toString();
        String emali = emailET.getText().toString();
        if (days == 0) {
            Toast.makeText(this, "请选择入住时间", Toast.LENGTH_SHORT).show();
        } else if (name.equals("")) {
            Toast.makeText(this, getString(R.string.order_name_hint), Toast.LENGTH_SHORT).show();
        } else if (tele.equals("")) {
            Toast.makeText(this, getString(R.string.order_phone_hint), Toast.LENGTH_SHORT).show();
        } else if (!CheckUtil.isMobileNo(tele)) {
            Toast.makeText(this, getString(R.string.order_phone_hint), Toast.LENGTH_SHORT).show();
        } else if (inTimeTV.getText().toString() == null) {
            Toast.makeText(this, getString(R.string.in_tip), Toast.LENGTH_SHORT).show();
        } else if (outTimeTV.getText().toString() == null) {
            Toast.makeText(this, getString(R.string.out_tip), Toast.LENGTH_SHORT).show();
        } else if (emali.equals("")) {
            Toast.makeText(this, getString(R.string.order_email_hint), Toast.LENGTH_SHORT).show();
        } else if (!CheckUtil.isEmail(emali)) {
            Toast.makeText(this, getString(R.string.order_email_hint), Toast.LENGTH_SHORT).show();
        } else {
            String url = UrlConfig.CREATE_ORDER;
            LogUtil.e("wj", "url:" + url);
            // The dialog shown here is dismissed in both the error and the response callbacks.
            loadingUtil.showDialog();
            Map<String, String> map = new HashMap<String, String>();
            map.put("checkInDate", inTimeTV.getText().toString().trim());
            map.put("checkOutDate", outTimeTV.getText().toString().trim());
            map.put("contactorName", name);
            map.put("contactorPhone", tele);
            map.put("resourceId", stayId + "");
            map.put("occupancyNumber", userNumTV.getText().toString());
            map.put("contactorEmail", emali.trim());

            Map<String, String> headers = new HashMap<String, String>();
            // Both server requests send the session token and a device marker as headers.
            headers.put("token", FineStayApplication.getToken());
            headers.put("Device", "ANDROID");

            LogUtil.e("wj", map.toString());

            new OkHttpRequest.Builder().url(url).headers(headers).params(map).post(new ResultCallback<String>() {

                @Override
                public void onError(Request request, Exception e) {
                    LogUtil.e("wj", request.toString());
                    loadingUtil.dissmissDialog();
                }

                @Override
                public void onResponse(String response) {
                    LogUtil.e("wj", response);
                    // The dialog is dismissed before parsing, so a malformed response still closes
                    // it; a JSONException, including one from a missing key, is only printed.
                    loadingUtil.dissmissDialog();
                    try {
                        JSONObject json = new JSONObject(response);
                        boolean sucess = json.getBoolean("success");
                        if (sucess) {
                            orderNo = json.getString("orderNo");
                            orderDate = json.getString("orderDate");
                            paymentOrderNo = json.getString("paymentOrderNo");
                            Intent intent = new Intent(StayOrderActivity.this, OrderSucessActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            // The success screen receives the displayed label, for example
                            // "支付金额:¥750", rather than the numeric totalPrice.
                            intent.putExtra("price", priceTV.getText().toString());
                            intent.putExtra("orderDate", orderDate);
                            intent.putExtra("paymentOrderNo", paymentOrderNo);
                            startActivity(intent);
                        } else {
                            // An empty server message falls back to a generic failure toast;
                            // otherwise the server's own message is shown.
                            if ("".equals(json.getString("message"))) {
                                Toast.makeText(StayOrderActivity.this, "提交订单失败", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(StayOrderActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * 获取房源租赁的时间
     */
    private void httpGetRentInfo() {
        final String url = UrlConfig.RESOURCE_RENT + stayId;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", FineStayApplication.getToken());
        headers.put("Device", "ANDROID");
        new OkHttpRequest.Builder().url(url).headers(headers).get(new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtil.e("wj", "response:" + response);
                try {
                    // The response must be an object with a boolean "success" and, when it is
                    // true, "data.rentCalender" as an array of numbers. Any other shape throws
                    // inside the try, is printed, and no picker opens.
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if (success) {
                        JsonObject dataJson = jsonObject.get("data").getAsJsonObject();
                        Type rentType = new TypeToken<List<Long>>() {
                        }.getType();
                        Gson gson = new Gson();
                        JsonArray reserveArray = dataJson.get("rentCalender").getAsJsonArray();
                        // Gson decodes the array as List<Long> using rentType, and the values are
                        // inserted at the front of reserveCalender.
                        reserveCalender.addAll(0, gson.<Collection<? extends Long>>fromJson(reserveArray, rentType));
                        // 时间值集合转成CoustomDate
                        List<CoustomDate> datas = toList(reserveCalender);
                        LogUtil.e("wj", "datas:" + datas);
                        Intent intent = new Intent(StayOrderActivity.this, OrderDatePickActivity.class);
                        // The picker receives the minimum stay, the calendar dates, and the
                        // listing's rent window converted from the rentStart and rentEnd
                        // timestamps.
                        intent.putExtra("minRentDays", minRentDays);
                        intent.putExtra("date", (Serializable) datas);
                        Date date = DataUtils.longToDate(rentStart, "yyyy年MM月dd日");
                        Date dateEnd = DataUtils.longToDate(rentEnd, "yyyy年MM月dd日");
                        Log.e("HQQ", "dateEnd : " + dateEnd);
                        // Date.getYear counts from 1900 and getMonth from 0, so these offsets give
                        // a full year and a 1-based month; getDate is already the day of month.
                        CoustomDate coustomDate = new CoustomDate(date.getYear() + 1900, date.getMonth() + 1, date.getDate());
                        intent.putExtra("rentStart", coustomDate);
                        intent.putExtra("rentEnd", new CoustomDate(dateEnd.getYear() + 1900, dateEnd.getMonth() + 1, dateEnd.getDate()));
                        // Request code 0; the chosen range comes back through onActivityResult.
                        startActivityForResult(intent, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts each timestamp with DataUtils.longToDate. A value that throws ParseException is
     * printed and skipped, so the result can be shorter than the input.
     */
    private List<CoustomDate> toList(List<Long> dayStamps) {

        List<CoustomDate> dates = new ArrayList<>();
        for (Long l : dayStamps) {
            CoustomDate coustomDate = null;
            try {
                Date date = DataUtils.longToDate(l, "yyyy年MM月dd日");
                coustomDate = new CoustomDate(date.getYear() + 1900, date.getMonth() + 1, date.getDate());
                dates.add(coustomDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return dates;
    }

}
