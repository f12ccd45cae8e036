/*
 * Walks the user through a seven-step form for offering a property, with one fragment per step,
 * and submits the answers for review. Each fragment reports its answer through one of the listener
 * callbacks. The callback stores the answer, hides the current fragment, adds the next one under a
 * fixed tag on a back-stack transaction, and increments warkstep, after which the handler redraws
 * the "n/7" title. The seventh callback sends everything in one POST and, on success, opens
 * ReleaseResultActivity and finishes. After recreation the fragments are found again by tag, the
 * step is derived from the back-stack depth, and the answers are read back from the saved bundle.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.fragments.ReleaseFragmentCity;
import com.dradavel.fragments.ReleaseFragmentConnect;
import com.dradavel.fragments.ReleaseFragmentIdentity;
import com.dradavel.fragments.ReleaseFragmentStayInfo;
import com.dradavel.fragments.ReleaseFragmentStayName;
import com.dradavel.fragments.ReleaseFragmentTime;
import com.dradavel.fragments.ReleaseFragmentType;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseStayActivity extends BaseActivity implements
        ReleaseFragmentType.FOneBtnClickListener,
        ReleaseFragmentCity.FTwoBtnClickListener,
        ReleaseFragmentStayName.FThreeBtnClickListener,
        ReleaseFragmentStayInfo.FFFourBtnClickListener,
        ReleaseFragmentIdentity.FFFiveBtnClickListener,
        ReleaseFragmentTime.FFSixBtnClickListener,
        ReleaseFragmentConnect.FFSevenBtnClickListener {
    /**
     * Current step, from 1 to 7, shown in the title; when moving forward it equals the back-stack
     * entry count plus one, since only steps 2 to 7 are pushed.
     */
    private int warkstep = 1;
    /**
     * Built once from the initial step, giving "（1/7）"; the handler rebuilds it on every step
     * change.
     */
    private String title = "发布房源（" + warkstep
            + "/7）";
    private int identity;
    private int noBed;
    private int noBedroom;
    private int noBathroom;
    private int rentTime;
    private String housetype;
    private int maxPersons;
    private String locationCity;
    private String buildingName;
    /**
     * Created anew for each submission and dismissed in both request callbacks.
     */
    private LoadingUtil loadingUtil;
    private String email;
    private String applicantName;
    private String applicantHpNo;

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.ib_setting)
    ImageView teleIV;
    /**
     * Each step fragment is kept so that the next step's callback can hide it; a field stays null
     * until its step has been shown.
     */
    private ReleaseFragmentType typeFragment;
    private ReleaseFragmentCity cityFragment;
    private ReleaseFragmentIdentity identifyFragment;
    private ReleaseFragmentStayName stayNameFragment;
    private ReleaseFragmentConnect connectFragment;
    private ReleaseFragmentTime timeFragment;
    private ReleaseFragmentStayInfo stayInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_stay);
        ButterKnife.bind(this);
        titleTV.setText(title);
        teleIV.setVisibility(View.VISIBLE);

        FragmentManager manager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // 重建 (如旋转屏幕): 各步已由 FragmentManager 恢复, 找回它们、当前步和已填的答案
            typeFragment = (ReleaseFragmentType) manager.findFragmentByTag("ONE");
            cityFragment = (ReleaseFragmentCity) manager.findFragmentByTag("TWO");
            stayNameFragment = (ReleaseFragmentStayName) manager.findFragmentByTag("Three");
            stayInfoFragment = (ReleaseFragmentStayInfo) manager.findFragmentByTag("FOUR");
            identifyFragment = (ReleaseFragmentIdentity) manager.findFragmentByTag("FIVE");
            timeFragment = (ReleaseFragmentTime) manager.findFragmentByTag("SIX");
            connectFragment = (ReleaseFragmentConnect) manager.findFragmentByTag("SEVEN");
            // Step 1 is added without a back-stack entry, so three entries, for example, mean the
            // user is on step 4.
            warkstep = manager.getBackStackEntryCount() + 1;
            // The title is redrawn through the handler, as on every step change.
            handler.sendEmptyMessage(0);
            housetype = savedInstanceState.getString("housetype");
            locationCity = savedInstanceState.getString("locationCity");
            buildingName = savedInstanceState.getString("buildingName");
            // The index order must match the array written in onSaveInstanceState: persons, beds,
            // bedrooms, bathrooms, identity, rent time.
            int[] nums = savedInstanceState.getIntArray("nums");
            maxPersons = nums[0];
            noBed = nums[1];
            noBedroom = nums[2];
            noBathroom = nums[3];
            identity = nums[4];
            rentTime = nums[5];
            // Returning here keeps a second first-step fragment from being added over the restored
            // ones.
            return;
        }
        typeFragment = new ReleaseFragmentType();
        // The first step is committed without addToBackStack, so pressing back on step 1 has no
        // fragment entry to pop.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.content, typeFragment, "ONE");
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Contact name, phone and email are not saved, because they only arrive in the final
        // callback, which submits at once.
        outState.putString("housetype", housetype);
        outState.putString("locationCity", locationCity);
        outState.putString("buildingName", buildingName);
        outState.putIntArray("nums", new int[]{maxPersons, noBed, noBedroom, noBathroom, identity, rentTime});
    }

    @OnClick(R.id.ib_setting)
    public void call() {
        CommonUtils.call(this, Config.TELE);
    }

    @Override
    public void onFOneBtnClick(String type) {
        housetype = type;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        // Hiding instead of removing keeps the previous step's fragment and its input, so popping
        // this entry later removes the new fragment and shows the old one again.
        tx.hide(typeFragment);
        cityFragment = new ReleaseFragmentCity();
        tx.add(R.id.content, cityFragment, "TWO");
        tx.addToBackStack(null);
        tx.setCustomAnimations(R.anim.right_in, R.anim.left_out,
                R.anim.left_in, R.anim.right_out);
        tx.commit();
        // The counter is bumped right away while the transaction commits asynchronously; the title
        // catches up through the handler.
        warkstep++;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onFTwoBtnClick(String cityName) {
        // Same pattern as step 1: store the answer, hide this step, push the next one.
        locationCity = cityName;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.hide(cityFragment);
        stayNameFragment = new ReleaseFragmentStayName();
        tx.add(R.id.content, stayNameFragment, "Three");
        tx.addToBackStack(null);
        tx.setCustomAnimations(R.anim.right_in, R.anim.left_out,
                R.anim.left_in, R.anim.right_out);
        tx.commit();
        warkstep++;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onFThreeBtnClick(String stayName) {
        buildingName = stayName;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.hide(stayNameFragment);
        stayInfoFragment = new ReleaseFragmentStayInfo();
        tx.add(R.id.content, stayInfoFragment, "FOUR");
        tx.addToBackStack(null);
        tx.setCustomAnimations(R.anim.right_in, R.anim.left_out,
                R.anim.left_in, R.anim.right_out);
        tx.commit();
        warkstep++;
        handler.sendEmptyMessage(0);
    }

    /**
     * Four counts arrive together; tolientNum becomes noBathroom, which is later sent as the
     * "toilet" parameter.
     */
    @Override
    public void onFFourBtnClick(int personNum, int bedNum, int roomNum,
                                int tolientNum) {
        maxPersons = personNum;
        noBathroom = tolientNum;
        noBed = bedNum;
        noBedroom = roomNum;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.hide(stayInfoFragment);
        identifyFragment = new ReleaseFragmentIdentity();
        tx.add(R.id.content, identifyFragment, "FIVE");
        tx.addToBackStack(null);
        tx.setCustomAnimations(R.anim.right_in, R.anim.left_out,
                R.anim.left_in, R.anim.right_out);
        tx.commit();
        warkstep++;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onFFiveBtnClick(int type) {
        identity = type;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.hide(identifyFragment);
        timeFragment = new ReleaseFragmentTime();
        tx.add(R.id.content, timeFragment, "SIX");
        tx.addToBackStack(null);
        tx.setCustomAnimations(R.anim.right_in, R.anim.left_out,
                R.anim.left_in, R.anim.right_out);
        tx.commit();
        warkstep++;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onFSixBtnClick(int timeId) {
        rentTime = timeId;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.hide(timeFragment);
        connectFragment = new ReleaseFragmentConnect();
        tx.add(R.id.content, connectFragment, "SEVEN");
        tx.addToBackStack(null);
        tx.setCustomAnimations(R.anim.right_in, R.anim.left_out,
                R.anim.left_in, R.anim.right_out);
        tx.commit();
        warkstep++;
        handler.sendEmptyMessage(0);
    }

    /**
     * The last step adds no fragment and leaves warkstep at 7; it only stores the contact details
     * and submits.
     */
    @Override
    public void onFSevenBtnClick(String name, String tele, String emailAddress) {
        applicantName = name;
        applicantHpNo = tele;
        email = emailAddress;
        LogUtil.e("wj", "applicantHpNo:" + applicantHpNo + ",applicantName:" + applicantName + ",email:" + email + ",buildingName:" + buildingName);
        httpPost();
    }

    /**
     * The back button pops the top step through onBackPressed, or leaves the activity on step 1,
     * and then lowers the counter, for example from step 3 to 2.
     */
    @OnClick(R.id.ib_back)
    public void back() {
        onBackPressed();
        warkstep--;
        handler.sendEmptyMessage(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The counter drops before the super call does the actual back navigation, and the event
        // is still passed on.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            warkstep--;
            handler.sendEmptyMessage(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends every stored answer as form parameters in one POST, with a loading dialog shown until
     * either callback runs.
     */
    private void httpPost() {
        loadingUtil = new LoadingUtil(this);
        loadingUtil.showDialog();
        String url = UrlConfig.APPLY_LANDLORD;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> params = new HashMap<>();
        params.put("applicantHpNo", applicantHpNo);
        params.put("applicantName", applicantName);
        params.put("email", email);
        params.put("housetype", housetype);
        params.put("locationCity", locationCity);
        // Numbers are sent as decimal strings, so maxPersons 4 becomes "4".
        params.put("maxPersons", maxPersons + "");
        params.put("toilet", noBathroom + "");
        params.put("room", noBedroom + "");
        params.put("bed", noBed + "");
        params.put("identity", identity + "");
        params.put("rentTime", rentTime + "");
        params.put("buildingName", buildingName);

        Map<String, String> headers = new HashMap<>();
        // The token header is left out entirely when no token is held, while Device is always
        // sent.
        if (FineStayApplication.getToken() != null) {
            headers.put("token", FineStayApplication.getToken());
        }
        headers.put("Device", "ANDROID"); //设备类型

        LogUtil.e("wj", params.toString());
        new OkHttpRequest.Builder().url(url)
                .headers(headers)
                .params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                loadingUtil.dissmissDialog();
                Toast.makeText(ReleaseStayActivity.this, "提交审核失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                loadingUtil.dissmissDialog();
                LogUtil.e("wj", response);
                try {
                    // Only a true "success" moves on, and a false value shows the failure toast. A
                    // body that isn't JSON or lacks the key only prints the exception, with the
                    // dialog already closed.
                    boolean sucess = new JSONObject(response).getBoolean("success");
                    if (sucess) {
                        Intent intent = new Intent(ReleaseStayActivity.this, ReleaseResultActivity.class);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                        // Finishing removes the form from the task, so going back from the result
                        // screen does not return to it.
                        finish();
                    } else {
                        Toast.makeText(ReleaseStayActivity.this, "提交审核失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 隐藏 Fragment
     *
     * @param ft FragmentTransaction
     */
    private void hideFragments(FragmentTransaction ft) {
        // Each null check skips a step not yet reached; the hides only take effect when the caller
        // commits ft.
        if (typeFragment != null) {
            ft.hide(typeFragment);
        }
        if (cityFragment != null) {
            ft.hide(cityFragment);
        }
        if (identifyFragment != null) {
            ft.hide(identifyFragment);
        }
        if (stayNameFragment != null) {
            ft.hide(stayNameFragment);
        }
        if (connectFragment != null) {
            ft.hide(connectFragment);
        }
        if (timeFragment != null) {
            ft.hide(timeFragment);
        }

        if (stayInfoFragment != null) {
            ft.hide(stayInfoFragment);
        }
    }

    /**
     * Created on the main thread and bound to that thread's looper, so title updates run there.
     * The message content is ignored: each message rebuilds the title from warkstep, so step 3
     * gives "发布房源（3/7）".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            title = "发布房源（" + warkstep
                    + "/7）";
            titleTV.setText(title);
        }
    };
}
