/*
 * Shows a user's saved addresses as list rows, each with receiver name, phone and a compacted
 * address line. Tapping a row's edit area opens UserAddAddressActivity with that address bean in
 * the extras. Tapping delete only reports the row position to a RemoveListener, which is left to
 * remove the entry from the list and redraw it.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradavel.R;
import com.dradavel.activitys.UserAddAddressActivity;
import com.dradavel.bean.UserAddressBean;

import java.util.List;

public class UserAddressAdapter extends BaseAdapter {
    private Context context;
    private List<UserAddressBean> datas;
    /**
     * Bundle key under which the address bean is handed to the edit screen.
     */
    private static String KEY = "address";

    public interface RemoveListener {
        void remove(int position);
    }

    /**
     * Set through setRemoveListener; while it is null, delete taps do nothing.
     */
    private RemoveListener listener;

    public UserAddressAdapter(Context context, List<UserAddressBean> datas) {
        this.context = context;
        this.datas = datas;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_address, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserAddressBean bean = (UserAddressBean) getItem(position);
        holder.nameTV.setText(bean.getReceiverName());
        // Spaces are stripped from both parts before joining, so an area of "A B" and an address
        // of " C D" show as "ABCD".
        holder.adderssTV.setText(bean.getLocalArea().replace(" ", "") + bean.getAddress().replace(" ", ""));
        holder.teleTV.setText(bean.getHpNo());
        // Click handlers are attached again on every call, so a reused row acts on the bean and
        // position it now shows, not on those it was first built for.
        holder.editLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(KEY, bean);
                Intent intent = new Intent(context, UserAddAddressActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.deletTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the position is passed, namely the one captured when this row was last
                    // bound.
                    listener.remove(position);
                }
            }
        });
        return convertView;
    }

    public void setRemoveListener(RemoveListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView nameTV;
        @Bind(R.id.tv_tele)
        TextView teleTV;
        @Bind(R.id.tv_address)
        TextView adderssTV;
        @Bind(R.id.iv_edit)
        ImageView editIV;
        @Bind(R.id.tvDelete)
        TextView deletTV;
        @Bind(R.id.ll_edit)
        LinearLayout editLL;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
