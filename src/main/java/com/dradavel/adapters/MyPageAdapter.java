/*
 * Shows a swipeable gallery of stay images in a ViewPager, one page per StayImage, loading each
 * image from the image host plus the image ID. A click on a page reports its position to the
 * listener set through setOnViewPagerItemClick, and clicks before one is set do nothing. Pages are
 * inflated and added to the container when the pager asks for them and removed when it discards
 * them.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradavel.R;
import com.dradavel.bean.StayImage;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LogUtil;

import java.util.List;

public class MyPageAdapter extends PagerAdapter {
    private List<StayImage> imgDatas;
    private Context mContext;
    private DisplayImageOptions options;

    private OnViewPagerItemClickListener itemClickListener;

    public MyPageAdapter(List<StayImage> imgDatas, Context mContext) {
        this.imgDatas = imgDatas;
        this.mContext = mContext;

        // Shows the default stay drawable while loading or when the URL is empty, and keeps
        // decoded bitmaps in memory.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.stay_default)
                .showImageForEmptyUri(R.drawable.stay_default)
                .cacheInMemory(true)
                .build();
    }


    @Override
    public int getCount() {
        return imgDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pic_pager, container, false);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_pic);
        ImageLoader.getInstance().displayImage(UrlConfig.IMAGE_IP + imgDatas.get(position).getImageId(), iv, options);
        LogUtil.e("wj",UrlConfig.IMAGE_IP + imgDatas.get(position).getImageId());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the same view that instantiateItem added, so removing it undoes that step.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged makes the pager destroy
        // and rebuild all pages and pick up a changed image list.
        return POSITION_NONE;
    }

    public interface OnViewPagerItemClickListener {
        void onItemClick(int position);
    }

    public void setOnViewPagerItemClick(OnViewPagerItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
