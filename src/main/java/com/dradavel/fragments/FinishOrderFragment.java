/*
 * Shows a paged list of orders in the Config.ORDER_COMMIT status, fetched over HTTP and appended
 * page by page into mDatas, the list handed to OrderListAdapter. Each time the fragment becomes
 * visible to the user, setUserVisibleHint clears the list, resets index to 1 and calls httpGet.
 * The list's load-next callback increments index and calls httpGet again. The response callback
 * fills mDatas, sets the list footer to TheEnd or Idle and switches between the list and the empty
 * layout. Tapping a row opens the order detail, and the adapter's cancel callback opens the stay
 * details for ORDER_COMMIT rows.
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

public class FinishOrderFragment extends Fragment {

    @Bind(R.id.lv_orders)
    AutoLoadListView orderLV;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLayout;

    private List<OrderInfo> mDatas = new ArrayList<>();
    private OrderListAdapter mAdapter;
    private LoadingUtil loadingUtil;
    /**
     * 1-based page number sent as pageIndex; it is reset to 1 on each visible hint and raised by
     * one per load-next request.
     */
    private int index = 1; //页码

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        ButterKnife.bind(this, view);

        loadingUtil = new LoadingUtil(getContext());

        // The adapter is given mDatas, which httpGet fills in place, so the code that changes the
        // list calls notifyDataSetChanged afterwards.
        mAdapter = new OrderListAdapter(getContext(), mDatas);
        orderLV.setAdapter(mAdapter);
        orderLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("orderNo", mDatas.get(position).getOrderNo());
                startActivityForResult(intent, 1);
            }
        });
        mAdapter.setCancelListener(new OrderListAdapter.CancelListener() {
            @Override
            public void cancel(String orderNo, int position) {
                // Only rows whose status equals Config.ORDER_COMMIT open StayInfoActivity; for
                // other statuses the callback does nothing.
                if (Config.ORDER_COMMIT.equals(mDatas.get(position).getOrderStatus())) {
                    //客栈详情
                    Intent intent = new Intent(getContext(), StayInfoActivity.class);
                    intent.putExtra("stayId", mDatas.get(position).getResourceInfo().getResourceId());
                    intent.putExtra("title", mDatas.get(position).getResourceInfo().getTitle());
                    startActivity(intent);
                }
            }
        });

        orderLV.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // Increments before fetching so the request asks for the next page, e.g. index 1
                // becomes 2 and pageIndex=2 is requested.
                index += 1;
                httpGet();
            }
        });
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false before the view exists, so hints that arrive before onCreateView
        // leave emptyLayout and orderLV untouched.
        if (isVisible()) {
            if (isVisibleToUser) {
                LogUtil.e("wj", "setUserVisibleHint:" + "NoStayOrdersFragment");
                // Old rows are cleared before the reload so page 1 replaces the previous contents
                // instead of being appended to them.
                if (mDatas.size() > 0) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                index = 1;
                httpGet();
            } else {
                // On hide, only an empty list changes anything: the empty layout is shown.
                if (mDatas.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void httpGet() {
        // The blocking dialog appears only for the first page; later pages rely on the list footer
        // state.
        if (index == 1) {
            loadingUtil.showDialog();
        }

        // Each request asks for 10 orders of status ORDER_COMMIT; for index 2 the query ends with
        // &pageIndex=2.
        String url = UrlConfig.ORDER_LIST + "?pageSize=10&orderStatusId=" +
                Config.ORDER_COMMIT + "&pageIndex=" + index;
        LogUtil.e("wj", "url:" + url);
        // token and Device go out as request headers, not as query parameters.
        Map<String, String> map = new HashMap<>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");
        try {
            new OkHttpRequest.Builder()
                    .url(url)
                    .headers(map)
                    .get(new ResultCallback<PageData>() {

                        @Override
                        public void onError(Request request, Exception e) {
                            // On failure the dialog is dismissed and nothing else changes: mDatas,
                            // index and the footer state stay as they were.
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
                                // Serializes getPageData back to JSON and parses it with a
                                // TypeToken so the rows become OrderInfo objects before being
                                // appended.
                                Gson gson = new Gson();
                                String dataStr = gson.toJson(response.getPageData());
                                if (response.getPageData().size() > 0) {
                                    emptyLayout.setVisibility(View.GONE);
                                    orderLV.setVisibility(View.VISIBLE);
                                    List<OrderInfo> orderList = gson.fromJson
                                            (dataStr, new TypeToken<List<OrderInfo>>() {
                                            }.getType());
                                    mDatas.addAll(orderList);
                                    LogUtil.e("wj", "mDatas:" + String.valueOf(mDatas));
                                    // With 3 total pages, index 3 sets the footer to TheEnd, while
                                    // index 1 or 2 sets it to Idle.
                                    if (index == response.getPaginationInfo().getTotalPages()) {
                                        orderLV.setState(LoadingFooter.State.TheEnd);
                                    } else {
                                        orderLV.setState(LoadingFooter.State.Idle);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    // A page with no rows hides the list and shows the empty
                                    // layout.
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    orderLV.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request are printed and otherwise
            // ignored.
            e.printStackTrace();
        }
    }

}
