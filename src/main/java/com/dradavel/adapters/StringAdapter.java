/*
 * Binds a list of StringItem to one-text rows that show each item's name. The list is stored by
 * reference, not copied, so the owner's edits appear once the adapter is notified.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.bean.StringItem;

import java.util.List;

/**
 * 文字列表 (发布第一步: 房屋类型)
 */
public class StringAdapter extends BaseAdapter {
    private Context mContext;
    private List<StringItem> mDatas;

    public StringAdapter(Context context, List<StringItem> datas) {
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
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view to reuse. The cast below
            // treats the whole row as a TextView, so item_string's root must be one.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_string, parent, false);
        }
        ((TextView) convertView).setText(mDatas.get(position).getName());
        return convertView;
    }
}
