/*
 * Reports a failed payment using the values OrderSucessActivity puts in its intent: order number,
 * price text, time and a numeric payType that the switch turns into a channel label. Its two
 * buttons either return to the previous screen or open StayInfoActivity.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.R;

/*
支付失败界面
 */
public class PayFaildActivity extends AppCompatActivity {


    @Bind(R.id.ib_back)
    ImageView backIB;
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tv_pay_time)
    TextView timeTV;
    @Bind(R.id.tv_pay_money)
    TextView priceTV;
    @Bind(R.id.pay_type_value)
    TextView payTypeTV;
    @Bind(R.id.pay_order_value)
    TextView orderNoTV;

    private String orderNo;
    private String price;
    private String orderDate;
    private int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_faild);
        ButterKnife.bind(this);
        orderNo = getIntent().getStringExtra("orderNo");
        price = getIntent().getStringExtra("price");
        orderDate = getIntent().getStringExtra("orderDate");
        // -1 is the default when the extra is absent. It matches no case below, so the channel
        // label keeps its layout text.
        payType = getIntent().getIntExtra("payType", -1);
        // With the back icon hidden, the two buttons and the system back key are the ways to
        // leave.
        backIB.setVisibility(View.GONE);
        titleTV.setText(getString(R.string.pay_resulet));
        orderNoTV.setText(orderNo);
        timeTV.setText(orderDate);
        priceTV.setText(price);
        switch (payType) {
            case 0:
                payTypeTV.setText("支付宝");
                break;
            case 1:
                payTypeTV.setText("银联支付");
                break;
            case 5:
                payTypeTV.setText("微信支付");
                break;
        }
    }

    @OnClick(R.id.btn_order)
    public void toDetail() {
        finish();
    }

    @OnClick(R.id.btn_look)
    public void toResource() {
        Intent intent = new Intent(this, StayInfoActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing StayInfoActivity in the
        // task before it is shown.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
