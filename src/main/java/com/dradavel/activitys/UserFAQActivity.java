/*
 * Shows a list of FAQ entries that is fetched from the server once, when the screen is created.
 * onCreate binds the views and builds the adapter over this activity's own mDatas list, then calls
 * httpGetFAQ. That method shows a loading dialog and sends a GET. The callback hides the dialog
 * and parses the reply as a JSON object. When its "success" flag is true, the "pageData" array is
 * inserted into mDatas and the adapter is told to redraw. A transport or parsing failure shows a
 * short toast, and the back button finishes the activity.
 */
package com.dradavel.activitys;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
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
import com.dradavel.R;
import com.dradavel.adapters.FAQAdapter;
import com.dradavel.bean.FAQBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserFAQActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.lv_faq)
    ListView faqLV;
    private Context mContext;
    private FAQAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so entries must be added in place. Assigning a
     * new list here would leave the adapter showing the old one.
     */
    private List<FAQBean> mDatas = new ArrayList<>();
    private LoadingUtil loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_faq);
        ButterKnife.bind(this);
        mContext = this;
        loading = new LoadingUtil(mContext);
        titleTV.setText(getString(R.string.item_faq));
        mAdapter = new FAQAdapter(mDatas, mContext);
        faqLV.setAdapter(mAdapter);
        // The adapter must already be set on the list view, because the callback only calls
        // notifyDataSetChanged and never sets it again.
        httpGetFAQ();

    }

    private void httpGetFAQ() {
        String url = UrlConfig.GET_TITLE_ALL;
        LogUtil.e("wj", "url:" + url);
        loading.showDialog();
        new OkHttpRequest.Builder()
                .url(url)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Guards the dismiss in case no loading helper exists.
                        if (loading != null) {
                            loading.dissmissDialog();
                        }
                        Toast.makeText(UserFAQActivity.this, "数据加载异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (loading != null) {
                            loading.dissmissDialog();
                        }
                        LogUtil.e("wj", response.toString());
                        try {
                            Gson gson = new Gson();
                            JsonObject object = new JsonParser().parse(response).getAsJsonObject();
                            // A reply without "success" makes get return null, and getAsBoolean
                            // then throws into the catch block below, which shows the toast.
                            boolean sucess = object.get("success").getAsBoolean();
                            // A well-formed reply with "success" false leaves the list empty and
                            // shows no message.
                            if (sucess) {
                                Type type = new TypeToken<List<FAQBean>>() {
                                }.getType();
                                JsonElement e = object.get("pageData");
                                // Gson returns null for a missing "pageData", and addAll(null)
                                // throws into the catch block. Inserting at index 0 puts the
                                // fetched entries ahead of any already present, but this activity
                                // fetches only once per creation.
                                mDatas.addAll(0, gson.<List<FAQBean>>fromJson(e, type));
                                LogUtil.e("wj", mDatas.toString());
                                mAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A malformed or incomplete reply shows the same toast as a network
                            // failure in onError.
                            Toast.makeText(UserFAQActivity.this, "数据加载异常", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }


}
