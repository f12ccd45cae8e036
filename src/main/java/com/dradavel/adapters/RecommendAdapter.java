/*
 * Backs a ListView with one row per RecommendBean, inflating the recommendation layout and binding
 * its views into a holder cached as the row's tag. getView inflates a row only when the list
 * offers no recycled one, and otherwise reuses the holder kept in that row's tag.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dradavel.R;
import com.dradavel.bean.RecommendBean;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecommendBean> mDatas;
    private DisplayImageOptions options;
    private static String Theme_CITY = "HotCity";
    private static String Theme_THEME = "theme";
    private static String Theme_RECOMMENDHOURCE = "recommendHouse";

    public RecommendAdapter(Context context, List<RecommendBean> mDatas, DisplayImageOptions options) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.options = options;
    }

    @Override
    public int getCount() {
        // The adapter keeps the caller's list itself, so items added to it appear once
        // notifyDataSetChanged is called.
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // Passing the parent with attachToRoot false applies the layout's own size parameters
            // while leaving it to the ListView to add the row.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        return view;
    }


    /**
     * Fields are package-private because the binder assigns them directly, and the constructor
     * fills them from the row view.
     */
    class ViewHolder {
        @Bind(R.id.iv_item)
        ImageView itemIV;
        @Bind(R.id.tv_city_name)
        TextView cityNameTV;
        @Bind(R.id.tv_theme_name)
        TextView themeNameTV;
        @Bind(R.id.tv_price)
        TextView priceTV;
        @Bind(R.id.city_container)
        LinearLayout cityContainer;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
