/*
 * Shows orders fetched with orderStatusId set to Config.ORDER_NO_STAY, twenty per page, in an
 * AutoLoadListView that asks for the next page when it needs more. index and mDatas are the shared
 * paging state. A reset clears mDatas and sets index to 1 before calling httpGet, while onLoadNext
 * increments index and httpGet appends the returned page. Rows open OrderDetailActivity, and the
 * adapter's cancel callback runs httpCancel, whose confirm dialog calls httpConfirmCancel. Both of
 * those screens are started with request code 1, which onActivityResult answers by reloading from
 * page 1.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.activitys.CancelOrderActivity;
import com.dradavel.activitys.OrderDetailActivity;
import com.dradavel.adapters.OrderListAdapter;
import com.dradavel.bean.OrderInfo;
import com.dradavel.bean.PageData;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.dialogs.CancelOrderDialog;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.views.AutoLoadListView;
import com.dradavel.views.LoadingFooter;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoStayOrdresFragment extends Fragment {
    @Bind(R.id.lv_orders)
    AutoLoadListView orderLV;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLayout;
    private List<OrderInfo> mDatas = new ArrayList<>();
    private OrderListAdapter mAdapter;
    /**
     * Set by the latest successful httpCancel response and dismissed by httpConfirmCancel after a
     * successful cancel.
     */
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Page counter, starting at 1 and sent as pageIndex. It also decides whether httpGet shows the
     * loading dialog and which footer state is set after a load.
     */
    private int index = 1;
    private LoadingUtil loadingUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        loadingUtil = new LoadingUtil(getContext());
        // Binding fills orderLV and emptyLayout, which the following lines use at once.
        ButterKnife.bind(this, view);
        mAdapter = new OrderListAdapter(getContext(), mDatas);
        orderLV.setAdapter(mAdapter);

        orderLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // position indexes mDatas directly; request code 1 makes onActivityResult reload
                // from page 1 when this screen returns.
                intent.putExtra("orderNo", mDatas.get(position).getOrderNo());
                startActivityForResult(intent, 1);
            }
        });

        mAdapter.setCancelListener(new OrderListAdapter.CancelListener() {
            @Override
            public void cancel(String orderNo, int position) {
                // The row position is ignored; rows change only when the list is reloaded after
                // CancelOrderActivity returns.
                httpCancel(orderNo);
            }
        });

        orderLV.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // index is incremented before the call, so httpGet requests the next page and
                // skips the loading dialog; e.g. after page 1 this asks for pageIndex=2.
                index++;
                httpGet();
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible()) {
            if (isVisibleToUser) {
                LogUtil.e("wj", "setUserVisibleHint:NoStayOrdersFragment");
                // Clearing and setting index to 1 are both needed because httpGet appends rather
                // than replaces; without them a second visit would show page 1 twice.
                if (mDatas.size() > 0) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                index = 1;
                httpGet();
            } else {
                // On becoming hidden with no rows, only the empty layout is made visible.
                if (mDatas.size() == 0)
                    emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored, so any return with code 1, from either the detail or
        // the cancel screen, restarts at page 1 with an empty list.
        switch (requestCode) {
            case 1:
                LogUtil.e("wj", "AllOrderFragment回调0");
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                index = 1;
                httpGet();
                break;
        }
    }


    private void httpGet() {
        // Only page 1 shows the loading dialog; later pages load behind the list's footer state.
        if (1 == index) {
            loadingUtil.showDialog();
        }
        String url = UrlConfig.ORDER_LIST + "?pageSize=20&orderStatusId=" + Config.ORDER_NO_STAY + "&pageIndex=" + index;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> map = new HashMap<>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");
        LogUtil.e("wj", map.keySet().toString());
        try {
            new OkHttpRequest.Builder().url(url)
                    .headers(map)
                    .get(new ResultCallback<PageData>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // On error only the dialog is closed; rows, visibilities and footer
                            // state are left as they were.
                            if (loadingUtil != null)
                                loadingUtil.cancelDialog();
                        }

                        @Override
                        public void onResponse(PageData response) {
                            if (loadingUtil != null)
                                loadingUtil.cancelDialog();
                            // A response with success false changes nothing apart from the closed
                            // dialog.
                            if (response.isSuccess()) {
                                LogUtil.e("wj", "list:" + response.getPageData().toString());
                                Gson gson = new Gson();
                                // pageData is serialized back to JSON and parsed as
                                // List<OrderInfo>, which turns its elements into OrderInfo objects
                                // whatever type PageData holds them as.
                                String dataStr = gson.toJson(response.getPageData());
                                if (response.getPageData().size() > 0) {
                                    emptyLayout.setVisibility(View.GONE);
                                    orderLV.setVisibility(View.VISIBLE);
                                    List<OrderInfo> orderList = gson.fromJson(dataStr, new TypeToken<List<OrderInfo>>() {
                                    }.getType());
                                    // Appends rather than replaces; callers that want a fresh list
                                    // clear mDatas and set index to 1 first.
                                    mDatas.addAll(orderList);
                                    LogUtil.e("wj", "mDatas:" + mDatas);

                                    // The footer goes to TheEnd when this page is the last one,
                                    // e.g. index 3 with totalPages 3, and to Idle otherwise so
                                    // that the next page can load.
                                    if (index == response.getPaginationInfo().getTotalPages()) {
                                        orderLV.setState(LoadingFooter.State.TheEnd);
                                    } else {
                                        orderLV.setState(LoadingFooter.State.Idle);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty page hides the whole list view, including any rows
                                    // already loaded from earlier pages.
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    orderLV.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First cancel step: GET the refund for orderId, with no headers, then show a confirm dialog
     * that calls httpConfirmCancel.
     */
    private void httpCancel(final String orderId) {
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
                                LogUtil.e("wj", "response:" + response);
                                JsonObject data = json.get("data").getAsJsonObject();
                                JsonElement refund = data.get("refund");
                                // A missing or JSON-null refund gives a dialog with an empty
                                // message; otherwise intValue drops the fraction, so a refund of
                                // 7.50 shows as 7.
                                if (refund == null || refund.isJsonNull()) {
                                    cancelOrderDialog = new CancelOrderDialog(getContext(), R.style.MyProgressDialog, "");
                                } else {
                                    BigDecimal returnMoney = data.get("refund").getAsBigDecimal();
                                    cancelOrderDialog = new CancelOrderDialog(getContext(), R.style.MyProgressDialog, "退款金额为:" + returnMoney.intValue() + "元");
                                }
                                cancelOrderDialog.show();

                                cancelOrderDialog.setCancelOrderListener(new CancelOrderDialog.CancelOrderListener() {
                                    @Override
                                    public void cancel() {
                                        LogUtil.e("wj", "orderId:" + orderId);
                                        httpConfirmCancel(orderId);
                                    }
                                });
                            } else Toast.makeText(getContext(), "获取退款金额失败!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // Any parse failure, such as a missing data object, gives the same
                            // failure toast as success false.
                            e.printStackTrace();
                            Toast.makeText(getContext(), "获取退款金额失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void httpConfirmCancel(String orderNo) {
        // This step POSTs orderNo as a form parameter and, unlike httpCancel, sends the token and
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
                                // Request code 1 sends the return through onActivityResult's
                                // reload from page 1; the dialog is dismissed only when success is
                                // true.
                                Intent intent = new Intent(getContext(), CancelOrderActivity.class);
                                startActivityForResult(intent, 1);
                                cancelOrderDialog.dismiss();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}
