package com.dradavel;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.andexert.calendarlistview.library.CoustomDate;
import com.dradavel.activitys.DatePickActivity;
import com.dradavel.activitys.LargeImageActivity;
import com.dradavel.activitys.LoginActivity;
import com.dradavel.activitys.MapActivity;
import com.dradavel.activitys.StayInfoActivity;
import com.andexert.calendarlistview.library.DayPickerView;
import com.dradavel.activitys.SearchActivity;
import com.dradavel.activitys.SearchDate;
import com.dradavel.activitys.SearchTimeActivity;
import com.dradavel.activitys.StayListActivity;
import com.dradavel.bean.StayListBean;
import com.dradavel.config.Config;
import com.dradavel.views.AutoLoadListView;
import com.dradavel.activitys.StayDetailActivity;
import com.dradavel.activitys.StayOrderActivity;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import finestay.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 stay detail, J3 on the detail (favourite star), J6 search */
public class DetailJobTest extends JobTestBase {
    /** J7: a stay tapped in a list shows the server's stay; photo, map and calendar open their screens */
    @Test
    public void detailShowsStayAndOpensGalleryMapCalendar() throws Exception {
        Db.Stay stay = server.db().stay("101");
        StayListActivity list = cityList();
        AutoLoadListView rows = list.findViewById(R.id.lv_hourses);
        assertEquals("101", ((StayListBean) rows.getItemAtPosition(0)).getResourceId());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        StayInfoActivity a = loaded(next(list, StayInfoActivity.class));
        assertEquals(stay.title, text(a, R.id.tv_stay_name));
        assertEquals("大理", text(a, R.id.tv_title));
        assertEquals("￥300/晚", text(a, R.id.tv_price));
        assertEquals("1/3", text(a, R.id.tv_index));
        assertEquals("白墙青瓦的院子，推门可见苍山。", text(a, R.id.tv_describe));
        assertEquals(stay.facilityIds.size(), ((LinearLayout) a.findViewById(R.id.ll_images)).getChildCount());
        WebView web = a.findViewById(R.id.map);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith("file:///android_asset/phone-map.html?")
                && page.contains("name=" + URLEncoder.encode(stay.title, "utf-8")));
        // the page's links name the surroundings shown
        shadowOf(web).getWebViewClient().onLoadResource(web, "app://shopping");
        assertEquals("房屋周边购物", text(a, R.id.tv_address_title));

        // call dials the service number; share goes through the share service (nothing shared here)
        click(a.findViewById(R.id.iv_share));
        assertEquals("tel:" + Config.TELE, next(a).getDataString());
        click(a.findViewById(R.id.ib_setting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat));
        assertEquals(" 分享取消了", ShadowToast.getTextOfLatestToast());

        // the second photo opens the gallery at that photo
        ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(1, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                click(pager.getChildAt(i));
            }
        }
        LargeImageActivity gallery = next(a, LargeImageActivity.class);
        assertEquals("2/3", text(gallery, R.id.tv_index));
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.viewpager)).getCurrentItem());

        // the map page opens the map screen with a marker at the stay
        click(a.findViewById(R.id.view));
        ActivityController<MapActivity> map = start(next(a), MapActivity.class);
        assertEquals(stay.title, text(map.get(), R.id.tv_title));
        List<Marker> markers = ((MapView) map.get().findViewById(R.id.map_view)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(stay.lat, markers.get(0).getPosition().latitude, 1e-6);
        map.pause().stop().destroy();

        // the calendar row opens the availability with the server's booked days
        click(a.findViewById(R.id.ll_cander));
        DatePickActivity days = next(a, DatePickActivity.class);
        List<Long> booked = server.db().bookedDays(stay);
        List<CoustomDate> shown = days.getReadyCheckIn();
        assertEquals(booked.size(), shown.size());
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(booked.get(0));
        assertEquals(day.get(Calendar.MONTH) + 1, shown.get(0).getMonth());
        assertEquals(day.get(Calendar.DAY_OF_MONTH), shown.get(0).getDay());
    }

    /** J3 on the detail: signed out the star asks to log in; signed in it favourites, then unfavourites */
    @Test
    public void starOnDetail() {
        StayInfoActivity out = open("102");
        click(out.findViewById(R.id.iv_star));
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());

        signIn(GUEST);
        Db.User guest = server.db().userByPhone(GUEST);
        StayInfoActivity a = open("102");
        View star = a.findViewById(R.id.iv_star);
        click(star);
        waitUntil("favourite stored", () -> server.db().isFavorite(guest, "102"));
        waitUntil("star on", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.icon_star, shadowOf(star.getBackground()).getCreatedFromResId());
        click(star);
        waitUntil("favourite removed", () -> !server.db().isFavorite(guest, "102"));
        waitUntil("star off", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.icon_nostar, shadowOf(star.getBackground()).getCreatedFromResId());
    }

    /** booking asks to log in first, then opens the order form; an unshelved stay cannot be booked */
    @Test
    public void bookingNeedsLoginAndAStayOnSale() {
        StayInfoActivity a = open("101");
        click(a.findViewById(R.id.btn_enter));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        signIn(GUEST);
        click(a.findViewById(R.id.btn_enter));
        Intent order = next(a);
        assertEquals(StayOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("101", order.getStringExtra("id"));
        assertEquals(300, order.getIntExtra("price", 0));

        StayInfoActivity off = open("103");
        assertEquals("已停用", text(off, R.id.btn_enter));
        assertFalse(off.findViewById(R.id.btn_enter).isEnabled());
        assertFalse(off.findViewById(R.id.ll_cander).isEnabled());
        assertEquals("不可租", text(off, R.id.tv_detail_cander));

        // a stay the server does not know fills nothing; its star, booking and detail rows do nothing
        StayInfoActivity unknown = open("999");
        assertEquals("", text(unknown, R.id.tv_stay_name));
        assertEquals("", text(unknown, R.id.tv_price));
        click(unknown.findViewById(R.id.detail_button));
        for (int id : new int[]{R.id.iv_star, R.id.btn_enter, R.id.detail_bed, R.id.detail_conditionAround,
                R.id.detail_unsubscribePolicy, R.id.view, R.id.ll_to_map}) {
            click(unknown.findViewById(id));
        }
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    /** the counters stop at the server's maxima; reset forgets the remembered search; failed conditions still let one search */
    @Test
    public void searchCountersAndReset() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity search = openSearch(intent);
        click(search.findViewById(R.id.btn_more));
        int maxRoom = 0;
        for (Db.Stay s : server.db().stays) {
            maxRoom = Math.max(maxRoom, s.room);
        }
        for (int i = 0; i <= maxRoom; i++) {
            click(search.findViewById(R.id.ib_room_plus));
        }
        assertEquals(maxRoom + "间卧室", text(search, R.id.tv_room_num));
        assertEquals("最多房间" + maxRoom, ShadowToast.getTextOfLatestToast());
        click(search.findViewById(R.id.btn_search));

        SearchActivity again = openSearch(intent);
        assertEquals(maxRoom + "间卧室", text(again, R.id.tv_room_num));
        click(again.findViewById(R.id.ib_setting));
        assertEquals("卧室", text(again, R.id.tv_room_num));
        assertEquals("卧室", text(openSearch(intent), R.id.tv_room_num));

        // the conditions fail to load: the loading dialog closes and search still answers
        serverFails();
        SearchActivity failed = start(intent, SearchActivity.class).get();
        waitUntil("loading closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(failed.findViewById(R.id.btn_search));
        assertTrue(failed.isFinishing());
        assertEquals(0, shadowOf(failed).getResultCode());
    }

    /** J6: the list's search with dates, persons and a price range shows only matching stays; reopening restores it */
    @Test
    public void searchFiltersListAndIsRemembered() {
        StayListActivity list = cityList();
        click(list.findViewById(R.id.ib_setting));
        Intent toSearch = next(list);
        SearchActivity search = openSearch(toSearch);

        // nights of days 7 and 8 from today: stay 101 is booked then
        click(search.findViewById(R.id.ll_time));
        Intent toDates = next(search);
        SearchDate dates = start(toDates, SearchDate.class).get();
        Calendar in = Calendar.getInstance();
        in.add(Calendar.DAY_OF_MONTH, 7);
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DAY_OF_MONTH, 2);
        tapDay(dates, in);
        tapDay(dates, out);
        assertTrue(dates.isFinishing());
        shadowOf(search).receiveResult(toDates, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        String stayDate = String.format("%tF", in);
        assertEquals(stayDate, text(search, R.id.tv_in_time));
        assertEquals("共2晚", text(search, R.id.tv_days));

        for (int i = 0; i < 4; i++) {
            click(search.findViewById(R.id.ib_plus));
        }
        assertEquals("4人", text(search, R.id.tv_person_num));
        drag(search.findViewById(R.id.section_left), 2);
        drag(search.findViewById(R.id.section_right), -145);
        assertEquals("￥263", text(search, R.id.tv_low_price));
        assertEquals("￥921", text(search, R.id.tv_high_price));
        click(search.findViewById(R.id.btn_search));
        assertTrue(search.isFinishing());
        shadowOf(list).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // city 1, at least 4 persons, 263..921 a night, free on those nights (not 101, booked)
        AutoLoadListView rows = list.findViewById(R.id.lv_hourses);
        waitUntil("search results", () -> rows.getCount() - rows.getFooterViewsCount() == 6);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.getCount() - rows.getFooterViewsCount(); i++) {
            ids.add(((StayListBean) rows.getItemAtPosition(i)).getResourceId());
        }
        assertEquals(Arrays.asList("102", "104", "105", "108", "109", "112"), ids);

        click(list.findViewById(R.id.ib_setting));
        Intent toSearchAgain = next(list);
        SearchActivity again = openSearch(toSearchAgain);
        assertEquals("4人", text(again, R.id.tv_person_num));
        assertEquals(stayDate, text(again, R.id.tv_in_time));
        assertEquals("￥263", text(again, R.id.tv_low_price));
        assertEquals("￥921", text(again, R.id.tv_high_price));

        // after a reset the search carries no dates: 101 is listed again
        click(again.findViewById(R.id.ib_setting));
        click(again.findViewById(R.id.btn_search));
        shadowOf(list).receiveResult(toSearchAgain, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        waitUntil("search without dates", () -> rows.getItemAtPosition(0) != null
                && "101".equals(((StayListBean) rows.getItemAtPosition(0)).getResourceId()));
    }

    /** J6: a price thumb taken in its middle follows the finger; pushed past the other thumb it stops there and comes back */
    @Test
    public void searchPriceThumbsFollowTheFinger() {
        SearchActivity search = openSearch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        View bar = search.findViewById(R.id.seek_bar);
        assertEquals(296, bar.getWidth());
        // the left thumb (0..72 of 296 px) taken at 30 px and moved 8 px twice
        slide(bar, 30, 38, 46);
        assertEquals("￥2105", text(search, R.id.tv_low_price));
        // the right thumb (224..296 px) pushed far past the left one stops at it, then moves back 10 px
        slide(bar, 254, -100);
        assertEquals("￥2105", text(search, R.id.tv_high_price));
        slide(bar, 100, 110);
        assertEquals("￥3421", text(search, R.id.tv_high_price));
        assertEquals("￥2105", text(search, R.id.tv_low_price));
    }

    /** J5: a refresh that finds nothing shows the empty view and stops; the next search with rows hides it */
    @Test
    public void emptyRefreshThenSearchWithRows() {
        StayListActivity list = cityList();
        List<Db.Stay> stays = new ArrayList<>(server.db().stays);
        server.db().stays.clear();
        SwipeRefreshLayout swipe = list.findViewById(R.id.refresh_list);
        swipe.setRefreshing(true);
        list.onRefresh();
        waitUntil("empty view", () -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertFalse(swipe.isRefreshing());

        server.db().stays.addAll(stays);
        click(list.findViewById(R.id.ib_setting));
        Intent toSearch = next(list);
        SearchActivity search = openSearch(toSearch);
        click(search.findViewById(R.id.btn_search));
        shadowOf(list).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AutoLoadListView rows = list.findViewById(R.id.lv_hourses);
        waitUntil("search results", () -> rows.getCount() > rows.getFooterViewsCount());
        assertEquals(View.VISIBLE, swipe.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
    }

    /** the older stay screen and the empty time screen, which nothing starts, open with the extras they read */
    @Test
    public void legacyScreensOpen() {
        ActivityController<StayDetailActivity> old = Robolectric.buildActivity(StayDetailActivity.class,
                new Intent().putExtra("stayId", 101)).setup();
        waitUntil("detail answered", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.VISIBLE, old.get().findViewById(R.id.datePicker).getVisibility());
        // the calendar marks this stay's booked days
        String booked = new SimpleDateFormat("yyyy-M-d").format(new Date(server.db().bookedDays(server.db().stay("101")).get(0)));
        waitUntil("booked days", () -> DPCManager.getInstance().isDecorBG(booked));
        Robolectric.buildActivity(SearchTimeActivity.class).setup();
    }

    // ------------------------------------------------------------------ helpers

    /** the stays of 大理, as a tap on the city opens them */
    private StayListActivity cityList() {
        Intent intent = new Intent().putExtra("cityId", 1).putExtra("cityName", "大理");
        StayListActivity list = Robolectric.buildActivity(StayListActivity.class, intent).setup().get();
        AutoLoadListView rows = list.findViewById(R.id.lv_hourses);
        waitUntil("city stays", () -> rows.getCount() > rows.getFooterViewsCount());
        return list;
    }

    private SearchActivity openSearch(Intent intent) {
        SearchActivity search = start(intent, SearchActivity.class).get();
        waitUntil("search conditions", () -> search.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        return search;
    }

    /** taps that day in the calendar (its month scrolled into view) */
    private void tapDay(SearchDate screen, Calendar day) {
        DayPickerView picker = screen.findViewById(R.id.pickerView);
        Calendar now = Calendar.getInstance();
        int position = (day.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        picker.setSelection(position);
        idle();
        View month = picker.getChildAt(position - picker.getFirstVisiblePosition());
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        float row = month.getHeight() / 8f;
        touch(month, MotionEvent.ACTION_UP, (cell % 7 + 0.5f) * month.getWidth() / 7, (2 + cell / 7 + 0.5f) * row);
        idle();
    }

    /** moves a price thumb by dx pixels */
    private void drag(View thumb, float dx) {
        touch(thumb, MotionEvent.ACTION_DOWN, 10, 10);
        touch(thumb, MotionEvent.ACTION_MOVE, 10 + dx, 10);
        touch(thumb, MotionEvent.ACTION_UP, 10 + dx, 10);
        idle();
    }

    /** a finger on the price bar: down at xs[0], moved through the other xs (bar pixels), lifted */
    private void slide(View bar, float... xs) {
        touch(bar, MotionEvent.ACTION_DOWN, xs[0], 10);
        for (int i = 1; i < xs.length; i++) {
            touch(bar, MotionEvent.ACTION_MOVE, xs[i], 10);
            idle();
        }
        touch(bar, MotionEvent.ACTION_UP, xs[xs.length - 1], 10);
        idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private StayInfoActivity open(String stayId) {
        Intent intent = new Intent().putExtra("stayId", stayId);
        return loaded(Robolectric.buildActivity(StayInfoActivity.class, intent).setup().get());
    }

    private StayInfoActivity loaded(StayInfoActivity a) {
        waitUntil("stay answered", () -> a.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        return a;
    }
}
