/*
 * Shows an about screen with a title and the app version. Tapping privacy, service or declare
 * opens StayAboutWebActivity with an integer "url" extra, and back closes the screen.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.R;
import com.dradavel.util.CommonUtils;

public class StayAboutActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tv_version)
    TextView codeTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_about);
        // Must come after setContentView so the views exist, and before the text fields are used,
        // because it fills them.
        ButterKnife.bind(this);
        titleTV.setText(getString(R.string.ablout));
        // For example, a versionName of "1.2.0" is shown as "1.2.0版本".
        codeTV.setText(CommonUtils.getVersionInfo(this).versionName + "版本");
    }

    @OnClick(R.id.privacy)
    public void privacy() {
        Intent intent = new Intent(this, StayAboutWebActivity.class);
        // The extra is an int code rather than an address: privacy sends 1, service 2 and declare
        // 3.
        intent.putExtra("url", 1);
        startActivity(intent);
    }

    @OnClick(R.id.service)
    public void service() {
        Intent intent = new Intent(this, StayAboutWebActivity.class);
        intent.putExtra("url", 2);
        startActivity(intent);
    }

    @OnClick(R.id.declare)
    public void declare() {
        Intent intent = new Intent(this, StayAboutWebActivity.class);
        intent.putExtra("url", 3);
        startActivity(intent);
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }
}
