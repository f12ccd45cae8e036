/*
 * Shows the orders fetched with orderStatusId set to Config.ORDER_NO_PAY, and reloads them each
 * time the fragment becomes visible to the user and whenever the detail or cancel screen returns.
 * The adapter's callbacks start two paths. Commit opens OrderSucessActivity with the order and
 * payment numbers. Cancel runs httpCancel, which fetches a refund amount and shows a
 * CancelOrderDialog whose confirm button calls httpConfirmCancel. mDatas is the list given to the
 * adapter, and cancelOrderDialog is shared between the two cancel steps.
 */
package com.dradavel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.activitys.CancelOrderActivity;
import com.dradavel.activitys.OrderDetailActivity;
import com.dradavel.activitys.OrderSucessActivity;
import com.dradavel.adapters.OrderListAdapter;
import com.dradavel.bean.OrderInfo;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.dialogs.CancelOrderDialog;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoPayOrdersFragment extends Fragment {
    @Bind(R.id.lv_orders)
    ListView orderLV;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLayout;
    /**
     * Changed only in place and never reassigned; each change is followed by notifyDataSetChanged
     * on the adapter built from it.
     */
    private List<OrderInfo> mDatas = new ArrayList<>();
    private OrderListAdapter mAdapter;
    /**
     * Set by the latest successful httpCancel response and dismissed by httpConfirmCancel once the
     * cancel succeeds; confirm can only come from this dialog, so it is set by then.
     */
    private CancelOrderDialog cancelOrderDialog;
    private LoadingUtil loadingUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Binding must come before orderLV is used below, since the bound fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        loadingUtil = new LoadingUtil(getContext());
        mAdapter = new OrderListAdapter(getContext(), mDatas);
        orderLV.setAdapter(mAdapter);

        orderLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // position indexes mDatas directly; request code 5 makes onActivityResult refetch
                // the list when the detail screen returns.
                intent.putExtra("orderNo", mDatas.get(position).getOrderNo());
                startActivityForResult(intent, 5);
            }
        });

        mAdapter.setCancelListener(new OrderListAdapter.CancelListener() {
            @Override
            public void cancel(String orderNo, int position) {
                // The row position is not used and no row is removed here; the list changes only
                // when it is refetched after CancelOrderActivity returns with code 2.
                httpCancel(orderNo);
            }
        });

        mAdapter.setCommitListener(new OrderListAdapter.CommitListener() {
            @Override
            public void commit(OrderInfo orderInfo) {
                Intent intent = new Intent(getContext(), OrderSucessActivity.class);
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                intent.putExtra("paymentOrderNo", orderInfo.getPaymentOrderNo());
                // Started without a request code, so coming back from this screen does not reload
                // the list.
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the view exists, so a hint that arrives before onCreateView
        // does not fetch and does not touch the unbound emptyLayout view.
        if (isVisible()) {
            if (isVisibleToUser) {
                LogUtil.e("wj", "setUserVisibleHint:NoPayOrdersFragment");
                // Emptying the list before the request keeps old rows from showing while it loads;
                // a successful response clears it again anyway.
                if (mDatas.size() > 0) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                httpGet();
            } else {
                // On becoming hidden with nothing loaded, only the empty layout is shown; the list
                // view's visibility is left as it is.
                if (mDatas.size() == 0)
                    emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored: code 2 (back from CancelOrderActivity) and code 5 (back
        // from OrderDetailActivity) both just refetch, whatever the outcome.
        switch (requestCode) {
            case 2:
                LogUtil.e("wj", "AllOrderFragment回调2");
                httpGet();
                break;

            case 5:
                LogUtil.e("wj", "AllOrderFragment回调5");
                httpGet();
                break;

        }
    }


    private void httpGet() {
        loadingUtil.showDialog();
        // Only the first 20 orders are requested, since no page index is sent; the token from
        // FineStayApplication and a fixed Device value go as headers.
        String url = UrlConfig.ORDER_LIST + "?pageSize=20&orderStatusId=" + Config.ORDER_NO_PAY;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> map = new HashMap<>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");
        LogUtil.e("wj", map.keySet().toString());
        new OkHttpRequest.Builder().url(url)
                .headers(map)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtil.e("wj", "error:" + e.toString());
                        // The null check guards a field set in onCreateView; on error only the
                        // dialog is closed, and the rows and visibilities stay as they were.
                        if (loadingUtil != null)
                            loadingUtil.dissmissDialog();

                    }

                    @Override
                    public void onResponse(String response) {
                        if (loadingUtil != null)
                            loadingUtil.dissmissDialog();

                        LogUtil.e("wj", "response:" + response);
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<OrderInfo>>() {
                            }.getType();
                            JsonParser parser = new JsonParser();
                            // The body is read as a JSON object with a boolean success, and
                            // pageData is then mapped to OrderInfo objects through the TypeToken's
                            // List<OrderInfo> type.
                            JsonObject object = parser.parse(response).getAsJsonObject();
                            boolean sucess = object.get("success").getAsBoolean();
                            if (sucess) {
                                JsonArray array = object.get("pageData").getAsJsonArray();
                                List<OrderInfo> orderList = gson.fromJson(array, type);
                                // Clearing before adding makes each successful response replace
                                // the list, e.g. 3 rows shown and 2 orders returned leaves 2 rows.
                                mDatas.clear();

                                // Exactly one of orderLV and emptyLayout ends up visible, chosen
                                // by whether any orders came back.
                                if (orderList.size() > 0) {
                                    mDatas.addAll(0, orderList);
                                    mAdapter.notifyDataSetChanged();
                                    emptyLayout.setVisibility(View.GONE);
                                    orderLV.setVisibility(View.VISIBLE);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                    orderLV.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // With success false the empty layout is shown, but the list view
                                // and mDatas keep their current state.
                                emptyLayout.setVisibility(View.VISIBLE);
                                String message = object.get("message").getAsString();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void httpCancel(final String orderId) {
        // The order id is appended directly to CANCEL_ORDER, and the request goes out without the
        // token or Device headers.
        String url = UrlConfig.CANCEL_ORDER + orderId;
        LogUtil.e("wj", "url:" + url);
        new OkHttpRequest.Builder().url(url)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("wj", "respons:" + response);
                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(response).getAsJsonObject();
                            boolean success = json.get("success").getAsBoolean();
                            if (success) {
                                JsonObject data = json.get("data").getAsJsonObject();
                                JsonElement refund = data.get("refund");
                                // A missing or JSON-null refund gives a dialog with an empty
                                // message; otherwise the amount is shown through intValue, which
                                // drops the fraction, so 12.80 shows as 12.
                                if (refund == null || refund.isJsonNull()) {
                                    cancelOrderDialog = new CancelOrderDialog(getContext(), R.style.MyProgressDialog, "");
                                } else {
                                    BigDecimal returnMoney = data.get("refund").getAsBigDecimal();
                                    cancelOrderDialog = new CancelOrderDialog(getContext(), R.style.MyProgressDialog, "退款金额为:" + returnMoney.intValue() + "元");
                                }
                                cancelOrderDialog.show();

                                // The listener is attached after show(). Confirming posts the same
                                // order id to httpConfirmCancel.
                                cancelOrderDialog.setCancelOrderListener(new CancelOrderDialog.CancelOrderListener() {
                                    @Override
                                    public void cancel() {
                                        LogUtil.e("wj", "orderId:" + orderId);
                                        httpConfirmCancel(orderId);
                                    }
                                });
                            } else Toast.makeText(getContext(), "获取退款金额失败!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // Any parse failure, such as a missing data object, ends in the same
                            // failure toast as success false.
                            e.printStackTrace();
                            Toast.makeText(getContext(), "获取退款金额失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void httpConfirmCancel(String orderNo) {
        // Unlike httpCancel, this step POSTs orderNo as a form parameter and sends the token and
        // Device headers.
        String url = UrlConfig.CANCEL_ORDRE_1;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", FineStayApplication.getToken());
        headers.put("Device", "ANDROID");
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        LogUtil.e("wj", "map:" + headers.keySet());
        new OkHttpRequest.Builder().url(url)
                .headers(headers)
                .params(params)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("wj", "response:" + response);
                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(response).getAsJsonObject();
                            boolean success = json.get("success").getAsBoolean();

                            if (success) {
                                // Request code 2 makes onActivityResult refetch the list once
                                // CancelOrderActivity returns; the dialog is dismissed only on
                                // success, so on failure or error it stays open.
                                Intent intent = new Intent(getContext(), CancelOrderActivity.class);
                                startActivityForResult(intent, 2);
                                cancelOrderDialog.dismiss();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
