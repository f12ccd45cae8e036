package com.dradavel.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradavel.R;

/**
 * 邮箱绑定成功. Opened for result by SettingEmailSucessActivity, which passes the email up on any
 * return, so this screen only has to close.
 */
public class BindEmailSucessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email_sucess);
        ((TextView) findViewById(R.id.tv_title)).setText("绑定成功");
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
