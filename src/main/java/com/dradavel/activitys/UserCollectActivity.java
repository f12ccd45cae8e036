/*
 * Shows the user's favourite stays as a paged list and lets the user remove a stay from favourites
 * or open its detail screen. httpGet loads one page of ten per call using the 1-based index field
 * and appends the results to mDatas, which the adapter shares. The list's load-next callback
 * advances index and calls httpGet again, and the returned pagination info sets the list footer's
 * state. Tapping an item's favourite control runs httpUnCollect, which on success drops that
 * entry. Whenever mDatas ends up empty, the list is hidden and the empty layout shown.
 */
package com.dradavel.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.adapters.HourseListAdapter;
import com.dradavel.bean.PaginationInfo;
import com.dradavel.bean.StayListBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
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

public class UserCollectActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.lv_hourses)
    AutoLoadListView hoursesLV;
    @Bind(R.id.ll_empty)
    LinearLayout empptyLL;

    /**
     * Accumulates every loaded page in order and is shared with mAdapter, so all changes happen in
     * place and are followed by notifyDataSetChanged.
     */
    private List<StayListBean> mDatas = new ArrayList<StayListBean>();
    private HourseListAdapter mAdapter;
    private Context mContext;
    private DisplayImageOptions options;
    /**
     * 1-based number of the last requested page; it starts at 1 and only ever increases, by one
     * per load-next callback.
     */
    private int index = 1;
    /**
     * Assigned in onCreate only after the first httpGet has been started, which is why every
     * callback checks it for null before using it.
     */
    private LoadingUtil dialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collect);
        ButterKnife.bind(this);
        mContext = this;
        titleTV.setText(getString(R.string.item_collect));

            // Loading, empty-URI and failure cases all show the same default stay image, and
            // images are cached in memory and on disk. RGB_565 stores 2 bytes per pixel instead of
            // the 4 of ARGB_8888, halving bitmap memory.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.stay_default)
                    .showImageForEmptyUri(R.drawable.stay_default)
                    .showImageOnFail(R.drawable.stay_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        mAdapter = new HourseListAdapter(this,mDatas,options);
        hoursesLV.setAdapter(mAdapter);

        httpGet();
        dialogUtils = new LoadingUtil(this);
        dialogUtils.showDialog();
        // collectStatue is only logged. With a token present every tap calls httpUnCollect;
        // without one a toast is shown and nothing is sent.
        mAdapter.setOnCollectListener(new HourseListAdapter.OnCollectListener() {
            @Override
            public void collect(int position, boolean collectStatue, String resourceId) {
                LogUtil.e("wj","position:"+position+"collectStatue:"+collectStatue+";resourceId:"+resourceId);

                if(FineStayApplication.getToken() != null){
                    httpUnCollect(resourceId, position);
                }else{
                    Toast.makeText(mContext,"您还未登录",Toast.LENGTH_SHORT).show();
                }
            }
        });
        hoursesLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // position indexes mDatas directly; the stay's resourceId and title go to
                // StayInfoActivity as the stayId and title extras.
                String stayId = mDatas.get(position).getResourceId();
                String title = mDatas.get(position).getTitle();
                Intent intent = new Intent(UserCollectActivity.this,StayInfoActivity.class);
                intent.putExtra("stayId",stayId);
                intent.putExtra("title",title);
                startActivity(intent);
            }
        });
        hoursesLV.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // Advancing index before the request makes httpGet ask for the next page: index 1
                // becomes 2 and the URL ends with pageIndex=2.
                index++;
                httpGet();
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void back(){
        finish();
    }

    /**
     * Requests page index with pageSize 10, sending the Device header and the token header only
     * when a token exists. On success the page is appended to mDatas, and if the combined list is
     * still empty the empty layout replaces the list. Otherwise the footer is set to TheEnd when
     * totalPages equals index, and to Idle otherwise; with totalPages 3 it stays Idle after pages
     * 1 and 2 and becomes TheEnd after page 3. Errors and parse failures only dismiss the dialog.
     */
    private void httpGet() {
        String url = UrlConfig.FAVORITELIST+"?pageSize=10&pageIndex="+index;
        LogUtil.e("wj","url:"+url);
        Map<String,String> map = new HashMap<String,String>();
        if(FineStayApplication.getToken() != null){
            map.put("token", FineStayApplication.getToken());
        }
        map.put("Device","ANDROID");
        new OkHttpRequest.Builder().url(url).headers(map).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if(dialogUtils!=null){
                    dialogUtils.dissmissDialog();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtil.e("wj",response);
                if(dialogUtils!=null){
                    dialogUtils.dissmissDialog();
                }
                try {
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(response);
                    JsonObject jsonObject = element.getAsJsonObject();
                    Boolean sucess = jsonObject.get("success").getAsBoolean();
                    if(sucess){
                        JsonElement pageData = jsonObject.get("pageData");
                        Type listType = new TypeToken<List<StayListBean>>(){}.getType();
                        List<StayListBean> list = gson.fromJson(pageData,listType);
                        mDatas.addAll(list);
                        LogUtil.e("wj","mDatas:"+mDatas.size());
                        if(mDatas.size() == 0){
                            hoursesLV.setVisibility(View.GONE);
                            empptyLL.setVisibility(View.VISIBLE);
                        }else{
                            JsonElement pageInfo = jsonObject.get("paginationInfo");
                            PaginationInfo paginationInfo = gson.fromJson(pageInfo,PaginationInfo.class);
                            if(paginationInfo.getTotalPages() == index){
                                hoursesLV.setState(LoadingFooter.State.TheEnd);
                            }else{
                                hoursesLV.setState(LoadingFooter.State.Idle);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * POSTs a favourite request for resourceId, both in the URL and as a parameter, with the token
     * and Device headers. On a true success it shows a toast, sets the given ImageView's
     * background to the star icon and marks mDatas[position] as favourite. Network errors and
     * false or unparsable responses change nothing.
     */
    private void httpCollect(String resourceId,final ImageView img,final int position){

        String url = UrlConfig.FAVORITE+resourceId;
        LogUtil.e("wj","url:"+url);
        Map<String,String> map = new HashMap<String,String>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device","ANDROID");
        Map<String,String> params = new HashMap<String,String>();
        params.put("resourceId",resourceId);
        new OkHttpRequest.Builder().url(url).headers(map).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                LogUtil.e("wj","response:"+response);
                try {
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(response);
                    JsonObject jsonObject = element.getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if (success){
                        Toast.makeText(mContext,"收藏成功",Toast.LENGTH_SHORT).show();
                        img.setBackgroundResource(R.drawable.icon_star);
                        mDatas.get(position).setFavoriteStatus(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the loading dialog, then POSTs the unfavourite request for resourceId with the token
     * and Device headers. On a true success the item at position is flagged as not favourite,
     * removed from mDatas and the adapter refreshed, and removing the last one hides the list and
     * shows the empty layout. index and the footer state are left unchanged. Errors and false or
     * unparsable responses only dismiss the dialog.
     */
    private void httpUnCollect(String resourceId,final int position){
        if(dialogUtils!=null){
            dialogUtils.showDialog();
        }

        String url = UrlConfig.UN_FAVORITE+resourceId;
        LogUtil.e("wj","url:"+url);
        Map<String,String> map = new HashMap<String,String>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device","ANDROID");
        Map<String,String> params = new HashMap<String,String>();
        params.put("resourceId",resourceId);
        new OkHttpRequest.Builder().url(url).headers(map).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if(dialogUtils!=null){
                    dialogUtils.dissmissDialog();
                }
            }

            @Override
            public void onResponse(String response) {
                if(dialogUtils!=null){
                    dialogUtils.dissmissDialog();
                }
                LogUtil.e("wj","response:"+response);
                try {
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(response);
                    JsonObject jsonObject = element.getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if (success){
                        Toast.makeText(mContext,"取消收藏成功",Toast.LENGTH_SHORT).show();
                        // The flag is set on the bean object itself before it leaves the list, so
                        // any other reference to that bean sees it as no longer favourite.
                        mDatas.get(position).setFavoriteStatus(false);
                        mDatas.remove(position);
                        mAdapter.notifyDataSetChanged();
                        if(mDatas.size() == 0){
                            hoursesLV.setVisibility(View.GONE);
                            empptyLL.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
