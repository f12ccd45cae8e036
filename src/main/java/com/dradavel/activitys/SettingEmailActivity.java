/*
 * Lets the user enter an email address and asks the server to send a binding mail to it. Typing
 * enables the submit button only while the field is not empty. The click runs modify, then
 * httpPost, which validates the trimmed address and posts it with the token and Device headers,
 * showing a progress dialog until a callback runs. On a success response it opens
 * SettingEmailSucessActivity with request code 0. When that screen returns, onActivityResult
 * passes result code 4 and its data up to this screen's caller and finishes.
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
import com.dradavel.util.CheckUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.util.MyProgressDialogUtils;
import com.dradavel.views.ClearEditText;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class SettingEmailActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.et_name)
    ClearEditText emaliET;
    @Bind(R.id.btn)
    Button button;
    private MyProgressDialogUtils dialog;
    /**
     * Which caller opened this screen, read from the "flag" extra, or -1 when the extra is
     * missing. Only 1 and 2 change the title; any other value keeps the layout's title.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_email);
        ButterKnife.bind(this);
        flag = getIntent().getIntExtra("flag",-1);//通过flag判断进入该界面的活动
        LogUtil.e("wj","flag:"+flag);
        if(flag == 1){
            titleTV.setText("绑定新邮箱");
        }else if(flag == 2){
            titleTV.setText("绑定邮箱");
        }
        dialog = new MyProgressDialogUtils(this);

        //edittext监听事件
        emaliET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again rather than s. Any character, spaces included, enables the
                // button, since trimming and validation only happen in httpPost.
                if (emaliET.getText().toString().length()>0){
                    button.setBackgroundResource(R.drawable.bg_release_btn_selector);
                    button.setEnabled(true);
                }else {
                    button.setBackgroundResource(R.drawable.bg_btn_rect_none);
                    button.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.btn)
    public void modify(){
        httpPost();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 0 is the one used for SettingEmailSucessActivity. Its resultCode is not
        // checked, so however that screen closes, this one closes too and reports 4 with the
        // returned data. That data is null when the child set no result.
        switch (requestCode){
            case 0:
                //将返回码传递上一级
                setResult(4,data);
                finish();
                break;
            default:
                break;
        }
    }


    private void httpPost(){
        // Trimmed once, so the address validated, sent and passed to the next screen is the same.
        final String email = emaliET.getText().toString().trim();
        // An address that fails CheckUtil.isEmail only shows a toast; no request is sent and no
        // dialog is shown.
        if (!CheckUtil.isEmail(email.trim())){
            Toast.makeText(SettingEmailActivity.this,"请输入合法的邮箱账号!",Toast.LENGTH_SHORT).show();
            return;
        }
        String url = UrlConfig.EDIT_EMAIL;
        LogUtil.e("wj","url:"+url);
        Map<String,String> header = new HashMap<>();
        header.put("token", FineStayApplication.getToken());
        header.put("Device","ANDROID");
        Map<String,String> map = new HashMap<>();
        map.put("email",email.trim());
        dialog.showDialog();
        new OkHttpRequest.Builder().url(url).headers(header).params(map).post(
                new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dialog.dismissDialog();
                        Toast.makeText(SettingEmailActivity.this,getString(R.string.s_faild),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        dialog.dismissDialog();
                        LogUtil.e("wj","response:"+response);
                        // The button label switches to the resend text on every response, before
                        // the body is read, so it changes even when success is false.
                        button.setText("重新发送");
                        try {
                            JsonObject jsonObject =  new JsonParser().parse(response).getAsJsonObject();
                            // A body that is not a JSON object, or that lacks "success" (or
                            // "message" on failure), throws here. The catch then shows the
                            // send-failed toast.
                            boolean sucess = jsonObject.get("success").getAsBoolean();
                            if (sucess){
                                Toast.makeText(SettingEmailActivity.this,"邮件已发送至您的邮箱",Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(SettingEmailActivity.this,SettingEmailSucessActivity.class);
                                // The same trimmed address goes along; the next screen stores it
                                // once binding is confirmed and returns it to its caller.
                                intent.putExtra("email",email);
                                startActivityForResult(intent,0);
                            }else {
                                String message = jsonObject.get("message").getAsString();
                                Toast.makeText(SettingEmailActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            dialog.dismissDialog();
                            Toast.makeText(SettingEmailActivity.this,"发送失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }
}
