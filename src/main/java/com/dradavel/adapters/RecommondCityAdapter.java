/*
 * Adapter for the home screen's popular cities. Each cell loads the city image from
 * UrlConfig.IMAGE_IP (not IMAGE_IP_1) plus its image path using the given display options, and
 * shows the city name. A ViewHolder stored in each view's tag avoids repeating the view lookups
 * when cells are recycled.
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
import com.dradavel.bean.City;
import com.dradavel.config.UrlConfig;

import java.util.List;

/**
 * 首页热门城市：图片 + 城市名
 */
public class RecommondCityAdapter extends BaseAdapter {
    private Context mContext;
    private List<City> mDatas;
    private DisplayImageOptions options;

    public RecommondCityAdapter(Context context, List<City> mDatas, DisplayImageOptions options) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.options = options;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh view gets a new holder in its tag; a recycled view must already carry one, which
        // holds because every view this method creates is tagged before it is returned.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_city, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        City city = mDatas.get(position);
        ImageLoader.getInstance().displayImage(UrlConfig.IMAGE_IP + city.getCityImage(), holder.cityImg, options);
        holder.cityName.setText(city.getCityName());
        return view;
    }

    /**
     * Caches the image and name views of one inflated cell.
     */
    class ViewHolder {
        ImageView cityImg;
        TextView cityName;

        ViewHolder(View v) {
            cityImg = (ImageView) v.findViewById(R.id.iv_item);
            cityName = (TextView) v.findViewById(R.id.tv_city_name);
        }
    }
}
