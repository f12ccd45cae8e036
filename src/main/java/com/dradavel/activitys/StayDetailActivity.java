/*
 * Shows the details of one stay, whose id comes from the "stayId" intent extra. onCreate binds the
 * views, then initview gives each adapter one of the member lists, which are still empty. After
 * that, two HTTP GET requests run. The detail response fills those same lists, notifies the
 * adapters and sets the texts. The rent-status response marks the rented days on the date picker.
 * Click handlers read stayInfo1 and coordinate, which are set only after a successful detail
 * response.
 */
package com.dradavel.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.adapters.DetailItemAdapter;
import com.dradavel.adapters.DevicesDetailAdapter;
import com.dradavel.adapters.MyPageAdapter;
import com.dradavel.adapters.StayItemAdapter;
import com.dradavel.bean.Facilities;
import com.dradavel.bean.Item;
import com.dradavel.bean.StayImage;
import com.dradavel.bean.StayInfo1;
import com.dradavel.config.UrlConfig;
import com.dradavel.dialogs.DetailDialog;
import com.dradavel.dialogs.DevicesDialog;
import com.dradavel.dialogs.TeleCallDialog;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.views.ExpandGridView;
import com.dradavel.views.ExpandListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * activity of stay Details
 */
public class StayDetailActivity extends BaseActivity {

    @Bind(R.id.btn_open_more)
    Button openMoreBtn;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tv_index)
    TextView indexTV;
    @Bind(R.id.gv_devices)
    ExpandGridView devicesGV;
    /**
     * Backs the facilities grid with shortFacilites, which holds at most five entries, not with
     * the full list.
     */
    private DevicesDetailAdapter deviceAdapter;
    @Bind(R.id.ib_setting)
    ImageView teleBtn;
    @Bind(R.id.lv_detail)
    ExpandListView detailLV;
    @Bind(R.id.lv_stayresoure)
    ExpandListView stayResourceLV;
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tv_describe)
    TextView describeTV;
    @Bind(R.id.more_facilities)
    Button facilitiesBtn;
    @Bind(R.id.datePicker)
    DatePicker datePicker;
    @Bind(R.id.rent_note)
    TextView rentNoteTV;
    @Bind(R.id.btn_enter)
    Button enterBtn;
    @Bind(R.id.tv_price)
    TextView pricTV;
    @Bind(R.id.tv_address)
    TextView addressTV;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.rl_content)
    RelativeLayout relativeLayout;

    /**
     * The pager adapter holds this same list object. The detail response fills it, and it is also
     * passed to LargeImageActivity when an image is tapped.
     */
    private List<StayImage> imageDatas = new ArrayList<>();
    private MyPageAdapter mViewPagerAdapter;
    private Context mContext;
    /**
     * The full facility list, shown by the more-facilities dialog. shortFacilites gets a prefix of
     * it for the grid.
     */
    private List<Facilities> facilites = new ArrayList<Facilities>();
    private List<Facilities> shortFacilites = new ArrayList<Facilities>();
    private List<Item> stayResourceDatas = new ArrayList<Item>();
    private StayItemAdapter resouceAdapter;
    private List<Item> detailDatas = new ArrayList<Item>();
    private DetailItemAdapter detailAdapter;
    /**
     * Stays null until the detail response reports success.
     */
    private StayInfo1 stayInfo1;
    private DevicesDialog devicesDialog;
    private DetailDialog detailDialog;
    private LoadingUtil dialogUtils;
    /**
     * Rented days as numbers from the rent-status response, which drawDatePicker converts to day
     * strings.
     */
    private List<Long> days;
    private LatLng latLng;
    private TeleCallDialog dialog;
    /**
     * Taken from the stay's location in the detail response and read by openMap.
     */
    private StayInfo1.Coordinate coordinate;
    /**
     * Appended to both request URLs, so it must be set before either request starts.
     */
    private int stayId;
    private DevicesDialog detailWithImageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_detail);
        // Read before the two requests in onCreate, because both build their URLs from stayId.
        stayId = getIntent().getExtras().getInt("stayId");
        // Binding comes after setContentView, so the views exist, and before initview, which uses
        // the bound fields.
        ButterKnife.bind(this);
        // Set before initview because MyPageAdapter and the image-click intent use mContext.
        mContext = this;
        initview();
        httpGetStayDetail();  // get data from server
        httpGetRentStatus(); // get rentstatus from server
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initview() {
        teleBtn.setVisibility(View.VISIBLE);
        teleBtn.setBackgroundResource(R.drawable.icon_tele); // set the tele icon image
        // The calendar opens on the current year and month. drawDatePicker sets the same month
        // again after the rented days arrive.
        datePicker.setDate(CommonUtils.getYear(), CommonUtils.getMonth()); // get now year and now month
        datePicker.setFestivalDisplay(false);
        datePicker.setTodayDisplay(false);
        datePicker.setHolidayDisplay(false);
        datePicker.setDeferredDisplay(false);
        // Mode NONE makes the picker display-only, so it shows days but does not take a date
        // choice.
        datePicker.setMode(DPMode.NONE);
        mViewPagerAdapter = new MyPageAdapter(imageDatas, mContext);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the 1-based page over the image count. For example, page index 2 of 5
                // images gives "3/5".
                indexTV.setText((position + 1) + "/" + imageDatas.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });// viewPager Listener

        mViewPagerAdapter.setOnViewPagerItemClick(new MyPageAdapter.OnViewPagerItemClickListener() {
            @Override
            public void onItemClick(int index) {
                Intent intent = new Intent(mContext, LargeImageActivity.class);
                Bundle bundle = new Bundle();
                // The cast works because imageDatas is created as an ArrayList. The receiver gets
                // the whole list plus the tapped index.
                bundle.putParcelableArrayList("images", (ArrayList<? extends Parcelable>) imageDatas);
                bundle.putInt("index", index);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            }
        });

        // Each adapter is given a field list that starts empty, so the lists must later be changed
        // in place and never replaced, or the adapters would not see the new data.
        deviceAdapter = new DevicesDetailAdapter(this, shortFacilites);
        devicesGV.setAdapter(deviceAdapter);
        resouceAdapter = new StayItemAdapter(this, stayResourceDatas);
        stayResourceLV.setAdapter(resouceAdapter);
        detailAdapter = new DetailItemAdapter(this, detailDatas);
        detailLV.setAdapter(detailAdapter);
        detailAdapter.setOnLookListener(new DetailItemAdapter.OnLookListener() {

            @Override
            public void read(String title, Object text) {
                // a list holds facilities with images, anything else is shown as plain text
                if (text instanceof ArrayList) {
                    LogUtil.e("wj", "is arrays");
                    // Converts the value to a JSON tree and back as List<Facilities>, so the
                    // dialog gets Facilities objects whatever the list's elements were.
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<Facilities>>() {
                    }.getType();
                    JsonElement element = gson.toJsonTree(text, listType);
                    List<Facilities> list = gson.fromJson(element, listType);
                    LogUtil.e("wj", "list:" + list.toString());
                    detailWithImageDialog = new DevicesDialog(mContext,
                            R.style.MyProgressDialog, list, title);
                    detailWithImageDialog.show();
                } else {
                    // Any value that is not a list is shown through its toString() in a text-only
                    // dialog.
                    detailDialog = new DetailDialog(mContext,
                            R.style.MyProgressDialog, title, text
                            .toString());
                    detailDialog.show();
                }

            }
        });
        // Scrolls the page back to the top.
        scrollview.smoothScrollTo(0, 0);
    }


    @OnClick(R.id.btn_enter)
    public void enter() {
        // A non-null token means the user is logged in. Without one, the login screen opens
        // instead of the order screen.
        if (FineStayApplication.getToken() != null) {
            //enter order
            Intent intent = new Intent(mContext, StayOrderActivity.class);
            intent.putExtra("title", stayInfo1.getTitle());
            // The order's "type" is the value of the first house-resource entry.
            intent.putExtra("type", stayInfo1.getHouseResource().get(0).getValue().toString());
            intent.putExtra("price", stayInfo1.getPrice());
            intent.putExtra("id", stayId);
            intent.putExtra("rentStart", stayInfo1.getRentInfo().getRenStart());
            LogUtil.e("wj", "" + stayInfo1.getRentInfo().getRenStart());
            intent.putExtra("rentEnd", stayInfo1.getRentInfo().getRenEnd());
            intent.putExtra("maxPersons", stayInfo1.getMaxPersons());
            intent.putExtra("minRentDays", stayInfo1.getMinRentDays());
            startActivity(intent);
        } else {
            // go to login Activity
            Intent intent = new Intent(mContext, LoginActivity.class);
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            startActivity(intent);
        }
    }

    /**
     * Shows the full description in a dialog. This button is hidden when the description takes
     * fewer than three lines.
     */
    @OnClick(R.id.btn_open_more)
    public void openMoreDetail() {
        //open more message
        DetailDialog dialog = new DetailDialog(this, R.style.MyProgressDialog, getString(R.string.d_stay_name),
                stayInfo1.getDescription());
        dialog.show();
    }

    /**
     * The dialog gets the full facilites list. The grid shows at most five.
     */
    @OnClick(R.id.more_facilities)
    public void openMoreFacilities() {
        //open more Facilities  message
        devicesDialog = new DevicesDialog(mContext, R.style.MyProgressDialog,
                facilites, getString(R.string.stay_facilities));
        devicesDialog.show();
    }

    /**
     * Passes the stay's latitude, longitude and title to the map screen.
     */
    @OnClick(R.id.ll_to_map)
    public void openMap() {
        //open map message and address
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("lat", coordinate.getLat());
        intent.putExtra("lon", coordinate.getLon());
        intent.putExtra("name", stayInfo1.getTitle());
        startActivity(intent);
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    /**
     * Tapping the call action in the dialog only shows a short toast.
     */
    @OnClick(R.id.ib_setting)
    public void call() {
        dialog = new TeleCallDialog(this, R.style.MyProgressDialog);
        dialog.show();
        dialog.setMySubmmitListener(new TeleCallDialog.CallListener() {
            @Override
            public void call() {
                // call phone
                Toast.makeText(getApplicationContext(), "打电话", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    /**
     * The loading dialog shown here is cancelled in both callbacks, so it closes on failure as
     * well as on success. The URL is GET_STAY_DETAIL with stayId appended, for example 42 added to
     * the end.
     */
    private void httpGetStayDetail() {
        dialogUtils = new LoadingUtil(mContext);
        dialogUtils.showDialog();
        String url = UrlConfig.GET_STAY_DETAIL + stayId;
        LogUtil.e("wj", "url" + url);
        new OkHttpRequest.Builder().url(url).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (dialogUtils != null) {
                    dialogUtils.cancelDialog();
                }
                LogUtil.e("wj", e.toString());
            }

            @Override
            public void onResponse(String result) {
                LogUtil.e("wj", "result:" + result);
                if (null != dialogUtils) {
                    dialogUtils.cancelDialog();
                }
                Gson gson = new Gson();
                try {
                    JsonElement element = new JsonParser().parse(result);
                    JsonObject object = element.getAsJsonObject();
                    // Only a response whose "success" is true changes anything. Any other result
                    // leaves the lists empty and does not make the content layout visible.
                    boolean sucess = object.get("success").getAsBoolean();
                    if (sucess) {
                        JsonElement resourceElement = object.get("resource");
                        stayInfo1 = gson.fromJson(resourceElement,
                                StayInfo1.class);
                        LogUtil.e("wj", "stayInfo1:" + stayInfo1.toString());
                        describeTV.setText(stayInfo1.getDescription());
                        // The more button is hidden when the description spans fewer than three
                        // lines.
                        if (describeTV.getLineCount() < 3) {
                            openMoreBtn.setVisibility(View.GONE);
                        }
                        rentNoteTV.setText(stayInfo1.getNoteRent());
                        titleTV.setText(stayInfo1.getTitle());
                        addressTV.setText(stayInfo1.getLocation().getCity() + stayInfo1.getLocation().getTown() + stayInfo1
                                .getName());
                        coordinate = stayInfo1.getLocation().getCoordinate();
                        // The lists are filled in place, at index 0, because the adapters hold
                        // these same list objects. The notify calls below then redraw them.
                        stayResourceDatas.addAll(0,
                                stayInfo1.getHouseResource());
                        imageDatas.addAll(0, stayInfo1.getImage());
                        detailDatas.addAll(0, stayInfo1.getDetails());
                        facilites.addAll(0, stayInfo1.getFacilities());
                        // if the number of facilities is greater than 5 ,show more button
                        if (facilites.size() > 5) {
                            shortFacilites.addAll(0, subList(facilites));
                            facilitiesBtn.setVisibility(View.VISIBLE);
                        } else {
                            shortFacilites.addAll(0, facilites);
                            facilitiesBtn.setVisibility(View.GONE);
                        }
                        resouceAdapter.notifyDataSetChanged();
                        mViewPagerAdapter.notifyDataSetChanged();
                        detailAdapter.notifyDataSetChanged();
                        deviceAdapter.notifyDataSetChanged();
                        // The pager starts on its first page, so the counter starts at "1/N".
                        indexTV.setText("1/" + imageDatas.size());
                        LogUtil.e("wj", "" + stayInfo1.getPrice());
                        // The price goes into the stay_price format string resource.
                        pricTV.setText(String.format(
                                getString(R.string.stay_price),
                                stayInfo1.getPrice()));
                        // The content layout is shown only here, at the end of the success path.
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "R.string.error_loading",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * get rent Status / use rentInfo Days
     */
    private void httpGetRentStatus() {
        // There is no loading dialog for this request, and a failure is only logged.
        String url = UrlConfig.GET_RENT_STATUE + stayId;
        LogUtil.e("wj", "url:" + url);
        new OkHttpRequest.Builder().url(url).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtil.e("wj", "error:" + e.toString());
            }

            @Override
            public void onResponse(String result) {
                LogUtil.e("wj", "result:" + result);
                Gson gson = new Gson();
                JsonElement resultElement = new JsonParser().parse(result);
                JsonObject json = resultElement.getAsJsonObject();
                Boolean sucess = json.get("success").getAsBoolean();
                if (sucess) {
                    // The rented days are read from data.rentCalender as a list of longs.
                    JsonElement element = json.getAsJsonObject("data").get(
                            "rentCalender");
                    Type type = new TypeToken<List<Long>>() {
                    }.getType();
                    days = gson.fromJson(element, type);
                    LogUtil.e("wj", "list:" + String.valueOf(days));
                    drawDatePicker(days);
                }
            }
        });
    }

    /**
     * draw decorBG by dates from server
     *
     * @param list rent dates
     */
    private void drawDatePicker(List<Long> list) {
        // A null or empty list leaves the picker as initview set it up.
        if (list != null && list.size() > 0) {
            List<String> dayStr = new ArrayList<String>();
            for (Long l : list) {
                // Each day number is turned into a string by CommonUtils.long2String, and the
                // decor background is set from those strings.
                String dayString = CommonUtils.long2String(l);
                dayStr.add(dayString);
            }
            LogUtil.e("wj", dayStr.toString());
            // The strings go to the DPCManager singleton, so the marking is held there and not on
            // this picker.
            DPCManager.getInstance().setDecorBG(dayStr); // only decorbg
            // Setting the month again and invalidating makes the picker redraw with the new decor
            // days.
            datePicker.setDate(CommonUtils.getYear(), CommonUtils.getMonth());
            datePicker.invalidate();
            // Each rented cell gets a rectangle inset 10 px on every side and a white label. For
            // an 80x60 cell, the rectangle is 60x40, the text size is 60/5 = 12, and the baseline
            // is 60/6 = 10 px above the bottom, starting at the cell's horizontal centre.
            datePicker.setDPDecor(new DPDecor() {
                @Override
                public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                    paint.setColor(getResources().getColor(
                            R.color.dark_yellow_text)); //picker background color
                    canvas.drawRect(new Rect(rect.left + 10, rect.top + 10,
                            rect.right - 10, rect.bottom - 10), paint); // DecorBG background color
                    paint.setColor(getResources().getColor(R.color.white));
                    paint.setTextSize(rect.height() / 5); // text size
                    canvas.drawText("已租", rect.left + rect.width() / 2, rect.bottom
                            - rect.height() / 6, paint);
                }
            });
        }
    }


    /**
     * A list of five or more gives a view of its first five entries, backed by the list itself. A
     * shorter list is returned as it is. For example, 7 entries give indices 0 to 4. The only
     * caller uses it when there are more than five.
     */
    public List<Facilities> subList(List<Facilities> list) {
        if (list.size() >= 5) {
            return list.subList(0, 5);
        }
        return list;
    }
}
