/*
 * Feedback screen: the commit button trims the typed text and, if anything remains, httpPost sends
 * it as the "content" form field to UrlConfig.FEEDBACK. On success a thank-you toast appears and
 * the screen closes; on failure "提交失败" is the message used.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradavel.R;
import com.dradavel.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class SettingOpinionActivity extends BaseActivity {
    private EditText opinionET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_opinion);
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        opinionET = (EditText) findViewById(R.id.et_opinion);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming before the emptiness check means input of only spaces or line breaks is
                // rejected with a toast, and the text sent never has leading or trailing
                // whitespace.
                String content = opinionET.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(SettingOpinionActivity.this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    httpPost(content);
                }
            }
        });
    }

    //未登录时不带 token
    private void httpPost(String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        // postForm gets the failure message and the success action; this screen keeps no state of
        // its own about the request.
        postForm(UrlConfig.FEEDBACK, params, "提交失败", new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SettingOpinionActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
