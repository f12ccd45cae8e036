/*
 * Shows one of three legal pages in a WebView, chosen by the "url" int extra: the number picks the
 * heading from TITLES and is appended to UrlConfig.ABOUT_PAGE.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.config.UrlConfig;

/**
 * 关于我们里的隐私政策(1)、服务条款(2)、免责声明(3)
 */
public class StayAboutWebActivity extends AppCompatActivity {
    private static final String[] TITLES = {"隐私政策", "服务条款", "免责声明"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_about_web);
        // The extra must be 1, 2 or 3 and defaults to 1; for example, 2 gives the heading "服务条款"
        // and loads ABOUT_PAGE followed by "2".
        int url = getIntent().getIntExtra("url", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[url - 1]);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((WebView) findViewById(R.id.webView)).loadUrl(UrlConfig.ABOUT_PAGE + url);
    }
}
