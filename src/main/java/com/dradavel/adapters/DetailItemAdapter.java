/*
 * Adapter for the old detail screen's item list. Each row shows an Item's title, and a tap hands
 * that title and its raw value to the registered OnLookListener, which decides how to present it.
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
 * 房源详情条目（旧详情页），点击一行交给 OnLookListener 显示内容
 */
public class DetailItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<Item> mDatas;
    private OnLookListener lookListener;

    public DetailItemAdapter(Context context, List<Item> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Can be set after rows exist, since each click reads the field at click time; with no
     * listener set, taps do nothing.
     */
    public void setOnLookListener(OnLookListener listener) {
        this.lookListener = listener;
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
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_detail, viewGroup, false);
        }
        final Item item = mDatas.get(position);
        TextView titleTV = (TextView) view.findViewById(R.id.tv_title);
        titleTV.setText(item.getTitle());
        // The click listener is rebuilt on every bind so a recycled row reports the item now at
        // its position, not the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lookListener != null) {
                    // value 为字符串或（设施）列表
                    lookListener.read(item.getTitle(), item.getValue());
                }
            }
        });
        return view;
    }

    public interface OnLookListener {
        void read(String title, Object text);
    }
}
