/*
 * Lets the user create or rename an invoice title and sends it to the server. The mode comes from
 * the intent: an int extra "id" other than -1 selects edit mode and pre-fills the text from the
 * "title" extra; otherwise the screen adds a new title. addInvoice checks the text and routes to
 * httpUpdate or httpAdd. Each of these posts the title while a progress dialog is shown and closes
 * the screen when the JSON reply has success true.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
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
 * 添加发票抬头
 */
public class UserAddInvoiceActivity extends AppCompatActivity {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.et_invoice)
    EditText invoiceET;
    @Bind(R.id.ib_setting)
    ImageView settingIV;
    /**
     * invoiceTitle holds the text as typed, while title is the value passed in for editing.
     */
    private String invoiceTitle, title;
    private MyProgressDialogUtils dialogUtils;
    /**
     * -1 means add mode; any other value is the id of the title being edited.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_add_invoice);
        ButterKnife.bind(this);
        // A missing "id" extra yields the default -1, so opening the screen without extras means
        // add mode.
        id = getIntent().getIntExtra("id", -1);
        title = getIntent().getStringExtra("title");
        if (-1 != id) {
            titleTV.setText("编辑发票抬头");
            invoiceET.setText(title);
        } else {
            titleTV.setText("新增发票抬头");
        }
        dialogUtils = new MyProgressDialogUtils(this);
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.add)
    public void addInvoice() {
        // Only the checks use the trimmed text; the stored value keeps its spaces, so " Ab "
        // passes and is posted as " Ab ".
        invoiceTitle = invoiceET.getText().toString();
        if ("".equals(invoiceTitle.trim())) {
            Toast.makeText(this, "请输入发票抬头！", Toast.LENGTH_SHORT).show();
        } else if (invoiceTitle.trim().length() > 40) {
            Toast.makeText(this, "很抱歉，您输入的发票抬头名称过长！", Toast.LENGTH_SHORT).show();
        } else if (-1 != id) {
            httpUpdate();
        } else {
            httpAdd();
        }
    }

    /*新增发票抬头*/
    private void httpAdd() {
        String url = UrlConfig.ADD_INVOICE;
        LogUtil.e("wj", "url:" + url);
        dialogUtils.showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("invoiceTitle", invoiceTitle);
        // The token and Device headers are built here, whereas httpUpdate uses
        // CommonUtils.getHeader().
        Map<String, String> header = new HashMap<>();
        header.put("token", FineStayApplication.getToken());
        header.put("Device", "ANDROID");
        new OkHttpRequest.Builder()
                .url(url).params(map).headers(header).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request only closes the dialog; no message is shown and the typed text
                // stays.
                dialogUtils.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                dialogUtils.dismissDialog();
                LogUtil.e("wj", "response:" + response);
                try {
                    // A malformed reply, or one missing "success" or "message", ends in the catch,
                    // which prints the trace and leaves the screen open.
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if (success) {
                        Toast.makeText(UserAddInvoiceActivity.this, "新增发票抬头成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        String message = jsonObject.get("message").getAsString();
                        Toast.makeText(UserAddInvoiceActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*编辑发票抬头*/
    private void httpUpdate() {
        String url = UrlConfig.EDIT_INVOICE;
        LogUtil.e("wj", "url:" + url);
        dialogUtils.showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("invoiceTitle", invoiceTitle);
        // The id is sent as a decimal string, so 7 becomes "7".
        map.put("invoiceTitleId", "" + id);
        new OkHttpRequest.Builder()
                .url(url).params(map).headers(CommonUtils.getHeader()).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dialogUtils.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                dialogUtils.dismissDialog();
                LogUtil.e("wj", "response:" + response);
                try {
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if (success) {
                        // Success shows a toast and closes the screen; a failure shows the
                        // server's message instead.
                        Toast.makeText(UserAddInvoiceActivity.this, "修改发票抬头成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        String message = jsonObject.get("message").getAsString();
                        Toast.makeText(UserAddInvoiceActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
