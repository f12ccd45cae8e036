/*
 * Holds the contact step of a multi-step release form: name, phone and email fields plus a commit
 * button. Text watchers on the three fields keep one filled flag per field. They enable the
 * button, with its active background, only once all three flags are true, and emptying any field
 * disables it. onCreateView attaches the watchers and then prefills saved values. A click runs
 * next, which validates through CheckUtil and hands the three strings to the hosting activity if
 * it implements FFSevenBtnClickListener.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.util.CheckUtil;
import com.dradavel.util.PreferenceUtils;

/**
 * 功能简述：发布第七步：联系信息
 */
public class ReleaseFragmentConnect extends Fragment {

    @Bind(R.id.et_name)
    EditText nameET;
    @Bind(R.id.et_tele)
    EditText teleET;
    @Bind(R.id.et_emai)
    EditText emailET;
    @Bind(R.id.btn_commit)
    Button button;
    /**
     * Each flag is true while its field is non-empty.
     */
    private boolean nameFilled=false;
    private boolean emailFilled=false;
    private boolean teleFilled=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_release_fragment_connect,container,false);
        ButterKnife.bind(this,view);
        nameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The enable check runs only when a field becomes filled. If the name is typed
                // first while phone and email are empty, the button stays disabled until the last
                // of the three is filled, in whatever order.
                if(nameET.getText().toString().length()>0){
                    nameFilled=true;
                    if(nameFilled&&emailFilled&&teleFilled){
                        button.setBackgroundResource(R.drawable.bg_release_btn_selector);
                        button.setEnabled(true);
                    }
                }else{
                    // Clearing any one field disables the button at once, whatever the other two
                    // flags say.
                    nameFilled=false;
                    button.setBackgroundResource(R.drawable.bg_btn_rect_none);
                    button.setEnabled(false);
                }

            }
        });
        teleET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the name watcher, applied to the phone field's flag.
                if(teleET.getText().toString().length()>0){
                    teleFilled=true;
                    if(nameFilled&&emailFilled&&teleFilled){
                        button.setBackgroundResource(R.drawable.bg_release_btn_selector);
                        button.setEnabled(true);
                    }
                }else{
                    teleFilled=false;
                    button.setBackgroundResource(R.drawable.bg_btn_rect_none);
                    button.setEnabled(false);
                }

            }
        });
        emailET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the email field; its length check counts spaces, although next
                // trims the email before validating.
                if(emailET.getText().toString().length()>0){
                    emailFilled=true;
                    if(nameFilled&&emailFilled&&teleFilled){
                        button.setBackgroundResource(R.drawable.bg_release_btn_selector);
                        button.setEnabled(true);
                    }
                }else{
                    emailFilled=false;
                    button.setBackgroundResource(R.drawable.bg_btn_rect_none);
                    button.setEnabled(false);
                }

            }
        });
        // These fills run after the watchers are attached, so each saved value sets its flag and
        // can enable the button with no typing.
        if(FineStayApplication.getUserTel()!=null){
            teleET.setText(FineStayApplication.getUserTel());
        }
        // Each preference is read twice, once for the null check and once for the value. The null
        // default means an unset key leaves the field as inflated.
        if(PreferenceUtils.getPreString(getContext(),"email",null)!=null){
            emailET.setText(PreferenceUtils.getPreString(getContext(),"email",null));
        }
        if(PreferenceUtils.getPreString(getContext(),"name",null)!=null){
            nameET.setText(PreferenceUtils.getPreString(getContext(),"name",null));
        }

        return view;
    }
    @OnClick(R.id.btn_commit)
    public void next(){
        // Name and phone are passed untrimmed, so surrounding spaces reach the CheckUtil checks
        // and the activity; only the email is trimmed.
        String name=nameET.getText().toString();
        String tele=teleET.getText().toString();
        String email=emailET.getText().toString().trim();
        // Checks run in field order and stop at the first failure, so at most one toast shows per
        // click. The activity is told nothing until all three pass.
        if(!CheckUtil.isName(name)){
            Toast.makeText(getContext(),"真实姓名为2-10个中文字符",Toast.LENGTH_SHORT).show();
        }else if(!CheckUtil.isMobileNo(tele)){
            Toast.makeText(getContext(),"手机号格式错误!",Toast.LENGTH_SHORT).show();
        }else if(!CheckUtil.isEmail(email)){
            Toast.makeText(getContext(),"邮箱格式错误!",Toast.LENGTH_SHORT).show();
        } else if(getActivity() instanceof FFSevenBtnClickListener){
            ((FFSevenBtnClickListener)getActivity()).onFSevenBtnClick(name,tele,email);
        }
    }

    /**
     * Implemented by the hosting activity to receive the validated name, phone and trimmed email;
     * if the activity does not implement it, a valid click does nothing.
     */
    public interface FFSevenBtnClickListener{
        void onFSevenBtnClick(String name,String tele,String email);
    }

}
