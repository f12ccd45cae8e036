/*
 * Shows invoice titles as one-line rows with a tick on each bean whose isChekced flag is true.
 * Choosing which bean is ticked is left to the owner.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.bean.InvoiceBean;

import java.util.List;

/**
 * 选择发票抬头: one row per title, the ticked one is the bean marked checked.
 */
public class UserSelectInvoiceAdapter extends BaseAdapter {
    private List<InvoiceBean> datas;
    private Context context;

    public UserSelectInvoiceAdapter(List<InvoiceBean> datas, Context context) {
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
        // A recycled row is reused as is. Both the text and the tick are rewritten below, so none
        // of the old row's state stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_select_invoice, parent, false);
        }
        InvoiceBean bean = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getInvoiceTitle());
        // INVISIBLE keeps the tick's space, so text sits at the same position in every row.
        // Setting visibility on every bind also resets recycled rows.
        convertView.findViewById(R.id.iv).setVisibility(bean.isChekced() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
