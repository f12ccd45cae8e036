/*
 * Full-screen image pager opened with a bundle that holds the images list and the start index. It
 * shows a 1-based counter and closes when any image is tapped.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.adapters.MyPageAdapter;
import com.dradavel.bean.StayImage;

import java.util.ArrayList;

/**
 * 房源大图浏览，从点击的那张开始；点图片返回
 */
public class LargeImageActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TextView indexTV;
    private ArrayList<StayImage> imageDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_image);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The caller must supply the "bundle" extra holding "images" and "index".
        imageDatas = bundle.getParcelableArrayList("images");
        int index = bundle.getInt("index");

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        indexTV = (TextView) findViewById(R.id.tv_index);
        MyPageAdapter adapter = new MyPageAdapter(imageDatas, this);
        adapter.setOnViewPagerItemClick(new MyPageAdapter.OnViewPagerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                finish();
            }
        });
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: position 2 of five images reads "3/5".
                indexTV.setText((position + 1) + "/" + imageDatas.size());
            }
        });
        mViewPager.setCurrentItem(index);
        // Set directly because selecting the page already shown, as with index 0, fires no page
        // change.
        indexTV.setText((index + 1) + "/" + imageDatas.size());
    }
}
