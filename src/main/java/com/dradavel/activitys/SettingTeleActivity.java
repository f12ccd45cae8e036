/*
 * Hosts the two-step phone change in R.id.fl_layout and carries the first step's verification code
 * into the second. The old-number fragment calls onFOldBtnClick, which stores that code in oldCode
 * and swaps in the new-number fragment. That fragment calls onFNewBtnClick, which posts the new
 * number with both codes. On success the application-wide phone number is updated before the
 * result is returned.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.config.UrlConfig;
import com.dradavel.fragments.UserChangeTeleNewFragment;
import com.dradavel.fragments.UserChangeTeleOldFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号, two steps: UserChangeTeleOldFragment verifies a code sent to the current number, then
 * UserChangeTeleNewFragment gives the new number and its code, which are posted to
 * UrlConfig.EDIT_HPNO. On success finishes with result code 3 and the "tele" extra.
 */
public class SettingTeleActivity extends BaseActivity implements
        UserChangeTeleOldFragment.FOldBtnClickListener, UserChangeTeleNewFragment.FNewBtnClickListener {

    /**
     * Code confirmed for the current number; it stays null until the first step calls back and is
     * sent as "oldVerificationCode" in the final request.
     */
    private String oldCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_tele);
        ((TextView) findViewById(R.id.tv_title)).setText("修改手机号");
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only a fresh start adds the first fragment; after recreation the fragment manager
        // restores the current one, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_layout, new UserChangeTeleOldFragment()).commit();
        }
    }

    /**
     * 旧手机号验证通过, 进入第二步
     */
    @Override
    public void onFOldBtnClick(String phone, String code) {
        oldCode = code;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_layout, new UserChangeTeleNewFragment()).commit();
    }

    @Override
    public void onFNewBtnClick(final String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("hpNo", phone);
        map.put("verificationCode", code);
        map.put("oldVerificationCode", oldCode);
        postForm(UrlConfig.EDIT_HPNO, map, getString(R.string.s_faild), new Runnable() {
            @Override
            public void run() {
                FineStayApplication.setUserTel(phone);
                Toast.makeText(SettingTeleActivity.this, getString(R.string.modify_sucess), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("tele", phone);
                setResult(3, intent);
                finish();
            }
        });
    }
}
