package com.dradavel.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class SettingOpinionActivity extends AppCompatActivity {
    private EditText opinionET;
    private LoadingUtil loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_opinion);
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        opinionET = (EditText) findViewById(R.id.et_opinion);
        loading = new LoadingUtil(this);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = opinionET.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(SettingOpinionActivity.this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    httpPost(content);
                }
            }
        });
    }

    private void httpPost(String content) {
        String url = UrlConfig.FEEDBACK;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> map = new HashMap<String, String>();
        if (FineStayApplication.getToken() != null) {
            map.put("token", FineStayApplication.getToken());
        }
        map.put("Device", "ANDROID");
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        loading.showDialog();
        new OkHttpRequest.Builder().url(url).headers(map).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                loading.dissmissDialog();
                Toast.makeText(SettingOpinionActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                loading.dissmissDialog();
                LogUtil.e("wj", "response:" + response);
                JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                if (json.get("success").getAsBoolean()) {
                    Toast.makeText(SettingOpinionActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(SettingOpinionActivity.this, json.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
