/*
 * Adapter for the old detail screen's info rows: each row shows an Item's title and its value as
 * text, with no click handling.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.bean.Item;

import java.util.List;

/**
 * 房源信息条目（旧详情页）：名称 + 值
 */
public class StayItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<Item> mDatas;

    public StayItemAdapter(Context context, List<Item> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Views are recycled when offered; both texts are reset on every call.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_stay_item, viewGroup, false);
        }
        // The value becomes text through String.valueOf, so any object works: a string shows as
        // itself, a list by its toString, and null as "null".
        Item item = mDatas.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(String.valueOf(item.getValue()));
        return view;
    }
}
