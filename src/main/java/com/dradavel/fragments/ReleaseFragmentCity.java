/*
 * Collects a city name. The button is enabled only while the field holds text, and a tap checks
 * the name with CheckUtil.isCity. A rejected name shows a toast; an accepted one goes to the host
 * activity if that activity implements FTwoBtnClickListener.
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
 * 城市
 */
public class ReleaseFragmentCity extends Fragment {
    @Bind(R.id.et_city)
    EditText cityET;
    @Bind(R.id.btn)
    Button button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_release_fragment_city, container, false);
        ButterKnife.bind(this, view);
        cityET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the field disables the button again; e.g.
                // typing one character enables it, and deleting it disables it.
                if (cityET.getText().toString().length() > 0) {
                    button.setBackgroundResource(R.drawable.bg_release_btn_selector);
                    button.setEnabled(true);
                } else {
                    button.setBackgroundResource(R.drawable.bg_btn_rect_none);
                    button.setEnabled(false);
                }
            }
        });
        return view;
    }

    @OnClick(R.id.btn)
    public void click() {
        String city = cityET.getText().toString();
        // Validation happens on click, not while typing, so the enabled button can still be tapped
        // with text that fails the check.
        if (!CheckUtil.isCity(city)) {
            LoadingUtil.showToast(getContext(), "城市名为2-5个中文字符");
        } else if (getActivity() instanceof FTwoBtnClickListener) {
            ((FTwoBtnClickListener) getActivity()).onFTwoBtnClick(cityET.getText().toString());
        }
    }

    /**
     * Host activities implement this to receive the validated city; with an activity that doesn't,
     * a tap does nothing beyond validation.
     */
    public interface FTwoBtnClickListener {
        void onFTwoBtnClick(String city);
    }
}
