/*
 * Shows the user's saved mailing addresses fetched from the server and returns the tapped one to
 * the caller as an activity result. onCreate binds the views, hands the shared datas list to the
 * adapter, installs the tap handler and starts a fetch. onResume clears the list and fetches
 * again, so an address added on the add screen appears on return. httpGet shows a loading dialog
 * and requests the list with the common headers. On success it either refills datas and shows the
 * list, or shows the empty view.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dradavel.R;
import com.dradavel.adapters.UserSelectAddressAdapter;
import com.dradavel.bean.UserAddressBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户邮寄地址选择界面
 */
public class UserSelectAddressActivity extends AppCompatActivity {

    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_listview)
    LinearLayout llListview;

    private LoadingUtil loadingUtil;

    private List<UserAddressBean> datas;
    private UserSelectAddressAdapter mAdapter;

    /**
     * datas exists from construction, so the adapter built in onCreate and every response share
     * one list object that is only ever refilled in place.
     */
    public UserSelectAddressActivity(){
        datas = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_address);
        ButterKnife.bind(this);
        tvTitle.setText("邮寄地址");
        mAdapter = new UserSelectAddressAdapter(datas, this);
        lv.setAdapter(mAdapter);
        loadingUtil = new LoadingUtil(this);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped address is flagged checked, put in the result bundle under "address"
                // and returned with result code 1 before the screen closes; a caller must read
                // that key with that code.
                datas.get(position).setIsChecked(true);
                mAdapter.notifyDataSetChanged();
                Bundle bundle =new Bundle();
                bundle.putSerializable("address", datas.get(position));
                Intent intent =new Intent();
                intent.putExtras(bundle);
                setResult(1,intent);
                finish();
            }
        });
        httpGet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        datas.clear();
        // The list container stays hidden while the reload runs and is made visible again only
        // when at least one address comes back.
        llListview.setVisibility(View.GONE);
        httpGet();
    }

    @OnClick(R.id.ib_back)
    public void back(){this.finish();}

    @OnClick(R.id.add)
    public void add(){
        Intent intent =new Intent(this,UserAddAddressActivity.class);
        startActivity(intent);
    }

    private void httpGet() {
        loadingUtil.showDialog();
        String url = UrlConfig.GET_ADDRESSLIST;
        LogUtil.e("wj", "url:" + url);
        new OkHttpRequest.Builder().url(url).headers(CommonUtils.getHeader()).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                loadingUtil.dissmissDialog();
            }

            @Override
            public void onResponse(String response) {
                loadingUtil.dissmissDialog();
                LogUtil.e("wj","response:"+response);
                try {
                    // A body that is not a JSON object, or one without "success" or "pageData",
                    // throws and is only printed. The dialog is already dismissed, so the screen
                    // stays usable. When success is false nothing changes.
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if(success){
                        JsonArray listArray = jsonObject.get("pageData").getAsJsonArray();
                        Gson gson =new Gson();
                        List<UserAddressBean> list = gson.fromJson(listArray, new TypeToken<List<UserAddressBean>>(){}.getType());
                        if(list.size()>0){
                            llEmpty.setVisibility(View.GONE);
                            llListview.setVisibility(View.VISIBLE);
                            datas.clear();
                            // Inserting at index 0 into the just-cleared list is the same as
                            // appending, so rows keep the server's order once notifyDataSetChanged
                            // runs.
                            datas.addAll(0,list);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            llEmpty.setVisibility(View.VISIBLE);
                            llListview.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
