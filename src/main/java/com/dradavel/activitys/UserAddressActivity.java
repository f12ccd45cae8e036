/*
 * Shows the user's list of mailing addresses and lets the user delete one or open the add-address
 * screen. httpGet fetches the list, fills the shared datas list behind the adapter and switches
 * between the list layout and the empty layout. onResume clears the list and fetches it again each
 * time the activity comes back to the foreground. Deletion starts from the adapter's remove
 * callback, passes through a confirmation dialog and then httpDelete, which removes the row
 * locally only after the server reports success.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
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
import com.dradavel.adapters.UserAddressAdapter;
import com.dradavel.bean.UserAddressBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.dialogs.YZDialog;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.util.MyProgressDialogUtils;
import com.dradavel.views.ListSlideView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserAddressActivity extends AppCompatActivity {

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.lv)
    ListSlideView listSlideView;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLL;
    @Bind(R.id.ll_listview)
    LinearLayout listViewLL;

    private UserAddressAdapter mAdapter;
    /**
     * Backing list owned by the activity and shared by reference with mAdapter, so it is changed
     * in place and each change is followed by notifyDataSetChanged rather than being replaced.
     */
    private List<UserAddressBean> datas = new ArrayList<UserAddressBean>();

    /**
     * dialogUtils is shown during deletes and loadingUtil during list loads; each request's
     * callbacks dismiss the one it showed, on both success and error.
     */
    private MyProgressDialogUtils dialogUtils;
    private LoadingUtil loadingUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address);
        ButterKnife.bind(this);
        titleTV.setText("邮寄地址");

        mAdapter = new UserAddressAdapter(this, datas);
        listSlideView.setAdapter(mAdapter);
        // The swipe-remove callback does nothing; deletion is driven by the adapter's remove
        // listener below.
        listSlideView.setOnSlidListener(new ListSlideView.OnSlidListener() {
            @Override
            public void onRemoveItem(int position) {
            }
        });
        mAdapter.setRemoveListener(new UserAddressAdapter.RemoveListener() {
            @Override
            public void remove(final int position) {
                YZDialog dialog = new YZDialog(UserAddressActivity.this,R.style.MyProgressDialog);
                dialog.setShowListener(new YZDialog.ShowListener() {
                    @Override
                    public void show(TextView message, TextView cancel) {
                        message.setText("确定删除邮寄地址吗?");
                        cancel.setVisibility(View.GONE);
                    }
                });
                dialog.setMySubmmitListener(new YZDialog.CallListener() {
                    @Override
                    public void call() {
                        // The row index captured when the remove callback fired is what httpDelete
                        // uses to pick the addressId and, on success, the entry to drop.
                        listSlideView.slideBack();
                        httpDelete(position);
                    }
                });
                dialog.show();
            }
        });

        loadingUtil = new LoadingUtil(this);
        dialogUtils = new MyProgressDialogUtils(this);

        httpGet();
    }


    @OnClick(R.id.add)
    public void add(){
        Intent intent = new Intent(this,UserAddAddressActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ib_back)
    public void back(){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Empties the backing list and hides the list layout before reloading, so the next httpGet
        // response rebuilds the list from scratch.
        datas.clear();
        listViewLL.setVisibility(View.GONE);
        httpGet();
    }

    /**
     * Posts the addressId of datas[position] to the delete endpoint with the common headers. Only
     * a response whose success field is true changes the list: the entry at position is removed
     * and the adapter refreshed, and when the last address goes the empty layout replaces the
     * list. A false success leaves everything as it is, and a response that cannot be parsed shows
     * an error toast.
     */
    private void httpDelete(final int position) {
        dialogUtils.showDialog();
        String url = UrlConfig.DELETE_ADDRESS;
        LogUtil.e("wj","url:"+url);
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("addressId",datas.get(position).getAddressId());

        LogUtil.e("wj","map:"+map);
        new OkHttpRequest.Builder().url(url).params(map).headers(CommonUtils.getHeader()).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dialogUtils.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                dialogUtils.dismissDialog();
                LogUtil.e("wj","response:"+response);

                try {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if(success){
                        datas.remove(position);
                        mAdapter.notifyDataSetChanged();
                        if(datas.size() == 0){
                            emptyLL.setVisibility(View.VISIBLE);
                            listViewLL.setVisibility(View.GONE);
                        }
                        LoadingUtil.showToast(UserAddressActivity.this,"删除邮寄地址成功!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingUtil.showToast(UserAddressActivity.this,"系统异常,稍后重试!");
                }
            }
        });
    }

    /**
     * GETs the address list with the common headers and reads the pageData array into
     * UserAddressBean objects. A non-empty result replaces datas wholesale and shows the list; an
     * empty one shows the empty layout instead, so a response with success true and pageData []
     * shows only emptyLL. A false success, a network error or a parse failure only dismisses the
     * loading dialog and leaves the current views as they are.
     */
    private void httpGet(){
        loadingUtil.showDialog();
        String url = UrlConfig.GET_ADDRESSLIST;
        LogUtil.e("wj","url:"+url);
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
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if(success){
                        JsonArray listArray = jsonObject.get("pageData").getAsJsonArray();
                        Gson gson = new Gson();
                        List<UserAddressBean> list = gson.fromJson(listArray,
                                new TypeToken<List<UserAddressBean>>(){}.getType());
                        if(list.size()>0){
                            emptyLL.setVisibility(View.GONE);
                            listViewLL.setVisibility(View.VISIBLE);

                            datas.clear();
                            // addAll at index 0 on a list that was just cleared is the same as
                            // appending the whole result.
                            datas.addAll(0,list);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            emptyLL.setVisibility(View.VISIBLE);
                            listViewLL.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
