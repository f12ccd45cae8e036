/*
 * Shows the details of a finished payment, taken entirely from the launching Intent's extras:
 * order number, payment order number, price, order date and platform. onCreate inflates the
 * layout, binds the views, reads the extras and fills the text views. The platform code is mapped
 * to a display label. Two buttons follow: one opens the order detail screen for the same order
 * number, the other returns to MainActivity, clearing the screens stacked above it.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.R;
import com.dradavel.config.Config;
import com.dradavel.util.LoadingUtil;

/**
 * 这个界面展示 支付成功之后的内容
 */
public class PayResultActivity extends BaseActivity{

    @Bind(R.id.pay_type_value)
    TextView payTypeTV;
    @Bind(R.id.pay_order_value)
    TextView orderNoTV;
    @Bind(R.id.tv_pay_time)
    TextView timeTV;
    @Bind(R.id.tv_pay_money)
    TextView priceTV;
    @Bind(R.id.rl_content)
    RelativeLayout contentLV;
    @Bind(R.id.ib_back)
    ImageView backIB;
    @Bind(R.id.tv_title)
    TextView titleTV;

    private String paymentOrderNo;
    private String orderDate;
    private int price;
    private String payType;
    private String orderNo;
    private LoadingUtil loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_sucess);
        // Binding must come after setContentView, because the binder looks the views up in the
        // inflated layout; before this line every bound field is null.
        ButterKnife.bind(this);
        orderNo=getIntent().getStringExtra("orderNo");
        paymentOrderNo=getIntent().getStringExtra("paymentOrderNo");
        // A missing price extra falls back to 0, which is then shown as "0元".
        price=getIntent().getIntExtra("price",0);
        orderDate=getIntent().getStringExtra("orderDate");
        payType=getIntent().getStringExtra("platform");
        backIB.setVisibility(View.GONE);
        loading=new LoadingUtil(this);
        titleTV.setText(getString(R.string.pay_resulet));
        // The price is an int shown as-is with the currency suffix; for example, 120 is displayed
        // as "120元".
        priceTV.setText(price+"元");
        timeTV.setText(orderDate);
        orderNoTV.setText(orderNo);
        // Calling equals on the Config constants means a null platform extra simply matches no
        // branch. Any unmatched value leaves payTypeTV with whatever text the layout gives it.
        if (Config.ALI_MOBILE_PAY.equals(payType)||Config.ALI_PC.equals(payType)){
            payTypeTV.setText("支付宝支付");
        }else if (Config.WX_PAY.equals(payType)){
            payTypeTV.setText("微信支付");
        }else if (Config.YINLIAN_MOBILE_PAY.equals(payType)){
            payTypeTV.setText("银联支付");
        }
    }

    @OnClick(R.id.btn_order)
    public void toDetail(){
        Intent intent=new Intent(this,OrderDetailActivity.class);
        // Passes on the order number received in onCreate, so the detail screen gets null if the
        // extra was absent.
        intent.putExtra("orderNo",orderNo);
        startActivity(intent);
    }

    @OnClick(R.id.btn_look)
    public void toLook(){
        //清除当前的Activity，从新打开Activity
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, every activity above it
        // (including this one) is finished and that instance is brought to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
