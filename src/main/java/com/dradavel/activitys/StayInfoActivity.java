/*
 * Shows one rental listing and lets the user favourite, book, share or browse it. onCreate reads
 * the listing id from the intent, binds the views and calls httpGet, whose response fills bean and
 * then the text fields, image pager, facility strip and map page. Most click handlers return early
 * while bean is still null, so they do nothing until that first response has parsed. Favouriting,
 * unfavouriting and the availability calendar each send their own request keyed by the same id.
 * share opens a bottom dialog whose buttons post fixed text, the logo and shareUrl to a share
 * platform.
 */
package com.dradavel.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.andexert.calendarlistview.library.CoustomDate;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.adapters.DevicesDetailAdapter;
import com.dradavel.adapters.MyPageAdapter;
import com.dradavel.bean.Facilities;
import com.dradavel.bean.StayImage;
import com.dradavel.bean.StayInfo;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.dialogs.BedDialog;
import com.dradavel.dialogs.DetailDialog;
import com.dradavel.dialogs.DevicesDialog;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.DataUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.views.ExpandScrollView;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 房源详情
 */
public class StayInfoActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView titleTV;

    @Bind(R.id.iv_star)
    ImageView starIV;

    @Bind(R.id.ib_setting)
    ImageView rightBtn;

    @Bind(R.id.scrollview)
    ExpandScrollView scrollview;

    /**
     * Created in initView over imageDatas. httpGet adds the images to that same list and then
     * calls notifyDataSetChanged on this adapter.
     */
    private MyPageAdapter mViewPagerAdapter;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.tv_index)
    TextView indexTV;

    @Bind(R.id.tv_describe)
    TextView description;

    @Bind(R.id.btn_open_more)
    Button openMoreBtn;

    @Bind(R.id.detail_button)
    Button detailBtn;

    @Bind(R.id.detail_button_up)
    Button detailUpBtn;

    @Bind(R.id.detail_type)
    TextView detailTypeNameTV;

    @Bind(R.id.detail_persons)
    TextView detailPersonNumTV;

    @Bind(R.id.detail_days)
    TextView detailDaysTV;

    @Bind(R.id.detail_beds)
    TextView detailBedsTV;

    @Bind(R.id.detail_in_time)
    TextView detailInTimeTV;

    @Bind(R.id.detail_out_time)
    TextView detailOutTimeTV;

    @Bind(R.id.detail_is_cookie)
    TextView detailIsCookieTV;

    @Bind(R.id.detail_is_child)
    TextView detailIsChildTV;

    @Bind(R.id.detail_is_pet)
    TextView detailIsPetTV;

    @Bind(R.id.detail_y_price)
    TextView detailYPrice;

    @Bind(R.id.detail_ll_more)
    LinearLayout detailMoreLL;

    @Bind(R.id.more_facilities)
    Button facilitiesBtn;

    @Bind(R.id.rent_note)
    TextView rentNoteTV;

    @Bind(R.id.tv_stay_name)
    TextView stayNameTV;

    @Bind(R.id.map)
    WebView mapWeb;

    @Bind(R.id.tv_price)
    TextView priceTV;

    @Bind(R.id.btn_enter)
    Button enterBtn;

    @Bind(R.id.ll_cander)
    LinearLayout canderLL;

    @Bind(R.id.tv_detail_cander)
    TextView canderTV;

    @Bind(R.id.ll_images)
    LinearLayout imagesLL;

    @Bind(R.id.tv_address_title)
    TextView addressTitleTV;

    private AMap aMap;

    /**
     * Null until httpGet gets a response with success true. The favourite requests flip its
     * favourite flag after a successful reply.
     */
    private StayInfo bean;

    /**
     * Filled in place by httpGet with addAll rather than reassigned, so the pager adapter and
     * LargeImageActivity both get the same loaded list.
     */
    private List<StayImage> imageDatas = new ArrayList<>();

    /**
     * Every facility from the detail response. Both the facility strip tap and moreFacilities show
     * this full list.
     */
    private List<Facilities> facilites = new ArrayList<>();

    /**
     * Holds at most six facilities, the ones drawn inline by addImages.
     */
    private List<Facilities> shortFacilites = new ArrayList<>();

    /**
     * Filled by httpGet. content shows it, and the list is empty until the detail response
     * arrives.
     */
    private List<Facilities> rentIncluded = new ArrayList<>();

    /**
     * Filled from the calendar request. It is cleared and refilled on each tap of the calendar
     * row.
     */
    private List<Long> reserveCalender = new ArrayList<>();

    private Context mContext;

    private DevicesDetailAdapter deviceAdapter;

    private BedDialog bedDialog;

    /**
     * Shared by openMoreDetail, conditionAround and policy. Each of them assigns a freshly built
     * DetailDialog before showing it.
     */
    DetailDialog dialog;

    private DevicesDialog devicesDialog;

    private LoadingUtil loading;

    /**
     * Created once in onCreate and given new content on each share call. onDestroy dismisses and
     * clears it.
     */
    private Dialog shareDialog;
    /**
     * The same fixed text and title go with every share, whichever listing is open.
     */
    private String sharecontent = "下载优住app，加入优住俱乐部。人在旅途，也能体验好房子的居住乐趣，让优住带给您不一样的五星体验。";
    private String sharetitle = "优住，不一样的五星体验";
    String shareUrl;

    /**
     * Obtained in onCreate. onActivityResult forwards results to it.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Edge length in pixels for the share icons drawn by setBund.
     */
    private int size = 90;

    /**
     * Appended to the detail, favourite, unfavourite and calendar URLs. It is also sent as the
     * resourceId parameter of the favourite requests and passed on to the order screen.
     */
    private String resourceId;

    /**
     * initMap declares a local named title that hides this field within that method.
     */
    private String title;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_info);
        // Read before shareUrl is built. If the "stayId" extra is absent this is null, and the share
        // link and request URLs contain the text "null".
        resourceId = getIntent().getStringExtra("stayId");
        // share link needs the id read from the intent
        shareUrl = "http://share.example:94/detchurl.html?resourceId="+resourceId;
        LogUtil.e("wj","resourceId:"+resourceId);
        title = getIntent().getStringExtra("title");
        // Binding must follow setContentView, because each bound view is looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // mContext and loading are set before initView and httpGet, which use them to build the
        // adapter and to show the loading dialog.
        mContext = this;
        loading = new LoadingUtil(this);

        initView();
        httpGet();

        shareDialog = new Dialog(this, R.style.mydialog);
        mShareAPI = UMShareAPI.get(this);
    }

    private void initView() {
        // The header's right-hand button is shown and given the share icon. Its bound click
        // handler is share.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_share));

        mViewPagerAdapter = new MyPageAdapter(imageDatas, mContext);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based. For example, selecting position 2 of 5 images shows
                // 3/5.
                indexTV.setText((position + 1) + "/" + imageDatas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPagerAdapter.setOnViewPagerItemClick(new MyPageAdapter.OnViewPagerItemClickListener() {
            @Override
            public void onItemClick(int index) {
                Intent intent = new Intent(mContext, LargeImageActivity.class);
                Bundle bundle = new Bundle();
                // The cast holds because imageDatas starts as an ArrayList and is never
                // reassigned. The whole list goes along with the tapped index.
                bundle.putParcelableArrayList("images", (ArrayList) imageDatas);
                bundle.putInt("index", index);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            }
        });

        imagesLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the inline strip opens the full facility list, not only the six icons
                // shown.
                devicesDialog = new DevicesDialog(
                        mContext,
                        R.style.MyProgressDialog,
                        facilites,
                        getString(R.string.stay_facilities)
                );
                devicesDialog.show();
            }
        });

        starIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a favourite goes straight to the request. Adding one needs a login
                // token and otherwise opens the login screen with the custom transition. Before
                // the detail has loaded there is no state to change.
                if(bean == null){
                    return;
                }
                if(bean.isFavoriteStatus()){
                    httpUnCollect();
                }else {
                    if (FineStayApplication.getToken() == null) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    } else {
                        httpCollect();
                    }
                }
            }
        });
    }

    /**
     * TextView line count is only known after layout, so the same check in httpGet can read 0
     * right after setText. Repeating it here on each focus change brings the More button up to
     * date. For example, a 5-line description shows the button and a 2-line one hides it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LogUtil.e("wj", "onWindowFocusChanged lines:" + description.getLineCount());
        if (description.getLineCount() < 3) {
            openMoreBtn.setVisibility(View.GONE);
        } else {
            openMoreBtn.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.detail_bed)
    public void seeBed(){
        // 详情未加载（或加载失败）时不打开
        if(bean == null){
            return;
        }
        // Bed properties come from the loaded details, which is why the guard above is needed.
        bedDialog = new BedDialog(
                this,
                R.style.MyProgressDialog,
                bean.getDetails().getBedProperties()
        );
        bedDialog.show();
    }

    @OnClick(R.id.ib_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.iv_share)
    public void call(){
        // Dials the fixed number in Config.TELE through CommonUtils.call.
        CommonUtils.call(this, Config.TELE);
    }

    /**
     * Called only from httpGet once bean is set. It builds a URL for the bundled map page with the
     * coordinates plus the encoded title and address, and fixed sign and query values.
     */
    private void initMap(LatLng latLng){
        LogUtil.e("wj","latLng:"+latLng.latitude + ";" + latLng.longitude);
        WebSettings webSettings = mapWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);

        try {
            // City, town and street are joined without separators, here and in toMapWithAddress alike.
            String adddress =bean.getLocation().getCity()+bean.getLocation().getTown()+bean.getLocation().getStreet();
            String title = bean.getTitle();
            // Encoding keeps spaces, ampersands and non-ASCII text from breaking the query string.
            // For example, an & inside the title would otherwise start a new parameter.
            adddress = URLEncoder.encode(adddress, "utf-8");
            title = URLEncoder.encode(title, "utf-8");

            String url = "file:///android_asset/phone-map.html?lat="+latLng.latitude+"&lon="+latLng.longitude+"&name="+title+"&addr="+adddress+"&sign=2&query=repast";
            LogUtil.e("wj","url:"+url);
            mapWeb.loadUrl(url);
            mapWeb.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }
            });

            mapWeb.setWebViewClient(new WebViewClient(){
                @Override
                public void onLoadResource(WebView view, String url) {
                    LogUtil.e("wj","resource url:"+url);
                    if(url.startsWith("app://shopping")){
                        addressTitleTV.setText("房屋周边购物");
                    }else if(url.startsWith("app://repast")){
                        addressTitleTV.setText("房屋周边美食");
                    }else if(url.startsWith("app://scenery")){
                        addressTitleTV.setText("房屋周边景点");
                    }
                    super.onLoadResource(view, url);
                }
            });

        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this branch is not expected to
            // run. If it did, no map URL would be loaded.
            e.printStackTrace();
        }

    }
    @OnClick(R.id.view)
    public void toMapWithAddress(){
        if(bean == null){
            return;
        }
        // Unlike toMap, this also sends the listing title and the joined address as extras.
        Intent intent = new Intent(this,MapActivity.class);
        intent.putExtra("lat",bean.getLocation().getCoordinate().getLat());
        intent.putExtra("lon",bean.getLocation().getCoordinate().getLon());
        intent.putExtra("title",bean.getTitle());
        String adddress =bean.getLocation().getCity()+bean.getLocation().getTown()+bean.getLocation().getStreet();
        intent.putExtra("address",adddress);
        startActivity(intent);
    }

    @OnClick(R.id.ll_to_map)
    public void toMap(){
        if(bean == null){
            return;
        }
        LogUtil.e("wj","map");
        Intent intent = new Intent(this,MapActivity.class);
        intent.putExtra("lat",bean.getLocation().getCoordinate().getLat());
        intent.putExtra("lon",bean.getLocation().getCoordinate().getLon());
        startActivity(intent);
    }

    @OnClick(R.id.btn_open_more)
    public void openMoreDetail(){
        // Passes the raw description, so any markup that httpGet strips from the inline text still
        // reaches the dialog.
        dialog = new DetailDialog(
                this,
                R.style.MyProgressDialog,
                getString(R.string.d_stay_js),
                bean.getDescription()
        );
        dialog.show();
    }

    @OnClick(R.id.detail_button)
    public void openMoreInfo(){
        // The true argument makes the alpha and translate parts share one interpolator.
        AnimationSet set=new AnimationSet(true);
// 透明度动画
        Animation aniAlpha = new AlphaAnimation(0,1);
        aniAlpha.setDuration(50);
        set.addAnimation(aniAlpha);

        // Slides each child from one of its own heights above down into place over 100 ms, while
        // the alpha part fades it in over 50 ms.
        Animation ani = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,-1,
                Animation.RELATIVE_TO_SELF,0);
        ani.setDuration(100);
        set.addAnimation(ani);
        // A delay of 0.5 starts each child half an animation duration after the one before. The
        // panel's rows therefore appear one after another.
        LayoutAnimationController lac=new LayoutAnimationController(set,0.5f);

        // The layout animation plays when the container next lays out its children. It is set
        // before the panel is made visible for that reason.
        detailMoreLL.setLayoutAnimation(lac);// 为容器添加动画
        detailMoreLL.setVisibility(View.VISIBLE);
        detailBtn.setVisibility(View.GONE);

    }

    @OnClick(R.id.detail_button_up)
    public void openMoreUp(){

        // Mirrors openMoreInfo with a fade from 1 to 0 and a slide up by one own height. It then
        // hides the panel and brings the expand button back.
        AnimationSet set=new AnimationSet(true);
// 透明度动画
        Animation aniAlpha = new AlphaAnimation(1, 0);
        aniAlpha.setDuration(50);
        set.addAnimation(aniAlpha);

        Animation ani = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,-1);
        ani.setDuration(100);
        set.addAnimation(ani);
        LayoutAnimationController lac=new LayoutAnimationController(set,0.5f);
        detailMoreLL.setLayoutAnimation(lac);
        detailMoreLL.setVisibility(View.GONE);
        detailBtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.detail_conditionAround)
    public void conditionAround(){
        if(bean == null){
            return;
        }
        if(dialog != null){
            dialog = null;
        }
        // Shows the surroundings text from the loaded details under the stay_out heading.
        dialog = new DetailDialog(
                this,
                R.style.MyProgressDialog,
                getString(R.string.stay_out),
                bean.getDetails().getConditionAround()
        );
        dialog.show();
    }

    @OnClick(R.id.detail_content)
    public void content(){
        if(devicesDialog != null){
            devicesDialog = null;
        }
        // Before httpGet succeeds, rentIncluded is empty, so the dialog opens with no items.
        devicesDialog = new DevicesDialog(
                mContext,
                R.style.MyProgressDialog,
                rentIncluded,
                getString(R.string.stay_content)
        );
        devicesDialog.show();
    }

    @OnClick(R.id.detail_unsubscribePolicy)
    public void policy(){
        if(bean == null){
            return;
        }
        if(dialog != null){
            dialog = null;
        }
        // Shows the unsubscribe policy text from the loaded details.
        dialog = new DetailDialog(
                this,
                R.style.MyProgressDialog,
                getString(R.string.policy),
                bean.getDetails().getUnsubscribePolicy()
        );
        dialog.show();
    }

    @OnClick(R.id.ll_cander)
    public void cander(){
        // Each tap fetches the calendar again. httpGet disables this row for unshelved listings,
        // so it then does nothing.
        httpGetRentInfo();
    }

    @OnClick(R.id.more_facilities)
    public void moreFacilities(){
        // Shows every facility. httpGet only makes this button visible when more than six were
        // loaded.
        devicesDialog = new DevicesDialog(
                mContext,
                R.style.MyProgressDialog,
                facilites,
                getString(R.string.stay_facilities)
        );
        devicesDialog.show();
    }

    @OnClick(R.id.ib_setting)
    public void share() {
        // The layout is inflated again on each call and set as the dialog content, so the
        // listeners below attach to fresh views.
        View view = View.inflate(this, R.layout.share_dialog, null);
        shareDialog.setContentView(view);
        shareDialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        // Sets the dialog width to the full display width. The changed attributes are written back
        // with setAttributes, and the window gets the dialogWindowAnim style.
        lp.width = display.getWidth();
        shareDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        shareDialog.getWindow().setAttributes(lp);

        TextView weichat = (TextView) view.findViewById(R.id.share_wechat);
        setBund(weichat, R.drawable.wechat_share_selector);

        weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every platform button dismisses the dialog first. It then shares only if bean
                // and its description are loaded, so before the detail arrives a tap just closes
                // the dialog.
                if(shareDialog != null && shareDialog.isShowing()){
                    shareDialog.dismiss();
                }
                if (bean != null && bean.getDescription() != null) {
                    new ShareAction(StayInfoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withText(sharecontent)
                            .withTargetUrl(shareUrl)
                            .withTitle(sharetitle)
                            .withMedia(new UMImage(StayInfoActivity.this, R.drawable.icon_logo)).share();
                }
            }
        });

        TextView QQzone = (TextView) view.findViewById(R.id.share_qzone);
        QQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareDialog != null && shareDialog.isShowing()){
                    shareDialog.dismiss();
                }
                if (bean != null && bean.getDescription() != null) {
                    new ShareAction(StayInfoActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withText(sharecontent)
                            .withTitle(sharetitle).withTargetUrl(shareUrl).withMedia(new UMImage(StayInfoActivity.this, R.drawable.icon_logo)).share();
                }
            }
        });
        final TextView weibo = (TextView) view.findViewById(R.id.share_weibo);
        setBund(weibo, R.drawable.wxcircle_share_selector);
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareDialog != null && shareDialog.isShowing()){
                    shareDialog.dismiss();
                }
                if (bean != null && bean.getDescription() != null) {
                    // Only this button asks for an OAuth check before sharing. umAuthListener
                    // ignores the outcome, and the share call runs straight after in the same tap.
                    mShareAPI.doOauthVerify(StayInfoActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                    new ShareAction(StayInfoActivity.this).setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .withText(sharecontent)
                            .withTitle(sharetitle)
                            .withTargetUrl(shareUrl)
                            .withMedia(new UMImage(StayInfoActivity.this, R.drawable.icon_logo)).share();

                }
            }
        });
        final TextView shareQQ = (TextView) view.findViewById(R.id.share_QQ);
        setBund(shareQQ, R.drawable.qq_share_selector);
        shareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareDialog != null && shareDialog.isShowing()){
                    shareDialog.dismiss();
                }
                if (bean != null && bean.getDescription() != null) {
                    new ShareAction(StayInfoActivity.this).setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(umShareListener)
                            .withText(sharecontent)
                            .withTitle(sharetitle)
                            .withTargetUrl(shareUrl)
                            .withMedia(new UMImage(StayInfoActivity.this, R.drawable.icon_logo)).share();

                }
            }
        });
        TextView weixinCC = (TextView) view.findViewById(R.id.weixinCricle);
        setBund(weixinCC, R.drawable.weixin_cricle_selector);
        weixinCC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareDialog != null && shareDialog.isShowing()){
                    shareDialog.dismiss();
                }
                if (bean != null && bean.getDescription() != null) {
                    new ShareAction(StayInfoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .withText(sharecontent)
                            .withTitle(sharetitle)
                            .withTargetUrl(shareUrl)
                            .withMedia(new UMImage(StayInfoActivity.this, R.drawable.icon_logo)).share();
                }
            }
        });

        Button canccleBT = (Button) view.findViewById(R.id.cancle);
        // Cancel only dismisses the dialog and shares nothing.
        canccleBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareDialog != null && shareDialog.isShowing()){
                    shareDialog.dismiss();
                }
            }
        });

    }

    private void setBund(TextView textView, int res) {
        // setCompoundDrawables draws nothing without bounds. Setting them to 0..size gives a 90 by
        // 90 pixel icon above the label.
        Drawable recommendDrawb = getResources().getDrawable(res);
        recommendDrawb.setBounds(0, 0, size, size);
        textView.setCompoundDrawables(null, recommendDrawb, null, null);
    }

    @OnClick(R.id.btn_enter)
    public void commit(){
        // Booking needs a token. Without one the login screen opens instead. Before the detail has
        // loaded there is nothing to book.
        if(FineStayApplication.getToken() != null) {
            if(bean == null){
                return;
            }
            Intent intent = new Intent(mContext, StayOrderActivity.class);
            intent.putExtra("title",bean.getTitle());
            intent.putExtra("type",bean.getDetails().getTypeName());
            // The price extra is cut to an int, so a price of 299.9 arrives as 299.
            intent.putExtra("price",bean.getPrice().intValue());
            intent.putExtra("id",resourceId);
            intent.putExtra("rentStart",bean.getRentInfo().getRentStart());
            intent.putExtra("rentEnd",bean.getRentInfo().getRentEnd());
            intent.putExtra("maxPersons",bean.getDetails().getMaxPersons());
            intent.putExtra("minRentDays",bean.getDetails().getMinRentDays());
            // The specified prices must be Serializable at runtime, or the cast throws before the
            // intent is sent.
            intent.putExtra("specifiedPrices",(Serializable)bean.getSpecifiedPrices());
            startActivity(intent);
        }else{
            Intent intent = new Intent(mContext,LoginActivity.class);
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the share dialog so that no dialog window stays open past the activity.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

    }
    /**
     * All three callbacks are empty, so the OAuth result is never used.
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

    /**
     * Each outcome of a share shows a short toast for success, failure or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(StayInfoActivity.this," 分享成功啦",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(StayInfoActivity.this," 分享失败啦",Toast.LENGTH_SHORT).show();


        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {

            Toast.makeText(StayInfoActivity.this," 分享取消了",Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Shows the loading dialog, then GETs GET_STAY_DETAIL plus resourceId. A network error only
     * hides the dialog, and a reply with success false leaves bean null. In both cases the page
     * stays unfilled and the guarded handlers stay inert. Any exception while parsing or filling
     * views goes to the catch and shows a toast. By then bean and some views may already be set.
     */
    public void httpGet(){
        loading.showDialog();

        String url = UrlConfig.GET_STAY_DETAIL + resourceId;
        LogUtil.e("wj", "url:" + url);

        new OkHttpRequest.Builder()
                .url(url)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if(loading != null)
                            loading.dissmissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The scroll view is shown on any reply, even one with success false.
                        scrollview.setVisibility(View.VISIBLE);
                        if(loading != null)
                            loading.dissmissDialog();
                        LogUtil.e("wj","response:"+response);
                        try{
                            JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                            // A reply without a success key makes get return null. The resulting
                            // exception lands in the catch below.
                            boolean success = json.get("success").getAsBoolean();
                            if(success){
                                JsonElement element = json.get("resource");
                                Gson gson = new Gson();

                                bean = gson.fromJson(element,StayInfo.class);
                                LogUtil.e("wj",bean.toString());
                                titleTV.setText(bean.getLocation().getCity());
                                stayNameTV.setText(bean.getTitle());
                                // imageDatas starts empty, so adding at index 0 simply fills it.
                                // The adapter is then told the data changed and the counter starts
                                // at 1 of the total.
                                imageDatas.addAll(0,bean.getImage());
                                mViewPagerAdapter.notifyDataSetChanged();
                                indexTV.setText("1/"+ imageDatas.size());
                                // The lazy pattern removes each tag, so "<p>Quiet <b>room</b></p>"
                                // becomes "Quiet room". A tag that spans a line break stays,
                                // because . does not match newlines.
                                description.setText(bean.getDescription().replaceAll("<.*?>",""));
                                LogUtil.e("wj","bean.getDescription().replaceAll(\"<.*?>\",\"\")"+bean.getDescription().replaceAll("<.*?>",""));
                                // This is the same three-line rule as in onWindowFocusChanged.
                                // Right after setText the count may still be 0, which hides the
                                // button until the focus callback checks again.
                                if (description.getLineCount() < 3) {
                                    openMoreBtn.setVisibility(View.GONE);
                                } else {
                                    openMoreBtn.setVisibility(View.VISIBLE);
                                }

                                StayInfo.Details details = bean.getDetails();
                                // An unshelved listing gets a disabled booking button and calendar
                                // row, with deactivated and not-rentable labels in dark yellow.
                                // For any other status these views keep their layout defaults.
                                if(Config.UNSHELVES.equals(bean.getStatus())){
                                    enterBtn.setText("已停用");
                                    enterBtn.setTextColor(getResources().getColor(R.color.dark_yellow_0));
                                    enterBtn.setEnabled(false);
                                    canderLL.setEnabled(false);
                                    canderTV.setText("不可租");
                                    canderTV.setTextColor(getResources().getColor(R.color.dark_yellow_0));
                                }
                                detailTypeNameTV.setText(details.getTypeName());
                                detailPersonNumTV.setText(""+details.getEasePersons());
                                detailDaysTV.setText(details.getMinRentDays()+"天");
                                // Shown as living rooms/rooms/toilets. For example, 1, 2 and 1
                                // give 1/2/1.
                                detailBedsTV.setText(details.getDrawingRoom()+"/"+details.getRoom()+"/"+details.getToilet());
                                detailInTimeTV.setText(details.getRentStartTime());
                                detailOutTimeTV.setText(details.getRentEndTime());
                                detailIsCookieTV.setText(details.getCook());
                                detailIsChildTV.setText(details.getChildrenBed());
                                detailIsPetTV.setText(details.getPet());
                                // The deposit is shown as an int with the money prefix, so any
                                // fraction is dropped.
                                detailYPrice.setText(getString(R.string.money)+details.getDeposit().intValue());
                                priceTV.setText(String.format(getString(R.string.stay_price),bean.getPrice().intValue()));

                                facilites.addAll(0,bean.getFacilities());
                                // With more than six facilities, the first six are drawn and the
                                // more button appears. With six or fewer, all of them are drawn
                                // and the button is hidden. For example, 8 facilities give 6 icons
                                // plus the button, and exactly 6 give 6 icons without it.
                                if(facilites.size() > 6){
                                    shortFacilites.addAll(0,subList(facilites));
                                    facilitiesBtn.setVisibility(View.VISIBLE);
                                    addImages(shortFacilites);
                                }else{
                                    shortFacilites.addAll(0,facilites);
                                    facilitiesBtn.setVisibility(View.GONE);
                                    addImages(shortFacilites);
                                }

                                LatLng latLng = new LatLng(bean.getLocation().getCoordinate().getLat(),bean.getLocation().getCoordinate().getLon());

                                LogUtil.e("wj","latLng:"+latLng.toString());
                                initMap(latLng);


                                // The note is prefixed with a special-reminder label. A null note
                                // is shown as the text "null".
                                rentNoteTV.setText("特别提醒:"+bean.getNoteRent());

                                rentIncluded.addAll(0,bean.getDetails().getRentIncluded());
                                // The star's starting state comes from the server's favourite flag
                                // for this user.
                                if(bean.isFavoriteStatus()){
                                    starIV.setBackgroundResource(R.drawable.icon_star);
                                }else{
                                    starIV.setBackgroundResource(R.drawable.icon_nostar);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(mContext,"数据加载异常",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * POSTs with token and device headers and the resourceId parameter. Only a reply with success
     * true changes anything: it shows a toast, fills the star and sets bean's flag, so the next
     * star tap unfavourites. Network errors and success false are silent.
     */
    private void httpCollect(){
        String url = UrlConfig.FAVORITE + resourceId;
        LogUtil.e("wj", "url:" + url);

        Map<String,String> map = new HashMap<>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device","ANDROID");
        Map<String,String> params = new HashMap<>();
        params.put("resourceId",resourceId);
        new OkHttpRequest.Builder().url(url)
                .headers(map)
                .params(params)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("wj","response:"+response);
                        try{
                            JsonParser parser = new JsonParser();
                            boolean success = parser.parse(response).getAsJsonObject().get("success").getAsBoolean();
                            if (success){
                                Toast.makeText(mContext,"收藏成功",Toast.LENGTH_SHORT).show();
                                starIV.setBackgroundResource(R.drawable.icon_star);
                                bean.setFavoriteStatus(true);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The mirror of httpCollect against UN_FAVORITE. Only a successful reply clears the star and
     * bean's flag.
     */
    private void httpUnCollect(){
        String url = UrlConfig.UN_FAVORITE + resourceId;
        LogUtil.e("wj", "url:" + url);

        Map<String,String> map = new HashMap<>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device","ANDROID");
        Map<String,String> params = new HashMap<>();
        params.put("resourceId",resourceId);
        new OkHttpRequest.Builder().url(url)
                .headers(map)
                .params(params)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("wj","response:"+response);
                        try{
                            JsonParser parser = new JsonParser();
                            boolean success = parser.parse(response).getAsJsonObject().get("success").getAsBoolean();
                            if (success){
                                Toast.makeText(mContext,"取消收藏成功",Toast.LENGTH_SHORT).show();
                                starIV.setBackgroundResource(R.drawable.icon_nostar);
                                bean.setFavoriteStatus(false);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns the first six items when there are at least six, and the list itself otherwise. The
     * six-item result is a view backed by the argument, which httpGet copies into shortFacilites.
     */
    public List<Facilities> subList(List<Facilities> list){
        if(list.size() >= 6){
            return list.subList(0, 6);
        }

        return list;
    }

    private void httpGetRentInfo(){
        // Sends a plain GET to RESOURCE_RENT plus the id. On success it reads data.rentCalender as
        // a list of longs, converts them to CoustomDate values and opens DatePickActivity for a
        // result with request code 0. Errors are only logged.
        String url = UrlConfig.RESOURCE_RENT + resourceId;
        LogUtil.e("wj", "url:" + url);
        Map<String,String> headers = new HashMap<>();
        headers.put("Device","ANDROID");
        Map<String,String> params = new HashMap<>();
        params.put("resourceId",resourceId);
        new OkHttpRequest.Builder().url(url)
                .get(new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("HQQ", "request:  "+request.toString()+" e"+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("wj","response:"+response);
                        try{
                            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                            boolean success = jsonObject.get("success").getAsBoolean();
                            if(success){
                                JsonObject dataJson = jsonObject.get("data").getAsJsonObject();

                                // A TypeToken is needed because a plain List class would lose the
                                // Long element type when Gson parses the array.
                                Type type = new TypeToken<List<Long>>(){}.getType();
                                Gson gson = new Gson();
                                JsonArray reserveArray = dataJson.get("rentCalender").getAsJsonArray();
                                // 每次点击重新取，先清掉上次的日期
                                reserveCalender.clear();
                                reserveCalender.addAll(0, gson.fromJson(reserveArray,type));

                                List<CoustomDate> datas = toList(reserveCalender);
                                LogUtil.e("wj","datas:"+datas);
                                Intent intent = new Intent(StayInfoActivity.this,DatePickActivity.class);
                                intent.putExtra("date",(Serializable)datas);
                                startActivityForResult(intent,0);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Converts each long with DataUtils.longToDate using a day-only pattern. Date counts years
     * from 1900 and months from 0, so both are corrected: a month index of 0 becomes month 1. A
     * value that fails to parse is skipped with a logged trace, so the result can be shorter than
     * the input.
     */
    private List<CoustomDate> toList(List<Long> calendar){
        List<CoustomDate> dates = new ArrayList<>();
        Iterator<Long> iterator = calendar.iterator();
        while (iterator.hasNext()){
            long date = iterator.next();
            try {
                Date day = DataUtils.longToDate(date,"yyyy年MM月dd日");
                CoustomDate coustomDate = new CoustomDate(
                        day.getYear()+1900,
                        day.getMonth()+1,
                        day.getDate()
                );
                dates.add(coustomDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return dates;
    }

    /**
     * Inflates one item per facility and loads its icon from IMAGE_IP_1 plus the facility's image
     * path. The views are appended without clearing imagesLL first.
     */
    private void addImages(List<Facilities> datas){
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for(int i = 0;i<datas.size();i++){
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_devices_detail, null);
            ImageView imageView = (ImageView) v.findViewById(R.id.iv_device_d);
            ImageLoader.getInstance().displayImage(UrlConfig.IMAGE_IP_1 + datas.get(i).getImage(),imageView);
            imagesLL.addView(v);
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share library, including the date picker's request code 0,
        // so that its login and share flows can complete.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
