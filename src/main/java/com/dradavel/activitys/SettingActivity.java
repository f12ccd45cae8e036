/*
 * Drives the "more" settings screen. onCreate binds the views, shows the size of the image
 * loader's disk cache and prepares one share Dialog. The click handlers open other screens,
 * confirm and clear the cache, or fill the share dialog with platform buttons. Cache size comes
 * from getFolderSize walking the cache directory and getFormatSize turning the byte count into a
 * label, and clearing the cache recomputes it. Each share button hands the same text, title, link
 * and logo to a Umeng ShareAction for one SHARE_MEDIA platform, results come back through
 * umShareListener as toasts, and onActivityResult forwards activity results to mShareAPI.
 */
package com.dradavel.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradavel.R;
import com.dradavel.dialogs.YZDialog;
import com.dradavel.util.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.math.BigDecimal;
import java.util.Map;

/**
 * 更多
 */
public class SettingActivity extends AppCompatActivity {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tv_cache)
    TextView cacheTV;
    @Bind(R.id.ll_recommend)
    LinearLayout llRecommend;

    /**
     * Created once in onCreate and reused each time the share sheet opens; onClick replaces its
     * content view on every call.
     */
    private Dialog shareDialog ;
    private UMShareAPI mShareAPI = null;
    private String sharecontent="下载优住app，加入优住俱乐部。人在旅途，也能体验好房子的居住乐趣，让优住带给您不一样的五星体验。";
    private String sharetitle="优住，不一样的五星体验";
    String shareUrl = "http://share.example:94/detchurl.html?resourceId=0";
    /**
     * Side length in pixels of the share icons drawn by setBund; onCreate sets it before any click
     * can reach onClick.
     */
    private int size;
    /**
     * 分享到友盟的回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(SettingActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(SettingActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(SettingActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * All three callbacks are empty, so the result of the SINA authorization started in onClick is
     * ignored.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before titleTV is set and before calculateCache writes to cacheTV.
        ButterKnife.bind(this);
        titleTV.setText("更多");
        // Reads the ImageLoader disk cache, so the ImageLoader singleton has to be configured
        // before this screen opens.
        calculateCache();

        size = 90;
       mShareAPI = UMShareAPI.get(this);
        shareDialog = new Dialog(this, R.style.mydialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 分享框随界面一起关闭, 不留下窗口
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @OnClick(R.id.ib_back)
    public void back(){
        finish();
    }

    /**
     * The binder calls this empty method and then onClick for the same view, so tapping the
     * recommend row opens the share sheet.
     */
    @OnClick(R.id.ll_recommend)
    public void recommend(){

    }
    @OnClick(R.id.ll_opinion)
    public void opinion(){
        Intent intent = new Intent(this,SettingOpinionActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_welcome)
    public void welcome(){
        Intent intent = new Intent(this,GuideActivity.class);
        intent.putExtra("flag","setting");
        startActivity(intent);
    }
    @OnClick(R.id.ll_about)
    public void about(){
        Intent intent = new Intent(this,StayAboutActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.ll_cache)
    public void cache(){
        // Builds a confirmation dialog. The show listener sets the prompt and hides the progress
        // text, and the button listener labels the cancel and clear buttons. Only the submit
        // callback clears the cache.
        final YZDialog dialog = new YZDialog(this, R.style.MyProgressDialog);
        dialog.setShowListener(new YZDialog.ShowListener() {
            @Override
            public void show(TextView tip_tv, TextView progress_tv) {
                tip_tv.setText("确定要清空缓存吗?");
                progress_tv.setVisibility(View.GONE);
            }
        });
        dialog.setMySubmmitListener(new YZDialog.CallListener() {
            @Override
            public void call() {
                clearCache();
            }
        });
        dialog.setButtonShowListener(new YZDialog.ButtonShowListener() {
            @Override
            public void show(TextView mAbrogate, TextView mordain) {
                    mAbrogate.setText("取消");
                mordain.setText("清空");
            }
        });
        dialog.show();

    }


    /**
     * The local string named size shadows the icon-size field, which this method leaves unchanged.
     * fileSize is the length of the directory entry itself and is only logged; the label uses the
     * recursive total. A total of 0 hides the label; any other total shows the formatted text.
     */
    private void calculateCache() {
        File cacheFile = ImageLoader.getInstance().getDiskCache().getDirectory();
        LogUtil.e("wj","cacheFile:"+cacheFile.getPath());
        long fileSize = cacheFile.length();
        long totalSize = getFolderSize(cacheFile);
        LogUtil.e("wj","fileSize:"+fileSize+"totalSize:"+totalSize);
        String size = getFormatSize(totalSize);

        if(0==totalSize) {
            cacheTV.setVisibility(View.GONE);
        }else{
            cacheTV.setText(size);
        }

    }

    private void clearCache() {
        // Recomputes right after clearing so the label follows the emptied cache; if nothing
        // remains, the total is 0 and the label is hidden.
        ImageLoader.getInstance().getDiskCache().clear();
        calculateCache();
    }

    /**
     * 取得文件夹大小
     */
    public static long getFolderSize(File file) {
        // Sums file lengths depth-first, recursing into each subdirectory. If listFiles returns
        // null, as it does for a path that is not a readable directory, the exception is caught
        // and the sum so far is returned, which is 0 at the top level. A failure inside a
        // recursive call loses only that subtree's part.
        long size = 0;
        try {
            java.io.File flist[] = file.listFiles();

            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and returns at the first unit whose next-larger value is below
        // 1. For example, 1536 bytes gives kiloByte 1.5 and megaByte about 0.0015, so the result
        // is "1.50KB". Any size under 1024 bytes returns "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString passes BigDecimal the shortest decimal form of the double, so
            // HALF_UP rounding to two places works on the printed digits.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // For example, 5,242,880 bytes gives 5120 KB and then 5.0 MB, which formats as
            // "5.00MB".
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Reached only at 1024 GB and above. The terabyte value is wrapped directly, without
        // Double.toString, and then rounded to two places.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    @OnClick(R.id.ll_recommend)
    public void onClick() {

        // A fresh view is inflated on each tap, so the listeners below are attached to new buttons
        // every time.
        View view = View.inflate(this,R.layout.share_dialog,null);
        shareDialog.setContentView(view);
        // The dialog is shown before its window attributes are read. Its width is then set to the
        // display width and applied with setAttributes.
        shareDialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = display.getWidth(); // 宽度设置为屏幕宽度

        shareDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        shareDialog.getWindow().setAttributes(lp);     //设置生效
        TextView weichat = (TextView) view.findViewById(R.id.share_wechat);
        // setBund replaces the top drawable with a size-by-size icon; the QZONE button is not
        // passed through it and keeps its layout's own look.
        setBund(weichat, R.drawable.wechat_share_selector);
        weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every share button first dismisses the sheet and then starts the share, and
                // umShareListener later reports success, failure or cancel as a toast.
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                new ShareAction(SettingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withText(sharecontent).
                        withTargetUrl(shareUrl).withTitle(sharetitle).withMedia(new UMImage(SettingActivity.this, R.drawable.icon_logo)).share();
            }
        });

        TextView QQzone = (TextView) view.findViewById(R.id.share_qzone);
        QQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                new ShareAction(SettingActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withText(sharecontent).withTitle(sharetitle).
                        withTargetUrl(shareUrl).withMedia(new UMImage(SettingActivity.this, R.drawable.icon_logo)).share();
            }
        });
        TextView weibo = (TextView) view.findViewById(R.id.share_weibo);
        setBund(weibo, R.drawable.wxcircle_share_selector);
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                // Unlike the other buttons, SINA first starts an OAuth verification whose result
                // goes to the empty umAuthListener, then starts the share without waiting for it.
                mShareAPI.doOauthVerify(SettingActivity.this,SHARE_MEDIA.SINA,umAuthListener);
                new ShareAction(SettingActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).withText(sharecontent).withTitle(sharetitle).
                        withTargetUrl(shareUrl).withMedia(new UMImage(SettingActivity.this, R.drawable.icon_logo)).share();
            }
        });
        TextView shareQQ = (TextView) view.findViewById(R.id.share_QQ);
        setBund(shareQQ, R.drawable.qq_share_selector);
        shareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                new ShareAction(SettingActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withText(sharecontent).withTitle(sharetitle).
                        withTargetUrl(shareUrl).withMedia(new UMImage(SettingActivity.this, R.drawable.icon_logo)).share();
            }
        });
        TextView weixinCC = (TextView) view.findViewById(R.id.weixinCricle);
        setBund(weixinCC, R.drawable.weixin_cricle_selector);
        weixinCC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                new ShareAction(SettingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withText(sharecontent).withTitle(sharetitle).
                        withTargetUrl(shareUrl).withMedia(new UMImage(SettingActivity.this, R.drawable.icon_logo)).share();
            }
        });
        final Button canccleBT = (Button) view.findViewById(R.id.cancle);
        canccleBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }
        });

    }
    /**
     * 设置分享对话框图标大小
     */
    private void setBund(TextView tv, int res) {
        // setCompoundDrawables uses the drawable's bounds as given, so setBounds must come first
        // or the icon would not show. Putting it in the second slot places it above the text.
        Drawable recommendDrawb = getResources().getDrawable(res);
        recommendDrawb.setBounds(0, 0, size, size);
        tv.setCompoundDrawables(null, recommendDrawb, null, null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results of activities started by the share and auth flows so UMShareAPI can
        // complete them and call the listeners.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
