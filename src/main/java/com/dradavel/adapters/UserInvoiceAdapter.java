/*
 * Lists invoice titles as rows that can slide open. Each bind restores the row's horizontal offset
 * from the bean, makes edit open the title editor, and forwards delete taps by row position to the
 * RemoveListener. The listener is optional and set after construction; without it, delete taps do
 * nothing.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.activitys.UserAddInvoiceActivity;
import com.dradavel.bean.InvoiceBean;

import java.util.List;

/**
 * 发票抬头列表: the row's delete text sits right of its content and shows when the row is slid
 * open (the bean's isDelete flag); edit opens UserAddInvoiceActivity with the title's id and text.
 */
public class UserInvoiceAdapter extends BaseAdapter {
    private List<InvoiceBean> datas;
    private Context context;
    /**
     * This owner-supplied callback does the removing; the adapter itself never changes datas.
     */
    private RemoveListener listener;

    public interface RemoveListener {
        void remove(int position);
    }

    public UserInvoiceAdapter(List<InvoiceBean> datas, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_invoice, parent, false);
        }
        final InvoiceBean bean = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getInvoiceTitle());
        // The scroll distance is the delete view's layout width, so an open row shifts exactly far
        // enough to reveal it, and a closed row returns to 0.
        View deleteTV = convertView.findViewById(R.id.tvDelete);
        // rows are recycled: open or close this one by its own flag
        convertView.scrollTo(bean.isDelete() ? deleteTV.getLayoutParams().width : 0, 0);
        // Handlers are set again on every bind, so a recycled view never keeps the handler for its
        // previous row.
        convertView.findViewById(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserAddInvoiceActivity.class);
                intent.putExtra("id", bean.getInvoiceTitleId());
                intent.putExtra("title", bean.getInvoiceTitle());
                context.startActivity(intent);
            }
        });
        deleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes the position captured at bind time, so the owner must remove the
                // item and refresh the list before that position goes stale.
                if (listener != null)
                    listener.remove(position);
            }
        });
        return convertView;
    }

    public void setRemoveListener(RemoveListener listener) {
        this.listener = listener;
    }
}
