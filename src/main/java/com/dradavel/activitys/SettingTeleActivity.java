package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.config.UrlConfig;
import com.dradavel.fragments.UserChangeTeleNewFragment;
import com.dradavel.fragments.UserChangeTeleOldFragment;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LogUtil;
import com.dradavel.util.MyProgressDialogUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号, two steps: UserChangeTeleOldFragment verifies a code sent to the current number, then
 * UserChangeTeleNewFragment gives the new number and its code, which are posted to
 * UrlConfig.EDIT_HPNO. On success finishes with result code 3 and the "tele" extra.
 */
public class SettingTeleActivity extends BaseActivity implements
        UserChangeTeleOldFragment.FOldBtnClickListener, UserChangeTeleNewFragment.FNewBtnClickListener {

    private String oldCode;
    private MyProgressDialogUtils loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_tele);
        ((TextView) findViewById(R.id.tv_title)).setText("修改手机号");
        loading = new MyProgressDialogUtils(this);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_layout, new UserChangeTeleOldFragment()).commit();
        }
    }

    /**
     * 旧手机号验证通过, 进入第二步
     */
    @Override
    public void onFOldBtnClick(String phone, String code) {
        oldCode = code;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_layout, new UserChangeTeleNewFragment()).commit();
    }

    @Override
    public void onFNewBtnClick(final String phone, String code) {
        loading.showDialog();
        String url = UrlConfig.EDIT_HPNO;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> map = new HashMap<>();
        map.put("hpNo", phone);
        map.put("verificationCode", code);
        map.put("oldVerificationCode", oldCode);
        new OkHttpRequest.Builder().url(url).headers(CommonUtils.getHeader()).params(map).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                loading.dismissDialog();
                Toast.makeText(SettingTeleActivity.this, getString(R.string.s_faild), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                loading.dismissDialog();
                LogUtil.e("wj", "response:" + response);
                try {
                    JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                    if (json.get("success").getAsBoolean()) {
                        FineStayApplication.setUserTel(phone);
                        Toast.makeText(SettingTeleActivity.this, getString(R.string.modify_sucess), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("tele", phone);
                        setResult(3, intent);
                        finish();
                    } else {
                        Toast.makeText(SettingTeleActivity.this, json.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
