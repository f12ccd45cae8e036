/*
 * Shows postal addresses as rows of name, phone and full address, with a tick on each bean whose
 * isChecked flag is set. Which bean is checked is up to the owner; this adapter only reads the
 * flag.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.bean.UserAddressBean;

import java.util.List;

/**
 * 选择邮寄地址: one row per address, the ticked one is the bean marked checked.
 */
public class UserSelectAddressAdapter extends BaseAdapter {
    private List<UserAddressBean> datas;
    private Context context;

    public UserSelectAddressAdapter(List<UserAddressBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_select_address, parent, false);
        }
        // The full address is the area with its spaces removed followed by the street part, e.g.
        // area "P C D" and address "No.1" give "PCDNo.1".
        UserAddressBean bean = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getReceiverName());
        ((TextView) convertView.findViewById(R.id.tv_tele)).setText(bean.getHpNo());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.getLocalArea().replace(" ", "") + bean.getAddress());
        // INVISIBLE rather than GONE keeps the tick's space, so rows line up whether ticked or
        // not.
        convertView.findViewById(R.id.iv).setVisibility(bean.isChecked() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
