/*
 * Shows a fixed list of four house types and passes the id of the tapped one to the host activity.
 * onCreateView binds the views with ButterKnife, refills datas from initDatas, wraps the list in a
 * StringAdapter and installs a click listener. That listener reads the id at the tapped position
 * from the same datas list, so rows and click positions stay in step. The host gets the id only if
 * it implements FOneBtnClickListener; otherwise a tap does nothing.
 */
package com.dradavel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dradavel.R;
import com.dradavel.adapters.StringAdapter;
import com.dradavel.bean.StringItem;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReleaseFragmentType extends Fragment{
    @Bind(R.id.lv_type)
    ListView listView;
    private StringAdapter mAdapter;
    /**
     * Row data handed to the adapter and read again by position in the click handler, so a row's
     * index in this list is its list position.
     */
    private List<StringItem> datas = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_release_fragment_type, container, false);
        ButterKnife.bind(this, view);
        // datas is filled before the adapter is built, so the first layout already shows all four
        // rows without a notify call. It is cleared first, as the view may be created again.
        datas.clear();
        initDatas();
        mAdapter = new StringAdapter(getContext(), datas);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes datas directly; for example, tapping the second row gives
                // id "2" from initDatas.
                String housetype = datas.get(position).getId();
                // getActivity() may return null while detached, and instanceof is false for null,
                // so the cast is skipped then, just as for hosts without the interface.
                if(getActivity() instanceof FOneBtnClickListener) {
                    ((FOneBtnClickListener) getActivity()).onFOneBtnClick(housetype);
                }
            }
        });
        return view;
    }

    /**
     * Adds ids 1 to 4 in display order; it only appends, so calling it again without clearing
     * would duplicate every row.
     */
    private void initDatas(){
        datas.add(new StringItem("1", "高档住宅"));
        datas.add(new StringItem("2", "别墅"));
        datas.add(new StringItem("3", "高端公寓"));
        datas.add(new StringItem("4", "其他"));
    }

    private void httpGet() {
        String url = UrlConfig.GET_STAY_TYPE;
        LogUtil.e("wj", "url:" + url);
        new OkHttpRequest.Builder()
                .url(url)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtil.e("wj", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("wj", response);
                        Gson gson = new Gson();
                        JsonElement element;
                        JsonObject jsonObject;
                        try {
                            element = new JsonParser().parse(response);
                            jsonObject = element.getAsJsonObject();
                            boolean sucess = jsonObject.get("success").getAsBoolean();
                            if(sucess){
                                JsonElement dataElement = jsonObject.get("pageData");
                                Type type = new TypeToken<List<StringItem>>(){}.getType();
                                datas.addAll(0, gson.fromJson(dataElement, type));
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Host activities implement this to receive the chosen house-type id as a string.
     */
    public interface FOneBtnClickListener {
        void onFOneBtnClick(String housetype);
    }
}
