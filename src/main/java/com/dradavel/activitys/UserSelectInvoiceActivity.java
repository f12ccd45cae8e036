/*
 * Lists the user's saved invoice titles from the server and hands the tapped one back to the
 * caller as an activity result. onCreate binds the views, gives the adapter the same datas list
 * that responses later refill, sets the tap handler and fetches. onResume empties the list,
 * refreshes the adapter, hides the empty view and fetches again, so titles added on the add screen
 * appear on return. httpGet builds its token and device headers itself before sending the GET.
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
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.adapters.UserSelectInvoiceAdapter;
import com.dradavel.bean.InvoiceBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户发票抬头选择页面
 */
public class UserSelectInvoiceActivity extends AppCompatActivity {

    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_listview)
    LinearLayout llListview;

    private LoadingUtil loadingUtil;

    private List<InvoiceBean> datas;
    private UserSelectInvoiceAdapter mAdapter;

    /**
     * datas is created before onCreate, so the adapter and every response work on one list object.
     */
    public UserSelectInvoiceActivity() {
        datas = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_invoice);
        ButterKnife.bind(this);
        tvTitle.setText("发票抬头");
        mAdapter = new UserSelectInvoiceAdapter(datas,this);
        lv.setAdapter(mAdapter);
        loadingUtil = new LoadingUtil(this);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped title is flagged checked, stored under "invoice" and returned with
                // result code 0 before finishing. 0 is the value of RESULT_CANCELED, the same code
                // a back press yields, so the returned intent's extras are what tell a pick apart.
                datas.get(position).setIsChekced(true);
                mAdapter.notifyDataSetChanged();
                Bundle bundle =new Bundle();
                bundle.putSerializable("invoice",datas.get(position));
                Intent intent=new Intent();
                intent.putExtras(bundle);
                UserSelectInvoiceActivity.this.setResult(0, intent);
                UserSelectInvoiceActivity.this.finish();
            }
        });
        httpGet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        datas.clear();
        // Notifying right after clearing removes the old rows at once instead of leaving them
        // visible until the response arrives.
        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(View.GONE);
        httpGet();
    }

    @OnClick(R.id.ib_back)
    public void back(){this.finish();}

    @OnClick(R.id.add)
    public void addInvoic(){
        Intent intent =new Intent(this,UserAddInvoiceActivity.class);
        startActivity(intent);
    }

    private void httpGet() {
        loadingUtil.showDialog();
        String url = UrlConfig.GET_INVOICELIST;
        LogUtil.e("wj", "url:" + url);
        Map<String,String> header = new HashMap<String, String>();
        // The token is read from FineStayApplication each time a request is built, so every fetch
        // sends whatever token the application holds at that moment.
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
                    // A body that is not a JSON object, or one lacking "success" or "pageData",
                    // throws here and is only printed. The dialog is already closed above, so the
                    // screen stays usable.
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if(success){
                        JsonArray listArray = jsonObject.get("pageData").getAsJsonArray();
                        Gson gson =new Gson();
                        List<InvoiceBean> list = gson.fromJson(listArray, new TypeToken<List<InvoiceBean>>(){}.getType());
                        // An empty result shows llEmpty and hides the list container but leaves
                        // datas as it was; after onResume it is already empty.
                        if(list.size()>0){
                            llEmpty.setVisibility(View.GONE);
                            llListview.setVisibility(View.VISIBLE);
                            datas.clear();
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
