/*
 * Shows one rental listing to its owner. onCreate reads the house ID from the launching intent,
 * binds the views and fires two independent requests. httpGet fills the listing card, profit and
 * housekeeper fields from the response's resourceInfo and keeps it in bean. httpGetRentInfo fills
 * the rented and reserved day lists and sets flag. The click handlers open follow-up screens with
 * the house ID or bean values, and the calendar buttons act only after their request has answered,
 * since either reply may come first.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.calendarlistview.library.CoustomDate;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.bean.StayMangerBean;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.DataUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房源管理
 */
public class StayMangerActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView titleTV;

    @Bind(R.id.item_img)
    ImageView img;
    @Bind(R.id.item_price)
    TextView priceTV;
    @Bind(R.id.item_name)
    TextView nameTV;
    @Bind(R.id.item_room)
    TextView roomTV;
    @Bind(R.id.item_easpersons)
    TextView easPersonsTV;
    @Bind(R.id.item_rend)
    TextView rendTV;
    @Bind(R.id.tv_time)
    TextView timeTV;
    @Bind(R.id.tv_price)
    TextView profieTV;
    @Bind(R.id.tv_days_num)
    TextView daysTV;
    @Bind(R.id.tv_rend_days)
    TextView rendDaysTV;
    @Bind(R.id.keep_name)
    TextView keepNameTV;
    @Bind(R.id.keep_tele)
    TextView keepTeleTV;
    @Bind(R.id.scrollview)
    ScrollView scrollView;
    @Bind(R.id.tv_shelves)
    TextView shelvesTV;

    /**
     * Progress dialog used only by httpGet; the rent-status request runs without one.
     */
    private LoadingUtil loading;
    /**
     * Taken from the "houseId" extra. If the extra is absent it is null and string concatenation
     * puts the text null into both URLs.
     */
    private String houseId;
    /**
     * Null until httpGet gets a successful response. Until then toResource sends no title, and call
     * and stayDays do nothing.
     */
    private StayMangerBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_manger);
        houseId = getIntent().getStringExtra("houseId");
        loading = new LoadingUtil(this);
        // Must come after setContentView and before any view field is used, since the bound fields
        // are null until this runs.
        ButterKnife.bind(this);
        titleTV.setText("房源管理");
        httpGet();
        httpGetRentInfo();
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_wh)
    public void weihu() {
        // Sends the ID under "resourceId", while toResource sends the same value as "stayId"; each
        // key has to match what its target activity reads.
        Intent intent = new Intent(StayMangerActivity.this, SafeguardActivity.class);
        intent.putExtra("resourceId", houseId);
        startActivity(intent);
    }

    @OnClick(R.id.ll_content)
    public void toResource() {
        Intent intent = new Intent(StayMangerActivity.this, StayInfoActivity.class);
        intent.putExtra("stayId", houseId);
        intent.putExtra("title", bean == null ? null : bean.getTitle());
        startActivity(intent);
    }

    @OnClick(R.id.tv_gj)
    public void call() {
        if (bean != null) {
            CommonUtils.call(this, bean.getHouseKeeper().getPhone());
        }
    }

    @OnClick(R.id.stay_days)
    public void stayDays() {
        // Requires both the rent-status reply and bean, because the rent window passed on comes
        // from bean. The opened screen uses the resource ID to request its own day lists.
        if (flag == 1 && bean != null) {
            List<CoustomDate> datas = toList(rentCalender);
            LogUtil.e("wj", "datas:" + datas);
            Intent intent = new Intent(StayMangerActivity.this, StayMangerStayedActivity.class);
            intent.putExtra("rentEnd", bean.getRentEnd());
            intent.putExtra("rentStart", bean.getRentStart());
            intent.putExtra("resourceId", bean.getResourceId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.book_count)
    public void bookCount() {
        // Needs only flag, not bean, because it hands over the reserved days themselves; before
        // the rent-status reply it does nothing.
        if (flag == 1) {
            List<CoustomDate> datas = toList(reserveCalender);
            LogUtil.e("wj", "datas:" + datas);
            Intent intent = new Intent(StayMangerActivity.this, BookShowActivity.class);
            // The cast holds because toList returns the ArrayList field dates, and ArrayList is
            // Serializable.
            intent.putExtra("date", (Serializable) datas);
            startActivity(intent);
        }
    }

    /**
     * Shows the dialog, then sends a GET with the ID as a query parameter plus the token and
     * device headers; both the error and the response path close the dialog.
     */
    private void httpGet() {
        loading.showDialog();
        String url = UrlConfig.USER_GET_PROFIT + "?resourceId=" + houseId;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", FineStayApplication.getToken());
        headers.put("Device", "ANDROID");
        LogUtil.e("wj", "map" + headers);
        new OkHttpRequest.Builder().url(url).headers(headers).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (loading != null) {
                    loading.dissmissDialog();
                }
            }

            @Override
            public void onResponse(String response) {
                if (loading != null) {
                    loading.dissmissDialog();
                }
                // Runs on any reply, even one that reports failure or cannot be parsed, so the
                // card can appear with its layout defaults; onError never reaches this.
                scrollView.setVisibility(View.VISIBLE);
                LogUtil.e("wj", response);
                try {
                    Gson gson = new Gson();
                    // A missing success or data key, a non-object body or a null nested value
                    // throws inside the try. The catch only prints it, so the fields not yet set
                    // keep their layout text.
                    JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                    boolean sucess = json.get("success").getAsBoolean();
                    if (sucess) {
                        JsonElement element = json.get("data").getAsJsonObject().get("resourceInfo");
                        bean = gson.fromJson(element, StayMangerBean.class);
                        ImageLoader.getInstance().displayImage(UrlConfig.IMAGE_IP_1+bean.getImageId(),img);
                        // Putting the constant first means a null status counts as not matching
                        // instead of throwing. An unshelved listing gets the visible shelves label
                        // and a half-transparent image.
                        if (Config.UNSHELVES.equals(bean.getStatus())) {
                            shelvesTV.setVisibility(View.VISIBLE);
                            img.setAlpha(0.5f);
                        }
                        // The format receives an int, so any fractional part of the price is
                        // dropped before display.
                        priceTV.setText(String.format(getString(R.string.stay_price), bean.getPrice().intValue()));
                        nameTV.setText(bean.getTitle());
                        String room = String.format(getString(R.string.stay_room), bean.getRoom(), bean.getDrawingRoom(), bean.getToilet());
                        roomTV.setText(room);
                        // The completed-days count feeds both this nights label and daysTV further
                        // down.
                        String rendNight = String.format(getString(R.string.stay_night), bean.getProfitInfo().getCompleteDays());
                        rendTV.setText(rendNight);
                        timeTV.setText(CommonUtils.long2String(bean.getRentEnd()));
                        profieTV.setText(bean.getProfitInfo().getProfit() + "");
                        rendDaysTV.setText(bean.getProfitInfo().getRentDays() + "");
                        easPersonsTV.setText(String.format(getString(R.string.stay_easy), bean.getEasePersons()));
                        daysTV.setText(bean.getProfitInfo().getCompleteDays() + "");
                        keepNameTV.setText(bean.getHouseKeeper().getName());
                        keepTeleTV.setText(bean.getHouseKeeper().getPhone());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Filled in place by httpGetRentInfo; each successful reply inserts its values at the front,
     * ahead of anything already held.
     */
    private List<Long> rentCalender = new ArrayList<>();
    private List<Long> reserveCalender = new ArrayList<>();
    /**
     * Shared buffer that toList clears and refills on every call, so a list it returned earlier
     * changes when it runs again.
     */
    private List<CoustomDate> dates = new ArrayList<>();
    /**
     * Stays -1 until httpGetRentInfo gets any reply, then becomes 1, even if that reply reports
     * failure or fails to parse. onError leaves it at -1, so stayDays and bookCount stay inert.
     */
    private int flag = -1;

    /**
     * POSTs with the ID both appended to the path and sent as the form parameter resourceId, plus
     * the same token and device headers as httpGet.
     */
    private void httpGetRentInfo() {
        String url = UrlConfig.RENT_STATUS + houseId;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", FineStayApplication.getToken());
        headers.put("Device", "ANDROID");
        Map<String, String> params = new HashMap<>();
        params.put("resourceId", houseId);
        new OkHttpRequest.Builder().url(url).headers(headers).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                flag = 1;
                LogUtil.e("wj", "response:" + response);
                try {
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if (success) {
                        JsonObject dataJson = jsonObject.get("data").getAsJsonObject();
                        JsonArray array = dataJson.get("rentCalender").getAsJsonArray();
                        // The anonymous TypeToken subclass keeps the List<Long> element type at
                        // runtime, so Gson reads each array entry as a Long rather than a Double.
                        Type rentType = new TypeToken<List<Long>>() {
                        }.getType();
                        Gson gson = new Gson();
                        rentCalender.addAll(0, gson.<List<Long>>fromJson(array, rentType));
                        JsonArray reserveArray = dataJson.get("reserveCalender").getAsJsonArray();
                        reserveCalender.addAll(0, gson.<List<Long>>fromJson(reserveArray, rentType));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts each value through DataUtils into a CoustomDate. Date.getYear counts from 1900 and
     * getMonth from 0, hence the +1900 and +1 that give a four-digit year and a one-based month.
     * Values that fail to parse are skipped, so the result can be shorter than the input.
     */
    private List<CoustomDate> toList(List<Long> calendar) {
        dates.clear();
        for (Long l : calendar) {
            try {
                Date date = DataUtils.longToDate(l, "yyyy年MM月dd日");
                CoustomDate coustomDate = new CoustomDate(date.getYear() + 1900, date.getMonth() + 1, date.getDate());
                dates.add(coustomDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return dates;
    }
}
