/*
 * Static invitation page for hosts; its only action besides back opens ReleaseStayActivity.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dradavel.R;

/**
 * 房东邀请函: 介绍发布民宿, "立即发布" 进入发布向导
 */
public class StayLetterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_letter);
        ((TextView) findViewById(R.id.tv_title)).setText("邀请函");
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after starting the wizard removes this page from the back stack,
                // so pressing back in the wizard does not return here.
                startActivity(new Intent(StayLetterActivity.this, ReleaseStayActivity.class));
                finish();
            }
        });
    }
}
