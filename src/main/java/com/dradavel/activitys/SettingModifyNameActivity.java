/*
 * Lets the user edit their real name and save it to the server. The submit button is enabled only
 * while the field holds text. Clicking it calls modify, which runs httpPost to check the name with
 * CheckUtil.isName and post it with the token and Device headers behind a progress dialog. On a
 * success response, the name is stored in preferences under "name" and returned to the caller with
 * result code 2 before the screen closes.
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
import com.dradavel.util.PreferenceUtils;
import com.dradavel.views.ClearEditText;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class SettingModifyNameActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.et_name)
    ClearEditText nameET;
    @Bind(R.id.btn)
    Button button;
    private MyProgressDialogUtils loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_modify_name);
        ButterKnife.bind(this);
        titleTV.setText("编辑真实姓名");
        loading = new MyProgressDialogUtils(this);



        //edittext监听事件
        nameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is taken without trimming, so a field of only spaces still enables the
                // button; CheckUtil.isName then decides whether the name is sent.
                int length = nameET.getText().toString().length();
                if (length>0){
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

    /**
     * Sends the name as a form parameter. An invalid name only shows a
     * toast and sends nothing.
     */
    public void httpPost(){
        // The name is used as typed, untrimmed, for validation, the request, the stored preference
        // and the returned extra alike.
        final String name = nameET.getText().toString();
        if (!CheckUtil.isName(name)){
            Toast.makeText(SettingModifyNameActivity.this,getResources().getString(R.string.wrong_name),Toast.LENGTH_SHORT).show();
        }else {
            // The dialog is shown only after validation passes, and both callbacks dismiss it.
            loading.showDialog();
            String url = UrlConfig.EDIT_NAME;
            LogUtil.e("wj","url:"+url);
            Map<String,String> header = new HashMap<>();
            header.put("token", FineStayApplication.getToken());
            header.put("Device","ANDROID");
            Map<String,String> map = new HashMap<>();
            map.put("name",name);
            new OkHttpRequest.Builder().url(url).headers(header).params(map).post(new ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A network failure only dismisses the dialog; no message is shown and the
                    // screen stays open for another try.
                    loading.dismissDialog();
                }

                @Override
                public void onResponse(String response) {
                    loading.dismissDialog();
                    LogUtil.e("wj","response:"+response);

                    try{
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        boolean sucess = jsonObject.get("success").getAsBoolean();
                        // When success is false, nothing is shown and the screen stays open.
                        if (sucess){
                            //保存name键值
                            PreferenceUtils.setPreString(SettingModifyNameActivity.this,"name",name);
                            Toast.makeText(SettingModifyNameActivity.this,getString(R.string.s_sucess),Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("name",name);
                            // Result code 2 with the "name" extra tells the caller which name was
                            // saved.
                            setResult(2,intent);
                            finish();
                        }
                    }catch (Exception e){
                        // A body that is not a JSON object, or that lacks "success", ends here
                        // with the failure toast, and nothing is stored.
                        e.printStackTrace();
                        Toast.makeText(SettingModifyNameActivity.this,getString(R.string.s_faild),Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }
}
