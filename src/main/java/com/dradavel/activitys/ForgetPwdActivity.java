/*
 * Resets a password through a phone number, an SMS code and a new password. initView puts a text
 * watcher on each of the three fields. The watchers keep three shared flags and enable the submit
 * button only while all three fields are non-empty. code checks the phone and calls postCode,
 * which starts a countdown on msgBtn and POSTs a code request. modify reads the three fields and
 * calls postRegister, which checks them again and POSTs them. It finishes the screen on success
 * and otherwise shows the server's message.
 */
package com.dradavel.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dradavel.R;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CheckUtil;
import com.dradavel.util.CoundDownButterHelper;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity {
    @Bind(R.id.et_tele)
    EditText teleET;
    @Bind(R.id.et_code)
    EditText msgCodeET;
    @Bind(R.id.et_pwd)
    EditText pwdET;
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.ib_back)
    ImageView backIB;
    @Bind(R.id.btn_code)
    Button msgBtn;
    @Bind(R.id.btn_register)
    Button registeBtn;
    /**
     * This is the activity itself, used as the Context for toasts inside the anonymous callbacks.
     */
    private Context mContext;
    /**
     * Each is true while its field (phone, password, code) is non-empty.
     */
    private boolean teleFilled = false;
    private boolean pwdFilled = false;
    private boolean codeFilled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }


    /**
     * Each watcher updates only its own flag, but all three read the others' flags. For example,
     * if the user fills phone, then code, then password, only the password watcher finds all three
     * true and enables the button. Clearing any one field afterwards disables it again.
     */
    private void initView(){
        titleTV.setText(getResources().getString(R.string.forget_pwd_1));
        teleET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A field holding only spaces still counts as filled here, because only the length
                // is tested.
                String str = teleET.getText().toString();
                if (str.length()>0){
                    teleFilled = true;
                    // teleFilled was just set, so this test depends only on the other two fields.
                    if(teleFilled&&pwdFilled&&codeFilled){
                        registeBtn.setBackgroundResource(R.drawable.bg_button_selector);
                        registeBtn.setEnabled(true);
                    }
                }else{
                    // The button is disabled as soon as this field empties, whatever the other
                    // flags hold.
                    teleFilled = false;
                    registeBtn.setBackgroundResource(R.drawable.bg_button_no_click);
                    registeBtn.setEnabled(false);
                }
            }
        });

        msgCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = msgCodeET.getText().toString();
                if (str.length()>0){
                    codeFilled = true;
                    // Same check as in the phone watcher; it enables the button only once all
                    // three flags are true.
                    if(teleFilled&&pwdFilled&&codeFilled){
                        registeBtn.setBackgroundResource(R.drawable.bg_button_selector);
                        registeBtn.setEnabled(true);
                    }
                }else{
                    codeFilled = false;
                    registeBtn.setBackgroundResource(R.drawable.bg_button_no_click);
                    registeBtn.setEnabled(false);
                }
            }
        });

        pwdET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = pwdET.getText().toString();
                if (str.length()>0){
                    pwdFilled = true;
                    // Same check again, here run when the password text changes.
                    if(teleFilled&&pwdFilled&&codeFilled){
                        registeBtn.setBackgroundResource(R.drawable.bg_button_selector);
                        registeBtn.setEnabled(true);
                    }
                }else{
                    pwdFilled = false;
                    registeBtn.setBackgroundResource(R.drawable.bg_button_no_click);
                    registeBtn.setEnabled(false);
                }
            }
        });
    }




    @OnClick(R.id.ib_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.btn_code)
    public void code(){
        // This catches only the empty case; postCode then checks the number's format before
        // sending anything.
        if(teleET.getText().toString().equals("")){
            Toast.makeText(mContext,getResources().getString(R.string.empt_name),Toast.LENGTH_SHORT).show();
        }else{
            String phone = teleET.getText().toString();
            postCode(phone);
        }
    }

    @OnClick(R.id.btn_register)
    public void modify() {
        String tel = teleET.getText().toString();
        String code = msgCodeET.getText().toString();
        String pwd = pwdET.getText().toString();
        postRegister(tel, code, pwd);
        }

    /**
     * The checks run in the order phone, code, password, and only the first empty one gets a
     * toast, so an empty phone hides an empty code.
     */
    private void postRegister(String tele,String code,String pwd){
        if(tele.equals("")){
            Toast.makeText(mContext,getResources().getString(R.string.empt_name),Toast.LENGTH_SHORT).show();
        }else if(code.equals("")){
            Toast.makeText(mContext,getResources().getString(R.string.empt_code),Toast.LENGTH_SHORT).show();
        }else if(pwd.equals("")){
            Toast.makeText(mContext,getResources().getString(R.string.empt_pwd),Toast.LENGTH_SHORT).show();
        }else {
            // The three values are sent as form parameters under the keys hpNo, verificationCode
            // and password.
            Map<String, String> map = new HashMap<>();
            map.put("hpNo", tele);
            map.put("verificationCode", code);
            map.put("password", pwd);
            String url = UrlConfig.FORGET_PASSWORD;
            LogUtil.e("wj", "url:" + url);
            new OkHttpRequest.Builder()
                    .url(url)
                    .params(map)
                    .post(new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A network error is only logged; the user sees no toast and the
                            // screen stays open.
                            Log.e("wj", "error" + e.toString());
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtil.e("wj", "result:" + response.toString());
                            // A malformed or incomplete response is logged and otherwise ignored.
                            try {
                                JsonElement element = new JsonParser().parse(response);
                                JsonObject json = element.getAsJsonObject();
                                boolean sucess = json.get("success").getAsBoolean();
                                // Only a reply whose success is true closes the screen. Any other
                                // value shows the server's message and keeps the form for another
                                // try.
                                if (sucess) {
                                    Toast.makeText(mContext,getString(R.string.modify_sucess), Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    // If the reply has no message field, Gson's get returns null
                                    // and the call below throws. The catch then absorbs it, so no
                                    // toast appears.
                                    String message = json.get("message").getAsString();
                                    Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e1){
                                e1.printStackTrace();
                            }
                        }
                    });
        }
    }

    private void postCode(String phone){
        // The phone number is appended straight onto the GET_CODE URL, and this is logged before
        // the number is checked.
        String url = UrlConfig.GET_CODE+phone;
        LogUtil.e("wj",url);
        // Nothing is sent and no countdown starts unless CheckUtil.isMobileNo accepts the number.
        if(!CheckUtil.isMobileNo(phone)){
            Toast.makeText(this, "请输入有效手机号", Toast.LENGTH_SHORT).show();
        }else{
            // The countdown starts only when the request is sent.
            new CoundDownButterHelper(msgBtn,getString(R.string.re_get_code),60,1).start();
            Map<String,String> map = new HashMap<String, String>();
            // The request also carries a type parameter, fixed here to forgotPwd.
            map.put("type", "forgotPwd");
            new OkHttpRequest.Builder()
                    .url(url)
                    .params(map)
                    .post(new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A network failure shows a toast, but the countdown started above
                            // keeps running.
                            Toast.makeText(mContext, "获取验证码失败!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtil.e("wj", "result:" + response);
                            try {
                                JsonElement element  = new JsonParser().parse(response);
                                JsonObject json = element.getAsJsonObject();
                                boolean sucess = json.get("success").getAsBoolean();
                                if (sucess) {
                                    Toast.makeText(mContext, getResources().getString(R.string.t_code_sucess), Toast.LENGTH_SHORT).show();
                                } else {
                                    String message = json.get("message").getAsString();
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            }catch (JsonSyntaxException e1){
                                e1.printStackTrace();
                            }catch (Exception e2){
                                 e2.printStackTrace();
                            }
                        }
                    });
        }
    }
}
