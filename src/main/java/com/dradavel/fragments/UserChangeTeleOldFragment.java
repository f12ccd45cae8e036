/*
 * Verifies the user's current mobile number. The stored number is shown in a field that takes no
 * typing, postCode requests a code for it tagged changeHpNo, and click posts the number with the
 * typed code to a verify endpoint. Only when the server answers success is the host activity
 * notified through FOldBtnClickListener. The submit button follows only whether the code field has
 * text, since the number is prefilled. The progress dialog wraps the verify request only; postCode
 * runs without it.
 */
package com.dradavel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CheckUtil;
import com.dradavel.util.CoundDownButterHelper;
import com.dradavel.util.LogUtil;
import com.dradavel.util.MyProgressDialogUtils;
import com.dradavel.views.ClearEditText;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class UserChangeTeleOldFragment extends Fragment {


    @Bind(R.id.et_old_code)
    ClearEditText codeET;
    @Bind(R.id.btn)
    Button button;
    /**
     * Declared as a plain EditText, unlike the code field, and filled from the stored number in
     * onCreateView.
     */
    @Bind(R.id.et_old)
    EditText oldTeleET;
    @Bind(R.id.tv_send)
    TextView sendTV;
    private boolean codeFilled = false;
    /**
     * Shown and dismissed only around verifyCode's request.
     */
    private MyProgressDialogUtils dialog;

    public UserChangeTeleOldFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       View view =  inflater.inflate(R.layout.fragment_user_change_tele_old, container, false);
        ButterKnife.bind(this,view);
        dialog = new MyProgressDialogUtils(getContext());
        LogUtil.e("wj","tele:"+ FineStayApplication.getUserTel());
        // The stored number is read once at view creation; a later change to it does not refresh
        // this field.
        oldTeleET.setText(FineStayApplication.getUserTel());
        // A null KeyListener stops keyboard input while the text still shows, so send and click
        // always read the prefilled number.
        oldTeleET.setKeyListener(null);
        codeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One check is enough here because the phone field is never empty from typing; any
                // text enables the button and an empty field disables it.
                if (codeET.getText().toString().length()>0){
                    button.setBackgroundResource(R.drawable.bg_release_btn_selector);
                    button.setEnabled(true);
                }else {
                    button.setBackgroundResource(R.drawable.bg_btn_rect_none);
                    button.setEnabled(false);
                }
            }
        });

        return view;
    }

    @OnClick(R.id.tv_send)
    public void send(){
        // Validates the stored number, so a stored value that fails isMobileNo shows eror_tele and
        // sends no request.
        String tele = oldTeleET.getText().toString();
        if (tele.equals("")){
            Toast.makeText(getContext(),getResources().getString(R.string.empt_name),Toast.LENGTH_SHORT).show();
        }else if (!CheckUtil.isMobileNo(tele)){
            Toast.makeText(getContext(),getResources().getString(R.string.eror_tele),Toast.LENGTH_SHORT).show();
        } else {
            // Each valid press builds a new helper with arguments 60 and 1 and starts the
            // countdown before the request goes out.
            CoundDownButterHelper butterHelper = new CoundDownButterHelper(sendTV,getString(R.string.re_get_code), 60, 1);
            butterHelper.startText();
            postCode(tele);
        }
    }

    @OnClick(R.id.btn)
    public void click(){

        String phone = oldTeleET.getText().toString();
        String code = codeET.getText().toString();
        // Only the code is checked here; the phone is not rechecked, and an empty code shows a
        // toast without any request.
        if (code == null || code.isEmpty()){
            Toast.makeText(getContext(),"请输入验证码",Toast.LENGTH_SHORT).show();
        }else{
            verifyCode(phone,code);
        }

    }

    /**
     * The host activity implements this to learn the number and code the server accepted.
     */
    public interface FOldBtnClickListener{
        void onFOldBtnClick(String phone,String code);
    }

    /**
     * tele and code are final because the response callback uses them. The number goes in the URL
     * and in hpNo, and the typed code goes in verificationCode.
     */
    private void verifyCode(final String tele,final String  code){
        dialog.showDialog();
        String url = UrlConfig.VERIFY_CODE+tele;
        LogUtil.e("wj","url:"+url);
        Map<String, String> map = new HashMap<String, String>();
        map.put("hpNo",tele);
        map.put("verificationCode",code);
        LogUtil.e("wj","map:"+map);
        Map<String, String> header = new HashMap<>();
        header.put("token",FineStayApplication.getToken());
        header.put("Device","ANDROID");
        new OkHttpRequest.Builder().url(url).headers(header).params(map).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request only dismisses the dialog, so the user sees no message and can
                // press again.
                dialog.dismissDialog();

            }

            @Override
            public void onResponse(String response) {
                dialog.dismissDialog();
                LogUtil.e("wj","response:"+response);
                JsonParser jp = new JsonParser();
                JsonElement result = jp.parse(response);
                JsonObject object = result.getAsJsonObject();
                boolean success = object.get("success").getAsBoolean();
                // The host gets the same tele and code passed in here, and only after the server
                // reports success.
                if (success){
                    if (getActivity() instanceof FOldBtnClickListener){
                        ((FOldBtnClickListener)getActivity()).onFOldBtnClick(tele,code);
                    }
                }else {
                    // A success of false shows a fixed toast and ignores any message field the
                    // server sent.
                    Toast.makeText(getContext(),"验证码无效",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Asks the server to send a code to the current number, like the new-number fragment but
     * tagged changeHpNo, and shows no progress dialog.
     */
    private void postCode(String phone){
        String url = UrlConfig.GET_CODE+phone;
        LogUtil.e("wj",url);
        Map<String, String> map = new HashMap<String, String>();
        map.put("hpNo",phone);
        map.put("type","changeHpNo");
        Map<String, String> header = new HashMap<>();
        header.put("token", FineStayApplication.getToken());
        header.put("Device", "ANDROID");
        LogUtil.e("wj","map:"+map);
        new OkHttpRequest.Builder().url(url).headers(header).params(map).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getContext(),"获取验证码失败!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String string) {
                LogUtil.e("wj","result:"+string);
                // Parse problems such as a non-JSON body, and anything else thrown, including a
                // missing success key, are caught and only printed, so no toast appears.
                try {
                    JsonParser jp = new JsonParser();
                    JsonElement result = jp.parse(string);
                    JsonObject object = result.getAsJsonObject();
                    boolean sucess = object.get("success").getAsBoolean();
                    // Only a failure is reported, using the server's message; success needs no
                    // action because the countdown already started in send.
                    if (!sucess){
                        Toast.makeText(getContext(),object.get("message").getAsString(),Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }
}
