/*
 * Holds the step where the stay name is typed. A text watcher enables the next button, with its
 * active background, only while the field has text. A click runs next, which checks the name with
 * CheckUtil.isStayName and then either shows a toast or hands the text to the hosting activity
 * through FThreeBtnClickListener.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.R;
import com.dradavel.util.CheckUtil;
import com.dradavel.util.LoadingUtil;

/**
 * 功能简述：发布第三步：输入楼盘名称
 */
public class ReleaseFragmentStayName extends Fragment {

    @Bind(R.id.et_city)
    EditText stayNameET;
    @Bind(R.id.btn_next)
    Button btn;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_release_fragment_stay,container,false);
        ButterKnife.bind(this,view);
        stayNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button, including text that the CheckUtil rule
                // later rejects, so the length and character check happens only on click.
                if(stayNameET.getText().toString().length()>0){
                    btn.setBackgroundResource(R.drawable.bg_release_btn_selector);
                    btn.setEnabled(true);
                }else{
                    btn.setBackgroundResource(R.drawable.bg_btn_rect_none);
                    btn.setEnabled(false);
                }

            }
        });
        return view;
    }
    @OnClick(R.id.btn_next)
    public void next(){
        String stayName=stayNameET.getText().toString();
        // Validation runs on the untrimmed text, and the activity receives that text as read again
        // from the field.
        if(!CheckUtil.isStayName(stayName)){
            LoadingUtil.showToast(getContext(),"楼盘名称为1-20个中英文字符");
        }else if(getActivity() instanceof FThreeBtnClickListener){
            ((FThreeBtnClickListener)getActivity()).onFThreeBtnClick(stayNameET.getText().toString());
        }
    }

    /**
     * Implemented by the host activity; if it is absent, a click with a valid name is ignored.
     */
    public interface FThreeBtnClickListener{
        void onFThreeBtnClick(String stayName);
    }

}
