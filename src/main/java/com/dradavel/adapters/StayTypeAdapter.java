/*
 * Backs a single-choice list of named types. getView fills each row from a StringItem and paints
 * the row whose index equals the stored selection in highlight colours; the selection methods set,
 * clear and read that index. The selection is a plain index with -1 meaning none, so a changed
 * highlight shows only after the caller makes the list redraw, for example with
 * notifyDataSetChanged.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradavel.R;
import com.dradavel.bean.StringItem;
import com.dradavel.util.LogUtil;

import java.util.List;

public class StayTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<StringItem> mDatas;
    /**
     * Index of the highlighted row, or -1 for none; it is never checked against the list size.
     */
    private int clickTag = -1;

    public StayTypeAdapter(Context context, List<StringItem> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setSeclection(int position) {
        this.clickTag = position;
    }

    public void clearSeclection() {
        this.clickTag = -1;
    }

    /**
     * Returns the id of the item at the selected index, or null when nothing is selected; an index
     * past the end of the list makes get throw.
     */
    public String getSeclection() {
        return clickTag!=-1?mDatas.get(clickTag).getId():null;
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
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_type, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        LogUtil.e("wj", "type:" + mDatas.get(position).getName());
        viewHolder.typeTV.setText(mDatas.get(position).getName());
        // Both branches set background and text colour because rows are reused, and a
        // once-highlighted row would otherwise keep its colours at another position.
        if (clickTag == position) {
            viewHolder.typeLL.setBackgroundResource(R.color.dark_yellow_text);
            viewHolder.typeTV.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.typeLL.setBackgroundResource(R.color.white);
            viewHolder.typeTV.setTextColor(mContext.getResources().getColor(R.color.dark_text_0));
        }

        return view;
    }

    class ViewHolder {
        @Bind(R.id.tv_type)
        TextView typeTV;
        @Bind(R.id.type_ll)
        LinearLayout typeLL;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
