/*
 * Adapter for a price breakdown list: each row pairs a SpecifiedPrices entry's date with its
 * price.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.bean.StayInfo;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 价格明细: 每晚的日期和价格
 */
public class PriceAdapter extends BaseAdapter {
    private Context mContext;
    private List<StayInfo.SpecifiedPrices> mDatas;

    public PriceAdapter(Context context, List<StayInfo.SpecifiedPrices> datas) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing recycled view triggers inflation; both texts are rewritten on every
            // bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.booking_item_price, parent, false);
        }
        // The date is formatted as yyyy-MM-dd in the device's default time zone, with a new
        // formatter for each row. The price is cut to its integer part after the R.string.money
        // prefix, so 199.9 shows as 199.
        StayInfo.SpecifiedPrices bean = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getDate())));
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(mContext.getString(R.string.money) + bean.getPrice().intValue());
        return convertView;
    }
}
