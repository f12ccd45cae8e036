/*
 * Adapter for the facility grid in the facilities dialog. Each cell loads the facility icon from
 * UrlConfig.IMAGE_IP_1 plus its image path and shows its name, with no selection state.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradavel.R;
import com.dradavel.bean.Facilities;
import com.dradavel.config.UrlConfig;

import java.util.List;

/**
 * 房源设施图标（设施弹窗的网格）
 */
public class DevicesDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<Facilities> mDatas;

    public DevicesDetailAdapter(Context context, List<Facilities> datas) {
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Cells are inflated only when nothing can be recycled; icon and name are rebound on every
        // call.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_devices_detail, viewGroup, false);
        }
        Facilities facilities = mDatas.get(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_device_d);
        TextView nameTV = (TextView) view.findViewById(R.id.tv_device_d);
        // No DisplayImageOptions are passed, so the ImageLoader falls back to the default options
        // from its global configuration.
        ImageLoader.getInstance().displayImage(UrlConfig.IMAGE_IP_1 + facilities.getImage(), imageView);
        nameTV.setText(facilities.getName());
        return view;
    }
}
