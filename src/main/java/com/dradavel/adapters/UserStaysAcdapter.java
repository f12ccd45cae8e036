/*
 * Lists the user's stays, one row per UserProBean, reading everything from the bean's resource
 * info: a remote image, title, profit, completed days, rent end and a status label. getView reuses
 * rows through a tagged holder and loads the image asynchronously with Universal Image Loader. It
 * resets every view it may have changed on a reused row, so values from an earlier position never
 * remain. The list is stored by reference, not copied, so changes to it appear once the adapter is
 * told to refresh.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dradavel.R;
import com.dradavel.bean.UserProBean;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CommonUtils;

import java.util.List;

public class UserStaysAcdapter extends BaseAdapter {
    private Context mContext;
    private List<UserProBean> mDatas;

    public UserStaysAcdapter(Context context, List<UserProBean> datas) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_stays, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserProBean bean = (UserProBean) getItem(position);
        // Options are built anew for each row. The default stay drawable shows while loading, for
        // an empty URI and on failure. Decoded images are kept in the memory cache, scaled down to
        // the target size and decoded as RGB_565, which takes two bytes per pixel against the four
        // of ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.stay_default)
                .showImageForEmptyUri(R.drawable.stay_default).showImageOnFail(R.drawable.stay_default).
                        cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
        // The URL is the image host prefix followed directly by the image id, with no separator
        // added here.
        ImageLoader.getInstance().displayImage(UrlConfig.IMAGE_IP + bean.getResourceInfo().getImageId(), holder.img, options);
        // Only the two listed statuses show a label. Any other status hides it, which also clears
        // a label left on a reused row.
        if(Config.UNSHELVES.equals(bean.getResourceInfo().getStatus())){
            holder.shelvesStatue.setVisibility(View.VISIBLE);
            holder.shelvesStatue.setText("已下架");
        }else if(Config.DELETE.equals(bean.getResourceInfo().getStatus())){
            holder.shelvesStatue.setVisibility(View.VISIBLE);
            holder.shelvesStatue.setText("已删除");
        }else{
            holder.shelvesStatue.setVisibility(View.GONE);
        }
        holder.titleTV.setText(bean.getResourceInfo().getTitle());
        // Numbers become strings first, because an int passed to setText is read as a resource id.
        // The whole amount, so 12.9 shows as 12.9.
        holder.profiTV.setText(bean.getResourceInfo().getProfitInfo().getProfit() + "");
        holder.daysTV.setText(bean.getResourceInfo().getProfitInfo().getCompleteDays() + "");
        holder.endTV.setText(CommonUtils.long2String(bean.getResourceInfo().getRentEnd()));
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_title)
        TextView titleTV;
        @Bind(R.id.tv_profi_value)
        TextView profiTV;
        @Bind(R.id.tv_days_value)
        TextView daysTV;
        @Bind(R.id.tv_end_time)
        TextView endTV;
        @Bind(R.id.iv_img)
        ImageView img;
        @Bind(R.id.tv_shelves)
        TextView shelvesStatue;
        @Bind(R.id.fl_layout)
        FrameLayout layout;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
