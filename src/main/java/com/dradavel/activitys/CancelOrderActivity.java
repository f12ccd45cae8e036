/*
 * Result screen shown after an order is cancelled. Its only action is to close, and the back
 * button and the confirm button both do that through one shared listener.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dradavel.R;

/**
 * 取消订单结果页: opened for result after a successful cancel; the caller reloads on return.
 */
public class CancelOrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.title_refuned));
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.ib_back).setOnClickListener(back);
        findViewById(R.id.btn_commit).setOnClickListener(back);
    }
}
