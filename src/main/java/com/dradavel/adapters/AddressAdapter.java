/*
 * Adapter that shows each AddressBean in the given list as one grid cell with its name, using the
 * list position as both item index and id.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.bean.AddressBean;

import java.util.List;

/**
 * 搜索页城市网格：城市名
 */
public class AddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<AddressBean> mDatas;

    public AddressAdapter(Context context, List<AddressBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Rows are inflated only when there is no recycled view; the name is set on every call so
        // a reused cell never keeps a previous city.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_address, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_city_name)).setText(mDatas.get(position).getName());
        return view;
    }
}
