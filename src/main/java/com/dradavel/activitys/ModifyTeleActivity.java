/*
 * Shows the phone-number change screen. onCreate sets the layout, binds the views, then sets the
 * title from a string resource. The back button finishes the activity.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.R;

/**
 * 修改电话界面
 */
public class ModifyTeleActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView titelTV;
    @Bind(R.id.et_tele)
    EditText teleET;
    @Bind(R.id.et_code)
    EditText codeET;
    @Bind(R.id.btn_send)
    Button sendBtn;
    @Bind(R.id.btn_bind)
    Button bindBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_tele);
        // Binding must come before initview, because initview reads titelTV.
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        titelTV.setText(getResources().getString(R.string.modify_title));
    }

    /**
     * The generated binder attaches this method to ib_back's clicks.
     */
    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }
}
