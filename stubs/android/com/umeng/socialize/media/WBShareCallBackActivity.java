// Stand-in for the Umeng Social SDK's Sina Weibo callback activity (no registry serves it): a
// plain Activity, nothing comes back from Weibo here.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
