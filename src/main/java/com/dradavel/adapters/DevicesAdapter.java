/*
 * Adapter for the search screen's facility list. Each row loads the facility icon from
 * UrlConfig.IMAGE_IP_1 plus its image path, shows its name, and shows a check mark when
 * isChecked() is true. The adapter only reads the checked flag on the caller's list, so after
 * flags change the caller must refresh the list view for the marks to update.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradavel.R;
import com.dradavel.bean.Facilities;
import com.dradavel.config.UrlConfig;

import java.util.List;

/**
 * 搜索页的设施选择列表，勾选状态取自 Facilities.isChecked()
 */
public class DevicesAdapter extends BaseAdapter {
    private Context mContext;
    private List<Facilities> mDatas;
    /**
     * 可能为 null（搜索页只在没有城市/主题名时才创建）
     */
    private DisplayImageOptions options;

    public DevicesAdapter(Context context, List<Facilities> datas, DisplayImageOptions options) {
        this.mContext = context;
        this.mDatas = datas;
        this.options = options;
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_devices, viewGroup, false);
        }
        Facilities facilities = mDatas.get(position);
        ImageView iconIV = (ImageView) view.findViewById(R.id.iv_device);
        TextView nameTV = (TextView) view.findViewById(R.id.tv_device);
        ImageView checkIV = (ImageView) view.findViewById(R.id.iv_check);
        // The same options object, possibly null, is used for every row's icon load.
        ImageLoader.getInstance().displayImage(UrlConfig.IMAGE_IP_1 + facilities.getImage(), iconIV, options);
        nameTV.setText(facilities.getName());
        // 行被复用，两种状态都要设置
        checkIV.setVisibility(facilities.isChecked() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
