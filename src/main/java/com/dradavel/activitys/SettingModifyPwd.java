package com.dradavel.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradavel.R;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CheckUtil;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LogUtil;
import com.dradavel.util.MyProgressDialogUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码: the old password and a new one (same rule as registration) are posted to
 * UrlConfig.EDIT_PASSWORD; the screen closes on success.
 */
public class SettingModifyPwd extends BaseActivity implements View.OnClickListener {

    private EditText oldPwdET;
    private EditText pwdET;
    private MyProgressDialogUtils loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_modify_pwd);
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        oldPwdET = (EditText) findViewById(R.id.et_old);
        pwdET = (EditText) findViewById(R.id.et_pwd);
        loading = new MyProgressDialogUtils(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn) {
            httpPost(oldPwdET.getText().toString(), pwdET.getText().toString());
        } else {
            finish();
        }
    }

    private void httpPost(String oldPwd, String pwd) {
        if ("".equals(oldPwd) || "".equals(pwd)) {
            Toast.makeText(this, getString(R.string.empt_pwd), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CheckUtil.isPwd(pwd)) {
            Toast.makeText(this, "请输入6-20位字母或数字", Toast.LENGTH_SHORT).show();
            return;
        }
        loading.showDialog();
        String url = UrlConfig.EDIT_PASSWORD;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPwd);
        map.put("password", pwd);
        new OkHttpRequest.Builder().url(url).headers(CommonUtils.getHeader()).params(map).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                loading.dismissDialog();
                Toast.makeText(SettingModifyPwd.this, getString(R.string.s_faild), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                loading.dismissDialog();
                LogUtil.e("wj", "response:" + response);
                try {
                    JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                    if (json.get("success").getAsBoolean()) {
                        Toast.makeText(SettingModifyPwd.this, getString(R.string.modify_sucess), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(SettingModifyPwd.this, json.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
