/*
 * Change-password screen: the submit button runs httpPost with both fields, and the back button
 * closes the screen. httpPost checks in order: both fields must be non-empty, then the new
 * password must pass CheckUtil.isPwd. The old password is only checked for being non-empty. A
 * failing check shows a toast and sends nothing.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradavel.R;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CheckUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码: the old password and a new one (same rule as registration) are posted to
 * UrlConfig.EDIT_PASSWORD; the screen closes on success.
 */
public class SettingModifyPwd extends BaseActivity implements View.OnClickListener {

    private EditText oldPwdET;
    private EditText pwdET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_modify_pwd);
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        oldPwdET = (EditText) findViewById(R.id.et_old);
        pwdET = (EditText) findViewById(R.id.et_pwd);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, so any view other than R.id.btn is treated as back.
        if (v.getId() == R.id.btn) {
            httpPost(oldPwdET.getText().toString(), pwdET.getText().toString());
        } else {
            finish();
        }
    }

    private void httpPost(String oldPwd, String pwd) {
        if ("".equals(oldPwd) || "".equals(pwd)) {
            Toast.makeText(this, getString(R.string.empt_pwd), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CheckUtil.isPwd(pwd)) {
            Toast.makeText(this, "请输入6-20位字母或数字", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPwd);
        map.put("password", pwd);
        // The success Runnable shows the confirmation toast before finishing; a failed request
        // uses R.string.s_faild as its message.
        postForm(UrlConfig.EDIT_PASSWORD, map, getString(R.string.s_faild), new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SettingModifyPwd.this, getString(R.string.modify_sucess), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
