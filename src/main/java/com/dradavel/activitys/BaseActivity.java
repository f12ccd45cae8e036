/*
 * Base for the app's activities. postForm sends a POST with the login header and shows a progress
 * dialog while it runs. The JSON reply's success flag then leads either to the caller's Runnable
 * or to a toast of the server message.
 */
package com.dradavel.activitys;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dradavel.util.CommonUtils;
import com.dradavel.util.LogUtil;
import com.dradavel.util.MyProgressDialogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;

/**
 * 页面基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 带登录头提交表单 (设置类页面共用): 请求失败提示 failText, success 为 false 提示服务器的 message,
     * 成功时执行 onSuccess
     */
    protected void postForm(String url, Map<String, String> params, final String failText, final Runnable onSuccess) {
        final MyProgressDialogUtils loading = new MyProgressDialogUtils(this);
        loading.showDialog();
        LogUtil.e("wj", "url:" + url);
        new OkHttpRequest.Builder().url(url).headers(CommonUtils.getHeader()).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Each callback dismisses the dialog first, before anything that can fail.
                loading.dismissDialog();
                Toast.makeText(BaseActivity.this, failText, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                loading.dismissDialog();
                LogUtil.e("wj", "response:" + response);
                try {
                    JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                    // A reply that is not a JSON object, or that lacks success or message, throws
                    // here and is only logged, so the user sees no message.
                    if (json.get("success").getAsBoolean()) {
                        onSuccess.run();
                    } else {
                        Toast.makeText(BaseActivity.this, json.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
