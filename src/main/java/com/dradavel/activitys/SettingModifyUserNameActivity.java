/*
 * Set-username screen built on the real-name layout. The text watcher keeps the submit button
 * enabled only while the field has text, and a click on the enabled button runs httpPost. httpPost
 * checks the name with CheckUtil.isUserName and posts it as "userName". On success it stores the
 * name under the "username" preference, returns it to the caller with result code 1 and closes. An
 * invalid name only shows the rule as a toast, and nothing is sent.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradavel.R;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CheckUtil;
import com.dradavel.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置用户名 (only while none is set). Posts it to UrlConfig.EDIT_USERNAME and, on success, saves it
 * locally and finishes with result code 1 and the "username" extra that UserSettingActivity reads.
 */
public class SettingModifyUserNameActivity extends BaseActivity {

    private EditText nameET;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // same views as the real-name screen
        setContentView(R.layout.activity_setting_modify_name);
        ((TextView) findViewById(R.id.tv_title)).setText("设置用户名");
        nameET = (EditText) findViewById(R.id.et_name);
        nameET.setHint("请输入用户名");
        button = (Button) findViewById(R.id.btn);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored unless the text watcher has enabled the button, so an empty
                // field never reaches httpPost.
                if (button.isEnabled()) {
                    httpPost();
                }
            }
        });
        nameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-checks the whole field: typing the first character swaps in the
                // active background and enables the button, and deleting the last one restores the
                // inactive background and disables it.
                if (nameET.getText().toString().length() > 0) {
                    button.setBackgroundResource(R.drawable.bg_release_btn_selector);
                    button.setEnabled(true);
                } else {
                    button.setBackgroundResource(R.drawable.bg_btn_rect_none);
                    button.setEnabled(false);
                }
            }
        });
    }

    private void httpPost() {
        // Declared final so the success Runnable stores and returns exactly the name that was
        // validated and sent, even if the field is edited while the request is in flight.
        final String username = nameET.getText().toString();
        if (!CheckUtil.isUserName(username)) {
            Toast.makeText(this, "用户名为1-20位字母、数字或汉字，且不能以数字开头", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userName", username);
        postForm(UrlConfig.EDIT_USERNAME, map, getString(R.string.s_faild), new Runnable() {
            @Override
            public void run() {
                PreferenceUtils.setPreString(SettingModifyUserNameActivity.this, "username", username);
                Toast.makeText(SettingModifyUserNameActivity.this, getString(R.string.s_sucess), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("username", username);
                setResult(1, intent);
                finish();
            }
        });
    }
}
