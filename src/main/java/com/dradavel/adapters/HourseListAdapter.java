/*
 * Feeds a list of stays to a ListView, one row per StayListBean, reusing inflated rows through a
 * holder kept in the row's tag. getView fills each row with the remote header image, price, title,
 * room counts, guest capacity, rent nights and a favourite star, and wires the star to the
 * callback set through setOnCollectListener. Images load asynchronously through the shared
 * ImageLoader, and one listener fades an image in only the first time its URI finishes loading.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dradavel.R;
import com.dradavel.bean.StayListBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LogUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class HourseListAdapter extends BaseAdapter {
    private Context mContext;
    private List<StayListBean> mDatas;
    private DisplayImageOptions options;
    private OnCollectListener listener;
    /**
     * One listener instance serves every row, and its record of shown URIs is static, so that
     * record is shared by all adapters.
     */
    private ImageLoadingListenerImpl mImageLoadingListenerImpl;

    public HourseListAdapter(Context context, List<StayListBean> mDatas, DisplayImageOptions options) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.options = options;
        mImageLoadingListenerImpl = new ImageLoadingListenerImpl();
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
        // Row ids are just positions, so they change when items are inserted or reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available, so a row is inflated and its holder
        // stored as the tag. Otherwise the earlier holder is reused, and every field below must be
        // overwritten because the row still shows a previous item.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hourse_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final StayListBean bean = (StayListBean) getItem(position);
        // The bean holds only an image path, so the configured image host prefix is prepended to
        // form the request URL.
        String imgUrl = UrlConfig.IMAGE_IP + bean.getHeaderImage();
        ImageLoader.getInstance().displayImage(imgUrl, holder.stayImg, options, mImageLoadingListenerImpl);
        holder.stayPrice.setText(String.format(mContext.getString(R.string.stay_price), bean.getPrice()));
        holder.stayPrice.setAlpha(0.8f);
        holder.stayName.setText(bean.getTitle());
        String room = String.format(mContext.getString(R.string.stay_room), bean.getRoom(), bean.getDrawingRoom(), bean.getToilet());
        holder.stayRoom.setText(room);
        String esaPersons = String.format(mContext.getString(R.string.stay_easy), bean.getEasePersons());
        holder.stayEasypersons.setText(esaPersons);
        String rendNight = String.format(mContext.getString(R.string.stay_night), bean.getRentDays());
        holder.stayRend.setText(rendNight);
        // Both branches set the icon because a recycled row may still carry the other one.
        if (bean.isFavoriteStatus()) {
            holder.starIV.setBackgroundResource(R.drawable.icon_star);
        } else {
            holder.starIV.setBackgroundResource(R.drawable.icon_nostar);
        }
        // A new listener replaces the recycled row's old one, so a click reports this row's
        // position. The favourite status is read from the bean at click time, not when the row was
        // drawn, and clicks before a listener is set do nothing.
        holder.starIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    LogUtil.e("wj", "position:" + position);
                    listener.collect(position, bean.isFavoriteStatus(), bean.getResourceId());
                }
            }
        });
        return view;
    }

    public void setOnCollectListener(OnCollectListener listener) {
        this.listener = listener;
    }


    public interface OnCollectListener {
        void collect(int position, boolean status, String resourceId);
    }

    /**
     * Fields are package-private because the binder assigns them directly.
     */
    public class ViewHolder {
        @Bind(R.id.item_img)
        ImageView stayImg;
        @Bind(R.id.item_price)
        TextView stayPrice;
        @Bind(R.id.item_name)
        TextView stayName;
        @Bind(R.id.item_easpersons)
        TextView stayEasypersons;
        @Bind(R.id.item_room)
        TextView stayRoom;
        @Bind(R.id.item_rend)
        TextView stayRend;
        @Bind(R.id.iv_star)
        ImageView starIV;

        public ImageView getImageView() {
            return stayImg;
        }

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public static class ImageLoadingListenerImpl extends SimpleImageLoadingListener {
        /**
         * contains walks this linked list one entry at a time, so each lookup costs more as
         * distinct URIs accumulate.
         */
        public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        /**
         * A null bitmap skips the animation. A URI already in displayedImages is shown without
         * fading, so scrolling back to an image does not replay the 500 ms fade.
         */
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
            if (loadedBitmap != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                    LogUtil.e("wj","===> loading " + imageUri);

               }
            }
        }
    }
}
