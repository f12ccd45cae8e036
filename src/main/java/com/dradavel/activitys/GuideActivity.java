/*
 * Onboarding pager of three full-screen images, with an enter button that appears on the last
 * page. The button opens MainActivity unless the intent's flag extra is "setting", then closes
 * this screen either way, so a user who came from settings lands back there.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradavel.R;

/**
 * 欢迎页：左右滑动的引导图，最后一页点“立即体验”。从设置里打开时(flag = "setting")回到设置，否则进入首页
 */
public class GuideActivity extends AppCompatActivity {
    /**
     * The page count and the last-page check both derive from this array's length.
     */
    private static final int[] PAGES = {R.drawable.love_1, R.drawable.love_2, R.drawable.love_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The button's visibility before any page change comes from the layout, since
        // onPageSelected does not fire for the initial page.
        final View enterBtn = findViewById(R.id.btn_enter);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_guide);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(GuideActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageResource(PAGES[position]);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown only on the last index, 2 for three images, and hidden again when swiping
                // back.
                enterBtn.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constant comes first, so a missing extra simply counts as not "setting".
                if (!"setting".equals(getIntent().getStringExtra("flag"))) {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                }
                finish();
            }
        });
    }
}
