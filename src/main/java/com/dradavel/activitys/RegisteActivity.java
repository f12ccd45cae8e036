/*
 * Registration screen: the user enters a phone number, an SMS code and a password. Three text
 * watchers set per-field flags and enable the register button only once all three flags are set.
 * The code button validates the phone number and posts a code request; on success a countdown
 * starts on that button. The register button posts the form; on success it copies the returned
 * user data and token into FineStayApplication and finishes with result 0. Back, from either the
 * title bar or the system key, finishes with result 1. A touch on empty space hides the keyboard.
 */
package com.dradavel.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.bean.LoginBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CheckUtil;
import com.dradavel.util.CoundDownButterHelper;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegisteActivity extends BaseActivity implements View.OnClickListener {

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
     * Holds this activity so the Toasts inside the anonymous HTTP callbacks can reach a Context
     * without qualifying this.
     */
    private Context mContext;
    /**
     * Each is set true the first time its field (phone, password, code) holds text.
     */
    private boolean teleFilled=false,pwdFilled=false,codeFilled=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        ButterKnife.bind(this);
        mContext=this;
        initView();
    }

    /**
     * Sets the title and attaches this activity as click listener for back, code and register. It
     * also installs one watcher per input field; those watchers are the only code here that
     * changes the register button's enabled state.
     */
    private void initView() {
        titleTV.setText(getResources().getString(R.string.registe));
        backIB.setOnClickListener(this);
        msgBtn.setOnClickListener(this);
        registeBtn.setOnClickListener(this);
        registeBtn.setOnClickListener(this);
        teleET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables the register button regardless of the other fields. A
                // non-empty field sets its flag and enables the button only when all three flags
                // are true. Trace: typing phone, then code, then password enables the button on
                // the first password character. Clearing the phone disables it, but teleFilled
                // stays true, so one character typed back into the phone field enables it again.
                if (teleET.getText().toString().length()<=0){
                    registeBtn.setBackgroundResource(R.drawable.bg_button_no_click);
                    registeBtn.setEnabled(false);
                }else {
                    teleFilled=true;
                    if (teleFilled&&pwdFilled&&codeFilled){
                        registeBtn.setBackgroundResource(R.drawable.bg_button_selector);
                        registeBtn.setEnabled(true);
                    }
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
              // Same rule as the phone watcher, applied to the code field through codeFilled.
              if (msgCodeET.getText().toString().length()<=0){
                  registeBtn.setBackgroundResource(R.drawable.bg_button_no_click);
                  registeBtn.setEnabled(false);
              }else {
                  codeFilled=true;
                  if (teleFilled&&pwdFilled&&codeFilled){
                      registeBtn.setBackgroundResource(R.drawable.bg_button_selector);
                      registeBtn.setEnabled(true);
                  }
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
                // Same rule as the phone watcher, applied to the password field through pwdFilled.
                if (pwdET.getText().toString().length()<=0){
                    registeBtn.setBackgroundResource(R.drawable.bg_button_no_click);
                    registeBtn.setEnabled(false);
                }else {
                    pwdFilled=true;
                    if (teleFilled&&pwdFilled&&codeFilled){
                        registeBtn.setBackgroundResource(R.drawable.bg_button_selector);
                        registeBtn.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id to one of the three listeners set in initView.
        switch (v.getId()){
            case R.id.ib_back:
                // Result code 1 (here and on the back key) versus 0 after a successful
                // registration lets the starting activity tell the two outcomes apart.
                setResult(1);
                finish();
                break;
            case R.id.btn_code:
                String tele = teleET.getText().toString();
                // getText().toString() does not return null, so in practice only the empty check
                // matters; an empty phone shows the empty-name message instead of sending a
                // request.
                if (tele==null|| "".equals(tele)){
                    Toast.makeText(mContext, getResources().getString(R.string.empt_name), Toast.LENGTH_SHORT).show();
                }else if(!CheckUtil.isMobileNo(tele)){
                    Toast.makeText(mContext, "手机号格式错误", Toast.LENGTH_SHORT).show();
                }else {
                    // Reached only when the number is non-empty and passes CheckUtil.isMobileNo.
                    postCode(tele);
                }
                break;
            case R.id.btn_register:
                String tele_name = teleET.getText().toString();
                String msgCode = msgCodeET.getText().toString();
                String pwd = pwdET.getText().toString();
               // The form is sent only while the watchers have the button enabled, i.e. after all
               // three fields have held text.
               if (registeBtn.isEnabled()){
                   postRegister(tele_name,msgCode,pwd);
               }
                break;
        }
    }


    /**
     * 请求注册
     * @param tele
     * @param msgCode
     * @param pwd
     */
    private void postRegister(String tele, String msgCode, String pwd) {
        // Checks run in a fixed order: empty phone, empty code, then the password rule. Only the
        // first failure is reported, and no request is sent if any check fails. The password
        // message states the expected rule: 6 to 20 letters or digits.
        if (tele.equals("")) {
            Toast.makeText(mContext, getResources().getString(R.string.empt_name), Toast.LENGTH_SHORT).show();
        } else if (msgCode.equals("")) {
            Toast.makeText(mContext, getResources().getString(R.string.empt_code), Toast.LENGTH_SHORT).show();
        } else if (!CheckUtil.isPwd(pwd)){
            Toast.makeText(mContext, "请输入6-20位字母或数字", Toast.LENGTH_SHORT).show();
        } else {
            // Form parameter names are hpNo, identifyingCode and password; the request goes to
            // UrlConfig.REGISTER as a POST.
            Map<String, String> map = new HashMap<>();
            map.put("hpNo",tele);
            map.put("identifyingCode",msgCode);
            map.put("password",pwd);

            String url = UrlConfig.REGISTER;
            LogUtil.e("wj", "url:"+url);
            new OkHttpRequest.Builder().url(url).params(map)
                    .post(new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A network failure is only logged; the user sees no message and the
                            // screen stays open.
                            Log.e("wj", "error" + e.toString());

                        }
                        @Override
                        public void onResponse(String response) {
                            // 响应中含有登录令牌，不写入日志
                            LogUtil.e("wj", "result received");
                            try {
                                JsonElement element = new JsonParser().parse(response);
                                JsonObject json = element.getAsJsonObject();
                                // The body must be a JSON object with a boolean success field;
                                // any other body is logged and ignored below.
                                boolean sucess = json.get("success").getAsBoolean();
                                if (sucess) {
                                    // On success the data object is mapped onto LoginBean. Role
                                    // id, image id, phone number and token are then stored as
                                    // application-wide values, so later screens can read the
                                    // logged-in state. A missing data or userInfo object throws,
                                    // and the catch below swallows it.
                                    JsonElement e = json.get("data");
                                    Gson gson=new Gson();
                                    LoginBean loginBean = gson.fromJson(e, LoginBean.class);
                                    FineStayApplication.setRoleId(loginBean.getUserInfo().getRoleId());
                                    FineStayApplication.setUserImage(loginBean.getUserInfo().getImageId());
                                    FineStayApplication.setUserTel(loginBean.getUserInfo().getHpNo());
                                    FineStayApplication.setToken(loginBean.getToken());

                                    // Result 0 is set before finish so the caller receives it when
                                    // this activity closes.
                                    setResult(0);
                                    finish();
                                } else {
                                    // A failed registration shows the server's message field; a
                                    // response without it throws and is only printed.
                                    String msg = json.get("message").getAsString();
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 获取验证码
     *
     * @param tele
     */
    private void postCode(String tele) {
        // The phone number is appended directly to the GET_CODE URL, and the type=register form
        // parameter goes with it.
        String urlGetCode = UrlConfig.GET_CODE + tele;
        LogUtil.e("wj", urlGetCode);
        Map<String, String> map = new HashMap<>();
        map.put("type", "register");
        new OkHttpRequest.Builder().url(urlGetCode).params(map)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A transport failure shows a fixed failure toast, and the code button is
                        // left unchanged.
                        Toast.makeText(mContext, "获取验证码失败!", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("wj","result:"+response);
                        try {
                            JsonElement element = new JsonParser().parse(response);
                            JsonObject json = element.getAsJsonObject();
                            boolean sucess = json.get("success").getAsBoolean();
                            if (sucess) {
                                // The countdown starts only after the server reports success,
                                // using the re-get-code text and the values 60 and 1. A rejected
                                // request leaves the button untouched and shows the server message
                                // instead.
                                CoundDownButterHelper coundDownButterHelper = new CoundDownButterHelper(msgBtn, getString(R.string.re_get_code), 60 , 1);
                                coundDownButterHelper.start();
                            } else {
                                String msg = json.get("message").getAsString();
                                Toast.makeText(RegisteActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets result 1 and finishes; every key, including back, is still passed
        // to the superclass afterwards.
        if (KeyEvent.KEYCODE_BACK==keyCode){
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }
    /**
     * 点击空白的地方关闭键盘
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity's onTouchEvent only receives touches that no view consumed, which is why
        // this catches taps on blank space. The keyboard is hidden on ACTION_DOWN, and only when a
        // focused view with a window token exists.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
