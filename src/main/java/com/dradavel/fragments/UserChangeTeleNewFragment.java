/*
 * Collects a new mobile number and a verification code, keeps the submit button enabled only while
 * both fields have text, and hands the pair to the host activity. send checks the number, starts a
 * countdown on the send view and posts a code request tagged newHpNo. click repeats the number
 * checks and calls the host only if it implements FNewBtnClickListener. The progress dialog built
 * in onCreateView is shown before the code request and dismissed in both callbacks, so
 * onCreateView must run before send.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

public class UserChangeTeleNewFragment extends Fragment {


    /**
     * The generated ViewBinder fills these fields during ButterKnife.bind in onCreateView, so they
     * are null before that call.
     */
    @Bind(R.id.et_tele)
    ClearEditText teleET;
    @Bind(R.id.et_code)
    ClearEditText codeET;
    @Bind(R.id.btn)
    Button button;
    @Bind(R.id.et_send)
    TextView sendTV;
    /**
     * Each flag is true while its field has text. The submit button is enabled only when a change
     * leaves both flags true.
     */
    private boolean teleFilled = false;
    private boolean codeFilled = false;
    /**
     * Created in onCreateView and used only by postCode, which shows it before posting and
     * dismisses it in each callback.
     */
    private MyProgressDialogUtils dialogUtils;


    public UserChangeTeleNewFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_change_tele_new, container, false);
        // Must come before the listeners are added below, because teleET, codeET and button stay
        // null until this call.
        ButterKnife.bind(this,view);
        dialogUtils = new MyProgressDialogUtils(getContext());
        teleET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field instead of s; both hold the same text after a change.
                String tel = teleET.getText().toString();
                if (tel.length()>0) {
                    teleFilled = true;
                    // Enables only when the other field is filled too; typing "1" with the code
                    // empty sets teleFilled but leaves the button as the layout or an earlier
                    // change left it.
                    if (teleFilled && codeFilled) {
                        button.setBackgroundResource(R.drawable.bg_release_btn_selector);
                        button.setEnabled(true);
                    }
                }else {
                    // Emptying either field disables the button at once, whatever the other field
                    // holds.
                    teleFilled = false;
                    button.setBackgroundResource(R.drawable.bg_btn_rect_none);
                    button.setEnabled(false);
                }
            }
        });

        codeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = codeET.getText().toString();
                if (code.length()>0) {
                    codeFilled = true;
                    if (teleFilled && codeFilled) {
                        button.setBackgroundResource(R.drawable.bg_release_btn_selector);
                        button.setEnabled(true);
                    }
                }else {
                    codeFilled = false;
                    button.setBackgroundResource(R.drawable.bg_btn_rect_none);
                    button.setEnabled(false);
                }
            }
        });
        return view;
    }
    @OnClick(R.id.et_send)
    public void send(){
        String tele = teleET.getText().toString();
        // The empty check runs first, so an empty field shows empt_name and not the invalid-number
        // message.
        if (tele.equals("")){
            Toast.makeText(getContext(),getResources().getString(R.string.empt_name),Toast.LENGTH_SHORT).show();
        }else if (!CheckUtil.isMobileNo(tele)){
            Toast.makeText(getContext(),getResources().getString(R.string.eror_tele),Toast.LENGTH_SHORT).show();
        } else {
             // A new helper is built on each valid press with arguments 60 and 1, and the
             // countdown starts before the request is sent, so it runs even if the request fails.
             CoundDownButterHelper butterHelper = new CoundDownButterHelper(sendTV,getString(R.string.re_get_code), 60, 1);
            butterHelper.startText();
            postCode(tele);
        }
    }
    @OnClick(R.id.btn)
    public void click(){
        // The code is passed as typed; only the phone is checked, because the button can be
        // enabled only while both fields have text.
        String phone = teleET.getText().toString();
        String code = codeET.getText().toString();
        if (phone.equals("")){
            Toast.makeText(getContext(),getResources().getString(R.string.empt_name),Toast.LENGTH_SHORT).show();
        }else if (!CheckUtil.isMobileNo(phone)){
            Toast.makeText(getContext(),getResources().getString(R.string.eror_tele),Toast.LENGTH_SHORT).show();
        } else {
            // If the activity does not implement the interface, the press passes silently with no
            // callback.
            if (getActivity() instanceof FNewBtnClickListener){
                ((FNewBtnClickListener)getActivity()).onFNewBtnClick(phone,code);
            }
        }
    }


    /**
     * The host activity implements this to receive the validated new number and the typed code.
     */
    public interface FNewBtnClickListener{
        void onFNewBtnClick(String phone,String code);
    }

    /**
     * Posts a request that asks for a code to be sent. The number is appended to the URL and also
     * sent as the hpNo form field, with the token and Device headers.
     */
    private void postCode(String phone){
        dialogUtils.showDialog();
        String url = UrlConfig.GET_CODE+phone;
        LogUtil.e("wj",url);
        Map<String, String> map = new HashMap<String, String>();
        map.put("hpNo",phone);
        map.put("type","newHpNo");
        Map<String, String> header = new HashMap<>();
         header.put("token", FineStayApplication.getToken());
         header.put("Device", "ANDROID");
        new OkHttpRequest.Builder().url(url).headers(header).params(map).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The dialog is dismissed before the toast, so a failed request never leaves it
                // showing.
                dialogUtils.dismissDialog();
                Toast.makeText(getContext(),"获取验证码失败!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String string) {
                dialogUtils.dismissDialog();
                LogUtil.e("wj","result:"+string);
                JsonParser jp = new JsonParser();
                JsonElement result = jp.parse(string);
                JsonObject object = result.getAsJsonObject();
                // Expects a JSON object with a boolean success; on false its message field is
                // shown, and on true nothing more happens because the countdown already started in
                // send.
                boolean sucess = object.get("success").getAsBoolean();
                if (!sucess){
                    String message = object.get("message").getAsString();
                    Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
