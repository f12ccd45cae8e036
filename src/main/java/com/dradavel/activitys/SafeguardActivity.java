/*
 * Shows the maintenance records of one resource in a list. onCreate reads the resource id from the
 * intent, sets up the title and a phone button, starts the request, and binds an adapter to
 * mDatas. The response callback parses pageData with Gson into that same list and either refreshes
 * the adapter or shows the empty layout. The phone button opens a call dialog, and the back button
 * finishes the activity.
 */
package com.dradavel.activitys;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.adapters.SafeguardAdapter;
import com.dradavel.bean.MaintainBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.dialogs.TeleCallDialog;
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

public class SafeguardActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.ib_setting)
    ImageView rightIB;
    @Bind(R.id.lv)
    ListView safeguardLV;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLL;
    private SafeguardAdapter mAdapter;
    private List<MaintainBean> mDatas = new ArrayList<MaintainBean>();
    private TeleCallDialog teleDialog;
    private LoadingUtil dialog;
    /**
     * Overwritten in onCreate by the "resourceId" extra, so it becomes null when the intent
     * carries none.
     */
    private String resourceId = "116";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safeguard);
        ButterKnife.bind(this);
        resourceId = getIntent().getStringExtra("resourceId");
        if (resourceId!=null){
            LogUtil.e("wj", "resourceId:" + resourceId);
        }
        titleTV.setText(getString(R.string.maintain_title));
        rightIB.setVisibility(View.VISIBLE);
        rightIB.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_tele));

        dialog = new LoadingUtil(this);
        httpGet();
        // The adapter wraps mDatas itself, so the response callback only has to fill that list and
        // notify. It is created after the request starts, and the callback relies on it being set
        // by then.
        mAdapter = new SafeguardAdapter(this, mDatas);
        safeguardLV.setAdapter(mAdapter);
    }

    @OnClick(R.id.ib_setting)
    public void tele() {
        teleDialog = new TeleCallDialog(this, R.style.MyProgressDialog);
        teleDialog.show();
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    private void httpGet() {
        dialog.showDialog();
        // The id goes both into the URL path and into the form parameters.
        String url = UrlConfig.ListMaintain + resourceId;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> params = new HashMap<>();
        params.put("resourceId", resourceId);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", FineStayApplication.getToken());
        headers.put("Device", "ANDROID"); //设备类型
        // only header names are logged, the token value stays out of the log
        LogUtil.e("wj", "map:" + headers.keySet());
        // Despite the method name, the request is sent as a POST.
        new OkHttpRequest.Builder().url(url).headers(headers).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (dialog != null) {
                    dialog.dissmissDialog();
                }
                Toast.makeText(SafeguardActivity.this, "数据加载异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                if (dialog != null) {
                    dialog.dissmissDialog();
                }
                LogUtil.e("wj", "response:" + response);
                try {
                    JsonObject json = new JsonParser().parse(response).getAsJsonObject();

                    // When success is false nothing changes on screen: no toast, no list update
                    // and no empty view.
                    boolean sucess = json.get("success").getAsBoolean();
                    if (sucess) {
                        JsonArray array = json.get("pageData").getAsJsonArray();

                        Type type = new TypeToken<List<MaintainBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // Inserting at index 0 puts the fetched records ahead of anything already
                        // in the list, in server order.
                        mDatas.addAll(0, gson.fromJson(array, type));
                        // An empty pageData array leaves the list empty and reveals emptyLL
                        // instead.
                        if (mDatas.size() > 0) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            emptyLL.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a missing key or a body that is not an object,
                    // lands here and shows the same toast as a network error.
                    e.printStackTrace();
                    Toast.makeText(SafeguardActivity.this, "数据加载异常", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
