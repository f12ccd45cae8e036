/*
 * Lets a user request an invoice for an order. The order number comes from the launching intent,
 * and the user picks an invoice title and a delivery address on two selection screens. Each pick
 * returns through onActivityResult, which fills the matching row, stores the chosen id and calls
 * isClick. isClick enables the submit button once both picks are present. Submitting posts the
 * order number, address id and title id, and on a "success" reply it opens InvoiceInfoActivity
 * with the same order number.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradavel.R;
import com.dradavel.bean.InvoiceBean;
import com.dradavel.bean.UserAddressBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LogUtil;
import com.dradavel.util.MyProgressDialogUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:索要发票
 */
public class UserGetInvoiceActivity extends AppCompatActivity {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tab_address)
    TextView tabAddressTV;
    @Bind(R.id.tab_invoice)
    TextView tabInvoiceTV;
    @Bind(R.id.tab_invoice_select)
    TextView invoiceSelectTV;
    @Bind(R.id.tab_address_select)
    TextView addressSelectTV;
    @Bind(R.id.tv_invoice_name)
    TextView invoiceNameTV;
    @Bind(R.id.address_rl)
    RelativeLayout addressRL;
    @Bind(R.id.tv_receive_name)
    TextView receiveNameTV;
    @Bind(R.id.tv_receive_tele)
    TextView receiveTeleTV;
    @Bind(R.id.tv_address)
    TextView addressTV;
    @Bind(R.id.add)
    Button addBtn;
    /**
     * These flags are set to true by a pick and never reset. A later pick of the same kind only
     * replaces the stored id and the row text.
     */
    private boolean invioceSelect = false;
    private boolean addressSelect = false;
    private String orderNo;
    private String addressId;
    /**
     * Stays 0 until an invoice title is picked.
     */
    private int invoiceTitleId;
    private MyProgressDialogUtils dialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_get_invoice);
        ButterKnife.bind(this);
        titleTV.setText("索要发票");
        // getStringExtra returns null when the extra is absent, and that null is later put into
        // the request params unchanged.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch reads resultCode because both pickers are started with request code 0, so
        // requestCode cannot tell them apart. Result 0 is read as an invoice title and 1 as an
        // address. A cancelled picker also returns 0 (RESULT_CANCELED), normally with null data,
        // which the null check skips.
        switch (resultCode) {
            case 0:
                if (data != null) {
                    invioceSelect = true;
                    // Expects the returned extras to hold a serializable InvoiceBean under
                    // "invoice".
                    InvoiceBean bean = (InvoiceBean) data.getExtras().getSerializable("invoice");
                    invoiceTitleId = bean.getInvoiceTitleId();
                    invoiceNameTV.setVisibility(View.VISIBLE);
                    invoiceSelectTV.setVisibility(View.GONE);
                    tabInvoiceTV.setTextColor(getResources().getColor(R.color.dark_text_0));
                    // The tab label is darkened and set to 15sp to mark this step as done.
                    tabInvoiceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    invoiceNameTV.setText(bean.getInvoiceTitle());
                    isClick();
                }

                break;

            case 1:
                if (data != null) {
                    addressSelect = true;
                    UserAddressBean addressBean = (UserAddressBean) data.getExtras().getSerializable("address");
                    addressId = addressBean.getAddressId();
                    addressRL.setVisibility(View.VISIBLE);
                    addressSelectTV.setVisibility(View.GONE);
                    tabAddressTV.setTextColor(getResources().getColor(R.color.dark_text_0));
                    tabAddressTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    receiveNameTV.setText(addressBean.getReceiverName());
                    receiveTeleTV.setText(addressBean.getHpNo());
                    // The three parts are joined without separators, and spaces inside the local
                    // area are removed. For example, area "A B", address "12 Road" and zip
                    // "100000" give "AB12 Road100000".
                    addressTV.setText(addressBean.getLocalArea().replace(" ", "") + addressBean.getAddress() + addressBean.getZipCode());
                    isClick();
                }
                break;
        }

    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_invoice)
    public void chooseInvoice() {
        Intent intent = new Intent(this, UserSelectInvoiceActivity.class);
        // Uses request code 0, the same as chooseAddress. onActivityResult therefore tells the two
        // apart only by result code.
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.ll_address)
    public void chooseAddress() {
        Intent intent = new Intent(this, UserSelectAddressActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * The button is only ever enabled here, never disabled again, and only after both an invoice
     * title and an address have been picked.
     */
    private void isClick() {
        if (invioceSelect && addressSelect) {
            addBtn.setBackgroundResource(R.drawable.bg_release_btn_selector);
            addBtn.setEnabled(true);
        }
    }

    @OnClick(R.id.add)
    public void submit() {
        httpPost();
    }

    private void httpPost() {
        // Each submit creates a new dialog helper. The field keeps only the latest one, and the
        // callbacks dismiss that one.
        dialogUtils = new MyProgressDialogUtils(this);
        dialogUtils.showDialog();
        String url = UrlConfig.GET_INVOICE;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("addressId", addressId);
        // The int id is sent as text, so 42 becomes "42".
        params.put("invoiceTitleId", invoiceTitleId + "");
        new OkHttpRequest.Builder()

                .url(url)
                .headers(CommonUtils.getHeader())
                .params(params)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a transport error the dialog closes and the user sees no message.
                        dialogUtils.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        dialogUtils.dismissDialog();
                        LogUtil.e("wj", "response:" + response);
                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject object = parser.parse(response).getAsJsonObject();
                            boolean success = object.get("success").getAsBoolean();
                            // On failure (or a malformed reply) the dialog closes with no message. On
                            // success this screen stays open, so going back from InvoiceInfoActivity
                            // returns here.
                            if (success) {
                                Intent intent = new Intent(UserGetInvoiceActivity.this, InvoiceInfoActivity.class);
                                intent.putExtra("orderNo", orderNo);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
