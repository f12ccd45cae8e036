/*
 * Loads a list of addresses from the server into a pull-to-refresh grid. A tap opens
 * StayListActivity with the address's id and name as extras. onCreateView binds the views, creates
 * the loading dialog helper, sets the title and refresh colours, attaches the adapter over datas
 * and starts the first request. A pull calls onRefresh, which empties datas and requests again.
 * httpGet shows the dialog only when no pull is running, and both callbacks use the same
 * isRefreshing check to choose between dismissing the dialog and stopping the spinner.
 */
package com.dradavel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dradavel.R;
import com.dradavel.activitys.StayListActivity;
import com.dradavel.adapters.AddressAdapter;
import com.dradavel.bean.AddressBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.views.ExpandGridView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    @Bind(R.id.ib_back)
    ImageView backIB;
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.lv)
    ExpandGridView gridview;
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeLayout;
    private AddressAdapter adapter;
    private List<AddressBean> datas = new ArrayList<>();
    /**
     * Progress dialog helper created in onCreateView; httpGet uses it only for loads that are not
     * started by a pull.
     */
    private LoadingUtil loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        loading = new LoadingUtil(getContext());
        initView();
        adapter = new AddressAdapter(getContext(),datas);
        gridview.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(this);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid shows datas, so the tapped position indexes it directly; the id goes
                // out as the int extra "cityId" and the name as "cityName".
                int cityId = datas.get(position).getId();
                Intent intent = new Intent(getContext(),StayListActivity.class);
                intent.putExtra("cityId",cityId);
                intent.putExtra("cityName",datas.get(position).getName());
                getContext().startActivity(intent);
            }
        });
        // The first load happens here, before any pull, so swipeLayout is not refreshing and
        // httpGet shows the dialog.
        httpGet();
        return view;
    }

    private void initView(){
        backIB.setVisibility(View.GONE);
        titleTV.setText(getResources().getString(R.string.search_title));

        swipeLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
    }

    @Override
    public void onRefresh() {
        // Clearing before the refetch matters because onResponse inserts at index 0; without it,
        // each pull would stack a new copy of the list ahead of the old one.
        datas.clear();
        adapter.notifyDataSetChanged();
        httpGet();
    }


    private void httpGet() {
        // During a pull the SwipeRefreshLayout spinner already shows progress, so the dialog
        // appears only for the load from onCreateView.
        if(!swipeLayout.isRefreshing()) {
            loading.showDialog();
        }
        String url = UrlConfig.ADDRESS_LIST;
        LogUtil.e("wj", "url:" + url);
        new OkHttpRequest.Builder()
                .url(url)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Uses the same test as httpGet, so the indicator that was started is the
                        // one that gets stopped.
                        if(!swipeLayout.isRefreshing()) {
                            loading.dissmissDialog();
                        }else {
                            swipeLayout.setRefreshing( false );
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("wj", "response:" + response);
                        // The indicator is stopped before parsing, so it ends even when the body
                        // is malformed and the catch below takes the exception.
                        if(!swipeLayout.isRefreshing()) {
                            loading.dissmissDialog();
                        }else {
                            swipeLayout.setRefreshing( false );
                        }
                        JsonObject json;
                        JsonArray array;
                        try {
                            json = new JsonParser().parse(response).getAsJsonObject();
                            boolean success = json.get("success").getAsBoolean();
                            if(success){
                                // Expects an object with success true and data.addresses as an
                                // array; a missing key or wrong type throws inside the try and
                                // leaves datas unchanged.
                                array = json.get("data").getAsJsonObject().
                                        get("addresses").getAsJsonArray();
                                Type type = new TypeToken<List<AddressBean>>(){}.getType();
                                Gson gson = new Gson();
                                // Gson maps each array element to an AddressBean; inserting at
                                // index 0 puts the new items ahead of anything still in datas.
                                datas.addAll(0, gson.fromJson(array, type));
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

}
