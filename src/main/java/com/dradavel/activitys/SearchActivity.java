/*
 * Search-conditions screen. onCreate binds the views, attaches adapters and listeners, then
 * fetches facility and lodging-type options from the server. A successful response fills both
 * lists, sets the upper limits for the counters, restores the last cached search, and reveals the
 * scroll view. The counter buttons, price seek bar, type grid, facility list and a separate date
 * screen change the fields. searchBtn copies those fields into a SearchBean, caches it, and
 * returns it to the caller. refresh resets the fields and labels and discards the cache.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.calendarlistview.frame.cache.ProcesserFactory;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dradavel.R;
import com.dradavel.adapters.DevicesAdapter;
import com.dradavel.adapters.StayTypeAdapter;
import com.dradavel.bean.Facilities;
import com.dradavel.bean.ReseachBean;
import com.dradavel.bean.SearchBean;
import com.dradavel.bean.StringItem;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.util.SearchModelProcessor;
import com.dradavel.views.ExpandGridView;
import com.dradavel.views.ExpandListView;
import com.dradavel.views.ExpandScrollView;
import com.dradavel.views.SectionSeekBar;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页
 *
 */
public class SearchActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.btn_more)
    Button moreBtn;
    @Bind(R.id.ll_more_content)
    LinearLayout moreLL;
    @Bind(R.id.tv_person_num)
    TextView personNumTV;
    @Bind(R.id.tv_room_num)
    TextView roomNumTV;
    @Bind(R.id.tv_bednum)
    TextView bedNumTV;
    @Bind(R.id.tv_toliet_num)
    TextView tolietNumTV;
    @Bind(R.id.gv_type)
    ExpandGridView gridview;
    @Bind(R.id.lv_devices)
    ExpandListView facilityLV;
    @Bind(R.id.seek_bar)
    SectionSeekBar seekBar;
    @Bind(R.id.tv_low_price)
    TextView lowPriceTV;
    @Bind(R.id.tv_high_price)
    TextView highPriceTV;
    @Bind(R.id.tv_in_time)
    TextView tvStartTime;
    @Bind(R.id.tv_out_time)
    TextView tvEndTime;
    @Bind(R.id.tv_days)
    TextView tvCount;
    @Bind(R.id.scrollview)
    ExpandScrollView scrollview;
    /**
     * 加载
     */
    private LoadingUtil loading;
    /**
     * Holds the parsed server response. Its lists fill facilityDatas and typeDatas, and its basic
     * info supplies the max counters.
     */
    private ReseachBean bean;

    /**
     * 城市名，主题名
     */
    private String cityname,themeName;
    /**
     * 搜索条件参数：人数，房间数，床数，卫生间数
     */
    private int num=0,roomNum=0,bedNum=0,tolietNum=0;
    /**
     * 价格
     */
    private int lowPrice=0,highPrice=0;
    /**
     * 设施
     */
    private List<Facilities> facilityDatas=new ArrayList<Facilities>();
    /**
     * Wraps facilityDatas directly. Because that list is changed in place, notifyDataSetChanged
     * must follow every change.
     */
    private DevicesAdapter devicesAdapter;
    /**
     * 友家类型
     */
    private List<StringItem> typeDatas=new ArrayList<StringItem>();
    /**
     * Tracks a single selected type. searchBtn reads that selection into the result, and
     * refreshData clears it.
     */
    private StayTypeAdapter typeAdapter;

    /**
     * 入住时间
     */
    private SimpleMonthAdapter.CalendarDay startTime;

    /**
     * 离开时间
     */
    private SimpleMonthAdapter.CalendarDay endTime;


    /**
     * 最大数
     */
    private int maxPersons;
    /**
     * Like maxPersons, these stay 0 until the server responds. Until then, a plus tap with count 0
     * meets count==max, so it only shows the limit toast.
     */
    private int maxRoom;
    private int maxToliet;
    private int maxBed;

    /**
     * Built only in initTitle's last branch, which runs when neither a city name nor a theme name
     * was passed. Otherwise DevicesAdapter receives null.
     */
    private DisplayImageOptions options;

    //加载数据
    private SearchBean searchBean;

    /**
     * The order matters. The layout must be set before binding. The extras must be read before
     * initTitle uses them. initTitle must run before DevicesAdapter so that options is ready. Both
     * adapters must exist before httpGetDevice, whose response notifies them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        cityname = getIntent().getStringExtra("cityname");
        themeName = getIntent().getStringExtra("themeName");
        ButterKnife.bind(this);
        initTitle();
        devicesAdapter=new DevicesAdapter(this,facilityDatas, options);
        facilityLV.setAdapter(devicesAdapter);
        // Tapping a facility flips its checked flag. searchBtn later collects the ids of every
        // checked facility.
        facilityLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Facilities facilities=facilityDatas.get(position);
                if(facilities.isChecked()){
                    facilities.setChecked(false);
                }else{
                    facilities.setChecked(true);
                }
                devicesAdapter.notifyDataSetChanged();
            }
        });
        typeAdapter=new StayTypeAdapter(this,typeDatas);
        gridview.setAdapter(typeAdapter);
        loading=new LoadingUtil(this);
        httpGetDevice();
        // The seek bar reports raw values shifted down by 1000. A left value of 1500 stores
        // lowPrice 500 and shows the money prefix followed by 500. The right thumb works the same
        // way for highPrice.
        seekBar.setChangeRangeListener(new SectionSeekBar.ChangeRangeListener() {
            @Override
            public void changeStart(int value) {
                lowPrice=value-1000;
                lowPriceTV.setText(getString(R.string.money)+(value-1000));
            }
            @Override
            public void changeEnd(int value) {
                highPrice=value-1000;
                highPriceTV.setText(getString(R.string.money)+(value-1000));
            }
        });
        // Each tap replaces the previous selection, so only one type can be chosen at a time.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSeclection(position);
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs only from a successful server response, so the type and facility lists already hold
     * server items to match cached ids against. When a cached search exists, the extra-conditions
     * panel opens. Each cached counter is applied only when positive, so zero keeps the default
     * label.
     */
    private void initCache() {
        searchBean= ProcesserFactory.getProcessorInstance(0, SearchModelProcessor.class).queryFromCache(SearchBean.KEY);
        if(searchBean!=null){
            //需要更多参数
            moreLL.setVisibility(View.VISIBLE);
            moreBtn.setVisibility(View.GONE);
            //时间
            if(searchBean.getStartTime()!=null){
                tvStartTime.setText(searchBean.getStartTime());
                tvEndTime.setText(searchBean.getEndTime());
                int count= CommonUtils.diffDate(searchBean.getStartTime(),searchBean.getEndTime());
                tvCount.setText("共"+count+"晚");
            }
            //人数
            if(searchBean.getPersons()>0){
                num=searchBean.getPersons();
                personNumTV.setText(num+"人");
            }
            //客栈类型
            if(searchBean.getType()!=null){
                // Every item whose id matches becomes the selection, so the last match wins. When
                // nothing matches, the selection is left as it was.
                for(StringItem item:typeDatas){
                    if(searchBean.getType().equals(item.getId())){
                        typeAdapter.setSeclection(typeDatas.indexOf(item));
                    }
                }
                typeAdapter.notifyDataSetChanged();
            }
            //价格
            if(searchBean.getLowPrice()>0){
                seekBar.setCurrentLeft(searchBean.getLowPrice());
            }
            // The right thumb is moved only for a cached high price below 20000. The left thumb is
            // moved only for a positive low price.
            if(searchBean.getHighPrice()<20000){
                seekBar.setCurrentRight(searchBean.getHighPrice());
            }
            //房间数
            if(searchBean.getRoom()>0){
                roomNum=searchBean.getRoom();
                roomNumTV.setText(roomNum+"间卧室");
            }
            //床数
            if(searchBean.getBed()>0){
                bedNum=searchBean.getBed();
                bedNumTV.setText(bedNum+"张床");
            }
            //卫生间数
            if(searchBean.getToliet()>0){
                tolietNum=searchBean.getToliet();
                tolietNumTV.setText(tolietNum+"个卫生间");
            }
            // For each facility, every cached id is compared with the facility's id. A match sets
            // checked and never clears it.
            if(searchBean.getSelectedFacilits().size()>0){
                for(Facilities facilitie:facilityDatas){
                    for(String str:searchBean.getSelectedFacilits()){
                        if(str.equals(facilitie.getId())){
                            facilitie.setChecked(true);
                        }
                    }
                }
                devicesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化前方的显示
     */
    private void initTitle() {
        // A city name takes precedence over a theme name. When neither is present, the title keeps
        // its layout text.
        if(cityname!=null){
            titleTV.setText(cityname);
        }else if(themeName!=null){
            titleTV.setText(themeName);
        }else{
            options=new DisplayImageOptions.Builder().cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
    }

    /** 顶部搜索框返回按钮
     */
    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    /**
     * Clears the fields, the picked and restored dates and the views, then drops the cached search,
     * so the next search carries no dates and the next visit starts with no restored conditions.
     */
    @OnClick(R.id.ib_setting)
    public void refresh(){
        seekBar.refreshView();
        refreshData();
        searchBean=null;
        startTime=null;
        endTime=null;
        // The cache is cleared only when a cached search is found.
        SearchBean bean =ProcesserFactory.getProcessorInstance(0, SearchModelProcessor.class).queryFromCache(SearchBean.KEY);
        if(bean!=null){
            ProcesserFactory.getProcessorInstance(0, SearchModelProcessor.class).clearCache();
        }
    }

    /**
     * 入住时间，离开时间
     */
    @OnClick(R.id.ll_time)
    public void time() {
        // Request code 0 is what onActivityResult matches to pick up the chosen dates.
        Intent intent=new Intent(this,SearchDate.class);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return with data under code 0 applies. The first
        // selected day becomes check-in and the last becomes check-out. These picked dates take
        // precedence over cached ones in searchBtn.
        if(requestCode==0 && data!=null){
            SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days= (SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay>) data.getSerializableExtra("date");
            startTime=days.getFirst();
            endTime=days.getLast();
            tvStartTime.setText(startTime.toString());
            tvEndTime.setText(endTime.toString());
            int count= CommonUtils.diffDate(startTime.toString(),endTime.toString());
            tvCount.setText("共"+count+"晚");
        }
    }

    /**
     * "更多条件"按钮点击事件
     */
    @OnClick(R.id.btn_more)
    public void openMore() {
        // Shows the extra conditions and hides the button that revealed them. initCache does the
        // same when it restores a search.
        moreLL.setVisibility(View.VISIBLE);
        moreBtn.setVisibility(View.GONE);
    }

    //人数
    @OnClick(R.id.ib_plus)
    public void addUser() {
        // The limit is inclusive. With maxPersons 4, num 3 becomes 4, and a further tap at 4 only
        // shows the tip.
        if(num>maxPersons || num==maxPersons){
            Toast.makeText(this, String.format(getResources().getString(R.string.person_tip),maxPersons),Toast.LENGTH_SHORT).show();
            return;
        }
        num++;
        personNumTV.setText(num + "人");
    }

    @OnClick(R.id.ib_minus)
    public void minusUser() {
        // At 1 or below the count drops to 0 and the label shows the search_persons string instead
        // of a number. The room, bed and toilet minus buttons follow the same rule with their own
        // labels.
        if(num>1){
            num--;
            personNumTV.setText(num + "人");
        }else{
            num=0;
            personNumTV.setText(getString(R.string.search_persons));
        }
    }

    //房间数
    @OnClick(R.id.ib_room_minus)
    public void minusRoom() {
        if(roomNum>1){
            roomNum--;
            roomNumTV.setText(roomNum + "间卧室");
        }else{
            roomNum=0;
            roomNumTV.setText("卧室");
        }
    }

    @OnClick(R.id.ib_room_plus)
    public void plusRoom() {
        // As with persons, reaching maxRoom blocks further increases. With maxRoom 2, roomNum goes
        // 0, 1, 2 and then only shows the toast.
        if( roomNum>maxRoom || roomNum==maxRoom){
            Toast.makeText(this,"最多房间"+maxRoom,Toast.LENGTH_SHORT).show();
        }else{
            roomNum++;
            roomNumTV.setText(roomNum + "间卧室");
        }
    }

    //床数量
    @OnClick(R.id.ib_minus_bed)
    public void minusBed() {
        if(bedNum>1){
            bedNum--;
            bedNumTV.setText(bedNum + "张床");
        }else{
            bedNum=0;
            bedNumTV.setText("床");
        }
    }

    @OnClick(R.id.ib_plus_bed)
    public void plusBed() {
        if(bedNum>maxBed || bedNum==maxBed){
            Toast.makeText(this,"最多床"+maxBed,Toast.LENGTH_SHORT).show();
        }else{
            bedNum++;
            bedNumTV.setText(bedNum + "张床");
        }
    }

    //卫生间
    @OnClick(R.id.ib_toliet_minus)
    public void minusToliet() {
        if(tolietNum>1){
            tolietNum--;
            tolietNumTV.setText(tolietNum + "个卫生间");
        }else{
            tolietNum=0;
            tolietNumTV.setText("卫生间");
        }
    }

    @OnClick(R.id.ib_toliet_plus)
    public void plusToliet() {
        if(tolietNum>maxToliet || tolietNum==maxToliet){
            Toast.makeText(this,"最多"+maxToliet+"间卫生间",Toast.LENGTH_SHORT).show();
        }else{
            tolietNum++;
            tolietNumTV.setText(tolietNum + "个卫生间");
        }
    }

    /**
     * 搜索按钮点击事件
     */
    @OnClick(R.id.btn_search)
    public void searchBtn() {
        // Date rule: a picked start date wins. Without one, both dates are copied from the cached
        // search. A picked end date then overrides the end. Picking on the date screen sets both
        // dates together.
        LogUtil.e("wj","facilities:"+facilityDatas.size());
        //数据
        SearchBean bean=new SearchBean();
        if(startTime!=null){
            bean.setStartTime(startTime.toString());
        }else if(searchBean!=null){
            //避免更多条件内的起始时间丢失
            bean.setStartTime(searchBean.getStartTime());
            bean.setEndTime(searchBean.getEndTime());
        }
        if(endTime!=null){
            bean.setEndTime(endTime.toString());
        }
        bean.setPersons(num);
        bean.setBed(bedNum);
        bean.setRoom(roomNum);
        bean.setToliet(tolietNum);
        //价格
        bean.setLowPrice(lowPrice);
        bean.setHighPrice(highPrice);
        //友家类型
        bean.setType(typeAdapter.getSeclection());
        LogUtil.e("wj","search bean:"+bean.toString());
        //设施，
        List<String> facilityIds=new ArrayList<String>();
        // Only checked facilities contribute their ids. An empty list means none were chosen.
        for(Facilities item:facilityDatas){
            if(item.isChecked()){
                facilityIds.add(item.getId());
            }
        }
        bean.setSelectedFacilits(facilityIds);
        //缓存数据
        if(bean!=null){
            ProcesserFactory.getProcessorInstance(0, SearchModelProcessor.class).putToCache(bean);
        }
        //返回
        Intent intent=new Intent();
        intent.putExtra("searchbean",bean);
        // The caller receives result code 0 with the bean under the extra "searchbean".
        setResult(0,intent);
        finish();
    }

    /**
     * 从服务器获得友家类型，设施信息
     */
    private void httpGetDevice() {
        // The dialog is dismissed in both callbacks, so it closes whether the request fails or
        // succeeds.
        loading.showDialog();
        String url= UrlConfig.SEARCH_FACILITY;
        LogUtil.e("wj","url:"+url);
        new OkHttpRequest.Builder()
                .url(url)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loading.dissmissDialog();
                    }
                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("wj","response:"+response);
                        // 失败或解析异常时也关闭加载框
                        loading.dissmissDialog();
                        //数据解析
                        try {
                            JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                            // When "success" is false, nothing is filled, initCache is skipped,
                            // and the scroll view is not revealed.
                            boolean sucess=json.get("success").getAsBoolean();
                            if(sucess){
                                JsonElement data=json.get("data");
                                Gson gson=new Gson();
                                bean = gson.fromJson(data, ReseachBean.class);
                                //设施
                                facilityDatas.addAll(0,bean.getFacilities());
                                devicesAdapter.notifyDataSetChanged();
                                //房源类型
                                typeDatas.clear();
                                typeDatas.addAll(0,bean.getResourceType());
                                // An "all" entry with id "-1" is always appended after the server
                                // types.
                                typeDatas.add(new StringItem("-1","全部"));
                                LogUtil.e("wj","typeDatas:"+typeDatas.toString());
                                typeAdapter.notifyDataSetChanged();
                                // These limits gate the four plus buttons.
                                maxBed=bean.getResourceBasicInfo().getBed();
                                maxPersons=bean.getResourceBasicInfo().getMaxPersons();
                                maxRoom=bean.getResourceBasicInfo().getRoom();
                                maxToliet=bean.getResourceBasicInfo().getToilet();
                                //从缓存中取值
                                initCache();
                                scrollview.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(SearchActivity.this,"数据加载异常",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 刷新界面，并清空其中的文本框
     */
    public void refreshData() {
        // Resets the counters, prices and labels, clears any type selection, and unchecks every
        // facility. The seek bar and the date fields are left alone; refresh resets those
        // separately.
        num=0;
        roomNum=0;
        bedNum=0;
        tolietNum=0;
        lowPrice=0;
        highPrice=0;
        tvStartTime.setText("选择时间");
        tvCount.setText("共0晚");
        tvEndTime.setText("选择时间");
        personNumTV.setText("不限");
        roomNumTV.setText("卧室");
        bedNumTV.setText("床");
        tolietNumTV.setText("卫生间");
        if(typeAdapter.getSeclection()!=null){
            typeAdapter.clearSeclection();
            typeAdapter.notifyDataSetChanged();
        }
        for(Facilities facilities:facilityDatas){
            if(facilities.isChecked()){
                facilities.setChecked(false);
            }
        }
        devicesAdapter.notifyDataSetChanged();
    }
}
