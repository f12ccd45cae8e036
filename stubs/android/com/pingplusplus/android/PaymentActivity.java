// Stand-in for the Ping++ Android SDK's PaymentActivity (no registry serves it; the manifest
// declares it and its alias <package>.wxapi.WXPayEntryActivity). There is no payment channel
// here: it answers at once RESULT_OK with pay_result "fail" (unpaid) and finishes. It never
// answers "success"; tests that need a paid order feed that result themselves.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        Log.e("wj", "PaymentActivity stand-in, charge:" + charge);
        Intent data = new Intent();
        data.putExtra("pay_result", "fail");
        data.putExtra("error_msg", "channel_unavailable");
        data.putExtra("extra_msg", "no payment channel in this build");
        setResult(RESULT_OK, data);
        finish();
    }
}
