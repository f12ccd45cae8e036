/*
 * Hosts four order-list fragments in a ViewPager under a row of four tabs, each tab made of an
 * underline view and a label. Tab clicks and swipes both end in showTabIndex, which resets every
 * tab through resetView and then highlights one, so the tab row and the pager agree on the index.
 * A tab click also moves the pager itself, while a swipe reaches showTabIndex through the
 * page-change listener. The phone button passes a fixed number from Config to CommonUtils.call,
 * and the back button closes the activity.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.R;
import com.dradavel.config.Config;
import com.dradavel.fragments.AllOrderFragment;
import com.dradavel.fragments.CancelOrderFragment;
import com.dradavel.fragments.FinishOrderFragment;
import com.dradavel.fragments.NoStayOrdresFragment;
import com.dradavel.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class UserOrdersActivity extends BaseActivity {
    @Bind(R.id.ib_setting)
    ImageView settingBtn;
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.line_1)
    View line1;
    @Bind(R.id.line_2)
    View line2;
    @Bind(R.id.line_3)
    View line3;
    @Bind(R.id.line_4)
    View line4;
    @Bind(R.id.tv_1)
    TextView tab1TV;
    @Bind(R.id.tv_2)
    TextView tab2TV;
    @Bind(R.id.tv_3)
    TextView tab3TV;
    @Bind(R.id.tv_4)
    TextView tab4TV;
    @Bind(R.id.pager)
    ViewPager mPager;
    private AllOrderFragment allOrderFragment;
    private CancelOrderFragment cancelOrderFragment;
    private FinishOrderFragment finishOrderFragment;
    private List<Fragment> fragmentList;
    private TabFragmentAdapter mAdapter;
    private NoStayOrdresFragment noStayOrdresFragment;
    private String[] tabTitles;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);
        // The first tab is highlighted at once to match page 0, the page the pager shows first.
        showTabIndex(0);
        mPager.setCurrentItem(0);
        titleTV.setText(getString(R.string.item_order));
        settingBtn.setVisibility(View.VISIBLE);
        allOrderFragment=new AllOrderFragment();
        noStayOrdresFragment=new NoStayOrdresFragment();
        finishOrderFragment=new FinishOrderFragment();
        cancelOrderFragment=new CancelOrderFragment();
        // The list order fixes each page index and matches the tab numbering of showTabIndex: 0
        // AllOrderFragment, 1 NoStayOrdresFragment, 2 FinishOrderFragment, 3 CancelOrderFragment.
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(allOrderFragment);
        fragments.add(noStayOrdresFragment);
        fragments.add(finishOrderFragment);
        fragments.add(cancelOrderFragment);
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        // Four pages give any page at most three neighbours, so a limit of 4 keeps every fragment
        // alive while swiping instead of rebuilding them.
        mPager.setOffscreenPageLimit(4);
        mPager.setAdapter(mAdapter);
        // Keep the tab highlight in sync with the swiped page
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page positions map one to one onto tab indexes; any other value leaves the tabs
                // as they are.
                switch (position) {
                    case 0:
                        showTabIndex(0);
                        break;
                    case 1:
                        showTabIndex(1);
                        break;
                    case 2:
                        showTabIndex(2);
                        break;
                    case 3:
                        showTabIndex(3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPager.setCurrentItem(0);

    }
    @OnClick(R.id.ib_setting)
    public void tele(){
        CommonUtils.call(this, Config.TELE);
    }
    @OnClick(R.id.rl_tab1)
    public void showTab1(){
        // When the page changes, setCurrentItem also fires onPageSelected, which calls
        // showTabIndex again with the same index and gives the same result.
        showTabIndex(0);
        mPager.setCurrentItem(0);
    }
    @OnClick(R.id.rl_tab2)
    public void showTab2(){
        showTabIndex(1);
        mPager.setCurrentItem(1);
    }
    @OnClick(R.id.rl_tab3)
    public void showTab3(){
        showTabIndex(2);
        mPager.setCurrentItem(2);
    }
    @OnClick(R.id.rl_tab4)
    public void showTab4(){
        showTabIndex(3);
        mPager.setCurrentItem(3);
    }
    /**
     * For 0 to 3, exactly one tab ends up highlighted: resetView hides all four underlines and
     * greys all labels, then the chosen tab gets its underline and the dark_yellow_text color. Any
     * other index leaves all four reset.
     */
    public void showTabIndex(int index) {
        resetView();
        switch (index) {
            case 0:
                line1.setVisibility(View.VISIBLE);
                tab1TV.setTextColor(getResources().getColor(R.color.dark_yellow_text));
                break;
            case 1:
                line2.setVisibility(View.VISIBLE);
                tab2TV.setTextColor(getResources().getColor(R.color.dark_yellow_text));
                break;
            case 2:
                line3.setVisibility(View.VISIBLE);
                tab3TV.setTextColor(getResources().getColor(R.color.dark_yellow_text));
                break;
            case 3:
                line4.setVisibility(View.VISIBLE);
                tab4TV.setTextColor(getResources().getColor(R.color.dark_yellow_text));
                break;
        }
    }
    private void resetView(){
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
        tab1TV.setTextColor(getResources().getColor(R.color.dark_text_1));
        tab2TV.setTextColor(getResources().getColor(R.color.dark_text_1));
        tab3TV.setTextColor(getResources().getColor(R.color.dark_text_1));
        tab4TV.setTextColor(getResources().getColor(R.color.dark_text_1));
    }
    @OnClick(R.id.ib_back)
    public void back(){
        finish();
    }
    /**
     * Serves the fixed fragment list built in onCreate. getItem returns the stored instance rather
     * than creating a new one, and getCount follows the list size, here 4.
     */
    private class TabFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        public TabFragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragments = list;
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        /**
         * Returns the default FragmentPagerAdapter answer for the page position.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }
}
