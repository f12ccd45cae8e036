/*
 * A settings menu screen that sets its title, opens the address list or invoice list screen when
 * the matching row is tapped, and closes on back. It opens screens with plain startActivity, so
 * nothing comes back from them and this screen stays on the back stack beneath them.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.R;

/**
 * 个人中心---设置---常用信息
 */
public class UserSettingCommonActivity extends AppCompatActivity {

    @Bind(R.id.tv_title)
    TextView titleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_common);
        ButterKnife.bind(this);
        titleTV.setText("常用信息");
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_address)
    public void toAddress() {
        Intent intent = new Intent(UserSettingCommonActivity.this, UserAddressActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.ll_invoice)
    public void toInvoice() {
        Intent intent = new Intent(UserSettingCommonActivity.this, UserInvoiceActivity.class);
        startActivity(intent);
    }
}
