// Stand-in for the Umeng Social SDK's WeChat callback activity (no registry serves it): a plain
// Activity, nothing comes back from WeChat here.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
