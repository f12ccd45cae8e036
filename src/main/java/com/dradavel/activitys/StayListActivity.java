/*
 * Shows a paged list of stays filtered by city, theme or a search form, loaded from the server ten
 * rows at a time. Every load goes through httpGet, which reads the shared static page index and
 * the optional SearchBean and appends the returned rows to mDatas, the list the adapter draws.
 * Pull-to-refresh, a returned search and first creation all reset the index to 1 and clear the
 * rows before loading. Scrolling to the end raises the index for the next page. Row favourite
 * toggles go through httpCollect and httpUnCollect, and leaving the screen clears the cached
 * search model.
 */
package com.dradavel.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.calendarlistview.frame.cache.ProcesserFactory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.adapters.HourseListAdapter;
import com.dradavel.bean.PaginationInfo;
import com.dradavel.bean.SearchBean;
import com.dradavel.bean.StayListBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.util.SearchModelProcessor;
import com.dradavel.views.AutoLoadListView;
import com.dradavel.views.LoadingFooter;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有住宿列表（包含搜索后）
 */
public class StayListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.lv_hourses)
    AutoLoadListView hoursesLV;

    @Bind(R.id.refresh_list)
    SwipeRefreshLayout swipeLayout;

    @Bind(R.id.ib_setting)
    ImageView searchBtn;

    private HourseListAdapter mAdapter;


    @Bind(R.id.tv_title)
    TextView titleTV;

    @Bind(R.id.ll_empty)
    LinearLayout emptyLL;

    /**
     * This is the adapter's own list, so it must be changed only on the UI thread and followed by
     * notifyDataSetChanged; click and collect positions index straight into it.
     */
    private List<StayListBean> mDatas = new ArrayList<StayListBean>();

    /**
     * 0, the intent default, means no city filter is sent.
     */
    private int cityId;

    private String cityname;

    private String themeId;

    private String themeName;

    /**
     * Page number of the latest request: raised before a next-page request and lowered again by
     * onError if that page fails.
     */
    private static int index = 1;

    private Context mContext;

    /**
     * Non-null only when initTitle builds it, which it does only if neither a city nor a theme
     * name was passed; otherwise the adapter receives null.
     */
    private DisplayImageOptions options;

    private int addrCity;

    private int tag;

    private LoadingUtil dialogUtils;

    /**
     * Starts true and turns false once a search result returns; only while true does a successful
     * load make the search button visible.
     */
    private boolean isSearched = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hourse_list);
        ButterKnife.bind(this);
        cityId = getIntent().getIntExtra("cityId", 0);
        cityname = getIntent().getStringExtra("cityName");
        themeId = getIntent().getStringExtra("themeId");
        themeName = getIntent().getStringExtra("themeName");
        addrCity = getIntent().getIntExtra("addrCity", -1);
        tag = getIntent().getIntExtra("tag", -1);
        mContext = this;

        // Must run before the adapter is built below, because it is where options may be set.
        initTitle();

        searchBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_search));
        swipeLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        swipeLayout.setOnRefreshListener(this);
        mAdapter = new HourseListAdapter(this, mDatas, options);
        hoursesLV.setAdapter(mAdapter);
        hoursesLV.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        dialogUtils = new LoadingUtil(this);
        // index is static, so a new screen starts again from the first page
        index = 1;
        httpGet();

        // Fired by the list when it reaches the bottom; the footer state set in httpGet (Idle or
        // TheEnd) decides whether this keeps firing.
        hoursesLV.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                index++;
                httpGet();
            }
        });

        hoursesLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDatas directly, which holds because the list has no header
                // rows added here.
                String stayId = mDatas.get(position).getResourceId();
                Intent intent = new Intent(mContext, StayInfoActivity.class);
                intent.putExtra("stayId", stayId);
                intent.putExtra("title", mDatas.get(position).getTitle());

                StayListActivity.this.startActivity(intent);
            }
        });

        // collectStatue is the row's current state: true means it is already a favourite, so the
        // tap removes it. Without a token no request is made and the login screen opens instead.
        mAdapter.setOnCollectListener(new HourseListAdapter.OnCollectListener() {
            @Override
            public void collect(int position, boolean collectStatue, String resourceId) {
                LogUtil.e("wj", "position:" + position + "collectStatue:" + collectStatue + ";resourceId:" + resourceId);

                if (FineStayApplication.getToken() != null) {
                    if (collectStatue) {
                        httpUnCollect(resourceId, position);
                    } else {
                        httpCollect(resourceId, position);
                    }
                } else {
                    Intent intent = new Intent(StayListActivity.this, LoginActivity.class);
                    StayListActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.activity_in, com.dradavel.R.anim.activity_out);
                }

            }
        });

    }

    /**
     * City name wins over theme name for the title; with neither set, the title is left as the
     * layout has it and image options are built instead.
     */
    private void initTitle() {
        if (cityname != null) {
            titleTV.setText(cityname);
        } else if (themeName != null) {
            titleTV.setText(themeName);
        } else {
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.stay_default).showImageForEmptyUri(R.drawable.stay_default)
                    .showImageOnFail(R.drawable.stay_default).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }

    }

    /**
     * Filters from the last search, set by onActivityResult and read by every later httpGet,
     * including refreshes and next pages.
     */
    private SearchBean bean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one used by search(). isSearched turns false even when no data
        // comes back, but the list reloads only when a SearchBean is returned; resultCode is not
        // checked.
        switch (requestCode) {
            case 0:
                isSearched = false;
                if (data != null) {
                    bean = (SearchBean) data.getSerializableExtra("searchbean");
                    LogUtil.e("wj", "bean:" + bean);
                    index = 1;
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    httpGet();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The current city or theme name is passed so the search screen can start from it.
     */
    @OnClick(R.id.ib_setting)
    public void search() {
        Intent intent = new Intent(this, SearchActivity.class);
        if (cityname != null) {
            intent.putExtra("cityname", cityname);
        }
        if (themeName != null) {
            intent.putExtra("themeName", themeName);
        }
        startActivityForResult(intent, 0);
    }

    /**
     * Resets to page 1 and empties the rows first, so the response is not appended to the old
     * pages.
     */
    @Override
    public void onRefresh() {
        index = 1;
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        httpGet();
    }

    /**
     * 返回
     */
    @OnClick(R.id.ib_back)
    public void back() {
        // Clears the cached search model (processor 0) only when a SearchBean is stored there, so
        // the next list screen starts without old filters.
        SearchModelProcessor processor = ProcesserFactory.getProcessorInstance(0, SearchModelProcessor.class);
        SearchBean bean = processor.queryFromCache(SearchBean.KEY);
        if (bean != null) {
            ProcesserFactory.getProcessorInstance(0, SearchModelProcessor.class).clearCache();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same cache clearing as back(), for the hardware back key; the key is still passed on to
        // the superclass, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SearchModelProcessor processor = ProcesserFactory.getProcessorInstance(0, SearchModelProcessor.class);
            SearchBean bean = processor.queryFromCache(SearchBean.KEY);
            if (bean != null) {
                ProcesserFactory.getProcessorInstance(0, SearchModelProcessor.class).clearCache();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds and posts the list request for the current index and filters, then on success appends
     * the page to mDatas and sets the footer and empty view from the result.
     */
    private void httpGet() {
        // During pull-to-refresh the swipe spinner already shows progress, so the dialog is shown
        // only for other loads.
        if (!swipeLayout.isRefreshing()) {
            dialogUtils.showDialog();
        }

        // pageIndex goes both in the URL and in the body parameters.
        String url = UrlConfig.GET_STAY_LIST + "?pageIndex=" + index;
        Map<String, String> map = new HashMap<String, String>();
        // The token header is sent only when logged in, so anonymous users still get a list.
        if (FineStayApplication.getToken() != null) {
            map.put("token", FineStayApplication.getToken());
        }
        map.put("Device", "ANDROID");
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageIndex", "" + index);
        params.put("pageSize", "" + "10");
        // cityId and themeId come from the intent; 0 and null mean no filter.
        if (cityId != 0) {
            params.put("cityId", "" + cityId);
        }
        if (themeId != null) {
            params.put("themeId", "" + themeId);
        }

        // Each search field is sent only when set: numbers must be above 0, texts non-null, and a
        // type of "-1" means any type. For example, bed 2 with persons 0 sends bed=2 and no
        // minPersons.
        if (bean != null) {
            if (bean.getBed() > 0) {
                params.put("bed", "" + bean.getBed());
            }
            if (bean.getEndTime() != null) {
                params.put("leaveDate", bean.getEndTime());
            }
            if (bean.getPersons() > 0) {
                params.put("minPersons", "" + bean.getPersons());
            }
            if (bean.getType() != null && !"-1".equals(bean.getType())) {
                params.put("type", bean.getType());
            }
            if (bean.getHighPrice() > 0) {
                params.put("highPrice", bean.getHighPrice() + "");
            }

            if (bean.getLowPrice() > 0) {
                params.put("lowPrice", bean.getLowPrice() + "");
            }
            if (bean.getStartTime() != null) {
                params.put("stayDate", bean.getStartTime());
            }
            if (bean.getToliet() > 0) {
                params.put("toilet", bean.getToliet() + "");
            }

            if (bean.getRoom() > 0) {
                params.put("room", bean.getRoom() + "");
            }
            if (bean.getSelectedFacilits() != null && bean.getSelectedFacilits().size() > 0) {
                // The facility list is sent as the text its toString() gives, not as separate
                // parameters.
                params.put("facilityArray", bean.getSelectedFacilits().toString());
            }

        }

        LogUtil.e("wj", "url:" + url + ",params:" + params);
        new OkHttpRequest.Builder().url(url).headers(map).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On error the dialog and the refresh spinner are closed and the rows are left as
                // they were; the footer goes back to idle and a next page that did not come is
                // asked for again, not skipped.
                if (dialogUtils != null) {
                    dialogUtils.dissmissDialog();
                }
                swipeLayout.setRefreshing(false);
                hoursesLV.setState(LoadingFooter.State.Idle);
                if (index > 1) {
                    index--;
                }
                LogUtil.e("wj", "1");
            }

            @Override
            public void onResponse(String response) {
                LogUtil.e("wj", response);
                if (dialogUtils != null) {
                    dialogUtils.dissmissDialog();
                }
                // Shown before parsing, which undoes an earlier empty result (list hidden, empty view
                // shown).
                swipeLayout.setVisibility(View.VISIBLE);
                emptyLL.setVisibility(View.GONE);
                try {
                    Gson gson = new Gson();
                    JsonParser parse = new JsonParser();
                    JsonElement el = parse.parse(response);
                    JsonObject json = el.getAsJsonObject();
                    // A false success is handled as an error. A missing key throws and is caught
                    // below.
                    Boolean sucess = json.get("success").getAsBoolean();
                    if (sucess) {
                        Log.e("wj", "第" + index + "页");
                        JsonElement pageDataEl = json.get("pageData");
                        Type type = new TypeToken<List<StayListBean>>() {
                        }.getType();
                        JsonElement pageInfoEl = json.get("paginationInfo");
                        PaginationInfo pageInfo = gson.fromJson(pageInfoEl, PaginationInfo.class);

                        // Rows are appended; earlier pages remain unless a refresh or a new search
                        // cleared mDatas before the request.
                        mDatas.addAll(gson.<List<StayListBean>> fromJson(pageDataEl, type));

                        // This checks all rows held, not just this page, so the empty view appears
                        // only when page 1 comes back empty.
                        if (mDatas.size() > 0) {
                            if (isSearched) {
                                searchBtn.setVisibility(View.VISIBLE);
                            }
                            if (swipeLayout.isRefreshing()) {
                                swipeLayout.setRefreshing(false);
                                // The footer becomes TheEnd when this is the last page, e.g.
                                // totalPages 3 and index 3; otherwise Idle lets the list load the
                                // next page. A refresh also scrolls back to the top.
                                if (pageInfo.getTotalPages() == index) {
                                    hoursesLV.setState(LoadingFooter.State.TheEnd);
                                } else {
                                    hoursesLV.setState(LoadingFooter.State.Idle);
                                }
                                hoursesLV.smoothScrollToPosition(0);
                            } else {
                                if (pageInfo.getTotalPages() == index) {
                                    hoursesLV.setState(LoadingFooter.State.TheEnd);
                                } else {
                                    hoursesLV.setState(LoadingFooter.State.Idle);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty result hides the list and shows the empty view; the next
                            // successful load reverses this at the top of onResponse.
                            swipeLayout.setRefreshing(false);
                            swipeLayout.setVisibility(View.GONE);
                            emptyLL.setVisibility(View.VISIBLE);
                        }
                    } else {
                        onError(null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Marks the stay resourceId as a favourite and, on success, updates row position so the
     * adapter redraws its icon. It is called only when a token exists.
     */
    private void httpCollect(String resourceId, final int position) {
        // The id is appended to the URL and also sent as the resourceId parameter.
        String url = UrlConfig.FAVORITE + resourceId;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");
        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", resourceId);
        new OkHttpRequest.Builder().url(url).headers(map).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtil.e("wj", "response:" + response);
                try {
                    JsonParser parse = new JsonParser();
                    JsonElement el = parse.parse(response);
                    JsonObject json = el.getAsJsonObject();
                    boolean success = json.get("success").getAsBoolean();
                    if (success) {
                        Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                        // position was captured at tap time; if a refresh has since shortened
                        // mDatas, get throws and the catch below prints it.
                        mDatas.get(position).setFavoriteStatus(true);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Reverse of httpCollect: removes the favourite and sets the row's status to false on success,
     * with the same headers, parameters and position handling.
     */
    private void httpUnCollect(String resourceId, final int position) {
        String url = UrlConfig.UN_FAVORITE + resourceId;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");
        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", resourceId);
        new OkHttpRequest.Builder().url(url).headers(map).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtil.e("wj", "response:" + response);
                try {
                    JsonParser parse = new JsonParser();
                    JsonElement el = parse.parse(response);
                    JsonObject json = el.getAsJsonObject();
                    boolean success = json.get("success").getAsBoolean();
                    if (success) {
                        Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        mDatas.get(position).setFavoriteStatus(false);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
