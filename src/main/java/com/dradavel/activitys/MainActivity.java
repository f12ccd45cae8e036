/*
 * Runs the main screen: a bottom bar of four tabs, each a container holding an icon and a label,
 * that swaps fragments inside R.id.content. onCreate binds the views, registers the activity as
 * click listener on the four containers, then selects tab 0. Each selection first resets every
 * icon and label to its normal look. In one transaction it then hides every fragment created so
 * far, highlights the chosen tab, and shows or adds that tab's fragment. The back key goes through
 * a two-press exit, with a 2-second window held in a static flag.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradavel.R;
import com.dradavel.fragments.LoveFineStayFragment;
import com.dradavel.fragments.RecommendFragment;
import com.dradavel.fragments.SearchFragment;
import com.dradavel.fragments.UserCenterFragment;
import com.dradavel.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are package-private so the generated binder in the same package can assign
     * them.
     */
    @Bind(R.id.iv_tab_0)
    ImageView tab0IV;
    @Bind(R.id.iv_tab_1)
    ImageView tab1IV;
    @Bind(R.id.iv_tab_2)
    ImageView tab2IV;
    @Bind(R.id.iv_tab_3)
    ImageView tab3IV;
    @Bind(R.id.tv_tab_0)
    TextView tab0TV;
    @Bind(R.id.tv_tab_1)
    TextView tab1TV;
    @Bind(R.id.tv_tab_2)
    TextView tab2TV;
    @Bind(R.id.tv_tab_3)
    TextView tab3TV;
    @Bind(R.id.ll_tab_0)
    LinearLayout tab0LL;
    @Bind(R.id.ll_tab_1)
    LinearLayout tab1LL;
    @Bind(R.id.ll_tab_2)
    LinearLayout tab2LL;
    @Bind(R.id.ll_tab_3)
    LinearLayout tab3LL;

    /**
     * This flag is static, so it is shared by every instance of this activity in the process. It
     * is true only between a first back press and the timer reset 2000 ms later.
     */
    private static boolean isExit = false;
    /**
     * Each fragment field stays null until its tab is first selected. hideFragments and
     * setTabSelected treat null as "not yet added to the transaction's container".
     */
    private FragmentManager fragmentManager;
    private LoveFineStayFragment loveFineStayFragment;
    private RecommendFragment recommendFragment;
    private SearchFragment searchFragment;
    private UserCenterFragment userCenterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initEvent and setTabSelected, because both dereference the
        // bound fields.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();

        initEvent();
        setTabSelected(0);
    }

    private void initEvent() {
        tab0LL.setOnClickListener(this);
        tab1LL.setOnClickListener(this);
        tab2LL.setOnClickListener(this);
        tab3LL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The four container ids map to indexes 0 to 3. Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.ll_tab_0:
                setTabSelected(0);
                break;
            case R.id.ll_tab_1:
                setTabSelected(1);
                break;
            case R.id.ll_tab_2:
                setTabSelected(2);
                break;
            case R.id.ll_tab_3:
                setTabSelected(3);
                break;
            default:
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 选中的tab序号
     */
    private void setTabSelected(int index) {
        // Every tab is reset before one is highlighted, so exactly one tab looks selected after
        // the call.
        resetView();//还原颜色
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // All existing fragments are hidden in the same transaction as the show or add below.
        // After commit, only the chosen fragment is visible.
        hideFragments(transaction);
        // An index outside 0 to 3 hits the default branch. The commit then carries only the hides,
        // leaving the content area empty with no tab highlighted.
        switch (index) {
            case 0:
                Log.e("wj", "1");
                tab0IV.setBackgroundResource(R.drawable.tab_0_selected);
                tab0TV.setTextColor(getResources().getColor(R.color.dark_yellow_text));
                // This fragment is created once and only shown afterwards, so it keeps its state
                // across tab switches. The same pattern is used for tabs 1 and 2.
                if (recommendFragment == null) {// RecommendFragment为空，则创建一个并添加到界面
                    recommendFragment = new RecommendFragment();
                    transaction.add(R.id.content, recommendFragment);
                } else {// RecommendFragment不为空，则直接将它显示出来
                    transaction.show(recommendFragment);
                }
                break;
            case 1:
                tab1IV.setBackgroundResource(R.drawable.tab_1_selected);
                tab1TV.setTextColor(getResources().getColor(R.color.dark_yellow_text));
                if (searchFragment == null) {// SearchFragment为空，则创建一个并添加到界面
                    searchFragment = new SearchFragment();
                    transaction.add(R.id.content, searchFragment);
                } else {// SearchFragment不为空，则直接将它显示出来
                    transaction.show(searchFragment);
                }
                break;
            case 2:
                tab2IV.setBackgroundResource(R.drawable.tab_2_selected);
                tab2TV.setTextColor(getResources().getColor(R.color.dark_yellow_text));
                if (loveFineStayFragment == null) {// LoveFineStayFragment为空，则创建一个并添加到界面
                    loveFineStayFragment = new LoveFineStayFragment();
                    transaction.add(R.id.content, loveFineStayFragment);
                } else {// LoveFineStayFragment不为空，则直接将它显示出来
                    transaction.show(loveFineStayFragment);
                }
                break;
            case 3:
                tab3IV.setBackgroundResource(R.drawable.tab_3_selected);
                tab3TV.setTextColor(getResources().getColor(R.color.dark_yellow_text));
                LogUtil.e("wj","点击个人中心");
                // 个人中心每次都重新创建
                if (userCenterFragment!=null){
                    transaction.remove(userCenterFragment);
                }
                userCenterFragment=new UserCenterFragment();
                transaction.add(R.id.content,userCenterFragment);
                break;
            default:
                break;
        }
        // One commit applies the hides, the removal and the add or show together.
        transaction.commit();
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void resetView() {
        tab0IV.setBackgroundResource(R.drawable.tab_0_normal);
        tab1IV.setBackgroundResource(R.drawable.tab_1_normal);
        tab2IV.setBackgroundResource(R.drawable.tab_2_normal);
        tab3IV.setBackgroundResource(R.drawable.tab_3_normal);
        tab0TV.setTextColor(getResources().getColor(R.color.white));
        tab1TV.setTextColor(getResources().getColor(R.color.white));
        tab2TV.setTextColor(getResources().getColor(R.color.white));
        tab3TV.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (loveFineStayFragment != null) {
            transaction.hide(loveFineStayFragment);
        }
        if (recommendFragment != null) {
            transaction.hide(recommendFragment);
        }
        if (searchFragment != null) {
            transaction.hide(searchFragment);
        }
        if (userCenterFragment != null) {
            transaction.hide(userCenterFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on. The method returns false for every key and does not call
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;

    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // Example: a first press at 0 s sets the flag and schedules a reset at 2 s. A second press
        // at 1.5 s finishes and exits. A press at 2.5 s finds the flag cleared and counts as a
        // first press again.
        if (isExit == false) {
            isExit = true;// 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // A new Timer is made on each first press. Its task runs on the Timer's own thread,
            // not on the UI thread.
            Timer tExit = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            };
            tExit.schedule(task, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            // finish() closes the activity, then System.exit(0) ends the whole process.
            finish();
            System.exit(0);
        }
    }
}
