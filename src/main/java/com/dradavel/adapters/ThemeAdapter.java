/*
 * Feeds theme tiles, each an image plus a title, to a list or grid. Each row's views are looked up
 * once and cached in a ViewHolder kept as the view's tag. Every bind then loads the image through
 * the shared ImageLoader, using the options given at construction.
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
import com.dradavel.bean.Theme;
import com.dradavel.config.UrlConfig;

import java.util.List;

/**
 * 首页主题：图片 + 主题名
 */
public class ThemeAdapter extends BaseAdapter {
    private Context mContext;
    private List<Theme> mDatas;
    /**
     * These display options are passed in by the caller and handed to every image load, so all
     * tiles share one set.
     */
    private DisplayImageOptions options;

    public ThemeAdapter(Context context, List<Theme> mDatas, DisplayImageOptions options) {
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
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_theme, viewGroup, false);
            holder = new ViewHolder(view);
            // The tag is how a recycled view hands its holder back in the else branch; without it
            // that holder would be null.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Theme theme = mDatas.get(position);
        // The URL is the image base plus the theme's relative path, e.g. IMAGE_IP + "a.jpg".
        // ImageLoader must be initialised with a configuration before the first row binds.
        ImageLoader.getInstance().displayImage(UrlConfig.IMAGE_IP + theme.getThemeImage(), holder.themeImg, options);
        holder.themeName.setText(theme.getThemeTitle());
        return view;
    }

    class ViewHolder {
        ImageView themeImg;
        TextView themeName;

        ViewHolder(View v) {
            themeImg = (ImageView) v.findViewById(R.id.iv_item);
            themeName = (TextView) v.findViewById(R.id.tv_theme_name);
        }
    }
}
