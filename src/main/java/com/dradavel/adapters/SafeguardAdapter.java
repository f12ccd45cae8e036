/*
 * Adapter for a property's maintenance records. Each row shows the maintenance date converted by
 * CommonUtils.long2String, the content text, the operator, and the cost prefixed with a literal
 * "￥".
 */
package com.dradavel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.bean.MaintainBean;
import com.dradavel.util.CommonUtils;

import java.util.List;

/**
 * 房源维护记录: 日期、内容、维护人、费用
 */
public class SafeguardAdapter extends BaseAdapter {
    private Context mContext;
    private List<MaintainBean> mDatas;

    public SafeguardAdapter(Context context, List<MaintainBean> datas) {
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
            // Inflates only when there is no view to reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_safeguard, parent, false);
        }
        // All four fields are rewritten on each bind, so a recycled row never keeps text from an
        // earlier record; the cost is joined on as-is, with no rounding.
        MaintainBean bean = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(CommonUtils.long2String(bean.getMaintainDate()));
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getContent());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getOperator());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + bean.getCost());
        return convertView;
    }
}
