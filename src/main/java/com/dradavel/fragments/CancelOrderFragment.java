/*
 * Lists the user's orders filtered by the status Config.ORDER_CANCEL, page by page, reusing the
 * all-orders layout and OrderListAdapter. onCreateView binds the views and listeners without
 * loading anything. setUserVisibleHint resets to page 1 and calls httpGet, and the load-next
 * callback increments index first. httpGet appends each page to mDatas, the list the adapter was
 * built on, and sets the footer from the total page count. Row clicks open OrderDetailActivity,
 * and the adapter's cancel callback opens StayInfoActivity.
 */
package com.dradavel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.activitys.OrderDetailActivity;
import com.dradavel.activitys.StayInfoActivity;
import com.dradavel.adapters.OrderListAdapter;
import com.dradavel.bean.OrderInfo;
import com.dradavel.bean.PageData;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.views.AutoLoadListView;
import com.dradavel.views.LoadingFooter;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已取消订单
 */
public class CancelOrderFragment extends Fragment {
    @Bind(R.id.lv_orders)
    AutoLoadListView orderLV;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLayout;

    private OrderListAdapter mAdapter;
    /**
     * The adapter's backing list: httpGet adds to it and a visible hint clears it, each followed
     * by notifyDataSetChanged.
     */
    private List<OrderInfo> mDatas = new ArrayList<>();
    /**
     * 1-based page number, reset to 1 on each visible hint.
     */
    private int index = 1;
    private LoadingUtil loadingUtil;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Must run before the orderLV calls below, since it assigns orderLV and emptyLayout.
        ButterKnife.bind(this, view);
        loadingUtil = new LoadingUtil(getContext());
        mAdapter = new OrderListAdapter(getContext(), mDatas);
        orderLV.setAdapter(mAdapter);
        orderLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // The row position indexes mDatas directly.
                intent.putExtra("orderNo", mDatas.get(position).getOrderNo());
                startActivityForResult(intent,1);
            }
        });
        mAdapter.setCancelListener(new OrderListAdapter.CancelListener() {
            @Override
            public void cancel(String orderNo,int position) {
                // 跳转到入住信息页
                if (Config.ORDER_CANCEL.equals(mDatas.get(position).getOrderStatus())) {
                    Intent intent = new Intent(getContext(), StayInfoActivity.class);
                    intent.putExtra("stayId",mDatas.get(position).getResourceInfo().getResourceId());
                    intent.putExtra("title",mDatas.get(position).getResourceInfo().getTitle());
                    startActivity(intent);
                }
            }
        });
        orderLV.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {

                // Advances the page before fetching, e.g. after pageIndex=1 the next call requests
                // pageIndex=2.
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
        // Nothing happens unless isVisible() holds. Becoming visible clears the rows and reloads
        // from page 1; being hidden with no rows shows the placeholder.
        if(isVisible()) {
            if(isVisibleToUser) {
                LogUtil.e("wj","setUserVisibleHint:NoStayOrdersFragment");
                if (mDatas.size() > 0) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                index = 1;
                httpGet();
            }else {
                if (mDatas.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    private void httpGet() {
        // The dialog is shown only for the first page.
        if (index == 1) {
            loadingUtil.showDialog();
        }
        // Same paged GET as the all-orders list plus an orderStatusId filter set to
        // Config.ORDER_CANCEL.
        String url = UrlConfig.ORDER_LIST + "?pageSize=10&orderStatusId="+ Config.ORDER_CANCEL+"&pageIndex=" + index;
        LogUtil.e("wj","url:"+url);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");
        LogUtil.e("wj",map.keySet().toString());
        try {
            new OkHttpRequest.Builder()
                    .url(url)
                    .headers(map)
                    .get(new ResultCallback<PageData>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A failed request only closes the dialog, and the list stays as it
                            // was.
                            if (loadingUtil != null) {
                                loadingUtil.cancelDialog();
                            }
                        }

                        @Override
                        public void onResponse(PageData response) {
                            if (loadingUtil != null) {
                                loadingUtil.cancelDialog();
                            }
                            if (response.isSuccess()) {
                                LogUtil.e("wj", "list:" + response.getPageData().toString());
                                Gson gson = new Gson();
                                // The page entries go through JSON and back so they can be
                                // appended as OrderInfo objects.
                                String dataStr = gson.toJson(response.getPageData());
                                if (response.getPageData().size() > 0) {
                                    emptyLayout.setVisibility(View.GONE);
                                    orderLV.setVisibility(View.VISIBLE);
                                    List<OrderInfo> orderList = gson.fromJson(dataStr,new TypeToken<List<OrderInfo>>(){}.getType());
                                    mDatas.addAll(orderList);
                                    LogUtil.e("wj", "mDatas:" + mDatas);
                                    // Exact match against totalPages, e.g. with 2 pages, index 2
                                    // sets TheEnd while index 1 sets Idle.
                                    if (index == response.getPaginationInfo().getTotalPages()) {
                                        orderLV.setState(LoadingFooter.State.TheEnd);
                                    } else {
                                        orderLV.setState(LoadingFooter.State.Idle);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty page hides the list and shows emptyLayout.
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    orderLV.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions raised while building or sending the request arrive here, and they
            // are printed.
            e.printStackTrace();
        }
    }
}
