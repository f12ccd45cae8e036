/*
 * Lets the user create a new mailing address or edit an existing one, then submits it to the
 * server. onCreate picks the mode: if the intent carries extras, the UserAddressBean under
 * "address" is loaded and the form is pre-filled; otherwise the screen is in add mode. The
 * province, city and district are held in three fields, set either from the bean's localArea or
 * from AddressDialog's callback. commit reads and checks the form, then calls httpUpdate when bean
 * is set or httpAdd when it is not. Both requests show a progress dialog, post form parameters and
 * close the screen once the JSON reply reports success.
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
import com.dradavel.bean.UserAddressBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.dialogs.AddressDialog;
import com.dradavel.util.CheckUtil;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.util.MyProgressDialogUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加邮寄地址
 */
public class UserAddAddressActivity extends AppCompatActivity {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.ib_setting)
    ImageView settingIV;
    @Bind(R.id.et_name)
    EditText nameET;
    @Bind(R.id.et_tele)
    EditText teleET;
    @Bind(R.id.et_address)
    EditText addressET;
    @Bind(R.id.et_code)
    EditText codeET;
    @Bind(R.id.tv_name)
    EditText provinceTV;
    private AddressDialog dialog;
    /**
     * Form values captured by commit and read by the HTTP methods; of the three region fields only
     * province is checked, where null means no region has been chosen yet.
     */
    private String province, city, district, name, tele, address, zipCode;
    private static String KEY = "address";
    /**
     * Set only in edit mode; commit uses it to choose the update path, and httpUpdate takes its
     * addressId.
     */
    private UserAddressBean bean;
    private MyProgressDialogUtils dialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_add_address);
        Bundle bundle = getIntent().getExtras();
        // bind has to run before the setText calls below, because it is what fills titleTV and the
        // other widget fields.
        ButterKnife.bind(this);
        if (null != bundle) {
            bean = (UserAddressBean) bundle.getSerializable(KEY);
            titleTV.setText("编辑邮寄地址");
            nameET.setText(bean.getReceiverName());
            teleET.setText(bean.getHpNo());
            addressET.setText(bean.getAddress());
            codeET.setText(bean.getZipCode());
            // localArea holds the three names separated by single spaces, so "A B C" gives
            // province A, city B and district C, shown as "A/B/C".
            String[] areaParts = bean.getLocalArea().split(" ");
            province = areaParts[0];
            city = areaParts[1];
            district = areaParts[2];
            provinceTV.setText(province + "/" + city + "/" + district);
        } else {
            titleTV.setText("新增邮寄地址");
        }
        dialogUtils = new MyProgressDialogUtils(this);
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_province)
    public void choice_province() {
        // A new dialog is built on each tap, and the three region fields change only when its
        // enter callback fires, so closing it without that keeps the earlier choice.
        dialog = new AddressDialog(UserAddAddressActivity.this, R.style.MyProgressDialog);
        dialog.show();
        dialog.setOnEnterClickListener(new AddressDialog.OnEnterClickListener() {
            @Override
            public void enter(String proviceName, String cityName, String districtName) {
                provinceTV.setText(proviceName + "/" + cityName + "/" + districtName);
                province = proviceName;
                city = cityName;
                district = districtName;
            }
        });
    }

    @OnClick(R.id.add)
    public void commit() {
        // All four values are trimmed before they are checked and before they are sent.
        name = nameET.getText().toString().trim();
        tele = teleET.getText().toString().trim();
        address = addressET.getText().toString().trim();
        zipCode = codeET.getText().toString().trim();
        // The checks run in order and only the first failure is shown; for example, an empty name
        // with a bad phone number reports just the missing name.
        if ("".equals(name)) {
            LoadingUtil.showToast(this, "请输入收件人姓名！");
        } else if (name.length() > 20) {
            LoadingUtil.showToast(this, "很抱歉，您输入的收件人姓名过长！");
        } else if (!CheckUtil.isMobileNo(tele)) {
            LoadingUtil.showToast(this, "请输入正确的手机号！");
        } else if (null == province) {
            LoadingUtil.showToast(this, "请选择省市区！");
        } else if ("".equals(address)) {
            LoadingUtil.showToast(this, "请输入详细地址！");
        } else if (address.length() > 60) {
            LoadingUtil.showToast(this, "很抱歉，您输入的详细地址名称过长！");
        } else if (!"".equals(zipCode) && zipCode.length() != 6) {
            LoadingUtil.showToast(this, "请输入正确的邮政编码！");
        } else if (null != bean) {
            httpUpdate();
        } else {
            httpAdd();
        }
    }

    /*新增邮寄地址*/
    private void httpAdd() {
        // The progress dialog opens before the request and is closed in both callbacks.
        dialogUtils.showDialog();
        String url = UrlConfig.ADD_ADDRESS;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> map = new HashMap<>();
        map.put("receiverName", name);
        map.put("hpNo", tele);
        // localArea is rebuilt in the same space-separated form that onCreate splits when editing.
        map.put("localArea", province + " " + city + " " + district);
        map.put("address", address);
        map.put("zipCode", zipCode);
        LogUtil.e("wj", "map:" + map.toString());
        // This path builds the token and Device headers itself, whereas httpUpdate takes them from
        // CommonUtils.getHeader().
        Map<String, String> header = new HashMap<>();
        header.put("token", FineStayApplication.getToken());
        header.put("Device", "ANDROID");
        new OkHttpRequest.Builder()
                .url(url).headers(header).params(map).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request only closes the progress dialog; no message is shown and the
                // form keeps its input.
                dialogUtils.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                dialogUtils.dismissDialog();
                LogUtil.e("wj", "response:" + response);
                try {
                    // A reply that is not a JSON object, or that lacks "success" or "message",
                    // falls into the catch; the stack trace is printed and the screen stays open.
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if (success) {
                        LoadingUtil.showToast(UserAddAddressActivity.this, "新增邮寄地址成功!");
                        // On success the screen closes, returning to whatever opened it.
                        finish();
                    } else {
                        String message = jsonObject.get("message").getAsString();
                        LoadingUtil.showToast(UserAddAddressActivity.this, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*编辑邮寄地址*/
    private void httpUpdate() {
        String url = UrlConfig.UPDATE_ADDRESS;
        LogUtil.e("wj", "url:" + url);
        dialogUtils.showDialog();
        Map<String, String> map = new HashMap<>();
        // addressId tells the server which stored address the other parameters replace.
        map.put("addressId", bean.getAddressId());
        map.put("receiverName", name);
        map.put("hpNo", tele);
        map.put("localArea", province + " " + city + " " + district);
        map.put("address", address);
        map.put("zipCode", zipCode);
        LogUtil.e("wj", "map:" + map.toString());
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
                        Toast.makeText(UserAddAddressActivity.this, "修改邮寄地址成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        String message = jsonObject.get("message").getAsString();
                        Toast.makeText(UserAddAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
