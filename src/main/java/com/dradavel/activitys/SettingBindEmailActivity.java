/*
 * Lets the user enter an email address and send it to the server. The submit button is enabled
 * only while the input has text, and modify posts the address with the app token in a header. A
 * reply whose success field is true returns the address to the caller with result code 1 and
 * closes the screen; a request error shows a failure toast.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LogUtil;
import com.dradavel.util.MyProgressDialogUtils;
import com.dradavel.views.ClearEditText;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定新邮箱
 */
public class SettingBindEmailActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.et_name)
    ClearEditText emailET;
    @Bind(R.id.btn)
    Button button;
    private MyProgressDialogUtils loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_bind_email);
        ButterKnife.bind(this);
        titleTV.setText("绑定新邮箱");
        loading = new MyProgressDialogUtils(this);
        // Only afterTextChanged does work, so the button's background and enabled state follow
        // every edit of the field.
        emailET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (emailET.getText().toString().length() > 0) {
                    button.setBackgroundResource(R.drawable.bg_release_btn_selector);
                    button.setEnabled(true);
                } else {
                    button.setBackgroundResource(R.drawable.bg_btn_rect_none);
                    button.setEnabled(false);
                }
            }
        });

    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn)
    public void modify() {
        httpPost();
    }

    public void httpPost() {
        loading.showDialog();
        // Read once and kept final so the response callback returns exactly the address that was
        // sent, even if the field changes in the meantime.
        final String email = emailET.getText().toString();
        String url = UrlConfig.EDIT_USERNAME;
        LogUtil.e("wj", "url:" + url);
        // The token and device name go as headers, and the email goes as a request parameter to
        // UrlConfig.EDIT_USERNAME.
        Map<String, String> map = new HashMap<>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");
        Map<String, String> params = new HashMap<>();
        params.put("email", email);

        new OkHttpRequest.Builder()
                .url(url)
                .headers(map)
                .params(params)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both callbacks dismiss the loading dialog first, so it closes whether
                        // the request fails or gets an answer.
                        loading.dismissDialog();
                        Toast.makeText(SettingBindEmailActivity.this, getString(R.string.s_faild), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.dismissDialog();
                        LogUtil.e("wj", "response:" + response);
                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject object = parser.parse(response).getAsJsonObject();
                            // A missing success field makes get return null and the next call
                            // throw, which the catch absorbs. A false value does nothing, leaving
                            // the screen open with no message.
                            boolean sucess = object.get("success").getAsBoolean();
                            if (sucess) {
                                Toast.makeText(SettingBindEmailActivity.this, getString(R.string.s_sucess), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.putExtra("email", email);
                                // The caller receives result code 1 with the address in the
                                // "email" extra, and finish then closes this screen.
                                setResult(1, intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }
}
