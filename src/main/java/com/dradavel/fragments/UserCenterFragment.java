/*
 * Shows the user center screen and routes its buttons to other activities depending on whether the
 * application holds a login token. onCreateView inflates the layout, binds the views through
 * ButterKnife and calls initView, and onResume calls initView again. initView switches between the
 * logged-in and logged-out panels from FineStayApplication.getToken() and then requests the
 * profile to show the head image. Most click handlers open an activity directly. The release and
 * house handlers first query the applicant status endpoint and pick the target from its JSON
 * reply, and a failed request does nothing.
 */
package com.dradavel.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.activitys.LoginActivity;
import com.dradavel.activitys.ReleaseResultActivity;
import com.dradavel.activitys.SettingActivity;
import com.dradavel.activitys.StayLetterActivity;
import com.dradavel.activitys.UserCollectActivity;
import com.dradavel.activitys.UserFAQActivity;
import com.dradavel.activitys.UserOrdersActivity;
import com.dradavel.activitys.UserSettingActivity;
import com.dradavel.activitys.UserStaysActivity;
import com.dradavel.bean.UserInfo;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LogUtil;
import com.dradavel.views.RoundImageView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class UserCenterFragment extends Fragment {

    /**
     * Logged-in panel; initView shows it only when a token is present, and a click on it opens
     * UserSettingActivity.
     */
    @Bind(R.id.ll_login)
    FrameLayout loginContainer;
    /**
     * Logged-out panel, the inverse of loginContainer; a click on it opens LoginActivity.
     */
    @Bind(R.id.ll_no_login)
    FrameLayout noLoginContainer;
    @Bind(R.id.riv_img)
    RoundImageView mImagView;
    @Bind(R.id.ll_order)
    LinearLayout orderLLContainer;
    @Bind(R.id.tv_tab2)
    TextView tab2TV;
    @Bind(R.id.tv_tele)
    TextView teleTV;
    /**
     * Visible only while there is no token.
     */
    @Bind(R.id.tv_free)
    TextView freeRegister;

    private String userStatue = null;
    /**
     * Starts as an empty UserInfo and is replaced by the parsed data object on each successful
     * profile reply.
     */
    UserInfo userInfo = new UserInfo();

    /**
     * Head image options: default_user is shown while loading, for an empty URI and on failure,
     * with memory and disk caching and RGB_565 bitmaps.
     */
    DisplayImageOptions options;

    /**
     * Captured in onCreate and used as the context for the ReleaseResultActivity intents in the
     * status callback.
     */
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View convertview = inflater.inflate(R.layout.fragment_user_center, container, false);

        // Binding must come before initView, which reads the bound containers and text views.
        ButterKnife.bind(this, convertview);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_user)
                .showImageForEmptyUri(R.drawable.default_user)
                .showImageOnFail(R.drawable.default_user)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        initView();

        return convertview;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it; the only effect is a log line when the
        // fragment becomes visible.
        if (getUserVisibleHint()) {
            LogUtil.e("wj","setUserVisibleHint");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after the fragment is attached, so getActivity() returns the host activity
        // here.
        mContext = getActivity();
    }

    /**
     * Rebuilds the header for the current login state each time it runs, so a login or logout done
     * in another activity appears when the fragment resumes.
     */
    private void initView() {

        // A null token means logged out.
        if (FineStayApplication.getToken() == null) {

            noLoginContainer.setVisibility(View.VISIBLE);
            loginContainer.setVisibility(View.GONE);
            freeRegister.setVisibility(View.VISIBLE);

        } else {
            noLoginContainer.setVisibility(View.GONE);
            loginContainer.setVisibility(View.VISIBLE);

            LogUtil.e("wj","tele:"+FineStayApplication.getUserTel());

            // The phone number comes from FineStayApplication, not from the profile request.
            teleTV.setText(FineStayApplication.getUserTel());
            freeRegister.setVisibility(View.GONE);
        }

        // Called in both states; httpGetUserImage sends no request when there is no token.
        httpGetUserImage();
    }

    @OnClick(R.id.riv_no_login)
    public void noLoginImg()
    {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        // The custom transition is applied after starting LoginActivity; the other logged-out
        // redirects below use the same intent and transition.
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
    @OnClick(R.id.ll_login)
    public void clickImg() {

        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);

    }

    @OnClick(R.id.ib_setting)
    public void toSetting() {

        Intent intent = new Intent(getActivity(), SettingActivity.class);
        getActivity().startActivity(intent);
    }
    /**
     * Opens the same SettingActivity as toSetting, so both ids behave alike.
     */
    @OnClick(R.id.ib_setting_)
    public void toSetting_() {

        Intent intent = new Intent(getActivity(), SettingActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.ll_no_login)
    public void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @OnClick(R.id.ll_collect)
    public void toCollect() {
        // Collections need a session, so without a token the user is sent to the login screen
        // instead.
        if (FineStayApplication.getToken() != null) {

            Intent intent = new Intent(getContext(), UserCollectActivity.class);
            startActivity(intent);
        } else {

            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }
    }


    @OnClick(R.id.ll_commit)
    public void toRelease() {
        // Without a token this opens StayLetterActivity directly rather than the login screen;
        // with a token, flag 0 asks the server for the applicant status.
        if (FineStayApplication.getToken() != null) {
            httpGetApplicantStatus(0);
        } else {
            Intent intent = new Intent(getContext(), StayLetterActivity.class);
            startActivity(intent);

        }
    }

    @OnClick(R.id.ll_fd)
    public void toHouse() {
        // flag 1 makes the status callback check houseCount instead of applicantStatus.
        if (FineStayApplication.getToken() != null) {

            httpGetApplicantStatus(1);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }
    }

    @OnClick(R.id.ll_order)
    public void toOrder() {
        if (FineStayApplication.getToken() != null) {

            Intent intent = new Intent(getContext(), UserOrdersActivity.class);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }
    }

    @OnClick(R.id.ll_faq)
    public void toFAQ() {
        Intent intent = new Intent(getContext(), UserFAQActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.ll_custom)
    public void toCustom() {
        // Passes the number held in Config.TELE to CommonUtils.call.
        CommonUtils.call(getContext(), Config.TELE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the seven bound view fields through the generated unbind.
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("wj", "resume");

        // Refreshes the login panels and requests the profile again each time the fragment returns
        // to the foreground; on first display this follows the initView call from onCreateView.
        initView();

    }



    /**
     * Fetches the applicant status and starts an activity chosen from the reply. flag 1 checks
     * houseCount, and any other value routes on applicantStatus. Nothing happens when the request
     * fails, when success is false, or when a field is missing or not numeric, because the catch
     * only prints the trace.
     */
    private void httpGetApplicantStatus(final int flag) {
        String url = UrlConfig.GET_APPLICANT_STATUS;
        LogUtil.e("wj","url:"+url);
        Map<String, String> map = new HashMap<>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");
        // token and Device go out as HTTP headers, not as query parameters.
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder().url(url).headers(map);
        builder.get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtil.e("wj", response);
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject;

                    // Expects an object with a boolean success and a data object holding
                    // applicantStatus and houseCount; getAsString accepts them as JSON strings or
                    // numbers.
                    jsonObject = parser.parse(response).getAsJsonObject();
                    boolean sucess = jsonObject.get("success").getAsBoolean();
                    if (sucess) {
                        JsonObject dataJson = jsonObject.get("data").getAsJsonObject();
                        String applicantStatus = dataJson.get("applicantStatus").getAsString();
                        String houseCount = dataJson.get("houseCount").getAsString();
                        LogUtil.e("wj", "applicantStatus:" + applicantStatus);

                        if (1 == flag) {

                            // For example, houseCount "3" opens UserStaysActivity, while "0" shows
                            // the stay_warning toast.
                            if(Integer.valueOf(houseCount)>0){

                                Intent intent = new Intent(getContext(), UserStaysActivity.class);
                                startActivity(intent);
                            }else
                            {

                                Toast.makeText(getContext(),getContext().getString(R.string.stay_warning),Toast.LENGTH_LONG).show();
                            }

                        } else {
                            // Status -1 opens StayLetterActivity. Statuses 0, 1 and 2 open
                            // ReleaseResultActivity with Config.RELEASE_ING, Config.RELEASE_RESULT
                            // plus reason, or Config.RELEASE_PASS. Any other value starts nothing.
                            int statue = Integer.valueOf(applicantStatus);

                            if (-1 == statue) {
                                Intent intent = new Intent(getContext(), StayLetterActivity.class);
                                startActivity(intent);
                            } else if (0 == statue) {
                                Intent intent = new Intent(mContext, ReleaseResultActivity.class);
                                intent.putExtra("statue", Config.RELEASE_ING);
                                startActivity(intent);
                            } else if (1 == statue) {
                                // reason is read only in this branch, so the reply may omit it for
                                // other statuses.
                                String reason = dataJson.get("reason").getAsString();
                                Intent intent = new Intent(mContext, ReleaseResultActivity.class);
                                intent.putExtra("statue", Config.RELEASE_RESULT);
                                intent.putExtra("reason", reason);
                                startActivity(intent);
                            } else if (2 == statue) {

                                Intent intent = new Intent(mContext, ReleaseResultActivity.class);
                                intent.putExtra("statue", Config.RELEASE_PASS);
                                startActivity(intent);
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Loads the profile for the current token and shows its head image, and does nothing without a
     * token. A failed request leaves the image and userInfo unchanged.
     */
    public void httpGetUserImage() {
        if (FineStayApplication.getToken() != null) {
            String url = UrlConfig.USER_VIEW;
            Map<String, String> map = new HashMap<>();
            map.put("token", FineStayApplication.getToken());
            map.put("Device", "ANDROID");
            OkHttpRequest.Builder builder = new OkHttpRequest.Builder().url(url).headers(map);
            builder.get(new ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    LogUtil.e("wj", "response:" + response);
                    try {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject;
                        jsonObject = parser.parse(response).getAsJsonObject();
                        boolean sucess = jsonObject.get("success").getAsBoolean();
                        if (sucess) {
                            JsonElement element = jsonObject.get("data");
                            // Replaces the fragment's userInfo with the parsed data object before
                            // the head image is checked.
                            userInfo = gson.fromJson(element, UserInfo.class);
                            // Rebuilds the same options that onCreateView already set.
                            options = new DisplayImageOptions.Builder()
                                    .showImageOnLoading(R.drawable.default_user)
                                    .showImageForEmptyUri(R.drawable.default_user)
                                    .showImageOnFail(R.drawable.default_user)
                                    .cacheInMemory(true)
                                    .cacheOnDisk(true)
                                    .bitmapConfig(Bitmap.Config.RGB_565)
                                    .build();

                            // A null headImg leaves the shown image and the stored application
                            // value as they were.
                            if (userInfo.getHeadImg() != null) {

                            // The image URL is UrlConfig.IMAGE_IP followed by the headImg path,
                            // and the options supply the placeholder while loading and on failure.
                            ImageLoader.getInstance().displayImage(UrlConfig.IMAGE_IP+userInfo.getHeadImg(), mImagView, options);

                            // Stores the headImg path, without the IMAGE_IP prefix, in the
                            // application.
                            FineStayApplication.setUserImage(userInfo.getHeadImg());
                            }

                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
