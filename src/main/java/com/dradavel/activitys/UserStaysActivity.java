/*
 * Shows the user's property earnings: a total profit figure and a list of per-property entries
 * fetched once in onCreate. Tapping an entry opens StayMangerActivity for that property. httpGet
 * shows the loading dialog and sends a GET with the token and device headers. On a successful
 * response it reveals the content and list, formats the total and prepends the parsed entries to
 * mDatas, which the adapter shares. Errors only log and close the dialog.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.adapters.UserStaysAcdapter;
import com.dradavel.bean.UserProBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房源收益
 */
public class UserStaysActivity extends BaseActivity {

    @Bind(R.id.lv_stays)
    ListView listView;
    @Bind(R.id.tv_money)
    TextView moneyTV;
    @Bind(R.id.rl_content)
    RelativeLayout content;
    @Bind(R.id.tv_title)
    TextView titleTV;

    private List<UserProBean> mDatas = new ArrayList<UserProBean>();
    private UserStaysAcdapter adapter;
    private LoadingUtil loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_stays);
        ButterKnife.bind(this);
        titleTV.setText(getString(R.string.user_stay));
        adapter = new UserStaysAcdapter(UserStaysActivity.this, mDatas);
        listView.setAdapter(adapter);
        loading = new LoadingUtil(this);
        httpGet();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                // The property id comes from the entry's nested resource info. Position indexes
                // mDatas directly because no header views are added to the list.
                String houseId = mDatas.get(position).getResourceInfo().getResourceId();
                Intent intent = new Intent(UserStaysActivity.this, StayMangerActivity.class);
                intent.putExtra("houseId", houseId);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    private void httpGet() {
        loading.showDialog();
        // One page of up to 100 entries is requested through the query string; no further pages
        // are fetched here.
        String url = UrlConfig.USER_GET_PROFITLIST+"?pageSize=100";
        LogUtil.e("wj", "url:"+url);
        Map<String, String> params = new HashMap<>();
        params.put("pageSize","100");
        Map<String, String> header = new HashMap<>();
        header.put("token", FineStayApplication.getToken());
        header.put("Device", "ANDROID");
        // only the header names are logged, never the token
        LogUtil.e("wj","header:"+header.keySet());
        new OkHttpRequest.Builder().url(url).headers(header).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Failures are logged and the dialog closed; no view changes and no retry follows.
                LogUtil.e("wj", e.toString());
                if(loading!=null) loading.dissmissDialog();
            }

            @Override
            public void onResponse(String response) {
                LogUtil.e("wj", response);
                if(loading!=null) loading.dissmissDialog();
                // A missing field or a body that is not an object is caught like a syntax error.
                try {
                    Gson gson = new Gson();
                    JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                    boolean sucess = json.get("success").getAsBoolean();
                    // The content area and list are made visible only on success, so their layout
                    // visibility holds until a successful response arrives.
                    if(sucess) {
                        content.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        // The whole amount, fraction included: 1234.99 shows as 1,234.99.
                        String price = json.get("totalProfit").getAsBigDecimal().toPlainString();
                        // price was rendered with toPlainString, so a total parsed as 1E+3 reaches
                        // ModifyPrice as 1000 rather than in exponent form.
                        moneyTV.setText(CommonUtils.ModifyPrice(price));
                        JsonElement element = json.get("pageData");
                        // The anonymous TypeToken subclass keeps the List<UserProBean> element
                        // type at runtime, so Gson builds UserProBean objects instead of generic
                        // maps.
                        Type type = new TypeToken<List<UserProBean>>() {
                        }.getType();
                        // Entries go in at index 0, ahead of anything already in mDatas. With the
                        // single fetch from onCreate the list starts empty, so the rows keep the
                        // response's order.
                        mDatas.addAll(0, gson.fromJson(element, type));
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



}
