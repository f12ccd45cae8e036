/*
 * Builds a page titled 爱上优住 with the back button hidden, an endlessly paging carousel of three
 * images, and a web view loading UrlConfig.LOVEHOME with JavaScript enabled. ImageAdapter reports
 * Integer.MAX_VALUE pages and maps each position onto the three ImageViews, so the pager can keep
 * moving forward. ImageHandler drives the auto-advance: MSG_UPDATE_IMAGE moves to the next page
 * and reschedules itself every MSG_DELAY milliseconds. The page-change listener pauses the
 * auto-advance during a drag, reschedules it when scrolling stops, and keeps the handler's
 * currentItem in step with the selected page.
 */
package com.dradavel.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradavel.R;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * description ：爱上优住
 */
public class LoveFineStayFragment extends Fragment {

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.ib_back)
    ImageView backIV;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.webView)
    WebView webView;
    /**
     * The handler holds the fragment only through a WeakReference, so pending delayed messages
     * don't keep it reachable, and handleMessage returns early once it is gone.
     */
    private ImageHandler handler = new ImageHandler(new WeakReference<>(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_love_fine_stay, container, false);
        ButterKnife.bind(this, view);
        titleTV.setText("爱上优住");
        backIV.setVisibility(View.GONE);
        ImageView iv1 = (ImageView) inflater.inflate(R.layout.item_pic_pager, null);
        ImageView iv2 = (ImageView) inflater.inflate(R.layout.item_pic_pager, null);
        ImageView iv3 = (ImageView) inflater.inflate(R.layout.item_pic_pager, null);

        iv1.setBackgroundResource(R.drawable.love_1);
        iv2.setBackgroundResource(R.drawable.love_2);
        iv3.setBackgroundResource(R.drawable.love_3);

        ArrayList<ImageView> views = new ArrayList<>();

        views.add(iv1);
        views.add(iv2);
        views.add(iv3);

        pager.setAdapter(new ImageAdapter(views));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected position travels in arg1, so the handler's counter continues from
                // the page the user landed on.
                handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED, position, 0));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // The handling of this message only clears the pending auto-advance, which
                        // pauses the carousel while the finger is down.
                        handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
                        break;

                    case ViewPager.SCROLL_STATE_IDLE:
                        handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
                        break;
                    default:break;
                }
            }
        });
        // The first auto-advance comes 3 seconds after the view is created.
        handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(UrlConfig.LOVEHOME);
        return view;
    }

    private static class ImageHandler extends Handler {

        protected static final int MSG_UPDATE_IMAGE = 1;
        protected static final int MSG_KEEP_SILENT = 2;
        protected static final int MSG_BREAK_SILENT = 3;
        protected static final int MSG_PAGE_CHANGED = 4;

        protected static final long MSG_DELAY = 3000;

        private WeakReference<LoveFineStayFragment> weakReference;
        private int currentItem = 0;

        protected ImageHandler(WeakReference<LoveFineStayFragment> wk) {
            weakReference = wk;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d("wj", "receive message " + msg.what);
            LoveFineStayFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            // Every message first cancels any queued MSG_UPDATE_IMAGE, so at most one advance is
            // pending after each message is handled.
            if (fragment.handler.hasMessages(MSG_UPDATE_IMAGE)) {
                fragment.handler.removeMessages(MSG_UPDATE_IMAGE);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // Advances by one page, e.g. currentItem 4 becomes 5, then schedules the next
                    // advance.
                    currentItem++;
                    fragment.pager.setCurrentItem(currentItem);
                    fragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_KEEP_SILENT:
                    break;
                case MSG_BREAK_SILENT:
                    fragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_PAGE_CHANGED:
                    currentItem = msg.arg1;
                    break;
                    default:break;
            }
        }
    }

    private class ImageAdapter extends PagerAdapter {


        //界面列表
        private ArrayList<ImageView> viewlist;

        public ImageAdapter(ArrayList<ImageView> list) {
            viewlist = list;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // A near-unbounded count lets the pager keep advancing; instantiateItem wraps the
            // positions onto the three views.
            return Integer.MAX_VALUE;
        }

        /**
         * Pages are never removed here; a view that scrolls out stays attached until
         * instantiateItem moves it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Wraps the position onto the list, e.g. position 7 with three views gives 7 % 3 = 1,
            // the second image; the check below turns a negative remainder such as -1 into 2.
            int index = position % viewlist.size();
            if (index < 0) {
                index = index + viewlist.size();
            }
            ImageView view = viewlist.get(index);
            // A view can have only one parent, and the same three views are reused for every
            // position, so each view is detached before being added again.
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            container.addView(view);
            // Returning the view itself as the page key is what lets isViewFromObject compare with
            // ==.
            return view;
        }
    }
}
