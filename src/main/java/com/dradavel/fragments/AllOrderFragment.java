/*
 * Shows all of the logged-in user's orders as a paged list and routes the row actions.
 * onCreateView binds the views and hooks up the adapter callbacks, row clicks and load-next.
 * setUserVisibleHint and onActivityResult reset the list to page 1 and call httpGet, while
 * load-next bumps index first. httpGet appends each page to mDatas, which the adapter shares. A
 * cancel runs httpCancel to fetch the refund and show CancelOrderDialog, then httpConfirmCancel
 * once the user confirms; returning from CancelOrderActivity reloads the list.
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
import com.dradavel.activitys.OrderSucessActivity;
import com.dradavel.activitys.StayInfoActivity;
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

/**
 * 全部订单
 */
public class AllOrderFragment extends Fragment {
    /**
     * Assigned by ButterKnife.bind in onCreateView, so both views are null until then.
     */
    @Bind(R.id.lv_orders)
    AutoLoadListView orderLV;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLayout;

    /**
     * Built over mDatas itself, so every change to mDatas has to be followed by
     * notifyDataSetChanged.
     */
    private OrderListAdapter mAdapter;
    private List<OrderInfo> mDatas = new ArrayList<>();
    /**
     * 1-based page number for the next httpGet: set back to 1 for a full reload and incremented by
     * the load-next callback.
     */
    private int index = 1;
    /**
     * Created in onCreateView; httpGet shows its dialog only for page 1, and both request
     * callbacks close it.
     */
    private LoadingUtil loadingUtil;
    /**
     * Kept as a field so the success callback of httpConfirmCancel can dismiss the dialog that
     * httpCancel opened.
     */
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Only sets up views and listeners and fetches nothing; the first load comes from
     * setUserVisibleHint, which onActivityCreated calls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        loadingUtil = new LoadingUtil(getContext());
        // Must come before the orderLV calls below, since this is what assigns orderLV and
        // emptyLayout.
        ButterKnife.bind(this, view);
        mAdapter = new OrderListAdapter(getContext(), mDatas);
        orderLV.setAdapter(mAdapter);
        // The order is read from mDatas by position. ORDER_CANCEL and ORDER_COMMIT orders open
        // StayInfoActivity with the order's resource id and title instead of cancelling; any other
        // status goes to httpCancel with the orderNo passed in.
        mAdapter.setCancelListener(new OrderListAdapter.CancelListener() {
            @Override
            public void cancel( String orderNo,int position) {
                // 跳转到入住信息页
                if (Config.ORDER_CANCEL.equals(mDatas.get(position).getOrderStatus())) {
                    Intent intent = new Intent(getContext(), StayInfoActivity.class);
                    intent.putExtra("stayId",mDatas.get(position).getResourceInfo().getResourceId());
                    intent.putExtra("title",mDatas.get(position).getResourceInfo().getTitle());
                    startActivity(intent);


                    // 跳转到入住信息页
                }else if(Config.ORDER_COMMIT.equals(mDatas.get(position).getOrderStatus())){

                    Intent intent = new Intent(getContext(), StayInfoActivity.class);
                    intent.putExtra("stayId",mDatas.get(position).getResourceInfo().getResourceId());
                    intent.putExtra("title",mDatas.get(position).getResourceInfo().getTitle());
                    startActivity(intent);


                }else{
                    httpCancel(orderNo);

                }
            }
        });

        //待付款
        mAdapter.setCommitListener(new OrderListAdapter.CommitListener() {
            @Override
            public void commit(OrderInfo orderInfo) {
                // Only ORDER_NO_PAY orders react: they open OrderSucessActivity with both the
                // order number and the payment order number. Other statuses are ignored.
                if (Config.ORDER_NO_PAY.equals(orderInfo.getOrderStatus())) {
                    Intent intent = new Intent(getContext(), OrderSucessActivity.class);
                    intent.putExtra("orderNo", orderInfo.getOrderNo());
                    intent.putExtra("paymentOrderNo", orderInfo.getPaymentOrderNo());
                    startActivity(intent);
                }
            }
        });
        orderLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mDatas directly. The detail screen is started without a
                // request code, so coming back from it does not reload.
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("orderNo", mDatas.get(position).getOrderNo());
                startActivity(intent);
            }
        });
        orderLV.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {

                // Advances the page before fetching, e.g. after page 1 the next call requests
                // pageIndex=2 and appends its rows.
                index++;
                httpGet();
            }
        });
        return view;
    }



    /**
     * 当Fragment可见或者不可见时调用
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() needs the fragment added with its view shown, so hints arriving before
        // onCreateView has bound the views fall through untouched.
        if(isVisible()) {
            if(isVisibleToUser) {
                LogUtil.e("wj","setUserVisibleHint:AllOrderFragment");
                // The list is cleared before index is reset, so page 1 replaces the old rows
                // instead of being appended after them.
                if (mDatas.size() > 0) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                index = 1;
                httpGet();
            }else{
                // When the fragment is hidden with nothing loaded, the empty placeholder is shown.
                if(mDatas.size()==0){
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 当Fragment被加载到Activity时调用
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        /**
         * 手动调用一次setUserVisibleHint(true)以加载数据
         */
        setUserVisibleHint(true);
        // The hint is forced before super runs, and it still loads only if isVisible() already
        // holds.
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one httpConfirmCancel uses for CancelOrderActivity, so returning from it
        // reloads the list whatever the resultCode.
        switch (requestCode){
            case 0:
                LogUtil.e("wj","AllOrderFragment回调0");
                // Same full reset as a visible hint: empty the shared list, redraw, then fetch
                // again from page 1.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                index = 1;
                httpGet();
        }
    }

    /**
     * 获取全部订单列表
     */
    private void httpGet() {
        // Only the first page shows the blocking dialog; later pages load behind it.
        if (index == 1) {
            loadingUtil.showDialog();
        }

        // Paging travels in the query string with a fixed pageSize of 10, while the token and
        // device type go as headers.
        String url = UrlConfig.ORDER_LIST + "?pageSize=10&pageIndex=" + index;
        LogUtil.e("wj", "url:" + url);
        String token = FineStayApplication.getToken();
        // Without a token no request is sent; the dialog goes and only a toast is shown.
        if (token == null) {
            loadingUtil.cancelDialog();
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
            return;

        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("Device", "ANDROID");
        LogUtil.e("wj", map.keySet().toString());
        try {
            // The callbacks run after the request completes. onError only closes the dialog, so a
            // failed page shows no message and leaves mDatas as it was.
            new OkHttpRequest.Builder()
                    .url(url)
                    .headers(map)
                    .get(new ResultCallback<PageData>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (loadingUtil != null) {
                                loadingUtil.cancelDialog();
                            }
                        }

                        @Override
                        public void onResponse(PageData response) {
                            if (loadingUtil != null) {
                                loadingUtil.cancelDialog();
                            }
                            // A reply whose isSuccess() is false is dropped silently once the
                            // dialog has closed.
                            if (response.isSuccess()) {
                                LogUtil.e("wj", "list:" + response.getPageData().toString());
                                Gson gson = new Gson();
                                // The page entries are written back to JSON and read again with a
                                // TypeToken, so they come out as OrderInfo objects for mDatas.
                                String dataStr = gson.toJson(response.getPageData());
                                // A non-empty page shows the list and appends its rows; an empty
                                // page swaps the list for emptyLayout.
                                if (response.getPageData().size() > 0) {
                                    emptyLayout.setVisibility(View.GONE);
                                    orderLV.setVisibility(View.VISIBLE);
                                    List<OrderInfo> orderList = gson.fromJson(dataStr, new TypeToken<List<OrderInfo>>() {
                                    }.getType());
                                    mDatas.addAll(orderList);
                                    LogUtil.e("wj", "mDatas:" + mDatas);
                                    // Exact match against totalPages, e.g. with 3 pages, index 3
                                    // sets TheEnd while index 1 or 2 sets Idle.
                                    if (index == response.getPaginationInfo().getTotalPages()) {
                                        orderLV.setState(LoadingFooter.State.TheEnd);
                                    } else {
                                        orderLV.setState(LoadingFooter.State.Idle);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    orderLV.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request reach this point, and
            // they are only printed.
            e.printStackTrace();
        }
    }
    /**
     * 点击取消后弹出对话框,访问后台判断这个订单是否可以取消,
     */
    //获取该订单是否可退款
    private void httpCancel(final String orderId) {
        // The order id is appended directly to the CANCEL_ORDER path, and this GET carries no
        // headers. onError is empty, so a failed request shows nothing.
        String url = UrlConfig.CANCEL_ORDER + orderId;
        LogUtil.e("wj", "url:" + url);
        new OkHttpRequest.Builder()
                .url(url)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("wj", "respons:" + response);
                        try {
                            // Expects an object with a boolean success and, when that is true, a
                            // data object whose refund is JSON null or a number. Any other shape
                            // throws and lands in the catch, which shows the same toast as
                            // success=false; e.g. a reply with no refund key fails at isJsonNull.
                            JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                            boolean success = json.get("success").getAsBoolean();
                            if (success) {
                                JsonObject jsonObject = json.get("data").getAsJsonObject();
                                JsonElement element = jsonObject.get("refund");
                                LogUtil.e("wj","elment:"+element);
                                if(element.isJsonNull()){
                                    cancelOrderDialog=new CancelOrderDialog(getContext(),R.style.MyProgressDialog,"");

                                }else{
                                    // intValue drops the fraction, so a refund of 12.80 is shown
                                    // as 12元.
                                    BigDecimal refund = jsonObject.get("refund").getAsBigDecimal();
                                    cancelOrderDialog = new CancelOrderDialog(getContext(), R.style.MyProgressDialog, "退款金额为:" + refund.intValue() + "元");

                                }
                                // The dialog is stored in the field so httpConfirmCancel can
                                // dismiss it later. The confirm listener, attached right after
                                // show, passes the same orderId on.
                                cancelOrderDialog.show();
                                // 当用户点击了取消订单
                                cancelOrderDialog.setCancelOrderListener(new CancelOrderDialog.CancelOrderListener() {
                                    @Override
                                    public void cancel() {
                                        // 调用取消订单接口
                                        LogUtil.e("wj", "orderId:" + orderId);
                                        httpConfirmCancel(orderId);
                                    }
                                });
                            } else {
                                Toast.makeText(getContext(), "获取退款金额失败!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "获取退款金额失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    private void httpConfirmCancel(final String orderNo) {
        // Confirms the cancellation with a POST that sends the token and device as headers and
        // orderNo as a form parameter.
        String url = UrlConfig.CANCEL_ORDRE_1;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> map = new HashMap<String, String>();
        String token = FineStayApplication.getToken();
        map.put("token", token);
        map.put("Device", "ANDROID");
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        LogUtil.e("wj", "map:" + map.keySet());
        new OkHttpRequest.Builder()
                .url(url)
                .headers(map)
                .params(params)
                .post(new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("wj", "response:" + response);
                        try {
                            // A malformed reply is caught below. When success is false
                            // nothing is shown.
                            JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                            boolean success = json.get("success").getAsBoolean();
                            // On success CancelOrderActivity opens with request code 0, which
                            // onActivityResult turns into a full reload, and then the refund
                            // dialog from httpCancel is dismissed.
                            if (success) {
                                Intent intent = new Intent(getContext(), CancelOrderActivity.class);
                                startActivityForResult(intent, 0);
                                cancelOrderDialog.dismiss();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
