/*
 * Shows the user's saved invoice titles in a swipe-to-delete list, loads them from the server and
 * deletes one after a confirmation dialog. onCreate binds the views, hands datas to the adapter
 * and wires the listeners: a swipe flags a row as deleted or restores it, and the adapter's remove
 * callback opens a dialog whose submit runs httpDelete. httpGet and httpDelete share datas with
 * the adapter, so each change to datas is followed by notifyDataSetChanged. The empty placeholder
 * and the list container are switched according to whether any rows are left.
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
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.adapters.UserInvoiceAdapter;
import com.dradavel.bean.InvoiceBean;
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
import java.util.Map;

public class UserInvoiceActivity extends AppCompatActivity{
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.lv)
    ListSlideView listSlideView;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLL;
    @Bind(R.id.ll_listview)
    LinearLayout listviewLL;
    private UserInvoiceAdapter mAdapter;
    /**
     * Passed by reference to the adapter in onCreate; edits made here are followed by
     * notifyDataSetChanged so the list redraws.
     */
    private List<InvoiceBean> datas=new ArrayList<>();
    /**
     * loadingUtil covers the list fetch and dialogUtils the delete request; each is shown before
     * its request and dismissed in both onError and onResponse.
     */
    private LoadingUtil loadingUtil;
    private MyProgressDialogUtils dialogUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_invoice);
        ButterKnife.bind(this);
        titleTV.setText("发票抬头");
        mAdapter=new UserInvoiceAdapter(datas,this);
        listSlideView.setAdapter(mAdapter);
        listSlideView.setOnSlidListener(new ListSlideView.OnSlidListener() {

            @Override
            public void onRemoveItem(int position) {
                // A swipe only flags the row with setIsDelete(true); nothing leaves datas until
                // the server confirms a delete in httpDelete.
                datas.get(position).setIsDelete(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        listSlideView.setOnSlidReviewListener(new ListSlideView.OnSlidReviewListener() {
            @Override
            public void onReviewItem(int position) {
                // Swiping back clears the flag so the row returns to its normal state.
                datas.get(position).setIsDelete(false);
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setRemoveListener(new UserInvoiceAdapter.RemoveListener() {

            @Override
            public void remove(final int position) {
                // position is captured as final so the submit callback deletes the same row index
                // that raised the remove event.
                final YZDialog dialog = new YZDialog(UserInvoiceActivity.this, R.style.MyProgressDialog);
                dialog.setShowListener(new YZDialog.ShowListener() {

                    @Override
                    public void show(TextView cancleTV, TextView submmitTV) {
                        cancleTV.setText("确定删除发票抬头吗?");
                        submmitTV.setVisibility(View.GONE);
                    }
                });
                dialog.setMySubmmitListener(new YZDialog.CallListener() {

                    @Override
                    public void call() {
                        // The open row is slid closed before the request starts, because the row
                        // stays in datas until the response arrives.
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
    @OnClick(R.id.ib_back)
    public void back(){
        finish();
    }
    @OnClick(R.id.add)
    public void add(){
        Intent intent=new Intent(this,UserAddInvoiceActivity.class);
        startActivity(intent);
    }

    // Reload the list each time the screen is shown, e.g. after adding an invoice title
    @Override
    protected void onResume() {
        super.onResume();
        // The old rows are dropped and the list container hidden; the list is rebuilt only from
        // the response to httpGet.
        datas.clear();
        listviewLL.setVisibility(View.GONE);
        httpGet();
    }
    private void httpDelete(final int position){
        dialogUtils.showDialog();
        String url = UrlConfig.DELETE_INVOICE;
        LogUtil.e("wj", "url:" + url);
        HashMap<String, String> map = new HashMap<>();
        // The server identifies the title by invoiceTitleId, sent as a string form parameter
        // alongside the headers from CommonUtils.getHeader().
        map.put("invoiceTitleId",datas.get(position).getInvoiceTitleId()+"");
        LogUtil.e("wj", "map:" + map);
        new OkHttpRequest.Builder().url(url).params(map).headers(CommonUtils.getHeader())
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure only the dialog is closed; datas and the list stay
                        // as they were.
                        dialogUtils.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        dialogUtils.dismissDialog();
                        LogUtil.e("wj", "response:" + response);
                        try {
                            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                            // A missing or non-boolean success field throws into the catch, which
                            // shows the retry toast; success=false leaves the list unchanged with
                            // no message.
                            boolean success = jsonObject.get("success").getAsBoolean();
                            if (success) {
                                // Removing by index shifts later rows down by one. For example,
                                // deleting position 1 of 3 rows moves the old position 2 to
                                // position 1.
                                datas.remove(position);
                                mAdapter.notifyDataSetChanged();
                                // When the last title is removed, the placeholder replaces the
                                // list.
                                if(datas.size()==0){
                                    emptyLL.setVisibility(View.VISIBLE);
                                    listviewLL.setVisibility(View.GONE);
                                }
                                LoadingUtil.showToast(UserInvoiceActivity.this, "删除发票抬头成功!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoadingUtil.showToast(UserInvoiceActivity.this, "系统异常,稍后重试!");
                        }
                    }
                });

    }
    private void httpGet(){
        loadingUtil.showDialog();
        String url=UrlConfig.GET_INVOICELIST;
        LogUtil.e("wj","url:"+url);
        // This request builds its headers here, from the token held by FineStayApplication and a
        // fixed Device value.
        Map<String,String> header=new HashMap<>();
        header.put("token", FineStayApplication.getToken());
        header.put("Device","ANDROID");
        new OkHttpRequest.Builder().url(url).headers(header).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                loadingUtil.dissmissDialog();
            }

            @Override
            public void onResponse(String response) {
                loadingUtil.dissmissDialog();
                LogUtil.e("wj","response:"+response);
                try {
                    JsonObject jsonObject=new JsonParser().parse(response).getAsJsonObject();
                    boolean success=jsonObject.get("success").getAsBoolean();
                    if(success){
                        // The titles are read from the pageData array and converted by Gson into
                        // InvoiceBean objects.
                        JsonArray listArray=jsonObject.get("pageData").getAsJsonArray();
                        Gson gson=new Gson();
                        List<InvoiceBean> list=gson.fromJson(listArray,new TypeToken<List<InvoiceBean>>(){}.getType());
                        if(list.size()>0){
                            emptyLL.setVisibility(View.GONE);
                            listviewLL.setVisibility(View.VISIBLE);
                            datas.clear();
                            // datas was cleared just before, so inserting at index 0 is the same
                            // as appending, and a response never adds to rows left from an earlier
                            // load.
                            datas.addAll(0,list);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            // An empty pageData array shows the placeholder and leaves datas
                            // untouched.
                            emptyLL.setVisibility(View.VISIBLE);
                            listviewLL.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    // Parse failures are only printed; the loading dialog was already dismissed
                    // above and no toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }
}
