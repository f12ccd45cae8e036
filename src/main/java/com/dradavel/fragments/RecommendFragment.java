/*
 * Shows the recommendation screen: hot cities, themes and recommended stays, all filled from one
 * GET request. Pull-to-refresh reloads them, and a star on each stay toggles its favourite state
 * on the server. onCreateView binds the views, builds the image options and creates one adapter
 * per list over the fragment's own lists, then starts httpGet. onRefresh empties the lists and
 * calls httpGet again. Item taps open listing or detail screens from the tapped row's data, and
 * favourite changes go through httpCollect or httpUnCollect, which flip that row's flag on
 * success.
 */
package com.dradavel.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.activitys.LoginActivity;
import com.dradavel.activitys.StayInfoActivity;
import com.dradavel.activitys.StayListActivity;
import com.dradavel.adapters.HourseListAdapter;
import com.dradavel.adapters.RecommondCityAdapter;
import com.dradavel.adapters.ThemeAdapter;
import com.dradavel.bean.City;
import com.dradavel.bean.RecommendBean;
import com.dradavel.bean.StayListBean;
import com.dradavel.bean.Theme;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.views.ExpandListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnRefreshListener so the SwipeRefreshLayout calls onRefresh on a pull; the fragment
 * registers itself in onCreateView.
 */
public class RecommendFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.ib_back)
    ImageView backIV;
    @Bind(R.id.r_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.lv_city)
    ExpandListView cityLV;
    @Bind(R.id.lv_theme)
    ExpandListView themeLV;
    @Bind(R.id.lv_commond)
    ExpandListView commondLV;
    private RecommondCityAdapter cityAdapter;
    private ThemeAdapter themeAdapter;
    private HourseListAdapter recommAdapter;
    /**
     * Built in initView and shared by all three adapters for image loading; null until initView
     * runs.
     */
    private DisplayImageOptions options;
    /**
     * The three lists are created once and only changed in place (clear, addAll, element updates),
     * so the lists handed to the adapters are the same ones the click handlers and network
     * callbacks index.
     */
    private List<City> cityDatas = new ArrayList<City>();
    private List<Theme> themeDatas = new ArrayList<Theme>();
    private List<StayListBean> recommondDatas = new ArrayList<StayListBean>();
    private static final int MSG_REFRESH = 0x0000;
    /**
     * Blocking progress dialog for a normal load; a pull-to-refresh uses the swipe spinner
     * instead.
     */
    private LoadingUtil loadingUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vies = inflater.inflate(R.layout.fragment_recommend, container, false);
        ButterKnife.bind(this, vies);
        // Must run before the adapters are built, because it creates the options they receive;
        // called later, they would be given null.
        initView();
        cityAdapter = new RecommondCityAdapter(getContext(), cityDatas, options);
        cityLV.setAdapter(cityAdapter);

        themeAdapter = new ThemeAdapter(getContext(), themeDatas, options);
        themeLV.setAdapter(themeAdapter);

        recommAdapter = new HourseListAdapter(getContext(), recommondDatas, options);
        commondLV.setAdapter(recommAdapter);

        // Created before httpGet, which shows this dialog when the swipe layout is not already
        // refreshing, as on this first load.
        loadingUtil = new LoadingUtil(getContext());
        httpGet();

        swipeLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        swipeLayout.setOnRefreshListener(this);
        cityLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getContext(), StayListActivity.class);
                // The position indexes cityDatas directly; e.g. tapping row 1 sends the second
                // city's id and name to StayListActivity.
                intent.putExtra("cityId", cityDatas.get(position).getCityId());
                intent.putExtra("cityName", cityDatas.get(position).getCityName());
                startActivity(intent);

            }
        });
        themeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), StayListActivity.class);
                // Opens the same listing screen as a city tap, but with themeId and themeName
                // extras instead of the city ones.
                intent.putExtra("themeId", themeDatas.get(position).getThemeId());
                intent.putExtra("themeName", themeDatas.get(position).getThemeTitle());
                startActivity(intent);
            }
        });
        commondLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped stay, passing its resource id and title.
                String stayId = recommondDatas.get(position).getResourceId();
                Intent intent = new Intent(getContext(), StayInfoActivity.class);
                intent.putExtra("stayId", stayId);
                intent.putExtra("title", recommondDatas.get(position).getTitle());
                startActivity(intent);
            }
        });
        // The adapter reports the row, its current favourite flag and its resource id, and the
        // flag picks the request. E.g. row 2 with collectStatue false goes to httpCollect, whose
        // success sets row 2's flag to true and redraws the list.
        recommAdapter.setOnCollectListener(new HourseListAdapter.OnCollectListener() {
            @Override
            public void collect(int position, boolean collectStatue, String resourceId) {
                LogUtil.e("wj", "position:" + position + "collectStatue:" + collectStatue + ";resourceId:" + resourceId);
                //判断是否登录
                if (FineStayApplication.getToken() != null) {
                    ImageView imageview = commondLV.getChildAt(position).findViewById(R.id.iv_star);
                    //已收藏则取消收藏，否则收藏
                    if (collectStatue) {
                        httpUnCollect(resourceId, imageview, position);
                    } else {
                        httpCollect(resourceId, imageview, position);
                    }
                } else {
                    // Without a token no request is sent; the user is taken to log in and the
                    // favourite is left unchanged.
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    // Called right after startActivity so the custom enter and exit animations
                    // apply to that transition.
                    getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            }
        });
        return vies;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        // Sets the title bar for this tab: a fixed title, with the back button hidden.
        titleTV.setText(getResources().getString(R.string.recommend_title));
        backIV.setVisibility(View.GONE);
        // Loading, empty-URI and failure cases all show the same placeholder. RGB_565 and exact
        // scaling keep decoded bitmaps small, and results are cached in memory and on disk.
        options = new
                DisplayImageOptions.Builder().showImageOnLoading(R.drawable.stay_default)
                .showImageForEmptyUri(R.drawable.stay_default).showImageOnFail(R.drawable.stay_default).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The lists are emptied before the reload because httpGet prepends the response. Clearing
        // first means the lists end up holding only the new data; the adapters are told at once,
        // so a failed reload leaves the lists empty rather than showing rows that are gone.
        cityDatas.clear();
        themeDatas.clear();
        recommondDatas.clear();
        cityAdapter.notifyDataSetChanged();
        themeAdapter.notifyDataSetChanged();
        recommAdapter.notifyDataSetChanged();
        httpGet();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    swipeLayout.setRefreshing(false);
                    Toast.makeText(getContext(), getResources().getString(R.string.recommend_new), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 获取推荐列表信息 接口
     */
    private void httpGet() {
        String url = UrlConfig.GET_RECOMMEND;
        LogUtil.e("wj", "url" + url);
        Map<String, String> map = new HashMap<String, String>();
        map.put("Device", "ANDROID");
        // The token header is added only when a login token exists; otherwise only Device is sent.
        if (FineStayApplication.getToken() != null) {
            map.put("token", FineStayApplication.getToken());
        }
        //先加载视图，下拉刷新时，不加载
        if (!swipeLayout.isRefreshing()) {
            loadingUtil.showDialog();
        }
        new OkHttpRequest.Builder().url(url).headers(map).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtil.e("wj", e.toString());
                // Stops whichever indicator httpGet started: the spinner if this was a
                // pull-to-refresh, otherwise the dialog.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                } else {
                    loadingUtil.cancelDialog();
                }
            }

            @Override
            public void onResponse(String response) {
                // The indicator is stopped before parsing, so a parse failure below still leaves
                // the screen usable.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                } else {
                    loadingUtil.cancelDialog();
                }
                LogUtil.e("wj", "result:" + response);
                try {
                    JsonElement je = new JsonParser().parse(response);
                    JsonObject jo = je.getAsJsonObject();
                    // A missing success field makes get return null, and the call on it throws
                    // into the catch below; success false changes nothing.
                    boolean sucess = jo.get("success").getAsBoolean();
                    if (sucess) {
                        //解析
                        Gson gson = new Gson();
                        JsonElement data = jo.get("data");
                        RecommendBean recommendBean = gson.fromJson(data, RecommendBean.class);
                        // If getHotCity, getTheme or getRecommendHouse returns null, addAll throws
                        // and the catch shows the error toast; lists already filled before that
                        // point keep their new items.
                        cityDatas.addAll(0, recommendBean.getHotCity());
                        themeDatas.addAll(0, recommendBean.getTheme());
                        recommondDatas.addAll(0, recommendBean.getRecommendHouse());
                        cityAdapter.notifyDataSetChanged();
                        themeAdapter.notifyDataSetChanged();
                        recommAdapter.notifyDataSetChanged();
                        // The lists become visible only after a successful parse; a failed or
                        // unsuccessful first load leaves the layout as it was inflated.
                        swipeLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 界面已离开时 getContext() 为 null，用视图的 context
                    Toast.makeText(swipeLayout.getContext(), "数据加载异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 收藏 接口
     */
    private void httpCollect(String resourceId, final ImageView imageView, final int position) {
        // The resource id goes both into the URL path and into the form body. The token is read
        // again here and is non-null only because the caller checked it.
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
                    JsonElement je = new JsonParser().parse(response);
                    JsonObject jo = je.getAsJsonObject();
                    boolean success = jo.get("success").getAsBoolean();
                    // Only the model flag changes; notifyDataSetChanged makes the adapter redraw
                    // the star from it, so a failed or unsuccessful response leaves the star as it
                    // was.
                    if (success) {
                        Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                        recommondDatas.get(position).setFavoriteStatus(true);
                        recommAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消收藏 接口
     */
    private void httpUnCollect(String resourceId, final ImageView imageView, final int position) {
        // Same as httpCollect, but against the UN_FAVORITE endpoint; on success the row's flag
        // goes back to false.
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
                    JsonElement je = new JsonParser().parse(response);
                    JsonObject jo = je.getAsJsonObject();
                    boolean success = jo.get("success").getAsBoolean();
                    if (success) {
                        Toast.makeText(getContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                        // Clearing the flag here is what makes the next star tap on this row take
                        // the httpCollect path again.
                        recommondDatas.get(position).setFavoriteStatus(false);
                        recommAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
