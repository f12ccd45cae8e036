/*
 * Application subclass that loads the login token, role id, phone number and avatar from
 * preferences at start-up into static fields, and sets up the image loader. Each setter updates
 * its static field and writes the same key back through PreferenceUtils. clear sets all four to
 * null for logout. The setters use the stored instance as their context, so they work only after
 * onCreate has run.
 */
package com.dradavel;

import com.andexert.calendarlistview.frame.WeiWangApplication;
import com.dradavel.util.PreferenceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口，保存登录信息（token、角色、手机号、头像），存在 SharedPreferences 里，重启后仍然有效
 */
public class FineStayApplication extends WeiWangApplication {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_ROLE_ID = "roleId";
    private static final String KEY_USER_TEL = "userTel";
    private static final String KEY_USER_IMAGE = "userImage";

    private static FineStayApplication instance;

    private static String token;
    private static String roleId;
    private static String userTel;
    private static String userImage;

    @Override
    public void onCreate() {
        // Runs WeiWangApplication.onCreate first so cache code can reach the application context.
        super.onCreate();
        instance = this;
        //读取上次保存的登录信息
        token = PreferenceUtils.getPreString(this, KEY_TOKEN, null);
        roleId = PreferenceUtils.getPreString(this, KEY_ROLE_ID, null);
        userTel = PreferenceUtils.getPreString(this, KEY_USER_TEL, null);
        userImage = PreferenceUtils.getPreString(this, KEY_USER_IMAGE, null);
        initImageLoader();
    }

    //图片加载，带磁盘缓存（设置页面显示和清除的就是它）
    private void initImageLoader() {
        // ImageLoader is a process-wide singleton; init is skipped if it is already configured.
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .diskCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static FineStayApplication getInstance() {
        return instance;
    }

    //null 表示未登录
    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        FineStayApplication.token = token;
        PreferenceUtils.setPreString(instance, KEY_TOKEN, token);
    }

    public static void setRoleId(String roleId) {
        FineStayApplication.roleId = roleId;
        PreferenceUtils.setPreString(instance, KEY_ROLE_ID, roleId);
    }

    public static String getUserTel() {
        return userTel;
    }

    public static void setUserTel(String userTel) {
        FineStayApplication.userTel = userTel;
        PreferenceUtils.setPreString(instance, KEY_USER_TEL, userTel);
    }

    public static void setUserImage(String userImage) {
        FineStayApplication.userImage = userImage;
        PreferenceUtils.setPreString(instance, KEY_USER_IMAGE, userImage);
    }

    //退出登录
    public static void clear() {
        setToken(null);
        setRoleId(null);
        setUserTel(null);
        setUserImage(null);
    }
}
