/*
 * Lists a user's orders in a ListView, one recycled row per OrderInfo, showing the resource image
 * and title, check-in and check-out dates, nights, amount and a status label. The order status
 * decides the status text, whether the pay button shows, and whether the second button reads as
 * cancel or reorder. Clicks leave through two optional callbacks set after construction: the
 * cancel listener gets the order number and row position, and the commit listener gets the whole
 * order.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradavel.R;
import com.dradavel.bean.OrderInfo;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CommonUtils;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderInfo> mDatas;
    private DisplayImageOptions options;

    private CancelListener cancelListener;
    private CommitListener commitListener;

    public OrderListAdapter(Context mContext, List<OrderInfo> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        // Uses the default stay drawable while loading, for an empty URL and on failure, caches in
        // memory, and decodes as RGB_565, which takes two bytes per pixel instead of four and has
        // no alpha.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.stay_default)
                .showImageForEmptyUri(R.drawable.stay_default)
                .showImageOnFail(R.drawable.stay_default)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row brings its holder from the tag, so every view below is set again because
        // it may still show another order.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_userorder, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderInfo bean = (OrderInfo) getItem(position);

        // getResourceInfo must not be null, because both the image path and the title come from
        // it.
        String imageUrl = UrlConfig.IMAGE_IP + bean.getResourceInfo().getImageId();
        ImageLoader.getInstance().displayImage(imageUrl, holder.itemImg, options);
        holder.inTimeTV.setText(CommonUtils.long2String(bean.getCheckInDate()));
        holder.outTimeTV.setText(CommonUtils.long2String(bean.getCheckOutDate()));
        // The night count is the number followed by the localized night word, so 3 becomes "3"
        // plus that word.
        holder.dasTV.setText(bean.getDurationOfStay() + mContext.getString(R.string.night));
        // intValue drops any fractional part, so an amount of 199.9 shows as the money prefix
        // followed by 199.
        holder.priceTV.setText(mContext.getString(R.string.money) + bean.getOrderAmount().intValue());
        holder.nameTV.setText(bean.getResourceInfo().getTitle());
        // The status must be non-null because equals is called on it. It is matched against the
        // five order states in Config.
        String status = bean.getOrderStatus();
        // Only an unpaid order shows the pay button, and every other branch hides it so a row
        // recycled from an unpaid order does not keep it. Unpaid and not-yet-stayed orders label
        // the second button as cancel, while cancelled, completed and closed ones label it as
        // reorder. Closed orders show the same status text as cancelled ones.
        if (status.equals(Config.ORDER_NO_PAY)) {
            holder.typeTV.setText(mContext.getString(R.string.no_pay));
            holder.payBtn.setVisibility(View.VISIBLE);
            holder.cancelBtn.setText(mContext.getString(R.string.cancel_order));
        } else if (status.equals(Config.ORDER_NO_STAY)) {
            holder.typeTV.setText(mContext.getString(R.string.no_stay));
            holder.payBtn.setVisibility(View.GONE);
            holder.cancelBtn.setText(mContext.getString(R.string.cancel_order));
        } else if (status.equals(Config.ORDER_CANCEL)) {
            holder.typeTV.setText(mContext.getString(R.string.cancel));
            holder.payBtn.setVisibility(View.GONE);
            holder.cancelBtn.setText(mContext.getString(R.string.re_order));
        } else if (status.equals(Config.ORDER_COMMIT)) {
            holder.typeTV.setText(mContext.getString(R.string.end));
            holder.payBtn.setVisibility(View.GONE);
            holder.cancelBtn.setText(mContext.getString(R.string.re_order));
        } else if (status.equals(Config.ORDER_CLOSE)){
            holder.typeTV.setText(mContext.getString(R.string.cancel));
            holder.payBtn.setVisibility(View.GONE);
            holder.cancelBtn.setText(mContext.getString(R.string.re_order));
        }
        // The same listener is attached whatever the label, so both a cancel click and a reorder
        // click reach cancelListener.cancel with the order number and position.
        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.cancel(bean.getOrderNo(), position);
                }
            }
        });
        // Replaced on every bind so a recycled button commits this row's order, not the one it
        // showed before.
        holder.payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commitListener != null) {
                    commitListener.commit(bean);
                }
            }
        });
        return convertView;
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public void setCommitListener(CommitListener listener) {
        this.commitListener = listener;
    }

    public interface CommitListener {
        void commit(OrderInfo bean);
    }

    public interface CancelListener {
        void cancel(String id, int position);
    }

    /**
     * Fields are package-private because the binder assigns them directly.
     */
    class ViewHolder {
        @Bind(R.id.iv_img)
        ImageView itemImg;
        @Bind(R.id.tv_type)
        TextView typeTV;
        @Bind(R.id.tv_name)
        TextView nameTV;
        @Bind(R.id.tv_in_time)
        TextView inTimeTV;
        @Bind(R.id.tv_out_time)
        TextView outTimeTV;
        @Bind(R.id.tv_days_value)
        TextView dasTV;
        @Bind(R.id.tv_price_value)
        TextView priceTV;
        @Bind(R.id.btn_pay)
        Button payBtn;
        @Bind(R.id.btn_cancle)
        Button cancelBtn;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
